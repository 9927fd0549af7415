/*
 * One click handler is reused across the mini folder configuration screen, with one instance per
 * button, each built with its own action byte. It works directly on the owning activity's fields.
 * Depending on the action, it toggles a collapsible section, asks the launcher to pin another
 * widget, opens the reset or new-category dialog, or flips the app list between grid and list. The
 * save action writes every setting under keys suffixed with the widget id, refreshes the widget
 * and returns RESULT_OK. Saving reads most of the activity's switches directly, so those views
 * must already be bound.
 */
package unnamed;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputEditText;
import com.oblavex.oneyou.themed.R;
import com.oblavex.oneyou.themed.widget.CustomIconAppWidget;
import com.oblavex.oneyou.themed.widget.FolderWidget;
import com.oblavex.oneyou.themed.widget.minifolder.MiniFolderConfigurationActivity;
import com.oblavex.oneyou.themed.widget.minifolder.MiniFolderWidget;

import java.util.ArrayList;

// Handles the clicks of the mini folder configuration screen, selected by the action code.
public final class MiniFolderClickListener implements View.OnClickListener {
    /**
     * Codes 0 to 11 have their own cases, and any other value falls to the default. Several codes
     * do the same thing: 1 and 6 toggle appearance, 4 and 11 toggle app selection, and 5 and the
     * default toggle layout size.
     */
    public final byte action;
    public final MiniFolderConfigurationActivity activity;

    public MiniFolderClickListener(MiniFolderConfigurationActivity activity, byte action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            // Asks the launcher to pin a new FolderWidget with no extras and no callback, so this
            // code never learns whether the pin succeeded.
            case 0:
            {
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(activity);
                ComponentName provider = new ComponentName(activity, FolderWidget.class);
                if (appWidgetManager.isRequestPinAppWidgetSupported()) {
                    appWidgetManager.requestPinAppWidget(provider, null, null);
                    // The configuration in progress ends as canceled whether or not pinning is
                    // supported.
                    activity.setResult(Activity.RESULT_CANCELED);
                    activity.finish();
                } else {
                    // Pinning is unsupported here, so the user sees a notice and the screen still
                    // closes as canceled.
                    Toast.makeText(activity, "Not Support.", Toast.LENGTH_LONG).show();
                    activity.setResult(Activity.RESULT_CANCELED);
                    activity.finish();
                }
                break;
            }
            case 1:
            {
                activity.toggleSection(activity.appearanceContent, activity.appearanceExpandIcon);
                break;
            }
            case 2:
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(R.string.dialog_reset_title);
                builder.setMessage(R.string.dialog_reset_message);
                // Only Yes runs the reset, through the listener with action 1. Cancel has a null
                // listener and just dismisses the dialog.
                ConfigDialogListener listener = new ConfigDialogListener(activity, (byte) 1);
                builder.setPositiveButton(R.string.dialog_yes, listener);
                builder.setNegativeButton(R.string.dialog_cancel, null);
                builder.create().show();
                break;
            }
            case 3:
            {
                // Same flow as action 0, but it pins a CustomIconAppWidget.
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(activity);
                ComponentName provider = new ComponentName(activity, CustomIconAppWidget.class);
                if (appWidgetManager.isRequestPinAppWidgetSupported()) {
                    appWidgetManager.requestPinAppWidget(provider, null, null);
                    activity.setResult(Activity.RESULT_CANCELED);
                    activity.finish();
                } else {
                    Toast.makeText(activity, "Not Support.", Toast.LENGTH_LONG).show();
                    activity.setResult(Activity.RESULT_CANCELED);
                    activity.finish();
                }
                break;
            }
            case 4:
            {
                activity.toggleSection(activity.appSelectionContent, activity.appSelectionExpandIcon);
                break;
            }
            case 5:
            {
                activity.toggleSection(activity.layoutSizeContent, activity.layoutSizeExpandIcon);
                break;
            }
            case 6:
            {
                activity.toggleSection(activity.appearanceContent, activity.appearanceExpandIcon);
                break;
            }
            case 7:
            {
                activity.toggleSection(activity.iconStyleContent, activity.iconStyleExpandIcon);
                break;
            }
            case 8:
            {
                // Returns without any feedback if the app list has not been built yet.
                if (activity.appListAdapter == null) return;
                ArrayList<String> selectedApps = activity.appListAdapter.getSelectedComponents();
                // An empty selection blocks saving and keeps the screen open.
                if (selectedApps.isEmpty()) {
                    Toast.makeText(activity, "Select at least one app", Toast.LENGTH_SHORT).show();
                } else {
                    // All keys share this preferences file and end with the widget id. For widget
                    // 42, the column count goes under "minifolder_columns_42".
                    SharedPreferences.Editor editor = activity.getSharedPreferences("com.oblavex.oneyou.themed.widget.CustomIconAppWidget", Context.MODE_PRIVATE).edit();
                    editor.putString("minifolder_widget_shape_" + activity.appWidgetId, activity.folderShapeName);
                    editor.putString("minifolder_icon_shape_" + activity.appWidgetId, activity.iconShapeName);
                    editor.putBoolean("minifolder_show_names_" + activity.appWidgetId, activity.showAppNameSwitch.isChecked());
                    editor.putInt("minifolder_columns_" + activity.appWidgetId, activity.columnCount);
                    editor.putBoolean("minifolder_item_anim_" + activity.appWidgetId, activity.itemAnimationSwitch.isChecked());
                    editor.putInt("minifolder_theme_id_" + activity.appWidgetId, activity.themeId);
                    editor.putBoolean("minifolder_biometric_enabled_" + activity.appWidgetId, activity.biometricSwitch.isChecked());
                    editor.putBoolean("minifolder_individual_enabled_" + activity.appWidgetId, activity.individualSettingsSwitch.isChecked());
                    editor.putBoolean("minifolder_anim_rotate_" + activity.appWidgetId, activity.rotateSwitch.isChecked());
                    editor.putBoolean("minifolder_anim_fade_in_" + activity.appWidgetId, activity.fadeInSwitch.isChecked());
                    editor.putInt("minifolder_window_type_" + activity.appWidgetId, activity.windowType);
                    // These two values are written only when their switches exist. Otherwise any
                    // value stored earlier for this id stays as it was.
                    if (activity.circularRevealSwitch != null) editor.putBoolean("minifolder_circular_reveal_" + activity.appWidgetId, activity.circularRevealSwitch.isChecked());
                    if (activity.geminiGlowSwitch != null) editor.putBoolean("minifolder_gemini_glow_" + activity.appWidgetId, activity.geminiGlowSwitch.isChecked());
                    // Unlike the two above, blur is always written, and it is stored as false when
                    // its switch is absent.
                    editor.putBoolean("minifolder_blur_enabled_" + activity.appWidgetId, activity.blurSwitch != null && activity.blurSwitch.isChecked());
                    editor.putBoolean("minifolder_shadow_icon_enabled_" + activity.appWidgetId, activity.iconShadowSwitch.isChecked());
                    editor.putBoolean("minifolder_bg_3d_enabled_" + activity.appWidgetId, activity.background3dSwitch.isChecked());
                    // This key has no minifolder_ prefix, so anything reading it must use this
                    // exact name.
                    editor.putBoolean("widget_bg_simple_" + activity.appWidgetId, activity.backgroundShadowSwitch.isChecked());
                    editor.putBoolean("minifolder_categories_enabled_" + activity.appWidgetId, activity.categoriesSwitch.isChecked());
                    // This runs before layoutName is written, so any change it makes to that field
                    // is what gets saved.
                    activity.updateLayoutLabel();
                    editor.putString("minifolder_layout_name_" + activity.appWidgetId, activity.layoutName);
                    editor.putString("minifolder_cover_icon_" + activity.appWidgetId, activity.coverIconName);
                    editor.putInt("minifolder_widget_theme_id_" + activity.appWidgetId, activity.widgetThemeId);
                    editor.putString("minifolder_widget_bg_shape_" + activity.appWidgetId, activity.widgetBackgroundName);
                    StringBuilder selectedComponentsBuilder = new StringBuilder();
                    // Joins the component names with pipes. The selection ["a/.A", "b/.B"] gives
                    // "a/.A|b/.B|" here.
                    for (String component : selectedApps) selectedComponentsBuilder.append(component).append("|");
                    // Drops the trailing pipe, so "a/.A|b/.B|" becomes "a/.A|b/.B".
                    if (selectedComponentsBuilder.length() > 0) selectedComponentsBuilder.setLength(selectedComponentsBuilder.length() - 1);
                    editor.putString("minifolder_apps_components_" + activity.appWidgetId, selectedComponentsBuilder.toString());
                    // commit writes synchronously and reports failure. On failure the screen stays
                    // open and the widget is not updated.
                    if (!editor.commit()) {
                        Toast.makeText(activity, "Error saving settings!", Toast.LENGTH_LONG).show();
                    } else {
                        // Redraws the widget from the values just saved, then returns RESULT_OK
                        // with the widget id, which the launcher needs to keep the new widget.
                        MiniFolderWidget.updateWidget(activity, AppWidgetManager.getInstance(activity), activity.appWidgetId);
                        Intent result = new Intent();
                        result.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, activity.appWidgetId);
                        activity.setResult(Activity.RESULT_OK, result);
                        activity.finish();
                    }
                }
                break;
            }
            case 9:
            {
                // Does nothing if the list has no adapter yet.
                RecyclerView.Adapter adapter = activity.appListRecycler.getAdapter();
                if (adapter != null) {
                    // Drops cached row views so views built for the old layout are not reused
                    // under the new one.
                    activity.appListRecycler.getRecycledViewPool().clear();
                    // activity.initialized serves as the grid flag, and each click flips it. From
                    // false, the list becomes a 4-column grid; from true, it goes back to a single
                    // list.
                    boolean isGrid = !activity.initialized;
                    activity.initialized = isGrid;
                    // gridMode is updated only when the adapter is an AppListAdapter; other
                    // adapters keep their own binding.
                    if (adapter instanceof AppListAdapter) {
                        ((AppListAdapter) adapter).gridMode = isGrid;
                    }
                    if (isGrid) {
                        activity.appListRecycler.setLayoutManager(new GridLayoutManager(activity, 4));
                        // The button shows the icon of the other mode, so the grid view shows the
                        // list icon.
                        activity.switchLayoutButton.setImageResource(BackgroundDrawables.ic_toolbar_list);
                    } else {
                        activity.appListRecycler.setLayoutManager(new LinearLayoutManager(activity));
                        activity.switchLayoutButton.setImageResource(BackgroundDrawables.ic_toolbar_grid);
                    }
                    // Rebinds every row so each one is drawn in the new mode.
                    adapter.notifyDataSetChanged();
                    activity.appListRecycler.requestLayout();
                }
                break;
            }
            case 10:
            {
                // Inflated with no parent because the dialog supplies the container.
                View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
                TextInputEditText input = dialogView.findViewById(R.id.edit_text);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("Create a category");
                builder.setMessage("Enter a name for the new application group");
                builder.setView(dialogView);
                // The listener gets the input field so it can read the typed name when Create is
                // pressed.
                CreateCategoryListener listener = new CreateCategoryListener(activity, input);
                builder.setPositiveButton("+ Create", listener);
                builder.setNegativeButton("Cancel", null);
                builder.create().show();
                break;
            }
            case 11:
            {
                activity.toggleSection(activity.appSelectionContent, activity.appSelectionExpandIcon);
                break;
            }
            default:
            {
                activity.toggleSection(activity.layoutSizeContent, activity.layoutSizeExpandIcon);
                break;
            }
        }
    }
}
