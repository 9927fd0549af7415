/*
 * Handles every click on the folder widget configuration screen. One listener class serves all of
 * its buttons, and the action code given at construction picks which branch runs. Most codes only
 * expand or collapse a settings section through the activity's toggleSection. Others ask the
 * launcher to pin another widget, switch the app list between grid and list layouts, open a reset
 * confirmation, or save the chosen settings. All state is read from and written back to the
 * activity's public fields, so those views and values must be set up before a click arrives.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblavex.oneyou.themed.R;
import com.oblavex.oneyou.themed.widget.CustomIconAppWidget;
import com.oblavex.oneyou.themed.widget.FolderWidget;
import com.oblavex.oneyou.themed.widget.FolderWidgetConfigurationActivity;
import com.oblavex.oneyou.themed.widget.minifolder.MiniFolderWidget;

import java.util.ArrayList;
import java.util.Iterator;

public final class ConfigClickListener implements View.OnClickListener {
    public final FolderWidgetConfigurationActivity activity;
    /**
     * Selects the branch in onClick: codes 0 to 2, 7 and 8 toggle sections, 3 and 4 request a
     * widget pin, 5 switches the list layout, 6 saves and 9 asks to reset.
     */
    public final byte action;

    public ConfigClickListener(FolderWidgetConfigurationActivity folderWidgetConfigurationActivity, byte b) {
        this.action = b;
        this.activity = folderWidgetConfigurationActivity;
    }

    @Override
    public final void onClick(View view) {
        byte b = this.action;
        final FolderWidgetConfigurationActivity folderWidgetConfigurationActivity = this.activity;
        switch (b) {
            case 0: {
                folderWidgetConfigurationActivity.toggleSection(folderWidgetConfigurationActivity.appSelectionContent, folderWidgetConfigurationActivity.appSelectionIcon);
                return;
            }
            case 1: {
                folderWidgetConfigurationActivity.toggleSection(folderWidgetConfigurationActivity.folderAppearanceContent, folderWidgetConfigurationActivity.folderAppearanceIcon);
                return;
            }
            case 2: {
                folderWidgetConfigurationActivity.toggleSection(folderWidgetConfigurationActivity.iconStyleContent, folderWidgetConfigurationActivity.iconStyleIcon);
                return;
            }
            case 3: {
                // Asks the launcher to pin a new mini folder widget; case 4 does the same for the
                // custom icon widget.
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(folderWidgetConfigurationActivity);
                ComponentName componentName = new ComponentName(folderWidgetConfigurationActivity, (Class<?>) MiniFolderWidget.class);
                // isRequestPinAppWidgetSupported returns false when the current launcher cannot
                // pin widgets, and the branch then shows a long toast instead.
                if (appWidgetManager.isRequestPinAppWidgetSupported()) {
                    appWidgetManager.requestPinAppWidget(componentName, null, null);
                    // Both branches finish with RESULT_CANCELED (0), so the widget being
                    // configured is not reported as completed, whether or not the pin request was
                    // sent.
                    folderWidgetConfigurationActivity.setResult(0);
                    folderWidgetConfigurationActivity.finish();
                    return;
                } else {
                    Toast.makeText(folderWidgetConfigurationActivity, "Not Support.", 1).show();
                    folderWidgetConfigurationActivity.setResult(0);
                    folderWidgetConfigurationActivity.finish();
                    return;
                }
            }
            case 4: {
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(folderWidgetConfigurationActivity);
                ComponentName componentName = new ComponentName(folderWidgetConfigurationActivity, (Class<?>) CustomIconAppWidget.class);
                if (appWidgetManager.isRequestPinAppWidgetSupported()) {
                    appWidgetManager.requestPinAppWidget(componentName, null, null);
                    folderWidgetConfigurationActivity.setResult(0);
                    folderWidgetConfigurationActivity.finish();
                    return;
                } else {
                    Toast.makeText(folderWidgetConfigurationActivity, "Not Support.", 1).show();
                    folderWidgetConfigurationActivity.setResult(0);
                    folderWidgetConfigurationActivity.finish();
                    return;
                }
            }
            case 5: {
                RecyclerView.Adapter<?> adapter = folderWidgetConfigurationActivity.appListRecyclerView.getAdapter();
                // Without an adapter there is nothing to lay out again, so the click is ignored.
                if (adapter != null) {
                    // Cached view holders were built for the old layout, and clearing the pool
                    // keeps them from being reused under the new one.
                    folderWidgetConfigurationActivity.appListRecyclerView.getRecycledViewPool().clear();
                    boolean gridMode = !folderWidgetConfigurationActivity.gridMode;
                    folderWidgetConfigurationActivity.gridMode = gridMode;
                    // The new mode flag is copied into whichever of the two known adapter types is
                    // attached; any other adapter only gets the new layout manager.
                    if (adapter instanceof GridAdapter) {
                        ((GridAdapter) adapter).gridMode = gridMode;
                    } else if (adapter instanceof AppListAdapter) {
                        ((AppListAdapter) adapter).gridMode = gridMode;
                    }
                    RecyclerView recyclerView = folderWidgetConfigurationActivity.appListRecyclerView;
                    if (gridMode) {
                        // Grid mode uses four columns. The toolbar icon then shows the list image,
                        // which is the mode the next click switches to.
                        recyclerView.setLayoutManager(new GridLayoutManager(folderWidgetConfigurationActivity, 4));
                        folderWidgetConfigurationActivity.layoutSwitchIcon.setImageResource(R.drawable.ic_toolbar_list);
                    } else {
                        recyclerView.setLayoutManager(new LinearLayoutManager(folderWidgetConfigurationActivity));
                        folderWidgetConfigurationActivity.layoutSwitchIcon.setImageResource(R.drawable.ic_toolbar_grid);
                    }
                    // Every item is rebound because each item's view changes shape between the two
                    // layouts.
                    adapter.notifyDataSetChanged();
                    folderWidgetConfigurationActivity.appListRecyclerView.requestLayout();
                    return;
                }
                return;
            }
            case 6: {
                ArrayList selectedComponents = folderWidgetConfigurationActivity.appAdapter.getSelectedComponents();
                // Saving needs at least one selected app. With none, a short toast is shown and
                // the activity stays open.
                if (selectedComponents.isEmpty()) {
                    Toast.makeText(folderWidgetConfigurationActivity, "Select at least one app", 0).show();
                    return;
                }
                // Every key ends in the widget id, so several folder widgets keep separate
                // settings in one preferences file; for widget id 42 the column count is stored
                // under folder_columns_42.
                SharedPreferences.Editor editorEdit = folderWidgetConfigurationActivity.getSharedPreferences("com.oblavex.oneyou.themed.widget.CustomIconAppWidget", 0).edit();
                editorEdit.putString("folder_widget_shape_" + folderWidgetConfigurationActivity.widgetId, folderWidgetConfigurationActivity.folderShapeKey);
                editorEdit.putString("folder_icon_shape_" + folderWidgetConfigurationActivity.widgetId, folderWidgetConfigurationActivity.iconShapeKey);
                editorEdit.putBoolean("folder_show_names_" + folderWidgetConfigurationActivity.widgetId, folderWidgetConfigurationActivity.showNamesSwitch.isChecked());
                StringBuilder sb = new StringBuilder("folder_columns_");
                sb.append(folderWidgetConfigurationActivity.widgetId);
                editorEdit.putInt(sb.toString(), folderWidgetConfigurationActivity.columnCount);
                editorEdit.putBoolean("folder_item_anim_" + folderWidgetConfigurationActivity.widgetId, folderWidgetConfigurationActivity.animationSwitch.isChecked());
                editorEdit.putInt("folder_theme_id_" + folderWidgetConfigurationActivity.widgetId, folderWidgetConfigurationActivity.themeId);
                editorEdit.putBoolean("folder_individual_enabled_" + folderWidgetConfigurationActivity.widgetId, folderWidgetConfigurationActivity.individualSettingsSwitch.isChecked());
                // Selected components are stored as one "|"-separated string.
                StringBuilder sb2 = new StringBuilder();
                Iterator it = selectedComponents.iterator();
                while (it.hasNext()) {
                    // Each component is followed by a separator, so ["a/b", "c/d"] first builds
                    // a/b|c/d| before the trailing bar is cut below.
                    sb2.append((String) it.next()).append("|");
                }
                if (sb2.length() > 0) {
                    sb2.setLength(sb2.length() - 1);
                }
                StringBuilder sb3 = new StringBuilder("folder_apps_components_");
                sb3.append(folderWidgetConfigurationActivity.widgetId);
                editorEdit.putString(sb3.toString(), sb2.toString());
                // commit writes synchronously and returns false if the write fails. Only on
                // success is the widget redrawn and the activity finished with RESULT_OK (-1) and
                // the widget id under the appWidgetId extra.
                if (editorEdit.commit()) {
                    FolderWidget.updateFolderWidget(folderWidgetConfigurationActivity, AppWidgetManager.getInstance(folderWidgetConfigurationActivity), folderWidgetConfigurationActivity.widgetId);
                    Intent intent = new Intent();
                    intent.putExtra("appWidgetId", folderWidgetConfigurationActivity.widgetId);
                    folderWidgetConfigurationActivity.setResult(-1, intent);
                    folderWidgetConfigurationActivity.finish();
                    return;
                }
                // When the write fails, a long toast is shown and the activity stays open.
                Toast.makeText(folderWidgetConfigurationActivity, "Error saving settings!", 1).show();
                return;
            }
            case 7: {
                // Codes 7 and 8 toggle the same sections as codes 2 and 1.
                folderWidgetConfigurationActivity.toggleSection(folderWidgetConfigurationActivity.iconStyleContent, folderWidgetConfigurationActivity.iconStyleIcon);
                return;
            }
            case 8: {
                folderWidgetConfigurationActivity.toggleSection(folderWidgetConfigurationActivity.folderAppearanceContent, folderWidgetConfigurationActivity.folderAppearanceIcon);
                return;
            }
            case 9: {
                // Settings are reset only when the positive button is pressed, through the dialog
                // listener with action 0. The cancel button has a null listener, so pressing it
                // only dismisses the dialog.
                ConfigDialogClickListener resetListener = new ConfigDialogClickListener(folderWidgetConfigurationActivity, (byte) 0);
                new AlertDialog.Builder(folderWidgetConfigurationActivity)
                        .setTitle(R.string.dialog_reset_title)
                        .setMessage(R.string.dialog_reset_message)
                        .setPositiveButton(R.string.dialog_yes, resetListener)
                        .setNegativeButton(R.string.dialog_cancel, null)
                        .create().show();
                return;
            }
            default: {
                // Any code not listed behaves like code 0.
                folderWidgetConfigurationActivity.toggleSection(folderWidgetConfigurationActivity.appSelectionContent, folderWidgetConfigurationActivity.appSelectionIcon);
                return;
            }
        }
    }
}
