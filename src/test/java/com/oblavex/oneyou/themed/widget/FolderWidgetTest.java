/*
 * Robolectric tests for the folder widget. FolderWidgetConfigurationActivity loads launchable
 * apps, keeps an ordered selection with optional per-app overrides, and writes per-widget keys.
 * FolderWidget reads those keys to pick a column layout, or shows an add tile when none exist.
 * FolderRemoteViewsFactory turns the stored component list into grid rows, and FolderClickActivity
 * launches a tapped app. The app list arrives asynchronously, so configure() drains the main
 * looper until the adapter exists, and the layout helpers measure views at fixed sizes so lists
 * create their children.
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
import android.app.Dialog;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblavex.oneyou.themed.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.AppListAdapter;
import unnamed.FolderRemoteViewsFactory;
import unnamed.ShapeAdapter;
import unnamed.ShapeSelectionHandler;

/** The folder widget: configuration screen, saved settings, the widget and its grid, launching. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FolderWidgetTest {
    /**
     * The same preferences file as the single-app widget; folder keys carry a folder_ prefix and
     * the widget id suffix.
     */
    private static final String PREFS = "com.oblavex.oneyou.themed.widget.CustomIconAppWidget";
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences(PREFS, 0);

    /**
     * Builds the flattened "pkg/pkg.Main" component string, matching the activity that install()
     * registers and the form the folder keys store.
     */
    private static String component(String pkg) {
        return pkg + "/" + pkg + ".Main";
    }

    /**
     * Registers the package, an exported activity that carries the application info so labels and
     * icons resolve, and a MAIN/LAUNCHER filter.
     */
    private void install(String pkg, String label) {
        ApplicationInfo ai = new ApplicationInfo();
        ai.packageName = pkg;
        ai.nonLocalizedLabel = label;
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = ai;
        shadowOf(app.getPackageManager()).installPackage(info);
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = pkg;
        activity.name = pkg + ".Main";
        activity.applicationInfo = ai;
        activity.exported = true;
        shadowOf(app.getPackageManager()).addOrUpdateActivity(activity);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(new ComponentName(pkg, pkg + ".Main"), filter);
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the configuration screen for the widget id and waits for its app list. */
    private FolderWidgetConfigurationActivity configure(int id) throws InterruptedException {
        return configure(new Intent(app, FolderWidgetConfigurationActivity.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
    }

    private FolderWidgetConfigurationActivity configure(Intent intent) throws InterruptedException {
        FolderWidgetConfigurationActivity activity = Robolectric.buildActivity(FolderWidgetConfigurationActivity.class, intent).setup().get();
        // Polls at most 200 times, sleeping 10 ms and draining the main looper each round, about 2
        // seconds in all. If the adapter never appears, the activity is returned anyway and the
        // test's assertions fail.
        for (int i = 0; i < 200 && activity.appAdapter == null; i++) {
            Thread.sleep(10);
            idle();
        }
        // One last drain runs any work posted after the adapter was set, such as showing the list
        // and hiding the progress view.
        idle();
        return activity;
    }

    private View row(FolderWidgetConfigurationActivity activity, int position) {
        RecyclerView list = activity.appListRecyclerView;
        // Exact 480 by 2000 specs leave room for every row, so findViewHolderForAdapterPosition
        // finds a holder at each position these tests use.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static GridView grid(View root) {
        // Lays the widget out at 480 by 480 so the GridView inside has been measured when its
        // columns are read.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 480);
        return root.findViewById(R.id.widget_folder_grid);
    }

    /**
     * Returns the order badge text, or "" when the badge is hidden, as it is for unselected rows.
     */
    private String order(View row) {
        TextView badge = row.findViewById(R.id.selection_order_number);
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    /**
     * Installed out of alphabetical order, so the adapter's sort by label shows: Alpha, Beta,
     * Gamma at positions 0 to 2.
     */
    private void installThree() {
        install("com.example.gamma", "Gamma");
        install("com.example.alpha", "Alpha");
        install("com.example.beta", "Beta");
    }

    @Test
    public void configureLoadsSearchesSelectsInOrderAndSwitchesLayoutColumnsAndSections() throws Exception {
        installThree();
        FolderWidgetConfigurationActivity activity = configure(7);
        assertEquals(View.VISIBLE, activity.appListRecyclerView.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.app_list_progress).getVisibility());
        assertEquals(3, activity.appAdapter.getItemCount());
        assertFalse(activity.saveButton.isEnabled());

        // "ET" matches only Beta, despite its case.
        activity.appSearchView.setQuery("ET", false);
        assertEquals(1, activity.appAdapter.getItemCount());
        activity.appSearchView.setQuery("", false);
        assertEquals(3, activity.appAdapter.getItemCount());

        row(activity, 2).performClick(); // Gamma, now first
        row(activity, 1).performClick(); // Alpha
        // The selection keeps click order, Gamma then Alpha, and selected rows move to the top,
        // which leaves Beta unbadged at position 2.
        assertEquals("[" + component("com.example.gamma") + ", " + component("com.example.alpha") + "]",
                activity.appAdapter.getSelectedComponents().toString());
        assertEquals("1", order(row(activity, 0)));
        assertEquals("2", order(row(activity, 1)));
        assertEquals("", order(row(activity, 2)));
        // The separator shows on row 1, the last selected row, but not on row 0.
        assertEquals(View.VISIBLE, row(activity, 1).findViewById(R.id.separator_view).getVisibility());
        assertEquals(View.GONE, row(activity, 0).findViewById(R.id.separator_view).getVisibility());
        // The save label counts the selection and enables once it is non-empty.
        assertEquals("APPLY (2)", activity.saveButton.getText().toString());
        assertTrue(activity.saveButton.isEnabled());

        activity.findViewById(R.id.btn_switch_layout).performClick();
        assertTrue(activity.appAdapter.gridMode);
        assertTrue(activity.appListRecyclerView.getLayoutManager() instanceof GridLayoutManager);
        // In grid mode the adapter reports view type 1 for rows.
        assertEquals(1, activity.appAdapter.getItemViewType(0));

        activity.columnToggleGroup.check(R.id.btn_col_4);
        assertEquals(4, activity.columnCount);

        activity.findViewById(R.id.header_icon_style).performClick();
        assertEquals(View.GONE, activity.iconStyleContent.getVisibility());
        activity.findViewById(R.id.btn_done_layout).performClick();
        assertEquals(View.VISIBLE, activity.iconStyleContent.getVisibility());
    }

    @Test
    public void saveWritesTheFolderKeysUpdatesTheWidgetAndFinishesWithTheId() throws Exception {
        installThree();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // Makes the shadow re-inflate the widget from each pushed RemoteViews, so a different
        // column layout chosen on save shows up in getViewFor.
        widgets.setAlwaysRecreateViewsDuringUpdate(true);
        int id = widgets.createWidget(FolderWidget.class, R.layout.widget_folder_layout);
        FolderWidgetConfigurationActivity activity = configure(id);
        // Row 1 is Beta in the sorted list, so Beta alone becomes the saved component list.
        row(activity, 1).performClick();
        activity.columnToggleGroup.check(R.id.btn_col_3);
        activity.animationSwitch.setChecked(true);
        activity.findViewById(R.id.save_widget_button).performClick();

        assertEquals(3, prefs.getInt("folder_columns_" + id, 0));
        assertEquals(component("com.example.beta"), prefs.getString("folder_apps_components_" + id, null));
        assertTrue(prefs.getBoolean("folder_item_anim_" + id, false));
        // With no shape picked, the stored shape name is folder_shape_background_1.
        assertEquals("folder_shape_background_1", prefs.getString("folder_widget_shape_" + id, null));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(id, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        assertTrue(activity.isFinishing());
        // The 3-column setting must reach the rendered GridView, not just the preferences.
        GridView grid = grid(widgets.getViewFor(id));
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(3, grid.getNumColumns());
    }

    @Test
    public void aRowReboundToAnAppWithoutLaunchComponentDropsTheSelectedAppsIconAndHighlight() throws Exception {
        installThree();
        FolderWidgetConfigurationActivity activity = configure(8);
        // A package with no launcher activity, bound into a fresh adapter whose selection already
        // holds alpha.
        ApplicationInfo noLauncher = new ApplicationInfo();
        noLauncher.packageName = "com.example.service";
        noLauncher.nonLocalizedLabel = "Service";
        ArrayList<ApplicationInfo> apps = new ArrayList<>(Arrays.asList(app.getPackageManager().getApplicationInfo("com.example.alpha", 0), noLauncher));
        AppListAdapter adapter = new AppListAdapter(apps, app.getPackageManager(), new ShapeSelectionHandler(activity), new ArrayList<>(Arrays.asList(component("com.example.alpha"))));
        // One holder is bound twice, as a RecyclerView reuses holders, so the second bind must
        // clear what the first one set.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(activity.appListRecyclerView, 0);
        ImageView icon = holder.itemView.findViewById(R.id.app_icon);
        adapter.bindViewHolder(holder, 0);
        // The icon view's tag holds the component string of the app bound to it.
        assertEquals(component("com.example.alpha"), icon.getTag());
        adapter.bindViewHolder(holder, 1);
        // The app without a launch component gets no tag, a transparent background and a hidden
        // separator; alpha's selected state does not carry over.
        assertNull(icon.getTag());
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) holder.itemView.getBackground()).getColor());
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.separator_view).getVisibility());
    }

    @Test
    public void anEmptySelectionIsRefusedWithAToast() throws Exception {
        FolderWidgetConfigurationActivity activity = configure(8);
        // Saving with nothing selected shows a toast, keeps the activity open and writes no
        // folder_columns key.
        activity.findViewById(R.id.save_widget_button).performClick();
        assertEquals("Select at least one app", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertFalse(prefs.contains("folder_columns_8"));
    }

    @Test
    public void perAppDialogSetsShapeThemeAndPickedIconWhichTheFolderShowsOnlyInPerAppMode() throws Exception {
        installThree();
        int id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(FolderWidget.class, R.layout.widget_folder_layout);
        // A component already stored for this widget is loaded into the selection, which the
        // "APPLY (1)" label confirms.
        prefs.edit().putString("folder_apps_components_" + id, component("com.example.alpha")).commit();
        FolderWidgetConfigurationActivity activity = configure(id);
        assertEquals("APPLY (1)", activity.saveButton.getText().toString());
        // performLongClick returns false when no listener handles it; the per-app dialog opens
        // only after individual settings are switched on.
        assertFalse(row(activity, 0).performLongClick());
        activity.individualSettingsSwitch.setChecked(true);
        assertTrue(row(activity, 0).performLongClick());

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Edit: Alpha", ((TextView) dialog.findViewById(R.id.dialog_app_title)).getText().toString());
        RecyclerView shapes = dialog.findViewById(R.id.dialog_shape_recycler);
        RecyclerView themes = dialog.findViewById(R.id.dialog_theme_recycler);
        // Lists 4000 pixels wide give every shape and theme option a holder to click.
        for (RecyclerView list : new RecyclerView[]{shapes, themes}) {
            list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 4000, 200);
        }
        shapes.findViewHolderForAdapterPosition(2).itemView.performClick(); // "02", the square
        themes.findViewHolderForAdapterPosition(3).itemView.performClick(); // "Dark", theme 2
        dialog.findViewById(R.id.btn_select_icon).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("vnd.android.cursor.dir/shortcut.icon", pick.getType());
        // The picked resource name is "package:drawable/Appfilter_Sample_Mail.png"; the saved form
        // drops the prefix and extension and lowercases it to "appfilter_sample_mail".
        Intent.ShortcutIconResource icon = new Intent.ShortcutIconResource();
        icon.resourceName = app.getPackageName() + ":drawable/Appfilter_Sample_Mail.png";
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon));
        dialog.findViewById(R.id.btn_apply_config).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, row(activity, 0).findViewById(R.id.edit_indicator).getVisibility());
        // Each entry has four semicolon-separated fields: component, shape drawable name, theme
        // index, icon name.
        String saved = component("com.example.alpha") + ";widget_material_you_background_square;2;appfilter_sample_mail";
        assertEquals(saved, activity.appAdapter.getSelectedComponents().get(0));
        // The pick is stored at once.
        assertEquals(saved, prefs.getString("folder_apps_components_" + id, null));
        // Reopened, the dialog preselects the saved shape.
        assertTrue(row(activity, 0).performLongClick());
        assertEquals(2, ((ShapeAdapter) ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_shape_recycler)).getAdapter()).selectedPosition);

        // The saved item read back by the widget's factory: its overrides count only in per-app mode.
        View plain = folderRow(id, 0);
        // Outside per-app mode, the row keeps the circle background and does not show the picked
        // icon's colour.
        assertEquals(R.drawable.widget_material_you_background_circle, shadowOf(((ImageView) plain.findViewById(R.id.item_background)).getDrawable()).getCreatedFromResId());
        assertNotEquals(0xFFD81B60, centre(plain));
        // Turning on per-app mode applies the overrides: the square background, the picked
        // drawable's colour and, for theme 2, a SRC_ATOP tint from fg_widgets_icons_3.
        prefs.edit().putBoolean("folder_individual_enabled_" + id, true).commit();
        View custom = folderRow(id, 0);
        assertEquals(R.drawable.widget_material_you_background_square, shadowOf(((ImageView) custom.findViewById(R.id.item_background)).getDrawable()).getCreatedFromResId());
        assertEquals(0xFFD81B60, centre(custom));
        assertEquals(new PorterDuffColorFilter(app.getColor(R.color.fg_widgets_icons_3), PorterDuff.Mode.SRC_ATOP),
                ((ImageView) custom.findViewById(R.id.item_icon)).getColorFilter());

        // Reset of the picked icon is stored too.
        dialog.findViewById(R.id.btn_reset_icon).performClick();
        // The icon field is emptied but keeps its semicolon, so the entry still has four fields.
        assertEquals(component("com.example.alpha") + ";widget_material_you_background_square;2;", prefs.getString("folder_apps_components_" + id, null));
    }

    /**
     * Builds a new factory each call, so it rereads the current preferences, and inflates the row
     * at position into a detached parent.
     */
    private View folderRow(int id, int position) {
        FolderRemoteViewsFactory factory = new FolderRemoteViewsFactory(app, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        factory.onCreate();
        return factory.getViewAt(position).apply(app, new FrameLayout(app));
    }

    /**
     * Samples pixel (128, 128) of the row's icon bitmap, which must be wider and taller than 128.
     */
    private static int centre(View row) {
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) row.findViewById(R.id.item_icon)).getDrawable()).getBitmap();
        return bitmap.getPixel(128, 128);
    }

    @Test
    public void resetAsksThenRemovesTheFolderSettingsAndShowsTheDefaultsThatSaveStores() throws Exception {
        installThree();
        int id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(FolderWidget.class, R.layout.widget_folder_layout);
        // Non-default columns, animation and per-app mode make both the reset and the defaults
        // after it observable.
        prefs.edit().putInt("folder_columns_" + id, 3).putBoolean("folder_item_anim_" + id, true)
                .putBoolean("folder_individual_enabled_" + id, true)
                .putString("folder_apps_components_" + id, component("com.example.alpha")).commit();
        FolderWidgetConfigurationActivity activity = configure(id);
        assertTrue(activity.animationSwitch.isChecked());
        // Reset first asks for confirmation; only the positive button removes the keys.
        activity.findViewById(R.id.btn_reset_configs).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the confirmation posts to the main looper before checking the keys.
        idle();
        assertFalse(prefs.contains("folder_columns_" + id));
        assertFalse(prefs.contains("folder_apps_components_" + id));
        assertTrue(activity.isFinishing());
        Intent again = shadowOf(activity).getNextStartedActivity();
        // With FLAG_ACTIVITY_FORWARD_RESULT, the restarted screen's result goes to whoever started
        // the first screen, which is the widget host.
        assertTrue((again.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
        FolderWidgetConfigurationActivity fresh = configure(again);
        // After reset the screen shows 2 columns with animation and per-app mode off, and saving
        // stores exactly those values.
        assertEquals(R.id.btn_col_2, fresh.columnToggleGroup.getCheckedButtonId());
        assertFalse(fresh.animationSwitch.isChecked());
        assertFalse(fresh.individualSettingsSwitch.isChecked());
        // Row 0, Alpha, is selected because saving needs at least one app.
        row(fresh, 0).performClick();
        fresh.saveButton.performClick();
        assertEquals(2, prefs.getInt("folder_columns_" + id, 0));
        assertFalse(prefs.getBoolean("folder_item_anim_" + id, true));
        assertFalse(prefs.getBoolean("folder_individual_enabled_" + id, true));
    }

    @Test
    public void theOtherWidgetsArePinnedAndThisOneIsNotPlaced() throws Exception {
        FolderWidgetConfigurationActivity activity = configure(11);
        // Pinning is never reported as supported in this test, so the request only shows the "Not
        // Support." toast, yet the activity still finishes with RESULT_CANCELED.
        activity.findViewById(R.id.btn_widget_2).performClick();
        assertEquals("Not Support.", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anUnconfiguredWidgetShowsTheAddTileThatOpensItsConfiguration() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(FolderWidget.class, R.layout.widget_folder_layout);
        // With no folder keys, the widget shows the add button and hides the grid, and tapping its
        // root opens configuration for this id.
        View root = widgets.getViewFor(id);
        assertEquals(View.VISIBLE, root.findViewById(R.id.widget_folder_add_button).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.widget_folder_grid).getVisibility());
        root.findViewById(R.id.widget_folder_root).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(FolderWidgetConfigurationActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(id, started.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
    }

    @Test
    public void aConfiguredWidgetPicksItsColumnLayoutByName() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        widgets.setAlwaysRecreateViewsDuringUpdate(true);
        int id = widgets.createWidget(FolderWidget.class, R.layout.widget_folder_layout);
        // Five columns with animation on; the widget is expected to choose a layout by column
        // count.
        prefs.edit().putInt("folder_columns_" + id, 5).putBoolean("folder_item_anim_" + id, true).commit();
        FolderWidget.updateFolderWidget(app, AppWidgetManager.getInstance(app), id);
        GridView grid = grid(widgets.getViewFor(id));
        assertEquals(5, grid.getNumColumns());
        // Animation shows up as a layout transition on the grid.
        assertTrue(grid.getLayoutTransition() != null);
        // A tap on a grid item goes to FolderClickActivity, completed by the row's fill-in.
        assertEquals(FolderClickActivity.class.getName(),
                shadowOf((PendingIntent) grid.getTag()).getSavedIntent().getComponent().getClassName());
        // Nine columns has no matching layout resource, and animation off also removes the layout
        // transition.
        prefs.edit().putInt("folder_columns_" + id, 9).putBoolean("folder_item_anim_" + id, false).commit();
        FolderWidget.updateFolderWidget(app, AppWidgetManager.getInstance(app), id);
        grid = grid(widgets.getViewFor(id));
        assertEquals(4, grid.getNumColumns()); // no such layout: the base layout
        assertNull(grid.getLayoutTransition());
    }

    @Test
    public void theFactoryGivesOneRowPerAppWithTheAppfilterIconAndShadowedLabels() {
        install("com.google.android.gm", "Mail");
        install("com.example.beta", "Beta");
        String mail = "com.google.android.gm/com.google.android.gm.ConversationListActivityGmail";
        // This activity carries its own label, which the row is expected to show instead of the
        // application label "Mail".
        ActivityInfo gmail = new ActivityInfo();
        gmail.packageName = "com.google.android.gm";
        gmail.name = "com.google.android.gm.ConversationListActivityGmail";
        gmail.nonLocalizedLabel = "Gmail";
        gmail.applicationInfo = new ApplicationInfo();
        gmail.applicationInfo.packageName = "com.google.android.gm";
        shadowOf(app.getPackageManager()).addOrUpdateActivity(gmail);
        // Several entries are joined by "||", and the folder shape is set to
        // folder_shape_background_8.
        prefs.edit().putString("folder_apps_components_12", mail + "||" + component("com.example.beta"))
                .putString("folder_widget_shape_12", "folder_shape_background_8").commit();
        FolderRemoteViewsFactory factory = new FolderRemoteViewsFactory(app, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 12));
        factory.onCreate();
        assertEquals(2, factory.getCount());
        View first = factory.getViewAt(0).apply(app, new FrameLayout(app));
        // The mapped mail component gets the icon-pack colour; Beta has no mapping and does not.
        assertEquals(0xFFD81B60, centre(first));
        TextView shadowLabel = first.findViewById(R.id.item_label_shadow);
        assertEquals("Gmail", shadowLabel.getText().toString());
        // The label is shown in the shadowed text view while the plain label stays hidden.
        assertEquals(View.GONE, first.findViewById(R.id.item_label).getVisibility());
        View second = factory.getViewAt(1).apply(app, new FrameLayout(app));
        assertEquals("Beta", ((TextView) second.findViewById(R.id.item_label_shadow)).getText().toString());
        assertNotEquals(0xFFD81B60, centre(second));
    }

    @Test
    public void aTapOnAGridItemStartsThatApp() {
        // The tapped app is passed as a flattened component under COMPONENT_STRING; the activity
        // starts it with the launcher category and then finishes.
        Intent tap = new Intent(app, FolderClickActivity.class).putExtra("COMPONENT_STRING", component("com.example.beta"));
        Activity activity = Robolectric.buildActivity(FolderClickActivity.class, tap).setup().get();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(new ComponentName("com.example.beta", "com.example.beta.Main"), started.getComponent());
        assertTrue(started.hasCategory(Intent.CATEGORY_LAUNCHER));
        assertTrue(activity.isFinishing());
    }
}
