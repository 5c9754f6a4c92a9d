/*
 * Turns Firebase Cloud Messaging callbacks into system notifications that open SplashScreen.
 * onMessageReceived pulls the title and body from the message's notification part and hands them
 * to the static showNotification, which can also be called directly with any Context.
 * showNotification creates a high-importance channel on Android O and later, fills a
 * NotificationBuilder with icon, text, sound, style and a tap intent, and then posts the result.
 * Every post uses the same fixed id, so a later message replaces the one already showing instead
 * of adding a second entry.
 */
package com.talvelor.screen.design.analog.digital.clock.FCM;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.talvelor.screen.design.analog.digital.clock.R;
import com.talvelor.screen.design.analog.digital.clock.UI.SplashScreen;

import notification.BigTextStyle;
import notification.NotificationBuilder;

import utils.AppUtils;

public class FirebaseMessageService extends FirebaseMessagingService {

    public static void showNotification(Context context, String message, String title) {

        // A null or empty title or message ends the call here, before any channel is created or
        // anything is posted.
        if (TextUtils.isEmpty(message) || TextUtils.isEmpty(title))
            return;

        try {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // This builder has no channel id and is the one used before Oreo; on O and later it is
            // replaced below by a builder bound to the channel.
            NotificationBuilder builder = new NotificationBuilder(context, null);

            String channelId = context.getResources().getString(R.string.default_notification_channel_id);
            // Since android Oreo notification channel is needed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                NotificationChannel channel = new NotificationChannel(channelId, context.getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
                builder = new NotificationBuilder(context, channelId);
                channel.setDescription(context.getResources().getString(R.string.app_name));
                // The same channel id is registered on every call; registering an existing id
                // again does not add a second channel.
                notificationManager.createNotificationChannel(channel);
            }

            // This is read after the builder may have been replaced, so the icon and defaults set
            // below go into the notification of the builder that is finally built.
            Notification notification = builder.notification;

            Intent notificationIntent = new Intent(context, SplashScreen.class);
            // CLEAR_TOP together with SINGLE_TOP reuses a SplashScreen already at the top of the
            // task instead of stacking another copy.
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent pendingIntent;
            // Android 12 and later require a PendingIntent to state its mutability, so
            // FLAG_MUTABLE is passed there. Older versions get FLAG_UPDATE_CURRENT, which
            // refreshes the extras of a matching PendingIntent that already exists.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getActivity(context, 989898, notificationIntent, PendingIntent.FLAG_MUTABLE);
            } else {
                pendingIntent = PendingIntent.getActivity(context, 989898, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);


            Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
            if (TextUtils.isEmpty(title)) {
                title = AppUtils.formatTitle(context.getResources().getString(R.string.app_name));
            }
            builder.color = 0x454544;
            notification.icon = R.mipmap.ic_launcher;

            builder.setLargeIcon(icon);
            notification.icon = R.mipmap.ic_launcher;
            builder.contentTitle = NotificationBuilder.limitLength(title);
            builder.contentText = NotificationBuilder.limitLength(message);
            builder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
            notification.defaults = Notification.DEFAULT_VIBRATE;


            builder.setSound(defaultSoundUri);
            builder.contentIntent = pendingIntent;

            BigTextStyle style = new BigTextStyle();
            style.bigText = NotificationBuilder.limitLength(message);
            builder.setStyle(style);

            // The id 989898 matches the PendingIntent request code, and because it is fixed, each
            // new post overwrites the previous notification.
            notificationManager.notify(989898, builder.build());
        } catch (Exception e) {
            // Any failure while building or posting is only printed, so neither onMessageReceived
            // nor another caller ever sees it.
            e.printStackTrace();
        } catch (Error error) {
            error.printStackTrace();
        }
    }

    // Logs the new registration token handed over by the messaging service.
    @Override
    public final void onNewToken(String token) {
        Log.i("FCMService", "FCM ::: " + token);
    }

    // Handles an incoming push message and shows it as a notification.
    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {

        Log.d("FCMService", "From: " + remoteMessage.getFrom());
        String title = "";
        String message = "";

        try {
            // If the message has no notification part, this throws and the catch below drops the
            // message silently.
            title = remoteMessage.getNotification().getTitle();
            message = remoteMessage.getNotification().getBody();

            // A title or body that is null or empty makes showNotification return without posting
            // anything.
            showNotification(getApplicationContext(), message, title);

        } catch (Exception ignored) {
        }


    }

}
