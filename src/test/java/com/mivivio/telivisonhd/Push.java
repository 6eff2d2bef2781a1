/*
 * Drives the app's messaging service in Robolectric the way Firebase would. receive looks up,
 * through the package manager, the service the manifest registers for the messaging-event action,
 * creates it, hands it the message and returns the notifications the shadow NotificationManager
 * holds. tap fires a notification's content intent and returns the activity start it caused. The
 * push test builds one message from the system properties from, title, message and link, then
 * prints each notification's texts and what tapping it starts.
 */
package com.mivivio.telivisonhd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The start, in Firebase's place: hands the service one message built from the system properties
 * from, title, message and link, then prints and taps each notification. Run with -Dtest=Push.
 */
@RunWith(RobolectricTestRunner.class)
public class Push {
    /** Hands the message to the service that the manifest registers for Firebase's action. */
    public static List<Notification> receive(RemoteMessage message) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        // resolveService returns null when no service in this package handles the action, so
        // reading serviceInfo then fails with a NullPointerException.
        Class<?> service = Class.forName(app.getPackageManager().resolveService(event, 0).serviceInfo.name);
        // asSubclass throws ClassCastException unless the registered class extends
        // FirebaseMessagingService; create() runs onCreate before the message arrives.
        Robolectric.buildService(service.asSubclass(FirebaseMessagingService.class), event).create().get()
                .onMessageReceived(message);
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    /** Returns what a tap on the notification starts. */
    public static Intent tap(Notification notification) throws Exception {
        notification.contentIntent.send();
        // Reads Robolectric's record of started activities, so this is null if the send started
        // none.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void push() throws Exception {
        Bundle data = new Bundle();
        // An unset property gives null, so a missing key is stored as a null value rather than
        // omitted.
        for (String key : new String[] {"from", "title", "message", "link"})
            data.putString(key, System.getProperty(key));
        for (Notification notification : receive(new RemoteMessage(data))) {
            System.out.println("Notification: " + notification.extras.getString(Notification.EXTRA_TITLE)
                    + " | " + notification.extras.getString(Notification.EXTRA_TEXT));
            Intent started = tap(notification);
            // A link yields an implicit view intent with no component; otherwise the named
            // activity is built and set up with the tap's intent.
            if (started.getComponent() == null) {
                System.out.println("Tap starts: " + started.getAction() + " " + started.getData());
            } else {
                System.out.println("Tap starts: " + started.getComponent().getClassName());
                System.out.println("Opened " + Robolectric.buildActivity(MainActivity.class, started).setup().get());
            }
        }
    }
}
