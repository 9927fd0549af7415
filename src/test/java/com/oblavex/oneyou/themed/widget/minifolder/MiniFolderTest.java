/*
 * Robolectric tests drive the mini folder's configuration activity, its widget provider and its
 * popup activity, and check what they leave in one shared preferences file. The @Before step
 * installs two launcher apps in the shadow package manager, so the app list and the popup have
 * something to show. place() creates a widget through the shadow AppWidgetManager and records its
 * id in widgetId, and every preference key the tests read is a prefix plus that id. Popup tests
 * write their preferences before building the activity, because the assertions depend on what
 * setup reads.
 */
package com.oblavex.oneyou.themed.widget.minifolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblavex.oneyou.themed.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import unnamed.AppItem;

/** The mini folder widget: its configuration, the widget itself and its popup. */
@RunWith(RobolectricTestRunner.class)
public class MiniFolderTest {
    /**
     * Flattened "package/class" strings: ComponentName.unflattenFromString splits them at the
     * slash, and stored values are compared against these exact strings.
     */
    private static final String MAIL = "com.example.mail/com.example.mail.Main";
    private static final String MAPS = "com.example.maps/com.example.maps.Main";
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Keys in this file are a prefix plus a widget id, so for widget 7 the column count is under
     * "minifolder_columns_7"; tests read and seed it directly.
     */
    private final SharedPreferences prefs = context.getSharedPreferences("com.oblavex.oneyou.themed.widget.CustomIconAppWidget", Context.MODE_PRIVATE);

    /**
     * Each app gets an activity and a MAIN/LAUNCHER filter, because the first test expects exactly
     * these two entries in the configuration list.
     */
    @Before
    public void installApps() {
        for (String app : new String[]{MAIL, MAPS}) {
            ComponentName component = ComponentName.unflattenFromString(app);
            shadowOf(context.getPackageManager()).addActivityIfNotPresent(component);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(context.getPackageManager()).addIntentFilterForActivity(component, filter);
        }
    }

    /**
     * Set by place(), which configure() and popup() also call, so it always holds the newest
     * widget and key lookups must come after the placement they refer to.
     */
    private int widgetId;

    /** Places a mini folder widget, as the home screen does before its configuration starts. */
    private int place() {
        // createWidget returns a new id each call; that id is the suffix of every key this
        // widget's screens write.
        widgetId = shadowOf(AppWidgetManager.getInstance(context)).createWidget(MiniFolderWidget.class, R.layout.app_widget_layout);
        return widgetId;
    }

    /** Starts the configuration of a placed widget and waits for its app list (loaded on another thread). */
    private MiniFolderConfigurationActivity configure() throws InterruptedException {
        // A fresh widget is placed for each configuration started this way, so tests never share
        // keys.
        return configure(new Intent(context, MiniFolderConfigurationActivity.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, place()));
    }

    /**
     * setup() runs the activity through create, start and resume. The adapter is filled from
     * another thread, so the loop sleeps 10 ms and then idles the main looper to run posted
     * results, up to 200 times (about two seconds) before the assertion fails.
     */
    private MiniFolderConfigurationActivity configure(Intent intent) throws InterruptedException {
        MiniFolderConfigurationActivity activity = Robolectric.buildActivity(MiniFolderConfigurationActivity.class, intent).setup().get();
        for (int i = 0; i < 200 && activity.appListAdapter == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(activity.appListAdapter);
        return activity;
    }

    /** The app list row of a component. */
    private View row(MiniFolderConfigurationActivity activity, String component) {
        // A RecyclerView has no children until it is measured and laid out; the 1000x2000 bounds
        // make the rows exist. Rows are matched by the app_icon tag equal to the flattened
        // component, and only laid-out rows can be found.
        RecyclerView list = activity.appListRecycler;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (component.equals(row.findViewById(R.id.app_icon).getTag())) return row;
        }
        throw new AssertionError("no row for " + component);
    }

    /**
     * A click on a row toggles that app's selection; later taps add after earlier ones.
     */
    private void tapApp(MiniFolderConfigurationActivity activity, String component) {
        row(activity, component).performClick();
    }

    @Test
    public void configuringListsTheLauncherAppsAndSetsLayoutCategoriesAndReset() throws Exception {
        MiniFolderConfigurationActivity activity = configure();
        assertEquals(2, activity.appListAdapter.getItemCount());
        // Of the two installed apps, only one must survive the query "MAP".
        activity.appSearchView.setQuery("MAP", false);
        assertEquals(1, activity.appListAdapter.getItemCount());
        // Clearing the query brings both rows back, which tapApp needs later to find MAIL.
        activity.appSearchView.setQuery("", false);

        boolean grid = activity.appListAdapter.gridMode;
        // The button flips gridMode, whatever its starting value.
        activity.switchLayoutButton.performClick();
        assertEquals(!grid, activity.appListAdapter.gridMode);

        // Slider value 4 with animation on gives the text below; the same choice is stored as the
        // layout name "app_widget_layout_4_428_anim", as the next test shows.
        activity.layoutSlider.setValue(4f);
        activity.layoutAnimationSwitch.setChecked(true);
        assertEquals("Grid Columns 4*428 DPI (Anim)", activity.layoutIndexText.getText().toString());
        // These toggle buttons map to columnCount 2 and windowType 2.
        activity.findViewById(R.id.btn_col_2).performClick();
        activity.findViewById(R.id.btn_type_popover).performClick();
        assertEquals(2, activity.columnCount);
        assertEquals(2, activity.windowType);

        // A category is made in its dialog, selected, and takes the apps tapped next.
        activity.categoriesSwitch.setChecked(true);
        assertEquals(View.VISIBLE, activity.categoryContainer.getVisibility());
        // The add button opens an AlertDialog holding edit_text; the positive button creates the
        // category, and idling lets the new chip appear before it is clicked.
        activity.findViewById(R.id.btn_add_category).performClick();
        android.app.Dialog dialog = ShadowAlertDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.edit_text)).setText("Work");
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.categoryContainer.getChildAt(0).performClick();
        assertEquals("Work", activity.selectedCategory);
        tapApp(activity, MAIL);
        // Categories are stored as JSON of the form {"categories":[names],
        // "items":{name:[serialized AppItem]}}; a tapped app joins the selected category.
        org.json.JSONObject stored = new org.json.JSONObject(prefs.getString("minifolder_categories_data_" + widgetId, ""));
        assertEquals("Work", stored.getJSONArray("categories").getString(0));
        assertEquals(MAIL, AppItem.parse(stored.getJSONObject("items").getJSONArray("Work").getString(0)).component);

        // Reset asks first, then drops this widget's settings and shows the screen of a new widget.
        activity.fadeInSwitch.setChecked(true);
        // These changes are not saved before reset, so the fresh screen below must fall back to
        // defaults.
        activity.blurSwitch.setChecked(false);
        activity.findViewById(R.id.btn_reset_configs).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prefs.contains("minifolder_categories_data_" + widgetId));
        assertFalse(prefs.contains("minifolder_blur_enabled_" + widgetId));
        assertTrue(activity.isFinishing());
        // The relaunch carries FLAG_ACTIVITY_FORWARD_RESULT, so the new screen's result reaches
        // whoever started the first one.
        Intent again = shadowOf(activity).getNextStartedActivity();
        assertTrue((again.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
        MiniFolderConfigurationActivity fresh = configure(again);
        assertFalse(prefs.contains("minifolder_blur_enabled_" + widgetId));
        // Defaults after reset: 4 columns, bottom sheet, animation off.
        assertEquals(R.id.btn_col_4, fresh.columnsToggleGroup.getCheckedButtonId());
        assertEquals(R.id.btn_type_bottom_sheet, fresh.windowTypeToggleGroup.getCheckedButtonId());
        assertFalse(fresh.layoutAnimationSwitch.isChecked());
        tapApp(fresh, MAPS);
        fresh.saveButton.performClick();
        // Saved defaults: window type 0, blur on and fade-in off (the opposite of what was
        // switched before reset), categories off and the plain "app_widget_layout".
        assertEquals(4, prefs.getInt("minifolder_columns_" + widgetId, 0));
        assertEquals(0, prefs.getInt("minifolder_window_type_" + widgetId, -1));
        assertTrue(prefs.getBoolean("minifolder_blur_enabled_" + widgetId, false));
        assertFalse(prefs.getBoolean("minifolder_anim_fade_in_" + widgetId, true));
        assertFalse(prefs.getBoolean("minifolder_categories_enabled_" + widgetId, true));
        assertEquals("app_widget_layout", prefs.getString("minifolder_layout_name_" + widgetId, null));
    }

    @Test
    public void aLayoutSavedWithItsAnimationReopensWithItAndSavesItUnchanged() throws Exception {
        // A stored layout name ending in "_4_428_anim" must set the slider and animation switch
        // back, and saving without touching them must write the same name.
        prefs.edit().putString("minifolder_layout_name_" + place(), "app_widget_layout_4_428_anim").commit();
        MiniFolderConfigurationActivity activity = configure(new Intent(context, MiniFolderConfigurationActivity.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId));
        assertTrue(activity.layoutAnimationSwitch.isChecked());
        assertEquals("Grid Columns 4*428 DPI (Anim)", activity.layoutIndexText.getText().toString());
        tapApp(activity, MAIL);
        activity.saveButton.performClick();
        assertEquals("app_widget_layout_4_428_anim", prefs.getString("minifolder_layout_name_" + widgetId, null));
    }

    @Test
    public void savingWritesTheSettingsAndConfirmsTheWidget() throws Exception {
        MiniFolderConfigurationActivity activity = configure();
        // Save stays disabled until at least one app is selected.
        assertFalse(activity.saveButton.isEnabled());
        tapApp(activity, MAPS);
        tapApp(activity, MAIL);
        assertTrue(activity.saveButton.isEnabled());
        // A long press on a selected app picks its own icon.
        row(activity, MAIL).performLongClick();
        // The long press starts an ACTION_PICK for a result; the reply carries a
        // ShortcutIconResource for folder_w_2_foreground, which becomes MAIL's own icon.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                Intent.ShortcutIconResource.fromContext(context, R.drawable.folder_w_2_foreground)));
        // Laid out 2000 wide so a third cover icon exists; the test expects that child to be saved
        // as "folder_w_3_foreground".
        activity.coverIconRecycler.measure(0, 0);
        activity.coverIconRecycler.layout(0, 0, 2000, 200);
        activity.coverIconRecycler.getChildAt(2).performClick();
        activity.saveButton.performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(widgetId, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        assertEquals("folder_w_3_foreground", prefs.getString("minifolder_cover_icon_" + widgetId, null));
        // Selection order is kept and each app's own icon survives the round trip.
        String[] apps = prefs.getString("minifolder_apps_components_" + widgetId, "").split("\\|");
        assertEquals(MAPS, apps[0]);
        AppItem mail = AppItem.parse(apps[1]);
        assertEquals(MAIL, mail.component);
        assertEquals("folder_w_2_foreground", mail.customIconName);
        assertTrue(mail.hasCustomIcon);
    }

    @Test
    public void savingWithoutAppsOnlyWarns() throws Exception {
        MiniFolderConfigurationActivity activity = configure();
        // Reaching this save shows a toast only: no finish and no stored app list.
        activity.saveButton.performClick();
        assertEquals("Select at least one app", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertFalse(prefs.contains("minifolder_apps_components_" + widgetId));
        // Asking for another widget instead leaves this one unconfigured.
        activity.widget2Button.performClick();
        // Leaving through widget2Button finishes with RESULT_CANCELED, so the widget is not
        // confirmed.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void theWidgetShowsItsLayoutAndNameAndOpensThePopup() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
        int id = widgets.createWidget(MiniFolderWidget.class, R.layout.app_widget_layout);
        // The provider reads the layout name and the folder name from these keys when it builds
        // the widget's views.
        prefs.edit().putString("minifolder_layout_name_" + id, "app_widget_layout_5_448_anim").putString("minifolder_name_" + id, "Games").commit();
        // Calling onReceive with ACTION_APPWIDGET_UPDATE and the id array drives the provider's
        // update path.
        new MiniFolderWidget().onReceive(context, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id}));
        View view = widgets.getViewFor(id);
        // The stored name "app_widget_layout_5_448_anim" must select the resource of that name.
        assertEquals(R.layout.app_widget_layout_5_448_anim, view.getSourceLayoutResId());
        assertEquals("Games", ((TextView) view.findViewById(R.id.widget_app_name)).getText().toString());
        view.performClick();
        // The widget's click starts the popup, passing the widget id; the start is recorded on the
        // application.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MiniFolderPopupActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(id, started.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
    }

    private ActivityController<MiniFolderPopupActivity> popup(int windowType) {
        // Biometric lock off by default.
        return popup(windowType, false);
    }

    private ActivityController<MiniFolderPopupActivity> popup(int windowType, boolean biometric) {
        int id = place();
        // The first app is a bare component, the second goes through AppItem.parse and serialize,
        // so the popup must read both forms.
        prefs.edit().putBoolean("minifolder_biometric_enabled_" + id, biometric).putString("minifolder_apps_components_" + id, MAIL + "|" + AppItem.parse(MAPS + ";;3;").serialize())
                .putInt("minifolder_window_type_" + id, windowType).commit();
        Intent intent = new Intent(context, MiniFolderPopupActivity.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        ActivityController<MiniFolderPopupActivity> controller = Robolectric.buildActivity(MiniFolderPopupActivity.class, intent).setup();
        // Idling a second lets the popup's delayed posts run before assertions.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        return controller;
    }

    @Test
    public void eachWindowTypeOpensWithTheAppsAndClosesOnBackSavingTheName() {
        // Window types 0 to 4; each pass places a new widget, so widgetId matches the popup just
        // opened.
        for (int type = 0; type <= 4; type++) {
            MiniFolderPopupActivity activity = popup(type).get();
            RecyclerView list = activity.findViewById(R.id.recyclerView);
            assertEquals(2, list.getAdapter().getItemCount());
            ((TextView) activity.findViewById(R.id.title)).setText("Mail " + type);
            // Going back must save the edited title as the folder name and finish, for every
            // window type.
            activity.getOnBackPressedDispatcher().onBackPressed();
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
            assertTrue("type " + type, activity.isFinishing());
            assertEquals("Mail " + type, prefs.getString("minifolder_name_" + widgetId, null));
        }
    }

    @Test
    public void tappingAnAppStartsItAndClosesThePopup() {
        MiniFolderPopupActivity activity = popup(1).get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Laid out so rows exist; row 0 is MAIL, first in the stored list.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MAIL, started.getComponent().flattenToString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRowReboundToAnUninstalledAppKeepsNothingOfThePreviousApp() {
        int id = place();
        // The second component is never installed, so its row has no app to show.
        prefs.edit().putString("minifolder_apps_components_" + id, MAIL + "|com.example.gone/com.example.gone.Main").commit();
        MiniFolderPopupActivity activity = Robolectric.buildActivity(MiniFolderPopupActivity.class,
                new Intent(context, MiniFolderPopupActivity.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup().get();
        RecyclerView.Adapter adapter = ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter();
        // One holder is bound first to the installed app and then to the missing one; the second
        // bind must clear the label and the click listener set by the first.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(activity.findViewById(R.id.recyclerView), 0);
        adapter.bindViewHolder(holder, 0);
        assertTrue(holder.itemView.hasOnClickListeners());
        adapter.bindViewHolder(holder, 1);
        assertEquals("", ((TextView) holder.itemView.findViewById(R.id.item_label)).getText().toString());
        assertFalse(holder.itemView.hasOnClickListeners());
    }

    @Test
    public void theBiometricGateHidesTheAppsUntilUnlocked() {
        MiniFolderPopupActivity activity = popup(1, true).get();
        // With biometrics enabled the list stays invisible while authentication is pending.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.recyclerView).getVisibility());
        assertTrue(activity.authenticating);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theBiometricGateRefusesWithoutSecurity() {
        ((org.robolectric.shadows.ShadowBiometricManager) org.robolectric.shadow.api.Shadow.extract(
                context.getSystemService(android.hardware.biometrics.BiometricManager.class))).setCanAuthenticate(false);
        // When the shadow BiometricManager reports no means of authentication, the popup shows a
        // toast and finishes instead of showing apps.
        MiniFolderPopupActivity activity = popup(1, true).get();
        assertEquals("Security not set up on this device.", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void launcherModeUsesItsOwnSettingsAndTabsShowCategories() {
        // Started with ACTION_MAIN and no widget id, the popup uses id 999999. Category A holds
        // one app and B two, so the first tab shows 1 item and the second 2.
        prefs.edit().putBoolean("minifolder_categories_enabled_999999", true)
                .putString("minifolder_categories_data_999999", "{\"categories\":[\"A\",\"B\"],\"items\":{\"A\":[\"" + MAIL + "\"],\"B\":[\"" + MAIL + "\",\"" + MAPS + "\"]}}").commit();
        MiniFolderPopupActivity activity = Robolectric.buildActivity(MiniFolderPopupActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        assertEquals(999999, activity.currentWidgetId);
        com.google.android.material.tabs.TabLayout tabs = activity.findViewById(R.id.category_tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals(1, activity.folderAdapter.getItemCount());
        tabs.getTabAt(1).select();
        assertEquals(2, activity.folderAdapter.getItemCount());
        // Its settings button opens the configuration of these settings, in app mode.
        activity.findViewById(R.id.btn_settings).performClick();
        // Settings start the configuration for a result, with id 999999 and IS_APP_MODE set.
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MiniFolderConfigurationActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals(999999, settings.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        assertTrue(settings.getBooleanExtra("IS_APP_MODE", false));
    }
}
