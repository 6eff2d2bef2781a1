/*
 * Turns each incoming Firebase Cloud Messaging message into a system notification.
 * onMessageReceived drops messages with no sender, then reads title, message and link from the
 * data payload, or uses the notification body when data is empty and a notification payload
 * exists. Both paths end in the three-argument sendNotification, which fills a blank title or
 * message from string resources and picks the tap target: the link opened with a view intent, or
 * MainActivity.
 */
package com.mivivio.telivisonhd.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.Barbara.Richards.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.mivivio.telivisonhd.MainActivity;

import java.util.Map;
import java.util.Random;

public class MivivioMessagingService extends FirebaseMessagingService {

    private static final String TAG = "FCM";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // A null message or one with an empty sender is logged and never shown.
        if (remoteMessage == null) {
            Log.e(TAG, "remoteMessage is null");
            return;
        }
        if (TextUtils.isEmpty(remoteMessage.getFrom())) {
            Log.e(TAG, "remoteMessage.getFrom() is null");
            return;
        }

        Log.e(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload, or no notification payload either.
        if (remoteMessage.getData() == null)
            Log.e(TAG, "remoteMessage.getData() is null");
        else if (!remoteMessage.getData().isEmpty() || remoteMessage.getNotification() == null) {
            // This branch also runs when data is empty and no notification payload exists; every
            // lookup then gives null, so the default offers title and message are shown.
            Map<String, String> dataMap = remoteMessage.getData();

            // Missing keys yield null; e.g. data {title=Sale} gives title Sale, the default
            // message and no link, so a tap opens MainActivity.
            String title = dataMap.get("title");
            String message = dataMap.get("message");
            String link = dataMap.get("link");
            sendNotification(title, message, link);
        }

        // Check if message contains a notification payload.
        else if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
            sendNotification(remoteMessage.getNotification().getBody());
        }
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     */
    private void sendNotification(String messageBody) {
        // Only the body is used, under the default offers title, with no link.
        sendNotification(getString(R.string.offers), messageBody, null);
    }

    private void sendNotification(String title, String message, String link) {

        if(TextUtils.isEmpty(title))
            title = getString(R.string.offers);

        if(TextUtils.isEmpty(message))
            message = getString(R.string.offers_msg);

        Intent intent;
        // An empty link falls back to the app; CLEAR_TOP with SINGLE_TOP reuses a MainActivity
        // already in the task instead of stacking another.
        if(TextUtils.isEmpty(link)) {
            intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }else{
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(link));
        }


        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                0);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_web)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Random random = new Random();
        // The id is drawn from 0 to 99, so a later notification drawing the same id replaces the
        // one shown.
        notificationManager.notify(random.nextInt(100), notificationBuilder.build());
    }
}
