/*
 * Draws folder widgets that show either an add button or a grid of entries supplied by
 * FolderWidgetService, depending on a stored column count. Settings are read from the same
 * preferences file CustomIconAppWidget uses, keyed by a prefix plus the widget id. A count of 0
 * leaves the folder in its empty state, where a tap opens FolderWidgetConfigurationActivity. Any
 * other count picks a grid layout, binds the adapter service and sets a click template that grid
 * items fill in.
 */
package com.oblavex.oneyou.themed.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.RemoteViews;

import com.oblavex.oneyou.themed.R;

import unnamed.BackgroundDrawables;
import unnamed.PrefsUtil;

public class FolderWidget extends AppWidgetProvider {

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            updateFolderWidget(context, appWidgetManager, appWidgetId);
        }
    }

    /**
     * Rebuilds one folder widget from its stored column count, shape name and animation flag, then
     * pushes it to AppWidgetManager.
     */
    public static void updateFolderWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        SharedPreferences prefs = context.getSharedPreferences("com.oblavex.oneyou.themed.widget.CustomIconAppWidget", Context.MODE_PRIVATE);
        int columns = prefs.getInt("folder_columns_" + appWidgetId, 0);
        String shapeName = PrefsUtil.getPrefixedString("folder_widget_shape_", appWidgetId, prefs, "folder_shape_background_1");
        boolean animEnabled = prefs.getBoolean("folder_item_anim_" + appWidgetId, false);

        RemoteViews views;
        if (columns == 0) {
            // Начальное состояние - кнопка +
            views = new RemoteViews(context.getPackageName(), R.layout.widget_folder_layout);
            
            // Фоновая форма для кнопки +
            int fbId = context.getResources().getIdentifier(shapeName, "drawable", context.getPackageName());
            // An unresolved shape name falls back to folder_shape_background_1, as in the grid
            // branch.
            views.setImageViewResource(R.id.widget_folder_background, fbId != 0 ? fbId : BackgroundDrawables.folder_shape_background_1);
            
            views.setViewVisibility(R.id.widget_folder_add_button, android.view.View.VISIBLE);
            views.setViewVisibility(R.id.widget_folder_grid, android.view.View.GONE);
            
            Intent configIntent = new Intent(context, FolderWidgetConfigurationActivity.class);
            // Because the request code is the widget id, each folder's configuration PendingIntent
            // stays separate and carries its own id.
            configIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            configIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            
            PendingIntent pendingIntent = PendingIntent.getActivity(
                    context, appWidgetId, configIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            views.setOnClickPendingIntent(R.id.widget_folder_root, pendingIntent);
        } else {
            // With 3 columns and animation on the name is widget_folder_layout_anim_3, and with it
            // off it is widget_folder_layout_3. A count with no matching layout falls back to the
            // base folder layout.
            String layoutName = "widget_folder_layout_" + (animEnabled ? "anim_" : "") + columns;
            int layoutId = context.getResources().getIdentifier(layoutName, "layout", context.getPackageName());
            layoutId = layoutId != 0 ? layoutId : R.layout.widget_folder_layout;
            
            views = new RemoteViews(context.getPackageName(), layoutId);

            // Фоновая форма для папки
            int fbId2 = context.getResources().getIdentifier(shapeName, "drawable", context.getPackageName());
            views.setImageViewResource(R.id.widget_folder_background, fbId2 != 0 ? fbId2 : BackgroundDrawables.folder_shape_background_1);
            
            // Показываем сетку
            views.setViewVisibility(R.id.widget_folder_add_button, android.view.View.GONE);
            views.setViewVisibility(R.id.widget_folder_grid, android.view.View.VISIBLE);
            
            // Устанавливаем службу для RemoteViewsAdapter
            Intent serviceIntent = new Intent(context, FolderWidgetService.class);
            serviceIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            // Уникальная Data для каждого обновления
            serviceIntent.setData(Uri.parse("widget://" + appWidgetId + "/refresh/" + System.currentTimeMillis()));
            
            // Adapter intents are compared with filterEquals, which ignores extras. The time-based
            // data URI set just above makes each update's intent distinct from earlier ones.
            views.setRemoteAdapter(R.id.widget_folder_grid, serviceIntent);
            
            // Шаблон для кликов (PendingIntent Template)
            Intent clickIntent = new Intent(context, FolderClickActivity.class);
            PendingIntent clickTemplate = PendingIntent.getActivity(
                    context, appWidgetId, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            // Grid items supply fill-in intents that are merged into this template, which is why
            // it is created mutable. The widget id as request code keeps each folder's template
            // separate.
            views.setPendingIntentTemplate(R.id.widget_folder_grid, clickTemplate);
        }

        // Both branches end here, so the add-button state and the grid state are pushed the same
        // way.
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }
}
