/*
 * Runs the dashboard's home and about sections under Robolectric and checks what their cards show
 * and where each tap leads. card() selects a section and forces a fixed-size layout so the
 * RecyclerView binds its holders. Each test then clicks views in those holders and reads the
 * outcome back: the activity's position, the next intent started on the shadow activity, or a
 * dialog fragment found by its tag. installLauncherApp seeds the shadow package manager so the
 * icon-request card has apps to count.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.oblavex.oneyou.themed.R;
import com.oblavex.oneyou.themed.activities.MainActivity;

import o.y6;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home cards (icon request, wallpapers, more apps) and the about cards (links, credits) as the dashboard shows them. */
@RunWith(RobolectricTestRunner.class)
public class DashboardCardsTest {
    /**
     * JUnit creates a new instance of the class for each test method, so every test gets its own
     * activity, already run through setup().
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    /** The holder at position of the list the dashboard shows in the section. */
    private RecyclerHolder card(int section, int position) {
        activity.selectSection(section);
        RecyclerView list = (RecyclerView) activity.getSupportFragmentManager().findFragmentById(R.id.section_container).getView();
        // Measuring and laying out the list at 1080 by 4000 pixels makes the RecyclerView create
        // and bind its holders. Without a layout pass, findViewHolderForAdapterPosition finds
        // none, and the tall height keeps every card of the section on screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return (RecyclerHolder) list.findViewHolderForAdapterPosition(position);
    }

    private void installLauncherApp(String pkg, String cls) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = cls;
        // Each call adds one more resolve info for the launcher intent, so the three calls below
        // make the launcher query return three apps.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), info);
    }

    private Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void iconRequestCardCountsTheInstalledAppsAgainstTheAppfilterAndOpensTheRequests() {
        installLauncherApp("com.android.chrome", "com.google.android.apps.chrome.Main");
        installLauncherApp("org.example.notes", "org.example.notes.Main");
        installLauncherApp("org.example.clock", "org.example.clock.Main");
        // Of the three launcher apps the appfilter themes one, which gives themed 1 and missed 2,
        // and the progress bar reads 1 out of a maximum of 3.
        CardViewHolder card = (CardViewHolder) card(y6.HOME, 0);
        assertEquals("Installed apps: 3", card.installedApps.getText().toString());
        assertEquals("Themed apps: 1", card.themedApps.getText().toString());
        assertEquals("Missed apps: 2", card.missedApps.getText().toString());
        assertEquals(1, card.progress.getProgress());
        assertEquals(3, card.progress.getMax());
        assertEquals(View.VISIBLE, card.dataContainer.getVisibility());
        card.itemView.findViewById(R.id.container).performClick();
        // Tapping the card switches the dashboard to section 3, the same position IconRequestTest
        // passes as an extra to open the request section.
        assertEquals(3, activity.position);
    }

    @Test
    public void wallpapersCardOpensTheWallpapersAndTheArtAppsStorePage() {
        RecyclerHolder card = card(y6.HOME, 1);
        card.itemView.findViewById(R.id.title).performClick();
        // The card's title leads to section 4, while its separate muzei view starts a VIEW intent
        // for the art app's store page.
        assertEquals(4, activity.position);
        card.itemView.findViewById(R.id.muzei).performClick();
        Intent intent = started();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=net.nurik.roman.muzei", intent.getDataString());
    }

    @Test
    public void moreAppsCardOpensTheDevelopersStorePage() {
        card(y6.HOME, 2).itemView.findViewById(R.id.container).performClick();
        Intent intent = started();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(activity.getString(R.string.google_play_dev), intent.getDataString());
    }

    @Test
    public void linksCardShowsTheRowsItsFlagsAllowAndOpensThem() {
        AboutAdapter adapter = new AboutAdapter(activity);
        // The flags are set on a standalone adapter, so the first holder it creates shows which
        // rows they leave visible: privacy policy shown, terms gone.
        adapter.showTerms = false;
        View links = adapter.onCreateViewHolder(new FrameLayout(activity), 0).itemView;
        assertEquals(View.VISIBLE, links.findViewById(R.id.privacy_policy).getVisibility());
        assertEquals(View.GONE, links.findViewById(R.id.terms).getVisibility());
        // From here the links card is taken from the dashboard's own list, where its taps start
        // activities and show dialogs.
        links = card(y6.ABOUT, 0).itemView;
        links.findViewById(R.id.privacy_policy_title).performClick();
        assertEquals(activity.getString(R.string.privacy_policy_link), started().getDataString());
        // With no app to open the link, the tap leaves the dashboard as it is.
        shadowOf(activity.getApplication()).checkActivities(true);
        links.findViewById(R.id.privacy_policy_title).performClick();
        shadowOf(activity.getApplication()).checkActivities(false);
        links.findViewById(R.id.contributors_title).performClick();
        // The credits dialog is shown through a fragment transaction, which commits only when the
        // main looper runs its queued tasks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("candybar.dialog.credits")).getDialog().isShowing());
    }

    @Test
    public void creditsCardOpensTheSourceLicensesContributorsAndTranslators() {
        View credits = card(y6.ABOUT, 1).itemView;
        // The title ends with a space and the dashboard's version, here 3.23.0.
        assertTrue(text(credits, R.id.about_dashboard_title).endsWith(" v3.23.0"));
        credits.findViewById(R.id.about_dashboard_github).performClick();
        assertEquals(activity.getString(R.string.about_dashboard_github_url), started().getDataString());
        credits.findViewById(R.id.about_dashboard_licenses).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("candybar.dialog.licenses"));
        credits.findViewById(R.id.about_dashboard_translator).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("candybar.dialog.credits");
        // The translator button opens the same tagged credits dialog as the contributors row,
        // carrying 2 as its kind argument.
        assertEquals(2, dialog.requireArguments().getInt("kind"));
    }
}
