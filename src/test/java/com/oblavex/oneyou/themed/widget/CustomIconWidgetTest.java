/*
 * Robolectric tests for the single-app icon widget CustomIconAppWidget, its configuration screen
 * AppWidgetConfigurationActivity and BiometricProxyActivity, in native graphics mode so icon
 * bitmaps hold real pixels. State flows through one SharedPreferences file whose keys end in the
 * widget id. The configuration activity writes those keys on save, and refreshWidget reads them to
 * draw the widget and choose what a tap starts. Helpers install launchable apps, place widget
 * instances, open the configuration screen for an id, or write the minimum configured keys
 * directly. Each test can therefore enter the flow at any stage.
 */
package com.oblavex.oneyou.themed.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.hardware.biometrics.BiometricManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.oblavex.oneyou.themed.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomIconWidgetTest {
    /**
     * Package and launcher activity of an app installed by several tests; the stored component
     * string is built from both as ComponentInfo{package/class}.
     */
    private static final String MAIL = "com.google.android.gm";
    private static final String MAIL_MAIN = "com.google.android.gm.ConversationListActivityGmail";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The file name equals the widget class's qualified name, and both the activity and the widget
     * use this file, so the tests read and seed it directly.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("com.oblavex.oneyou.themed.widget.CustomIconAppWidget", Context.MODE_PRIVATE);
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

    /**
     * Installs a package with a non-localized label and one MAIN/LAUNCHER activity, so the app
     * appears both to package queries and to launcher-intent queries.
     */
    private void installApp(String pkg, String cls, String label) {
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        pm.installPackage(info);
        pm.addActivityIfNotPresent(new ComponentName(pkg, cls));
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(new ComponentName(pkg, cls), filter);
    }

    /**
     * Each call creates a new widget id bound to CustomIconAppWidget with the base layout, so
     * tests can hold several independent widgets.
     */
    private int placeWidget() {
        return widgets.createWidget(CustomIconAppWidget.class, R.layout.app_widget_layout);
    }

    private AppWidgetConfigurationActivity configure(int id) {
        Intent intent = new Intent(app, AppWidgetConfigurationActivity.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        // setup() runs the activity through create, start and resume, so its views, adapters and
        // switches exist when this returns.
        return Robolectric.buildActivity(AppWidgetConfigurationActivity.class, intent).setup().get();
    }

    private void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Writes only the package, the component in ComponentName.toString() form and the label. These
     * are the keys these tests use to mark a widget as configured without going through the
     * activity; every other setting is left unset.
     */
    private void configured(int id, String pkg, String cls, String name) {
        prefs.edit().putString("app_package_" + id, pkg).putString("app_component_" + id, "ComponentInfo{" + pkg + "/" + cls + "}")
                .putString("app_name_" + id, name).apply();
    }

    /**
     * Redraws the widget, then samples the pixel at (128, 128) of the icon bitmap; getPixel
     * requires the bitmap to be wider and taller than 128. One pixel is enough to tell apart icons
     * of different solid colours.
     */
    private int iconCentre(int id) {
        CustomIconAppWidget.refreshWidget(app, AppWidgetManager.getInstance(app), id);
        Bitmap icon = ((BitmapDrawable) ((ImageView) widgets.getViewFor(id).findViewById(R.id.widget_icon)).getDrawable()).getBitmap();
        return icon.getPixel(128, 128);
    }

    @Test
    public void configureListsOtherLaunchableAppsByLabelFiltersPicksAndSwitchesViews() {
        installApp(MAIL, MAIL_MAIN, "Mail");
        installApp("org.example.notes", "org.example.notes.Main", "Alpha notes");
        // Registers a launcher activity inside the test app's own package; the list below still
        // holds only 2 apps, so the screen leaves its own app out.
        ComponentName own = new ComponentName(app, "com.oblavex.oneyou.themed.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(own);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(own, filter);
        AppWidgetConfigurationActivity activity = configure(placeWidget());

        // Alpha notes comes before Mail although its package sorts after the mail package, so the
        // list is ordered by label.
        assertEquals(2, activity.appListAdapter.apps.size());
        assertEquals("org.example.notes", activity.appListAdapter.apps.get(0).packageName);
        assertFalse(activity.saveButton.isEnabled());

        // The upper-case query "MAI" still finds "Mail", so filtering ignores case.
        activity.searchView.setQuery("MAI", false);
        assertEquals(1, activity.appListAdapter.apps.size());
        // A RecyclerView creates no child rows until it is measured and laid out, so this must
        // come before clicking the first row.
        activity.appListRecyclerView.measure(0, 0);
        activity.appListRecyclerView.layout(0, 0, 400, 600);
        activity.appListRecyclerView.getChildAt(0).performClick();
        assertEquals(MAIL, activity.selectedPackageName);
        assertTrue(activity.saveButton.isEnabled());

        // Switching the layout does two things at once: it flags the adapter for grid rows and
        // swaps in a GridLayoutManager.
        click(activity, R.id.btn_switch_layout);
        assertTrue(activity.appListAdapter.gridMode);
        assertTrue(activity.appListRecyclerView.getLayoutManager() instanceof GridLayoutManager);

        // Sections open and close independently: tapping the layout-size header collapses that
        // section, while R.id.btn_done_support opens the support section.
        click(activity, R.id.header_layout_size);
        assertEquals(View.GONE, activity.layoutSizeContent.getVisibility());
        click(activity, R.id.btn_done_support);
        assertEquals(View.VISIBLE, activity.supportContent.getVisibility());
    }

    @Test
    public void invalidWidgetIdFinishesCancelled() {
        // Started without the EXTRA_APPWIDGET_ID extra, the activity has no valid id and finishes
        // at once with RESULT_CANCELED, which tells the host not to place a widget.
        AppWidgetConfigurationActivity activity = Robolectric.buildActivity(AppWidgetConfigurationActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void saveWritesEveryKeyTheWidgetReadsAndFinishesWithTheId() {
        installApp(MAIL, MAIL_MAIN, "Mail");
        int id = placeWidget();
        AppWidgetConfigurationActivity activity = configure(id);
        activity.appListRecyclerView.measure(0, 0);
        activity.appListRecyclerView.layout(0, 0, 400, 600);
        activity.appListRecyclerView.getChildAt(0).performClick();
        activity.backgroundShapeRecyclerView.measure(0, 0);
        activity.backgroundShapeRecyclerView.layout(0, 0, 2000, 200);
        // Picks the second background shape, position 1, whose stored name is checked below as the
        // square background.
        activity.backgroundShapeRecyclerView.getChildAt(1).performClick();
        // Calls the theme listener directly with the fourth item; its stored theme id is 3.
        activity.themeAdapter.listener.onBackgroundSelected(activity.themeAdapter.items.get(3));
        // Biometric lock on and app label hidden; each is stored under its own key, checked below.
        activity.biometricSwitch.setChecked(true);
        activity.showAppNameSwitch.setChecked(false);
        click(activity, R.id.save_widget_button);

        assertEquals(MAIL, prefs.getString("app_package_" + id, null));
        assertEquals("ComponentInfo{" + MAIL + "/" + MAIL_MAIN + "}", prefs.getString("app_component_" + id, null));
        assertEquals("widget_material_you_background_square", prefs.getString("background_shape_name_" + id, null));
        assertFalse(prefs.getBoolean("show_app_name_" + id, true));
        assertEquals("Mail", prefs.getString("app_name_" + id, null));
        // Without apply-to-all, the layout name is stored under the per-widget key.
        assertEquals("app_widget_layout", prefs.getString("widget_layout_name_" + id, null));
        assertEquals(3, prefs.getInt("custom_icon_theme_id_" + id, 0));
        assertTrue(prefs.getBoolean("custom_icon_biometric_enabled_" + id, false));
        // The result carries RESULT_OK and the widget id, which the host needs before it keeps the
        // new widget.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(id, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        assertTrue(activity.isFinishing());
        // With the biometric flag saved, tapping the widget starts BiometricProxyActivity instead
        // of the app itself.
        assertEquals(BiometricProxyActivity.class.getName(), clickWidget(id).getComponent().getClassName());
    }

    @Test
    public void applyToAllStoresTheLayoutGloballyAndRedrawsEveryWidget() {
        installApp(MAIL, MAIL_MAIN, "Mail");
        // A second configured widget, labelled "Other", shows that apply-to-all redraws widgets
        // besides the one being configured.
        int other = placeWidget();
        configured(other, MAIL, MAIL_MAIN, "Other");
        int id = placeWidget();
        AppWidgetConfigurationActivity activity = configure(id);
        // Sets the selected app field directly instead of clicking a list row.
        activity.selectedAppInfo = activity.appListAdapter.apps.get(0);
        // Slider value 3 with animation on is expected to map to app_widget_layout_2_anim, so the
        // name is not simply the slider value.
        activity.layoutSlider.setValue(3);
        activity.animationSwitch.setChecked(true);
        activity.applyToAllCheckBox.setChecked(true);
        click(activity, R.id.save_widget_button);

        assertTrue(prefs.getBoolean("global_layout_enabled", false));
        assertEquals("app_widget_layout_2_anim", prefs.getString("global_layout_name", null));
        // Apply-to-all writes the two global keys instead of the per-widget layout key, which
        // stays absent.
        assertNull(prefs.getString("widget_layout_name_" + id, null));
        assertEquals("Other", ((TextView) widgets.getViewFor(other).findViewById(R.id.widget_app_name)).getText().toString());
    }

    @Test
    public void everySliderPositionNamesAWidgetLayoutWithAndWithoutAnimation() {
        AppWidgetConfigurationActivity activity = configure(placeWidget());
        for (boolean anim : new boolean[]{false, true}) {
            activity.animationSwitch.setChecked(anim);
            // Covers slider values 0 through 10 inclusive, each with and without animation: 22
            // cases in all.
            for (int value = 0; value <= 10; value++) {
                activity.layoutSlider.setValue(value);
                // Called explicitly so selectedLayoutName reflects the new slider value before it
                // is read.
                activity.updateLayoutPreview();
                assertEquals(anim, activity.selectedLayoutName.endsWith("_anim"));
                // getIdentifier returns 0 when no layout has that name, so every generated name
                // must be a real layout resource; the name itself is the failure message.
                assertNotEquals(activity.selectedLayoutName, 0, app.getResources().getIdentifier(activity.selectedLayoutName, "layout", app.getPackageName()));
            }
        }
    }

    /**
     * Taps the widget root and returns the activity that its click intent started.
     */
    private Intent clickWidget(int id) {
        widgets.getViewFor(id).performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void widgetShowsTheAppAndLaunchesItAndAnUnconfiguredOneOpensConfiguration() {
        int blank = placeWidget();
        // A widget with no package key opens the configuration activity for its own id instead of
        // launching an app.
        Intent configure = clickWidget(blank);
        assertEquals(AppWidgetConfigurationActivity.class.getName(), configure.getComponent().getClassName());
        assertEquals(blank, configure.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));

        installApp(MAIL, MAIL_MAIN, "Mail");
        int id = placeWidget();
        configured(id, MAIL, MAIL_MAIN, "Mail");
        CustomIconAppWidget.refreshWidget(app, AppWidgetManager.getInstance(app), id);
        TextView name = widgets.getViewFor(id).findViewById(R.id.widget_app_name);
        assertEquals("Mail", name.getText().toString());
        assertEquals(View.VISIBLE, name.getVisibility());
        // Once configured, both the shown label and the launched component come from the keys
        // written by configured().
        assertEquals(new ComponentName(MAIL, MAIL_MAIN), clickWidget(id).getComponent());
    }

    @Test
    public void iconIsTheManualOneElseTheAppfilterDrawableElseTheAppsOwn() {
        installApp(MAIL, MAIL_MAIN, "Mail");
        installApp("org.example.notes", "org.example.notes.Main", "Notes");
        int mapped = placeWidget();
        configured(mapped, MAIL, MAIL_MAIN, "Mail");
        // Without a manual icon, the mapped mail component is expected to draw its icon-pack
        // drawable, sampled as 0xFFD81B60.
        int appfilterColour = iconCentre(mapped);
        assertEquals(0xFFD81B60, appfilterColour);
        // A manual drawable name takes precedence over the icon-pack mapping.
        prefs.edit().putString("manual_drawable_name_" + mapped, "theme_preview_1").apply();
        assertEquals(0xFF43A047, iconCentre(mapped));

        int unmapped = placeWidget();
        configured(unmapped, "org.example.notes", "org.example.notes.Main", "Notes");
        // The notes package has no mapping, so the widget falls back to the app's own icon; here
        // it is a solid ColorDrawable, whose colour appears at the centre.
        shadowOf(app.getPackageManager()).setApplicationIcon("org.example.notes", new ColorDrawable(0xFF0000FF));
        assertEquals(0xFF0000FF, iconCentre(unmapped));
    }

    @Test
    public void iconPickGoesToTheAppsPickerAndItsResultNamesTheManualIconUntilReset() {
        int id = placeWidget();
        AppWidgetConfigurationActivity activity = configure(id);
        // The icon picker is started for a result with ACTION_PICK and the shortcut-icon type,
        // limited to this app's package, where MainActivity handles it.
        click(activity, R.id.btn_select_icon);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("vnd.android.cursor.dir/shortcut.icon", pick.getType());
        assertEquals(app.getPackageName(), pick.getPackage());
        assertEquals("com.oblavex.oneyou.themed.activities.MainActivity", app.getPackageManager().resolveActivity(pick, 0).activityInfo.name);

        // A ShortcutIconResource result is stored by its resource's entry name, theme_preview_2.
        Intent result = new Intent().putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                Intent.ShortcutIconResource.fromContext(app, R.drawable.theme_preview_2));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, result);
        assertEquals("theme_preview_2", prefs.getString("manual_drawable_name_" + id, null));

        // A plain icon_resource_name extra is normalised before storing: "My Icon.PNG" is
        // lowercased, loses its extension and has the space turned into an underscore, giving
        // "my_icon".
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("icon_resource_name", "My Icon.PNG"));
        assertEquals("my_icon", prefs.getString("manual_drawable_name_" + id, null));

        // Reset removes the manual key entirely, so the icon falls back to the mapping or the
        // app's own icon.
        click(activity, R.id.btn_reset_icon);
        assertNull(prefs.getString("manual_drawable_name_" + id, null));
    }

    @Test
    public void otherButtonsPinTheFolderWidgetsOpenTheRequestSectionAndTheLinks() {
        int id = placeWidget();
        AppWidgetConfigurationActivity activity = configure(id);
        click(activity, R.id.btn_open_request_tab);
        // The request button opens MainActivity with 3 in the position extra.
        Intent request = shadowOf(app).getNextStartedActivity();
        assertEquals("com.oblavex.oneyou.themed.activities.MainActivity", request.getComponent().getClassName());
        assertEquals(3, request.getIntExtra("position", 0));
        // Each link button starts a plain ACTION_VIEW intent.
        click(activity, R.id.btn_open_telegram_size);
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());
        click(activity, R.id.btn_open_telegram_actyvity);
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());

        // With pinning reported as supported, a pin button finishes the configuration with
        // RESULT_CANCELED, so the widget being placed is dropped. btn_widget_1 is tried on a fresh
        // activity because the first one is already finishing.
        widgets.setRequestPinAppWidgetSupported(true);
        click(activity, R.id.btn_widget_2);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        AppWidgetConfigurationActivity second = configure(id);
        click(second, R.id.btn_widget_1);
        assertTrue(second.isFinishing());
    }

    /**
     * Passes the id under the "appWidgetId" key, the string value of
     * AppWidgetManager.EXTRA_APPWIDGET_ID.
     */
    private ActivityController<BiometricProxyActivity> proxy(int id) {
        Intent intent = new Intent(app, BiometricProxyActivity.class).putExtra("appWidgetId", id);
        return Robolectric.buildActivity(BiometricProxyActivity.class, intent).setup();
    }

    @Test
    public void lockedTapPromptsAndLaunchesTheAppOnSuccessOnly() {
        installApp(MAIL, MAIL_MAIN, "Mail");
        int id = placeWidget();
        configured(id, MAIL, MAIL_MAIN, "Mail");
        ((ShadowBiometricManager) Shadow.extract(app.getSystemService(BiometricManager.class))).setCanAuthenticate(true);

        BiometricProxyActivity unlocked = proxy(id).get();
        // Advancing the main looper by 100 ms lets a prompt posted after setup appear before the
        // shadow completes the current session.
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        // Runs the callbacks queued by the successful authentication, which start the configured
        // app and finish the proxy.
        ShadowLooper.idleMainLooper();
        assertEquals(new ComponentName(MAIL, MAIL_MAIN), shadowOf(app).getNextStartedActivity().getComponent());
        assertTrue(unlocked.isFinishing());

        BiometricProxyActivity refused = proxy(id).get();
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE, "no");
        ShadowLooper.idleMainLooper();
        // An authentication error starts nothing, but the proxy still finishes.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(refused.isFinishing());
    }

    @Test
    public void lockedTapWithoutSecuritySetUpFinishesWithANote() {
        ((ShadowBiometricManager) Shadow.extract(app.getSystemService(BiometricManager.class))).setCanAuthenticate(false);
        // When the device cannot authenticate, the proxy finishes during setup and shows a toast
        // instead of a prompt.
        BiometricProxyActivity activity = proxy(placeWidget()).get();
        assertTrue(activity.isFinishing());
        assertEquals("Security not set up on this device.", ShadowToast.getTextOfLatestToast());
    }
}
