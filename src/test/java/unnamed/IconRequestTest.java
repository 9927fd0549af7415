/*
 * Tests the icon-request section against a package manager seeded with two launcher apps, one of
 * which the appfilter themes. startRequestSection resets the static request list, starts the
 * dashboard at section 3 and polls until the section fragment has built its adapter. Each test
 * then marks the missing app as selected and presses send. It checks the started mail intent, the
 * rows stored in icon_request and the used count on the premium card, or the chooser shown when
 * several apps can send.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.oblavex.oneyou.themed.R;
import com.oblavex.oneyou.themed.activities.MainActivity;

import java.util.List;

import o.RequestFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/** The icon-request section: the apps the appfilter misses, sending them by e-mail, the buy button. */
@RunWith(RobolectricTestRunner.class)
public class IconRequestTest {
    private MainActivity activity;

    /**
     * Registers the package and one labelled activity, so the section can show the app's name, and
     * attaches each given filter so intent queries resolve to that activity.
     */
    private static void install(String pkg, String cls, String label, IntentFilter... filters) throws Exception {
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        packages.installPackage(info);
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = pkg;
        activity.name = cls;
        activity.nonLocalizedLabel = label;
        activity.applicationInfo = info.applicationInfo;
        packages.addOrUpdateActivity(activity);
        for (IntentFilter filter : filters) {
            packages.addIntentFilterForActivity(new ComponentName(pkg, cls), filter);
        }
    }

    /**
     * A null argument is left out of the filter; for example SEND with type text/plain and no
     * category or scheme matches a plain-text share.
     */
    private static IntentFilter filter(String action, String category, String type, String scheme) throws Exception {
        IntentFilter filter = new IntentFilter(action);
        if (category != null) filter.addCategory(category);
        if (type != null) filter.addDataType(type);
        if (scheme != null) filter.addDataScheme(scheme);
        return filter;
    }

    @Before
    public void startRequestSection() throws Exception {
        IntentFilter launcher = filter(Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER, null, null);
        // the appfilter themes this one
        install("com.android.chrome", "com.google.android.apps.chrome.Main", "Chrome", launcher);
        install("org.example.notes", "org.example.notes.Notes", "Notes", launcher);
        // The request list is static, so it is emptied before each start to keep a list from an
        // earlier test from being shown.
        MainActivity.cachedRequests = null;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("position", 3);
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Polls for at most 250 rounds of 20 ms, about five seconds, idling the main looper each
        // round so posted results are delivered. The loop stops as soon as the adapter exists.
        for (int i = 0; i < 250 && adapter() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private RequestAdapter adapter() {
        return ((RequestFragment) activity.getSupportFragmentManager().findFragmentById(R.id.section_container)).adapter;
    }

    private PremiumRequestViewHolder card() {
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup section = (ViewGroup) activity.getSupportFragmentManager().findFragmentById(R.id.section_container).getView();
        // The section's second child is the list that holds the premium card, and idling first
        // lets pending updates rebind it.
        return (PremiumRequestViewHolder) ((RecyclerView) section.getChildAt(1)).findViewHolderForAdapterPosition(0);
    }

    private long sent() {
        return DatabaseUtils.queryNumEntries(DashboardDatabase.instanceRef.get().database, "icon_request");
    }

    @Test
    public void listsTheLauncherAppsTheAppfilterMisses() {
        List<IconRequest> requests = adapter().requests;
        // Only the notes app is listed, because the appfilter already themes the other launcher
        // app, and its activity reads as package/class.
        assertEquals(1, requests.size());
        assertEquals("Notes", requests.get(0).name);
        assertEquals("org.example.notes/org.example.notes.Notes", requests.get(0).activity);
        assertEquals(activity.getString(R.string.request_used, 0), card().regularUsed.getText().toString());
    }

    @Test
    public void sendsStraightToTheOneMailApp() throws Exception {
        install("org.example.mail", "org.example.mail.Compose", "Mail", filter(Intent.ACTION_SEND, null, "text/plain", null));
        adapter().requests.get(0).selected = true;
        activity.findViewById(R.id.request_send).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals("org.example.mail", mail.getComponent().getPackageName());
        // With only one app able to send, the intent goes straight to it with no chooser and its
        // text names the selected activity. Sending also stores one row, so the card's used count
        // becomes 1.
        assertEquals(true, mail.getStringExtra(Intent.EXTRA_TEXT).contains("org.example.notes/org.example.notes.Notes"));
        assertEquals(1, sent());
        assertEquals(activity.getString(R.string.request_used, 1), card().regularUsed.getText().toString());
    }

    @Test
    public void severalMailAppsGoThroughTheChooser() throws Exception {
        install("org.example.mail", "org.example.mail.Compose", "Mail",
                filter(Intent.ACTION_SEND, null, "text/plain", null), filter(Intent.ACTION_SENDTO, null, null, "mailto"));
        install("org.example.chat", "org.example.chat.Share", "Chat", filter(Intent.ACTION_SEND, null, "text/plain", null));
        adapter().requests.get(0).selected = true;
        activity.findViewById(R.id.request_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView rows = chooser.getListView();
        MultiModeAdapter apps = (MultiModeAdapter) rows.getAdapter();
        assertEquals(2, apps.getCount());
        // The test does not fix the chooser's row order, so it looks up the mail app's index and
        // takes the other row as 1 minus it.
        int mail = ((ChooserItem) apps.getItem(0)).getResolveInfo().activityInfo.packageName.equals("org.example.mail") ? 0 : 1;
        // The mail app, which also handles SENDTO mailto, has support level 0, while the
        // share-only chat app has 2.
        assertEquals(0, ((ChooserItem) apps.getItem(mail)).getSupportLevel());
        assertEquals(2, ((ChooserItem) apps.getItem(1 - mail)).getSupportLevel());
        apps.getView(mail, null, rows).performClick();
        assertEquals("org.example.mail", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
        assertEquals(1, sent());
    }

    @Test
    public void buyIsAnsweredUnpaid() {
        // With nothing paid in the billing, buy only shows the unpaid toast: no activity starts
        // and the premium total stays 0.
        card().buyButton.performClick();
        assertEquals(activity.getString(R.string.dashboard_purchase_unpaid), ShadowToast.getTextOfLatestToast());
        assertEquals(activity.getString(R.string.request_total, 0), card().premiumTotal.getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
