/*
 * Drives AppFirebaseMessagingService directly with data messages built in the test and reads what
 * it posted from the notification manager shadow. A message with a url and a button text gives one
 * high-priority notification; its tap and its one action both open the url. Without a url the tap
 * opens the launcher activity and there is no action. A missing or empty title posts nothing. The
 * last test checks that a new token queues the topic subscription in Firebase's own preferences.
 */
package com.oblavex.oneyou.themed.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.RemoteMessage;
import com.oblavex.oneyou.themed.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppFirebaseMessagingServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh service.
     */
    private final AppFirebaseMessagingService service = Robolectric.setupService(AppFirebaseMessagingService.class);

    /** Runs the service on a data message built here (key, value, ...) and returns what it posted. */
    private List<Notification> receive(String... data) {
        RemoteMessage.Builder message = new RemoteMessage.Builder("app");
        // Takes the arguments as key, value pairs, so it expects an even count.
        for (int i = 0; i < data.length; i += 2) message.addData(data[i], data[i + 1]);
        service.onMessageReceived(message.build());
        // Returns every notification posted so far in this test, not only this message's.
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    @Test
    public void aMessageWithUrlAndButtonPostsAHighPriorityNotificationOpeningTheUrl() {
        List<Notification> posted = receive("title", "Hello", "body", "New icons", "url", "https://example.org/x", "btn_text", "Open");
        assertEquals(1, posted.size());
        Notification n = posted.get(0);
        assertEquals("app_high_priority_pushes", n.getChannelId());
        assertEquals(NotificationManager.IMPORTANCE_HIGH, app.getSystemService(NotificationManager.class)
                .getNotificationChannel("app_high_priority_pushes").getImportance());
        assertEquals(Notification.PRIORITY_HIGH, n.priority);
        assertEquals("Hello", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("New icons", n.extras.getString(Notification.EXTRA_TEXT));
        // The saved intent is the one the PendingIntent wraps.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, tap.getAction());
        assertEquals("https://example.org/x", tap.getDataString());
        assertEquals(1, n.actions.length);
        assertEquals("Open", n.actions[0].title.toString());
        // The button reuses the content intent, so both open the url.
        assertEquals(n.contentIntent, n.actions[0].actionIntent);
    }

    @Test
    public void aMessageWithoutUrlOpensTheAppAndHasNoButton() {
        ComponentName main = new ComponentName(app, "com.oblavex.oneyou.themed.activities.MainActivity");
        // Registers MainActivity as a launcher activity, so the app's launcher lookup in this
        // environment finds it.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
        Notification n = receive("title", "Hello").get(0);
        // A missing body becomes empty text.
        assertEquals("", n.extras.getString(Notification.EXTRA_TEXT));
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(main, tap.getComponent());
        assertTrue((tap.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // Without a button there is no actions array at all, not an empty one.
        assertEquals(null, n.actions);
    }

    @Test
    public void aMessageWithoutTitlePostsNothing() {
        assertEquals(0, receive("body", "No title", "url", "https://example.org/x").size());
        // An empty title counts as no title; because the list is cumulative, 0 here means neither
        // call posted.
        assertEquals(0, receive("title", "").size());
    }

    /** Firebase starts from the option resources; with no Play services here its sync never goes online. */
    @Test
    public void aNewTokenAsksForTheTopicSubscription() throws Exception {
        // The library's marker of a device that was not restored from a backup: without it, its token
        // store clears these preferences when it first opens, racing the subscription below.
        new File(app.getNoBackupFilesDir(), "com.google.android.gms.appid-no-backup").createNewFile();
        // Initializes Firebase only if nothing in this process has done it yet.
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app);
        service.onNewToken("token");
        // The library queues the subscription in its own preferences before it syncs (those of the
        // application it was started with, when another test started it first).
        SharedPreferences topics = FirebaseApp.getInstance().getApplicationContext().getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
        // The queued entry is "S!" followed by the topic from the push_topic resource.
        String wanted = "S!" + app.getString(R.string.push_topic);
        String queued = "";
        // Polls for up to 10 seconds, running main-looper work and sleeping 20 ms between reads,
        // because the library writes the queue asynchronously.
        for (long end = System.currentTimeMillis() + 10000; !queued.contains(wanted) && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            queued = topics.getString("topic_operation_queue", "");
        }
        // On failure the message shows what was queued.
        assertTrue(queued, queued.contains(wanted));
    }
}
