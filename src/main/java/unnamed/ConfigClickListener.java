package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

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

/**
 * One listener class serves every control on the folder widget configuration screen. The byte
 * given at construction picks the action, so each code must match the view it is attached to.
 */
public final class ConfigClickListener implements View.OnClickListener {
    public final FolderWidgetConfigurationActivity activity;
    public final byte action;

    public ConfigClickListener(FolderWidgetConfigurationActivity folderWidgetConfigurationActivity, byte b) {
        this.action = b;
        this.activity = folderWidgetConfigurationActivity;
    }

    @Override
    public final void onClick(View view) {
        // Codes 0 and unknown codes toggle the first section, 1 and 8 the third, and 2 and 7 the
        // second.
        byte b = this.action;
        final FolderWidgetConfigurationActivity folderWidgetConfigurationActivity = this.activity;
        // Each case first reads a static field, which forces the activity class to be initialized.
        switch (b) {
            case 0: {
                int initTrigger = FolderWidgetConfigurationActivity.CLINIT_TRIGGER;
                folderWidgetConfigurationActivity.toggleSection(folderWidgetConfigurationActivity.firstSection, folderWidgetConfigurationActivity.firstSectionIndicator);
                return;
            }
            case 1: {
                int initTrigger = FolderWidgetConfigurationActivity.CLINIT_TRIGGER;
                folderWidgetConfigurationActivity.toggleSection(folderWidgetConfigurationActivity.thirdSection, folderWidgetConfigurationActivity.thirdSectionIndicator);
                return;
            }
            case 2: {
                int initTrigger = FolderWidgetConfigurationActivity.CLINIT_TRIGGER;
                folderWidgetConfigurationActivity.toggleSection(folderWidgetConfigurationActivity.secondSection, folderWidgetConfigurationActivity.secondSectionIndicator);
                return;
            }
            case 3: {
                int initTrigger = FolderWidgetConfigurationActivity.CLINIT_TRIGGER;
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(folderWidgetConfigurationActivity);
                ComponentName componentName = new ComponentName(folderWidgetConfigurationActivity, (Class<?>) MiniFolderWidget.class);
                // Pinning and the unsupported case both finish with result 0 (RESULT_CANCELED), so
                // this session never confirms the widget being configured.
                if (appWidgetManager.isRequestPinAppWidgetSupported()) {
                    appWidgetManager.requestPinAppWidget(componentName, null, null);
                    folderWidgetConfigurationActivity.setResult(0);
                    folderWidgetConfigurationActivity.finish();
                    return;
                } else {
                    // A duration of 1 is Toast.LENGTH_LONG.
                    Toast.makeText(folderWidgetConfigurationActivity, "Not Support.", 1).show();
                    folderWidgetConfigurationActivity.setResult(0);
                    folderWidgetConfigurationActivity.finish();
                    return;
                }
            }
            case 4: {
                int initTrigger = FolderWidgetConfigurationActivity.CLINIT_TRIGGER;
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
                int initTrigger = FolderWidgetConfigurationActivity.CLINIT_TRIGGER;
                // Without an adapter nothing changes, so gridMode and the button icon stay as they
                // were.
                RecyclerViewAdapter adapter = folderWidgetConfigurationActivity.appsRecyclerView.getAdapter();
                if (adapter != null) {
                    // The pool is emptied so views built for the old mode are not reused in the
                    // new one.
                    folderWidgetConfigurationActivity.appsRecyclerView.getRecycledViewPool().clear();
                    boolean gridMode = !folderWidgetConfigurationActivity.gridMode;
                    folderWidgetConfigurationActivity.gridMode = gridMode;
                    // The adapter's own gridMode is kept in step with the activity's. Other
                    // adapter types only get the new layout manager.
                    if (adapter instanceof GridAdapter) {
                        ((GridAdapter) adapter).gridMode = gridMode;
                    } else if (adapter instanceof AppListAdapter) {
                        ((AppListAdapter) adapter).gridMode = gridMode;
                    }
                    RecyclerView recyclerView = folderWidgetConfigurationActivity.appsRecyclerView;
                    if (gridMode) {
                        // Grid mode uses 4 columns. The button icon shows the mode the next tap
                        // switches to.
                        recyclerView.setLayoutManager(new GridLayoutManager(4));
                        folderWidgetConfigurationActivity.layoutToggleButton.setImageResource(DrawableIds.ic_toolbar_list);
                    } else {
                        recyclerView.setLayoutManager(new LinearLayoutManager());
                        folderWidgetConfigurationActivity.layoutToggleButton.setImageResource(DrawableIds.ic_toolbar_grid);
                    }
                    // Every item is rebound, because each item's layout can change with the mode.
                    adapter.notifyDataSetChanged();
                    folderWidgetConfigurationActivity.appsRecyclerView.requestLayout();
                    return;
                }
                return;
            }
            case 6: {
                int initTrigger = FolderWidgetConfigurationActivity.CLINIT_TRIGGER;
                ArrayList selectedComponents = folderWidgetConfigurationActivity.appSelector.getSelectedComponents();
                // With an empty selection nothing is saved and the activity stays open.
                if (selectedComponents.isEmpty()) {
                    Toast.makeText(folderWidgetConfigurationActivity, "Select at least one app", 0).show();
                    return;
                }
                // Each key is a prefix plus appWidgetId, so several widgets keep separate settings
                // in one preferences file.
                SharedPreferences.Editor editorEdit = folderWidgetConfigurationActivity.getSharedPreferences("com.oblavex.oneyou.themed.widget.CustomIconAppWidget", 0).edit();
                editorEdit.putString("folder_widget_shape_" + folderWidgetConfigurationActivity.appWidgetId, folderWidgetConfigurationActivity.widgetShape);
                editorEdit.putString("folder_icon_shape_" + folderWidgetConfigurationActivity.appWidgetId, folderWidgetConfigurationActivity.iconShape);
                editorEdit.putBoolean("folder_show_names_" + folderWidgetConfigurationActivity.appWidgetId, folderWidgetConfigurationActivity.showNamesSwitch.isChecked());
                StringBuilder sb = new StringBuilder("folder_columns_");
                sb.append(folderWidgetConfigurationActivity.appWidgetId);
                editorEdit.putInt(sb.toString(), folderWidgetConfigurationActivity.columns);
                editorEdit.putBoolean("folder_item_anim_" + folderWidgetConfigurationActivity.appWidgetId, folderWidgetConfigurationActivity.itemAnimSwitch.isChecked());
                editorEdit.putInt("folder_theme_id_" + folderWidgetConfigurationActivity.appWidgetId, folderWidgetConfigurationActivity.themeId);
                editorEdit.putBoolean("folder_individual_enabled_" + folderWidgetConfigurationActivity.appWidgetId, folderWidgetConfigurationActivity.individualEnabledSwitch.isChecked());
                // Selected components are stored as one "|"-separated string.
                StringBuilder sb2 = new StringBuilder();
                Iterator it = selectedComponents.iterator();
                while (it.hasNext()) {
                    sb2.append((String) it.next()).append("|");
                }
                // This drops the trailing separator, so ["a", "b"] is stored as "a|b".
                if (sb2.length() > 0) {
                    sb2.setLength(sb2.length() - 1);
                }
                StringBuilder sb3 = new StringBuilder("folder_apps_components_");
                sb3.append(folderWidgetConfigurationActivity.appWidgetId);
                editorEdit.putString(sb3.toString(), sb2.toString());
                // commit() writes synchronously and reports success. The widget is updated only
                // after the settings are stored. On failure the activity stays open and no result
                // is set.
                if (editorEdit.commit()) {
                    FolderWidget.updateWidget(folderWidgetConfigurationActivity, AppWidgetManager.getInstance(folderWidgetConfigurationActivity), folderWidgetConfigurationActivity.appWidgetId);
                    Intent intent = new Intent();
                    // "appWidgetId" is AppWidgetManager.EXTRA_APPWIDGET_ID. Result -1 is
                    // RESULT_OK, which tells the host to keep the widget.
                    intent.putExtra("appWidgetId", folderWidgetConfigurationActivity.appWidgetId);
                    folderWidgetConfigurationActivity.setResult(-1, intent);
                    folderWidgetConfigurationActivity.finish();
                    return;
                }
                Toast.makeText(folderWidgetConfigurationActivity, "Error saving settings!", 1).show();
                return;
            }
            case 7: {
                int initTrigger = FolderWidgetConfigurationActivity.CLINIT_TRIGGER;
                folderWidgetConfigurationActivity.toggleSection(folderWidgetConfigurationActivity.secondSection, folderWidgetConfigurationActivity.secondSectionIndicator);
                return;
            }
            case 8: {
                int initTrigger = FolderWidgetConfigurationActivity.CLINIT_TRIGGER;
                folderWidgetConfigurationActivity.toggleSection(folderWidgetConfigurationActivity.thirdSection, folderWidgetConfigurationActivity.thirdSectionIndicator);
                return;
            }
            case 9: {
                int initTrigger = FolderWidgetConfigurationActivity.CLINIT_TRIGGER;
                DialogBuilder dialogBuilder = new DialogBuilder(folderWidgetConfigurationActivity);
                DialogParams params = (DialogParams) dialogBuilder.params;
                params.title = params.context.getText(R.string.dialog_reset_title);
                params.message = params.context.getText(R.string.dialog_reset_message);
                // Only the positive button has a listener. Code 0 on ConfigDialogClickListener
                // carries out the reset.
                ConfigDialogClickListener resetListener = new ConfigDialogClickListener(folderWidgetConfigurationActivity, (byte) 0);
                params.positiveText = params.context.getText(R.string.dialog_yes);
                params.positiveListener = resetListener;
                params.negativeText = params.context.getText(R.string.dialog_cancel);
                params.negativeListener = null;
                dialogBuilder.create().show();
                return;
            }
            default: {
                int initTrigger = FolderWidgetConfigurationActivity.CLINIT_TRIGGER;
                folderWidgetConfigurationActivity.toggleSection(folderWidgetConfigurationActivity.firstSection, folderWidgetConfigurationActivity.firstSectionIndicator);
                return;
            }
        }
    }
}
