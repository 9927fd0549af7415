package com.oblavex.oneyou.themed.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;

import java.util.HashMap;

import unnamed.BaseMap;
import unnamed.Icons;
import unnamed.LogUtil;
import unnamed.NotificationAction;
import unnamed.NotificationBuilder;
import unnamed.TaskListener;
import unnamed.bg1;
import unnamed.d11;
import unnamed.fq1;
import unnamed.pd2;
import unnamed.yb1;

/**
 * Turns incoming data messages into notifications; a message without a non-empty "title" shows
 * nothing.
 */
public class AppFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public final void c(yb1 message) {//тут приниммаем сообщение
        //извлекаем данные пакета
        if (message.j == null) {
            BaseBundle bundle = message.i;
            BaseMap filtered = new BaseMap(0);
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String) {
                    if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from")
                            && !key.equals("message_type") && !key.equals("collapse_key")) {
                        filtered.put(key, (String) value);
                    }
                }
            }
            message.j = filtered;
        }
        // Reads go through a copy, so the cached map is never touched here.
        HashMap<String, String> data = new HashMap<>(message.j);
        if (!data.isEmpty()) {
            String title = data.get("title");
            if (title != null && !title.isEmpty()) {
                String body;
                // A missing body becomes "", so the text setters below never get null.
                if (data.get("body") != null) {
                    body = data.get("body");
                } else body = "";
                String buttonText = data.get("btn_text");
                String url = data.get("url");

                // Creating a channel whose id already exists is allowed, so this can run on every
                // message.
                NotificationChannel channel = new NotificationChannel(
                        "app_high_priority_pushes",
                        "Новости и обновления",
                        NotificationManager.IMPORTANCE_HIGH
                );
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(channel);
                }

                Intent intent;
                // A non-blank "url" opens that link. Otherwise the app's launch activity is used,
                // or an empty Intent if the app has none.
                if (url != null && !url.trim().isEmpty()) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.trim()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                    intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                    if (intent != null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    } else {
                        intent = new Intent();
                    }
                }
                // Milliseconds cut to int serve as both request code and notification id. Each
                // push gets its own PendingIntent and does not replace the previous notification.
                // Two pushes in the same millisecond share one id.
                int pushId = (int) System.currentTimeMillis();
                // FLAG_IMMUTABLE is required from API 31.
                PendingIntent pendingIntent = PendingIntent.getActivity(this,pushId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                NotificationBuilder builder = new NotificationBuilder(this, "app_high_priority_pushes");
                builder.notification.icon = Icons.ic_toolbar_notifications;
                builder.contentTitle = NotificationBuilder.limitText(title);
                builder.contentText = NotificationBuilder.limitText(body);
                d11 bigTextStyle = new d11();
                bigTextStyle.j = NotificationBuilder.limitText(body);
                builder.setStyle(bigTextStyle);
                builder.priority = 1;
                builder.setAutoCancel(true);
                builder.contentIntent = pendingIntent;
                // The button reuses the content PendingIntent, so tapping it does the same as
                // tapping the notification.
                if (buttonText != null && !buttonText.trim().isEmpty()) {
                    NotificationAction action = new NotificationAction(0, buttonText, pendingIntent);
                    builder.actions.add(action);
                }
                if (notificationManager != null) {
                    notificationManager.notify(pushId, builder.build());
                }
            }
        }
    }

    @Override
    public final void d() {
        pd2 task = FirebaseMessaging.c().i;
        LogUtil logger = new LogUtil();
        bg1 executor = fq1.a;
        pd2 task2 = new pd2();
        TaskListener startedListener = new TaskListener(executor, logger, task2);
        task.b.f(startedListener);
        task.n();
    }
}
