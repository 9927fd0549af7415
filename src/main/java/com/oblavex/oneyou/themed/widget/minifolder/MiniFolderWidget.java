/*
 * Draws the home-screen mini folder widget from per-widget preferences. updateWidget resolves the
 * stored layout, background shape, cover icon, colour theme and folder name, tints the icon and
 * background, and attaches a PendingIntent that opens MiniFolderPopupActivity for that widget.
 * onUpdate calls it for each id, and the popup calls it after renaming.
 */
package com.oblavex.oneyou.themed.widget.minifolder;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import com.oblavex.oneyou.themed.R;

import unnamed.PrefsUtil;
import unnamed.BlurHelper;
import unnamed.BackgroundDrawables;
import unnamed.ForegroundDrawables;

public class MiniFolderWidget extends AppWidgetProvider {

    /**
     * Each stored resource name is looked up at run time, and a built-in resource is used when the
     * name is not found.
     */
    public static void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        SharedPreferences prefs = context.getSharedPreferences("com.oblavex.oneyou.themed.widget.CustomIconAppWidget", Context.MODE_PRIVATE);

        // 1. Loads all required parameters
        String savedLayout = PrefsUtil.getPrefixedString("minifolder_widget_bg_shape_", appWidgetId, prefs, "widget_material_you_background_circle"); // Background shape (e.g., circle or square)

        String savedIcon = PrefsUtil.getPrefixedString("minifolder_cover_icon_", appWidgetId, prefs, "ic_folder_default"); // Cover icon (widget_icon)
        String savedLayoutName = PrefsUtil.getPrefixedString("minifolder_layout_name_", appWidgetId, prefs, "app_widget_layout");
        // Theme ids 1 to 6 map to the numbered colour pairs 2 to 7; 0 and any other value use the
        // unnumbered pair.
        int themeId = prefs.getInt("minifolder_widget_theme_id_" + appWidgetId, 0);
        boolean showAppName = prefs.getBoolean("minifolder_show_names_" + appWidgetId, true);
        String savedFolderName = PrefsUtil.getPrefixedString("minifolder_name_", appWidgetId, prefs, "Folder");

        // 2. RESOLVE COLOR BASED ON THEME ID
        int colorResId, colorResId2;

        switch (themeId) {
            case 1:
                colorResId = R.color.fg_widgets_icons_2;
                colorResId2 = R.color.bg_widgets_icons_2;
                break;

            case 2:
                colorResId = R.color.fg_widgets_icons_3;
                colorResId2 = R.color.bg_widgets_icons_3;
                break;

            case 3:
                colorResId = R.color.fg_widgets_icons_4;
                colorResId2 = R.color.bg_widgets_icons_4;
                break;

            case 4:
                colorResId = R.color.fg_widgets_icons_5;
                colorResId2 = R.color.bg_widgets_icons_5;
                break;

            case 5:
                colorResId = R.color.fg_widgets_icons_6;
                colorResId2 = R.color.bg_widgets_icons_6;
                break;

            case 6:
                colorResId = R.color.fg_widgets_icons_7;
                colorResId2 = R.color.bg_widgets_icons_7;
                break;

            default:
                colorResId = R.color.fg_widgets_icons;
                colorResId2 = R.color.bg_widgets_icons;
                break;
        }

        // Names are resolved at run time. An unknown name gives 0, which falls back to the bundled
        // default. The cover icon is a drawable, as in the configuration screen.
        int savedLayoutId = context.getResources().getIdentifier(savedLayoutName, "layout", context.getPackageName());
        int finalLayoutId = (savedLayoutId != 0) ? savedLayoutId : R.layout.app_widget_layout;

        int savedLayoutResId = context.getResources().getIdentifier(savedLayout, "drawable", context.getPackageName());
        int finalLayoutResId = (savedLayoutResId != 0) ? savedLayoutResId : BackgroundDrawables.widget_material_you_background_circle;

        int savedCoverIconId = context.getResources().getIdentifier(savedIcon, "drawable", context.getPackageName());
        int finalCoverIconId = (savedCoverIconId != 0) ? savedCoverIconId : ForegroundDrawables.folder_w_1_foreground;

        // 3. APPLY ICONS TO WIDGET
        RemoteViews views = new RemoteViews(context.getPackageName(), finalLayoutId);
        views.setImageViewResource(R.id.widget_background_circle, finalLayoutResId);
        views.setImageViewResource(R.id.widget_icon, finalCoverIconId);

        // Both colours are resolved up front, but they are used only on releases before S.
        int finalColor = context.getColor(colorResId2);
        int finalColor2 = context.getColor(colorResId);

        // On S and later, BlurHelper receives the colour resource ids instead of the resolved
        // colours. Older releases apply the resolved colours as a colour filter by method name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            BlurHelper.applyBackgroundColor(views, colorResId2);
            BlurHelper.applyForegroundColor(views, colorResId);
        } else {
            views.setInt(R.id.widget_background_circle, "setColorFilter", finalColor);
            views.setInt(R.id.widget_icon, "setColorFilter", finalColor2);
        }

        // 4. APPLY VISIBILITY AND FOLDER NAME
        if (showAppName && !savedFolderName.isEmpty()) {
            // The name is shown only when names are turned on and the stored name is not empty.
            views.setTextViewText(R.id.widget_app_name, savedFolderName);
            views.setViewVisibility(R.id.widget_app_name, View.VISIBLE);
        } else {
            views.setViewVisibility(R.id.widget_app_name, View.GONE);
        }

        // 5. CREATE OPEN ACTION (PendingIntent)
        Intent configIntent = new Intent(context, MiniFolderPopupActivity.class);
        configIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // SINGLE_TOP lets a tap while the popup is already on top go to onNewIntent instead of
        // creating a new instance.
        configIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // From API 31, a PendingIntent must state whether it is mutable; this one is marked
            // mutable.
            flags |= PendingIntent.FLAG_MUTABLE;
        }

        // The widget id is the request code, so each widget gets its own PendingIntent. Intents
        // that differ only in extras would otherwise share one, and FLAG_UPDATE_CURRENT would
        // overwrite the other widget's id.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, appWidgetId, configIntent, flags);
        views.setOnClickPendingIntent(R.id.widget_layout, pendingIntent);

        // 6. Update widget on the screen
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId);
        }
    }
}
