/*
 * Routes clicks from the widget configuration screen by an action id fixed at construction. Ids 0
 * to 5 expand or collapse sections, 6 starts the icon picker, 7 saves the widget settings and
 * finishes the activity, 8 and 9 ask the launcher to pin other widgets, 10 to 12 open another
 * screen or a link, 13 flips the app list between grid and list, and any other id clears the
 * manual icon. The listener keeps no state of its own. It reads and writes public fields of the
 * activity, stores preferences under keys ending in the widget id, and then refreshes widgets so
 * they pick up the new values.
 */
package unnamed;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblavex.oneyou.themed.widget.AppWidgetConfigurationActivity;
import com.oblavex.oneyou.themed.widget.CustomIconAppWidget;

import java.util.List;

/**
 * Each instance carries a single actionId, so many instances can share one activity and differ
 * only in the action they trigger.
 */
public final class ConfigActionClickListener implements View.OnClickListener {
    public final AppWidgetConfigurationActivity activity;
    /**
     * Values 0 to 13 pick a named branch in onClick, and every other value, including negative
     * bytes, falls into the icon reset default.
     */
    public final byte actionId;

    public ConfigActionClickListener(AppWidgetConfigurationActivity activity, byte actionId) {
        this.activity = activity;
        this.actionId = actionId;
    }

    @Override
    public void onClick(View v) {
        switch (actionId) {
            case 0: // Секция App Selection
                // Each section branch passes a content view together with its icon, so one
                // activity method serves all three sections.
                activity.toggleSection(activity.appSelectionContent, activity.appSelectionIcon);
                break;
            case 1: // Секция Layout Size
                activity.toggleSection(activity.layoutSizeContent, activity.layoutSizeIcon);
                break;
            case 2: // Секция Support
                activity.toggleSection(activity.supportContent, activity.supportIcon);
                break;
            case 3: // Секция App Selection
                activity.toggleSection(activity.appSelectionContent, activity.appSelectionIcon);
                break;
            case 4: // Секция Layout Size
                activity.toggleSection(activity.layoutSizeContent, activity.layoutSizeIcon);
                break;
            case 5: // Секция Support
                activity.toggleSection(activity.supportContent, activity.supportIcon);
                break;
            case 6: // Выбор иконки
                try {
                    // Пытаемся открыть выбор иконок ярлыков в своём пакете
                    Intent shortcutIntent = new Intent(Intent.ACTION_PICK);
                    // The MIME type asks for a directory of shortcut icons, and setPackage limits
                    // resolution to this app's own activities.
                    shortcutIntent.setType("vnd.android.cursor.dir/shortcut.icon");
                    shortcutIntent.setPackage(activity.getPackageName());
                    // The result returns to the activity under ICON_PICKER_REQUEST_CODE, so the
                    // activity's result handling must check that code.
                    activity.startActivityForResult(shortcutIntent, AppWidgetConfigurationActivity.ICON_PICKER_REQUEST_CODE);
                } catch (Exception e) {
                    // Если не вышло, пробуем без указания типа
                    Intent fallbackIntent = new Intent(Intent.ACTION_PICK);
                    // If nothing matches, startActivityForResult throws. The retry drops the type
                    // so that any ACTION_PICK activity in this package can answer.
                    fallbackIntent.setPackage(activity.getPackageName());
                    activity.startActivityForResult(fallbackIntent, AppWidgetConfigurationActivity.ICON_PICKER_REQUEST_CODE);
                }
                break;
            case 7: // Сохранение конфигурации
                // Without a chosen app nothing can be saved, so the method returns early and the
                // activity stays open.
                if (activity.selectedAppInfo == null) {
                    Toast.makeText(activity, "Пожалуйста, выберите приложение.", Toast.LENGTH_SHORT).show();
                    return;
                }

                String appComponentName;
                PackageManager pm = activity.getPackageManager();

                try {
                    // Используем стандартный метод, который возвращает Intent.
                    Intent launchIntent = pm.getLaunchIntentForPackage(activity.selectedAppInfo.packageName);

                    // A component counts only when the launch intent exists and names an explicit
                    // component. For example, package pkg.app with activity pkg.app.Main flattens
                    // to pkg.app/pkg.app.Main and is stored as
                    // ComponentInfo{pkg.app/pkg.app.Main}.
                    if (launchIntent != null && launchIntent.getComponent() != null) {
                        // Формируем строку вида ComponentInfo{packageName/activityName}
                        appComponentName = "ComponentInfo{" + launchIntent.getComponent().flattenToString() + "}";

                    } else {
                        // Если getLaunchIntent() не сработал, пробуем найти главный LAUNCHER Activity.
                        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
                        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                        mainIntent.setPackage(activity.selectedAppInfo.packageName);

                        // The query uses flags 0. When several launcher activities match, the
                        // first entry of the returned list is taken.
                        List<ResolveInfo> resolvedActivities = pm.queryIntentActivities(mainIntent, 0);

                        if (!resolvedActivities.isEmpty()) {
                            ResolveInfo ri = resolvedActivities.get(0);
                            ComponentName cn = new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
                            appComponentName = "ComponentInfo{" + cn.flattenToString() + "}";

                        } else {
                            // With neither a launch intent nor a launcher activity there is no
                            // component to store, so saving stops before any preference is
                            // written.
                            Toast.makeText(activity, "Не удалось получить компонент для запуска.", Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                } catch (Exception e) {
                    appComponentName = activity.selectedAppInfo.packageName;
                    Toast.makeText(activity, "Ошибка при получении компонента для запуска.", Toast.LENGTH_LONG).show();
                    // Any exception from the package manager also aborts the save before anything
                    // is written.
                    return;
                }

                // 1. Сохраняем пакет и компонент
                activity.getSharedPreferences("com.oblavex.oneyou.themed.widget.CustomIconAppWidget", AppWidgetConfigurationActivity.MODE_PRIVATE).edit()
                        .putString("app_package_" + activity.appWidgetId, activity.selectedAppInfo.packageName)
                        .putString("app_component_" + activity.appWidgetId, appComponentName)
                        .apply();

                // Per-widget keys end with appWidgetId, so several widgets keep separate values in
                // one preferences file. For widget 42 this writes background_shape_name_42.
                activity.getSharedPreferences("com.oblavex.oneyou.themed.widget.CustomIconAppWidget", AppWidgetConfigurationActivity.MODE_PRIVATE).edit()
                        .putString("background_shape_name_" + activity.appWidgetId, activity.backgroundShapeName)
                        .apply();

                // Switch states are read at save time, so the stored values match what is on
                // screen when the save action fires.
                boolean currentState = activity.showAppNameSwitch.isChecked();
                activity.getSharedPreferences("com.oblavex.oneyou.themed.widget.CustomIconAppWidget", AppWidgetConfigurationActivity.MODE_PRIVATE).edit()
                        .putBoolean("show_app_name_" + activity.appWidgetId, currentState)
                        .apply();

                // 2. Сохраняем название приложения
                String appName = activity.selectedAppInfo.loadLabel(pm).toString();
                // The label is resolved once through the package manager and stored as plain text
                // under app_name_ plus the widget id.
                activity.getSharedPreferences("com.oblavex.oneyou.themed.widget.CustomIconAppWidget", AppWidgetConfigurationActivity.MODE_PRIVATE).edit()
                        .putString("app_name_" + activity.appWidgetId, appName)
                        .apply();

                // The theme id and the biometric flag go through one editor, so both values land
                // in a single apply.
                activity.getSharedPreferences("com.oblavex.oneyou.themed.widget.CustomIconAppWidget", AppWidgetConfigurationActivity.MODE_PRIVATE).edit()
                        .putInt("custom_icon_theme_id_" + activity.appWidgetId, activity.themeId)
                        .putBoolean("custom_icon_biometric_enabled_" + activity.appWidgetId, activity.biometricSwitch.isChecked())
                        .apply();

                // The checkbox decides whether the chosen layout set is stored under a global key
                // or only for this widget.
                boolean isEnabled = activity.applyToAllCheckBox.isChecked();

                // 1. СОХРАНЯЕМ ГЛОБАЛЬНОЕ СОСТОЯНИЕ
                activity.getSharedPreferences("com.oblavex.oneyou.themed.widget.CustomIconAppWidget", AppWidgetConfigurationActivity.MODE_PRIVATE).edit()
                        .putBoolean("global_layout_enabled", isEnabled)
                        .apply();

                // 2. СОХРАНЯЕМ НАЗВАНИЕ НАБОРА (если функция включена)
                if (isEnabled) {
                    // The global name uses a key without a widget id, so every widget that reads
                    // global_layout_name gets the same value.
                    activity.getSharedPreferences("com.oblavex.oneyou.themed.widget.CustomIconAppWidget", AppWidgetConfigurationActivity.MODE_PRIVATE).edit()
                            .putString("global_layout_name", activity.selectedLayoutName)
                            .apply(); // Сохраняем глобально

                    // ОБНОВЛЯЕМ ВСЕ ВИДЖЕТЫ, ЧТОБЫ ПРИМЕНИТЬ НАБОР
                    AppWidgetManager manager = AppWidgetManager.getInstance(activity);
                    ComponentName provider = new ComponentName(activity, CustomIconAppWidget.class);
                    // Every instance of this provider is refreshed, not just the one being
                    // configured, because the global layout applies to all of them.
                    int[] appWidgetIds = manager.getAppWidgetIds(provider);
                    for (int id : appWidgetIds) {
                        CustomIconAppWidget.refreshWidget(activity, manager, id);
                    }
                } else {
                    // Если функция выключена, сохраняем выбор только для текущего виджета
                    activity.getSharedPreferences("com.oblavex.oneyou.themed.widget.CustomIconAppWidget", AppWidgetConfigurationActivity.MODE_PRIVATE).edit()
                            .putString("widget_layout_name_" + activity.appWidgetId, activity.selectedLayoutName)
                            .apply();
                    // Обновляем все виджеты
                    AppWidgetManager manager = AppWidgetManager.getInstance(activity);
                    ComponentName provider = new ComponentName(activity, CustomIconAppWidget.class);
                    // Both branches refresh every instance of the provider. Only the preference
                    // key written differs between them.
                    int[] appWidgetIds = manager.getAppWidgetIds(provider);
                    for (int id : appWidgetIds) {
                        CustomIconAppWidget.refreshWidget(activity, manager, id);
                    }
                }

                // 3. Завершаем конфигурацию с результатом OK.
                Intent finalResultValue = new Intent();
                // The host expects RESULT_OK with the same EXTRA_APPWIDGET_ID; without RESULT_OK
                // the configuration counts as cancelled and the new widget is dropped.
                finalResultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, activity.appWidgetId);
                activity.setResult(Activity.RESULT_OK, finalResultValue);
                activity.finish();
                break;

            case 8: // Закрепление виджета MiniFolderWidget
                AppWidgetManager appWidgetManager2 = AppWidgetManager.getInstance(activity);
                // The provider is given as a class-name string and is resolved in this app's own
                // package.
                ComponentName componentName4x4 = new ComponentName(activity, "com.oblavex.oneyou.themed.widget.minifolder.MiniFolderWidget");

                if (appWidgetManager2.isRequestPinAppWidgetSupported()) {
                    // Null extras and a null success callback mean no confirmation of the pin
                    // comes back to this code.
                    appWidgetManager2.requestPinAppWidget(componentName4x4, null, null);
                    // Both outcomes finish with RESULT_CANCELED, so the widget that opened this
                    // screen is not kept. The pin request concerns a different provider.
                    activity.setResult(Activity.RESULT_CANCELED);
                    activity.finish();
                } else {
                    Toast.makeText(activity, "Not Support.", Toast.LENGTH_LONG).show();
                    activity.setResult(Activity.RESULT_CANCELED);
                    activity.finish();
                }
                break;
            case 9: // Закрепление виджета FolderWidget
                AppWidgetManager appWidgetManager1 = AppWidgetManager.getInstance(activity);
                // Same flow as the mini folder case, but aimed at another provider class.
                ComponentName componentName1 = new ComponentName(activity, "com.oblavex.oneyou.themed.widget.FolderWidget");

                if (appWidgetManager1.isRequestPinAppWidgetSupported()) {
                    appWidgetManager1.requestPinAppWidget(componentName1, null, null);
                    activity.setResult(Activity.RESULT_CANCELED);
                    activity.finish();
                } else {
                    Toast.makeText(activity, "Not Support.", Toast.LENGTH_LONG).show();
                    activity.setResult(Activity.RESULT_CANCELED);
                    activity.finish();
                }
                break;
            case 10: // Открытие MainActivity на позиции 3
                try {
                    Intent deepLinkIntent = new Intent(Intent.ACTION_VIEW);
                    deepLinkIntent.setComponent(new ComponentName("com.oblavex.oneyou.themed", "com.oblavex.oneyou.themed.activities.MainActivity"));
                    // The explicit component lives in another package and receives position 3 as
                    // an extra. Any exception from starting it is caught, so the click then does
                    // nothing.
                    deepLinkIntent.putExtra("position", 3);
                    activity.startActivity(deepLinkIntent);
                } catch (Exception e) {
                }
                break;
            case 11:
                // Cases 11 and 12 differ only in the link handed to LinkOpener.open.
                LinkOpener.open(activity, "https://t.me/example_channel/144131");
                break;
            case 12:
                LinkOpener.open(activity, "https://t.me/example_channel/92867/133810");
                break;
            case 13: // Переключение списка и сетки
                RecyclerView.Adapter<?> adapter = activity.appListRecyclerView.getAdapter();
                // Nothing changes until the list has an adapter, because the mode flip, layout
                // swap and rebind all act on it.
                if (adapter != null) {
                    // Recycled item views were built for the old mode, so the pool is cleared to
                    // keep them out of the new layout.
                    activity.appListRecyclerView.getRecycledViewPool().clear();
                    // gridMode true means a four-column grid, false means a vertical list.
                    activity.gridMode = !activity.gridMode;

                    // Only a GridAdapter receives the new mode flag. Any other adapter is just
                    // rebound.
                    if (adapter instanceof GridAdapter) {
                        ((GridAdapter) adapter).gridMode = activity.gridMode;
                    }
                    activity.appListRecyclerView.setLayoutManager(activity.gridMode ? new GridLayoutManager(activity, 4) : new LinearLayoutManager(activity));
                    // The button shows the mode the next click switches to: the list icon while in
                    // grid mode, the grid icon while in list mode.
                    activity.layoutSwitchButton.setImageResource(activity.gridMode ? ToolbarResources.ic_toolbar_list : ToolbarResources.ic_toolbar_grid);
                    // Rebinding every item recreates the rows for the new layout manager.
                    adapter.notifyDataSetChanged();

                    activity.appListRecyclerView.requestLayout();
                }
                break;
            default: // Сброс иконки
                // Only this widget's manual drawable key is removed; its other stored settings
                // stay.
                activity.getSharedPreferences("com.oblavex.oneyou.themed.widget.CustomIconAppWidget", AppWidgetConfigurationActivity.MODE_PRIVATE)
                        .edit()
                        .remove("manual_drawable_name_" + activity.appWidgetId)
                        .apply();

                Toast.makeText(activity, "Иконка сброшена", Toast.LENGTH_SHORT).show();

                // Сразу обновляем виджет
                AppWidgetManager manager = AppWidgetManager.getInstance(activity);
                // Only the configured widget is refreshed here, unlike the save branch, which
                // refreshes all of them.
                CustomIconAppWidget.refreshWidget(activity, manager, activity.appWidgetId);
                break;
        }
    }
}
