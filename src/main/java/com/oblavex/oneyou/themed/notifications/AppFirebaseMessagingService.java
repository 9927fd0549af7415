/*
 * Turns incoming push data messages into system notifications. onMessageReceived reads title,
 * body, btn_text and url from the payload and drops messages that have no data or an empty title.
 * It then makes sure a high-importance channel exists and posts a notification whose tap opens the
 * url or, if there is none, the app's own launch intent; an optional action button reuses the same
 * tap target. onNewToken only subscribes the device to the topic named in the push_topic string
 * resource, and the token value itself is not used.
 */
package com.oblavex.oneyou.themed.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.oblavex.oneyou.themed.R;

import java.util.HashMap;

import unnamed.Icons;

public class AppFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public final void onMessageReceived(RemoteMessage message) {//тут приниммаем сообщение
        //извлекаем данные пакета
        // Reads go through a copy, so the cached map is never touched here.
        HashMap<String, String> data = new HashMap<>(message.getData());
        if (!data.isEmpty()) {
            String title = data.get("title");
            if (title != null && !title.isEmpty()) {
                String body;
                // A missing body becomes an empty string, so both the content text and the
                // big-text style get a non-null value.
                if (data.get("body") != null) {
                    body = data.get("body");
                } else body = "";
                String buttonText = data.get("btn_text");
                String url = data.get("url");

                NotificationChannel channel = new NotificationChannel(
                        "app_high_priority_pushes",
                        "Новости и обновления",
                        NotificationManager.IMPORTANCE_HIGH
                );
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager != null) {
                    // The channel must exist before notify on API 26 and later; creating an id
                    // that already exists keeps the importance the user has chosen.
                    notificationManager.createNotificationChannel(channel);
                }

                Intent intent;
                // A url made only of whitespace counts as absent, and the trimmed value is parsed
                // so surrounding spaces never reach the Uri.
                if (url != null && !url.trim().isEmpty()) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.trim()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                    intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                    if (intent != null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    } else {
                        // Used when the package has no launch intent, so that
                        // PendingIntent.getActivity still receives an Intent.
                        intent = new Intent();
                    }
                }
                // The cast keeps only the low 32 bits of the millisecond clock, so the id can be
                // negative. It is used both as the notification id and as the request code, so
                // pushes that arrive in different milliseconds get separate notifications and
                // separate PendingIntents.
                int pushId = (int) System.currentTimeMillis();
                PendingIntent pendingIntent = PendingIntent.getActivity(this,pushId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "app_high_priority_pushes");
                builder.setSmallIcon(Icons.ic_toolbar_notifications);
                builder.setContentTitle(title);
                builder.setContentText(body);
                NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                bigTextStyle.bigText(body);
                builder.setStyle(bigTextStyle);
                builder.setPriority(NotificationCompat.PRIORITY_HIGH);
                builder.setAutoCancel(true);
                builder.setContentIntent(pendingIntent);
                if (buttonText != null && !buttonText.trim().isEmpty()) {
                    // Icon 0 gives the button no icon; it fires the same PendingIntent as a tap on
                    // the notification body.
                    NotificationCompat.Action action = new NotificationCompat.Action(0, buttonText, pendingIntent);
                    builder.addAction(action);
                }
                if (notificationManager != null) {
                    notificationManager.notify(pushId, builder.build());
                }
            }
        }
    }

    @Override
    public final void onNewToken(String token) {
        FirebaseMessaging.getInstance().subscribeToTopic(getString(R.string.push_topic));
    }
}
