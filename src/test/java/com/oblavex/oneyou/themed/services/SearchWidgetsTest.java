/*
 * Robolectric tests for three search widget providers, checking which intent each button starts
 * for the apps the shadow package manager holds. update() places one widget, sends it an update
 * and returns the rendered view. click() taps a child by id and returns the next started activity.
 * Apps are registered as activities with intent filters, so intent resolution finds them exactly
 * as it would on a device. The first test runs with no search or lens app and the second installs
 * them step by step.
 */
package com.oblavex.oneyou.themed.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.oblavex.oneyou.themed.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class SearchWidgetsTest {
    /**
     * Package and activity names the widgets are expected to target; the tests register activities
     * under these names so intents aimed at them resolve.
     */
    private static final String SEARCH_APP = "com.google.android.googlequicksearchbox";
    private static final String LENS_APP = "com.google.ar.lens";
    private static final String LENS_ACTIVITY = "com.google.android.apps.search.lens.LensExportedActivity";
    private final Application app = RuntimeEnvironment.getApplication();

    private View update(AppWidgetProvider provider) {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(provider.getClass(), R.layout.search_widget);
        provider.onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id}));
        return widgets.getViewFor(id);
    }

    private Intent click(View root, int id) {
        root.findViewById(id).performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Registers one MAIN/LAUNCHER activity named packageName + ".Main", which is enough for a
     * launch-intent lookup by package to find the app.
     */
    private void installLauncherApp(String packageName) {
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, filter);
    }

    @Test
    public void withoutTheAppsLensGoesToTheStoreIfOneIsInstalledAndTheAppButtonStaysUnbound() {
        AppWidgetProvider[] providers = {new SearchWidget(), new SearchWidgetOne(), new SearchWidget2()};
        for (AppWidgetProvider provider : providers) {
            // Before any store activity exists, the R.id.Lens button has no click listener at all
            // in any of the three providers.
            assertFalse(update(provider).findViewById(R.id.Lens).hasOnClickListeners());
        }
        ComponentName store = new ComponentName("com.example.store", "com.example.store.Details");
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.addActivityIfNotPresent(store);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("market");
        pm.addIntentFilterForActivity(store, filter);
        for (AppWidgetProvider provider : new AppWidgetProvider[]{new SearchWidget(), new SearchWidgetOne()}) {
            View root = update(provider);
            Intent search = click(root, R.id.SearchWidget);
            assertEquals(Intent.ACTION_WEB_SEARCH, search.getAction());
            assertEquals(SEARCH_APP, search.getComponent().getPackageName());
            assertEquals(Intent.ACTION_VOICE_ASSIST, click(root, R.id.Voice).getAction());
            assertEquals("market://details?id=" + LENS_APP, click(root, R.id.Lens).getDataString());
            // With no search app registered as launchable, R.id.G_button stays without a listener.
            assertFalse(root.findViewById(R.id.G_button).hasOnClickListeners());
        }
        // SearchWidget2 is checked apart from the others because it has R.id.Gemini_button instead
        // of R.id.G_button; that button sends ACTION_VOICE_COMMAND addressed by package to the
        // search app rather than by component.
        View root = update(new SearchWidget2());
        assertEquals(SEARCH_APP, click(root, R.id.SearchWidget).getComponent().getPackageName());
        assertEquals("market://details?id=" + LENS_APP, click(root, R.id.Lens).getDataString());
        Intent command = click(root, R.id.Gemini_button);
        assertEquals(Intent.ACTION_VOICE_COMMAND, command.getAction());
        assertEquals(SEARCH_APP, command.getPackage());
    }

    @Test
    public void lensAndSearchAppButtonsLaunchTheirAppsWhenInstalled() {
        installLauncherApp(SEARCH_APP);
        // The lens activity lives inside the search app package and handles VIEW on the google
        // scheme; once it resolves, every provider's R.id.Lens targets it even though the
        // standalone lens package is absent.
        ComponentName lens = new ComponentName(SEARCH_APP, LENS_ACTIVITY);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(lens);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("google");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(lens, filter);
        for (AppWidgetProvider provider : new AppWidgetProvider[]{new SearchWidget(), new SearchWidgetOne(), new SearchWidget2()}) {
            assertEquals(LENS_ACTIVITY, click(update(provider), R.id.Lens).getComponent().getClassName());
        }
        // Once the standalone lens package is also launchable, R.id.Lens prefers it over the
        // activity inside the search app for all three providers. R.id.G_button on the first two
        // providers now launches the search app.
        installLauncherApp(LENS_APP);
        for (AppWidgetProvider provider : new AppWidgetProvider[]{new SearchWidget(), new SearchWidgetOne()}) {
            View root = update(provider);
            assertEquals(LENS_APP, click(root, R.id.Lens).getComponent().getPackageName());
            assertEquals(SEARCH_APP, click(root, R.id.G_button).getComponent().getPackageName());
        }
        assertEquals(LENS_APP, click(update(new SearchWidget2()), R.id.Lens).getComponent().getPackageName());
    }
}
