/*
 * Runs the dashboard's settings section under Robolectric and works its rows by their titles.
 * open() selects the section and keeps the fragment's RecyclerView. rows() lays the list out tall
 * enough for every row and reads each holder's header or title, so row() and tap() can find a row
 * by its text, click it, idle the main looper and return the latest dialog. Preferences come from
 * AppConfig, so a test commits flags such as premium_request_enabled before open() to change which
 * rows are built.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.FirebaseApp;
import com.oblavex.oneyou.themed.R;
import com.oblavex.oneyou.themed.activities.MainActivity;

import o.y6;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The settings screen: its rows, and what each row does when it is tapped. */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    /**
     * The controller is kept because a theme change recreates the activity, and controller.get()
     * then returns the new dashboard while activity still holds the first one.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity activity = controller.get();
    private final SharedPreferences prefs = AppConfig.getInstance(activity).getPreferences();
    private RecyclerView list;

    /** Opens the settings screen and lays its list out. */
    private void open() {
        activity.selectSection(y6.SETTINGS);
        showList(activity);
    }

    /** Takes the settings list of the section a dashboard shows. */
    private void showList(MainActivity dashboard) {
        list = ((SettingsFragment) dashboard.getSupportFragmentManager().findFragmentById(R.id.section_container)).recyclerView;
    }

    /** The texts of the rows (header or title), in order, all laid out. */
    private List<String> rows() {
        // At 1080 by 8000 pixels every row is laid out as a child. A row whose header is visible
        // counts by its header text, any other row by its title.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            MultiTypeAdapter.Row row = (MultiTypeAdapter.Row) list.getChildViewHolder(list.getChildAt(i));
            texts.add((row.header.getVisibility() == View.VISIBLE ? row.header : row.title).getText().toString());
        }
        return texts;
    }

    private MultiTypeAdapter.Row row(String title) {
        // rows() runs first so the list is laid out and its child order matches the texts being
        // searched.
        return (MultiTypeAdapter.Row) list.getChildViewHolder(list.getChildAt(rows().indexOf(title)));
    }

    private AlertDialog tap(String title) {
        row(title).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Idling lets a dialog shown from a posted task appear before the latest dialog is read.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void showsThePremiumRowsOnlyWhenPremiumRequestsAreOn() {
        open();
        // The three premium rows appear only after the flag is committed and the section is opened
        // again, placed after the data rows and before the theme group.
        List<String> common = Arrays.asList("Data", "Clear cache", "Clear icon request data");
        List<String> rest = Arrays.asList("Theme", "Auto", "Material You", "Notifications", "Push notifications",
                "Language", "English", "Others", "Changelog", "Report bugs", "Reset tutorial");
        List<String> expected = new ArrayList<>(common);
        expected.addAll(rest);
        assertEquals(expected, rows());
        prefs.edit().putBoolean("premium_request_enabled", true).commit();
        open();
        expected = new ArrayList<>(common);
        expected.addAll(Arrays.asList("Premium request", "Restore purchases", "Rebuild premium request"));
        expected.addAll(rest);
        assertEquals(expected, rows());
    }

    @Test
    public void restoreAndRebuildAskTheBillingWhichFindsNothingPaid() {
        prefs.edit().putBoolean("premium_request_enabled", true).commit();
        open();
        tap("Restore purchases");
        // Both rows ask the billing, which has no purchases here, so each shows the same toast.
        // ShadowToast.reset keeps the first toast from passing the second check.
        assertEquals("No purchase to restore", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        tap("Rebuild premium request");
        assertEquals("No purchase to restore", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearCacheEmptiesTheCacheFolderAndShowsTheNewSize() throws Exception {
        try (FileOutputStream out = new FileOutputStream(new File(activity.getCacheDir(), "image"))) {
            // 1048576 bytes divided by 1024 twice is 1, so the footer reads 1.00 MB, printed with
            // two decimals.
            out.write(new byte[1048576]);
        }
        open();
        assertEquals("Cache size: 1.00 MB", row("Clear cache").footer.getText().toString());
        tap("Clear cache");
        assertEquals(0, activity.getCacheDir().list().length);
        assertEquals("Cache size: 0.00 MB", row("Clear cache").footer.getText().toString());
    }

    /** Whether the dashboard shows dark: the night configuration and a dark window background. */
    private static boolean shownDark(MainActivity dashboard) {
        TypedValue background = new TypedValue();
        dashboard.getTheme().resolveAttribute(android.R.attr.colorBackground, background, true);
        boolean night = (dashboard.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        // The night flag and the resolved background must agree: a background luminance under 0.5
        // has to go with night mode, so the helper fails if only one of them changed.
        assertEquals(night, Color.luminance(background.data) < 0.5f);
        return night;
    }

    /** Chooses a theme in the settings' theme dialog and returns the dashboard shown after it. */
    private MainActivity chooseTheme(String shown, int which, String name) {
        AlertDialog dialog = tap(shown);
        ListView themes = dialog.getListView();
        // The name check below confirms that row 2 of the theme list is Dark and row 1 is Light.
        View choice = themes.getAdapter().getView(which, null, themes);
        assertEquals(name, ((TextView) choice.findViewById(R.id.name)).getText().toString());
        choice.performClick();
        // Picking a theme closes the dialog at once, and the idle that follows lets the recreated
        // dashboard come up, still on the settings section.
        assertFalse(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity dashboard = controller.get();
        assertEquals(y6.SETTINGS, dashboard.position);
        showList(dashboard);
        assertTrue(rows().contains(name));
        return dashboard;
    }

    @Test
    public void themeChooserShowsTheChoiceInSettingsAndOnTheNextStart() {
        open();
        assertFalse(shownDark(activity));
        assertTrue(shownDark(chooseTheme("Auto", 2, "Dark")));
        assertEquals(ListEntry.DARK, AppConfig.getInstance(activity).getTheme());
        // A dashboard built afterwards reads the stored theme and starts with local night mode
        // YES, so the choice outlasts the activity.
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, next.getDelegate().getLocalNightMode());
        assertTrue(shownDark(next));
        assertFalse(shownDark(chooseTheme("Dark", 1, "Light")));
    }

    /** The styles applied to a dashboard's theme (Theme's hidden getTheme()). */
    private static String styles(MainActivity dashboard) {
        return Arrays.toString((String[]) ReflectionHelpers.callInstanceMethod(dashboard.getTheme(), "getTheme"));
    }

    @Test
    public void materialYouIsAppliedOnTheDashboardsNextStart() {
        // The library's dynamic colours are Android 12 resources, which this build's Android 10
        // framework resources cannot link: the overlay that DynamicColors applies is what shows.
        assertFalse(styles(activity).contains("DynamicColors"));
        prefs.edit().putBoolean("material_you", true).commit();
        // The check uses a newly built dashboard, because the DynamicColors overlay shows on the
        // next start.
        assertTrue(styles(Robolectric.buildActivity(MainActivity.class).setup().get()).contains("style/ThemeOverlay.Material3.DynamicColors"));
    }

    @Test
    public void clearIconRequestDataAsksThenEmptiesTheRequestTable() {
        SQLiteDatabase database = DashboardDatabase.instanceRef.get().database;
        ContentValues request = new ContentValues();
        request.put("name", "Mail");
        request.put("activity", "com.example.mail/.Main");
        database.insert("icon_request", null, request);
        open();
        AlertDialog dialog = tap("Clear icon request data");
        // The tap only opens a confirmation, so the row stays until the positive button is pressed
        // and the looper idles to run the delete.
        assertEquals(1, DatabaseUtils.queryNumEntries(database, "icon_request"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, DatabaseUtils.queryNumEntries(database, "icon_request"));
        assertEquals("Icon request data cleared", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void switchRowsStoreTheirStateAndTheNotificationsOneLeavesThePushTopic() throws Exception {
        // as in the push test: Firebase from the option resources, its topic queue in its preferences
        new File(activity.getNoBackupFilesDir(), "com.google.android.gms.appid-no-backup").createNewFile();
        // Firebase is initialised only when no app exists yet, since the process may already hold
        // one from an earlier test.
        if (FirebaseApp.getApps(activity).isEmpty()) FirebaseApp.initializeApp(activity);
        open();
        tap("Push notifications");
        // Tapping the switch row turns the stored notifications flag, default true, to false and
        // unchecks the toggle to match.
        assertFalse(prefs.getBoolean("notifications", true));
        assertFalse(row("Push notifications").toggle.isChecked());
        // Firebase keeps the application of the first test that started it
        SharedPreferences topics = FirebaseApp.getInstance().getApplicationContext().getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
        String wanted = "U!" + activity.getString(R.string.push_topic), queued = "";
        // The topic change is queued in the background, so the loop idles, sleeps 20 ms and
        // rereads the queue for up to 10 seconds until the entry made of U! and the push topic
        // appears.
        for (long end = System.currentTimeMillis() + 10000; !queued.contains(wanted) && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            queued = topics.getString("topic_operation_queue", "");
        }
        assertTrue(queued, queued.contains(wanted));
        tap("Material You");
        // The Material You switch stores its state under material_you in the same way.
        assertTrue(prefs.getBoolean("material_you", false));
    }

    @Test
    public void languageChooserStoresAndAppliesTheLocale() {
        open();
        AlertDialog dialog = tap("English");
        ListView languages = dialog.getListView();
        assertEquals("Русский", languages.getAdapter().getItem(1));
        // Choosing row 1 stores ru_RU as current_locale and changes the running activity's
        // configuration straight away, without a restart.
        shadowOf(languages).performItemClick(1);
        assertEquals("ru_RU", prefs.getString("current_locale", null));
        assertEquals("ru", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void othersShowTheChangelogMailTheBugsAndResetTheTutorial() {
        open();
        AlertDialog changelog = tap("Changelog");
        assertTrue(changelog.isShowing());
        assertEquals(activity.getResources().getStringArray(R.array.changelog).length,
                changelog.getListView().getAdapter().getCount());
        tap("Report bugs");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Report bugs starts a chooser whose EXTRA_INTENT holds the mail intent itself: SENDTO
        // with a mailto address.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@example.com", mail.getDataString());
        prefs.edit().putBoolean("intro_shown", true).commit();
        tap("Reset tutorial");
        // Reset tutorial removes the intro_shown key entirely rather than setting it to false.
        assertFalse(prefs.contains("intro_shown"));
    }
}
