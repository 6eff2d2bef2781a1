/*
 * Checks the registered messaging service end to end through Push.receive and Push.tap. A data
 * message shows its title and message, and its tap views its link. Missing keys fall back to
 * string resources, and the tap reopens MainActivity single-top. A notification payload shows its
 * body, while a null message or an empty sender posts nothing.
 */
package com.mivivio.telivisonhd.service;

import static com.mivivio.telivisonhd.Push.receive;
import static com.mivivio.telivisonhd.Push.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.Barbara.Richards.R;
import com.google.firebase.messaging.RemoteMessage;
import com.mivivio.telivisonhd.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MivivioMessagingServiceTest {

    /**
     * data alternates keys and values, so ("title", "Live") stores "Live" under "title"; an odd
     * count throws at data[i + 1].
     */
    private static List<Notification> receiveFrom(String from, String... data) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        for (int i = 0; i < data.length; i += 2)
            bundle.putString(data[i], data[i + 1]);
        return receive(new RemoteMessage(bundle));
    }

    /**
     * Fails unless exactly one notification was posted, then returns the intent its tap started.
     */
    private static Intent assertShownAndTap(List<Notification> shown, String title, String text) throws Exception {
        assertEquals(1, shown.size());
        assertEquals(title, shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals(text, shown.get(0).extras.getString(Notification.EXTRA_TEXT));
        return tap(shown.get(0));
    }

    @Test
    public void dataMessageShowsItsTextsAndTapViewsItsLink() throws Exception {
        Intent started = assertShownAndTap(receiveFrom("news", "title", "Live", "message", "At 8", "link", "https://example.com/"),
                "Live", "At 8");
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://example.com/", started.getDataString());
    }

    @Test
    public void missingKeysFallBackToResourcesAndTapReopensMainActivity() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent started = assertShownAndTap(receiveFrom("news"), context.getString(R.string.offers), context.getString(R.string.offers_msg));
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // Masks only the single-top bit, so other flags on the intent do not affect the check.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);
    }

    @Test
    public void notificationMessageShowsItsBody() throws Exception {
        String offers = RuntimeEnvironment.getApplication().getString(R.string.offers);
        // A gcm.n.e value of "1" makes RemoteMessage treat the bundle as a notification message
        // whose body is gcm.n.body; with no title given, the offers string is expected.
        assertShownAndTap(receiveFrom("news", "gcm.n.e", "1", "gcm.n.body", "Goal!"), offers, "Goal!");
    }

    @Test
    public void nullMessageOrEmptySenderShowsNothing() throws Exception {
        // null goes straight to onMessageReceived, so the service must tolerate it and post
        // nothing.
        assertTrue(receive(null).isEmpty());
        assertTrue(receiveFrom("").isEmpty());
    }
}
