/*
 * Draws home-screen widgets that each show one chosen app's icon over a shaped, tinted background
 * and open that app when tapped. Per-widget settings live in one private SharedPreferences file,
 * keyed by a prefix plus the widget id, and refreshWidget reads them, builds a RemoteViews and
 * hands it to AppWidgetManager. Icons come from a manually chosen drawable name, then from the
 * appfilter XML lookup cached in a static map, then from the installed app's own icon. Update,
 * resize and configuration-change broadcasts all lead into refreshWidget, while deletion clears
 * that widget's keys.
 */
package com.oblavex.oneyou.themed.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.oblavex.oneyou.themed.R;

import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

import unnamed.BackgroundDrawables;
import unnamed.BlurHelper;
import unnamed.ForegroundDrawables;
import unnamed.PrefsUtil;

public class CustomIconAppWidget extends AppWidgetProvider {

    /**
     * Cache of component string to drawable name from the appfilter XML. It is built on the first
     * getDrawableName call and shared by every widget instance in the process. onDisabled sets it
     * back to null, so the next lookup parses the XML again.
     */
    public static HashMap<String, String> appFilterMap = null;

    /**
     * Returns the drawable name the appfilter XML maps to the given component string, or null when
     * there is none. The map is filled only while it is null. Every item tag that carries both a
     * component and a drawable attribute adds an entry, and a later duplicate component replaces
     * the earlier one. A parse error keeps whatever entries were read before it.
     */
    public static String getDrawableName(Context context, String componentInfo) {
        if (appFilterMap == null) {
            appFilterMap = new HashMap<>();
            try {
                int resId = context.getResources().getIdentifier("appfilter", "xml", context.getPackageName());
                // With no appfilter resource this returns null before any lookup. The empty map
                // stays set, so later calls skip parsing and also find nothing.
                if (resId == 0) return null;
                XmlPullParser parser = context.getResources().getXml(R.xml.appfilter);
                int eventType = parser.getEventType();
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG && parser.getName().equals("item")) {
                        String component = parser.getAttributeValue(null, "component");
                        String drawable = parser.getAttributeValue(null, "drawable");
                        if (component != null && drawable != null) {
                            appFilterMap.put(component, drawable);
                        }
                    }
                    eventType = parser.next();
                }
            } catch (Exception ignored) {}
        }
        return appFilterMap.get(componentInfo);
    }

    /**
     * Reads the app package stored for this widget, or null when none is stored; refreshWidget
     * treats null as an unconfigured widget.
     */
    public static String getAppPackage(int appWidgetId, Context context) {
        SharedPreferences prefs = context.getSharedPreferences("com.oblavex.oneyou.themed.widget.CustomIconAppWidget", Context.MODE_PRIVATE);
        return PrefsUtil.getPrefixedString("app_package_", appWidgetId, prefs, null);
    }

    /** The key of the widget's app package. */
    public static String getPackagePrefKey(int appWidgetId) {
        return "app_package_" + appWidgetId;
    }

    /**
     * Makes a tap anywhere on the widget open AppWidgetConfigurationActivity for this widget id.
     * The id is used both as request code and inside the data URI, and extras are not part of
     * Intent equality, so each widget keeps its own PendingIntent instead of FLAG_UPDATE_CURRENT
     * overwriting another widget's.
     */
    public static void setConfigureClickIntent(Context context, RemoteViews views, int appWidgetId) {
        Intent configIntent = new Intent(context, AppWidgetConfigurationActivity.class);
        configIntent.setPackage(context.getPackageName());
        configIntent.putExtra("appWidgetId", appWidgetId);
        configIntent.setData(Uri.fromParts("intent", String.valueOf(appWidgetId), null));
        PendingIntent pendingIntent = PendingIntent.getActivity(context, appWidgetId, configIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        views.setOnClickPendingIntent(R.id.widget_layout, pendingIntent);
    }


    /**
     * Each id the system asks for is redrawn independently through refreshWidget.
     */
    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            refreshWidget(context, appWidgetManager, appWidgetId);
        }
    }

    /**
     * A resize or other option change rebuilds the whole widget through the same path as an
     * update.
     */
    @Override
    public final void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        refreshWidget(context, appWidgetManager, appWidgetId);
    }

    /**
     * Builds the whole widget from its stored settings and pushes it with updateAppWidget. The new
     * RemoteViews replaces the previous one entirely, so every view state must be set on each
     * call. It chooses the layout and background shape and tints them on API 31 and up. It then
     * shows either a placeholder with a configure tap when no app is chosen, or the resolved icon,
     * optional label and a launch tap.
     */
    public static void refreshWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        String packageName = getAppPackage(appWidgetId, context);
        // The component string may be in ComponentInfo{...} form or a bare flattened name; both
        // forms are handled where the launch intent is built.
        String componentName = PrefsUtil.getPrefixedString("app_component_", appWidgetId, context.getSharedPreferences("com.oblavex.oneyou.themed.widget.CustomIconAppWidget", Context.MODE_PRIVATE), null);
        String shapeName = PrefsUtil.getPrefixedString("background_shape_name_", appWidgetId, context.getSharedPreferences("com.oblavex.oneyou.themed.widget.CustomIconAppWidget", Context.MODE_PRIVATE), "widget_material_you_background_circle");
        boolean showAppName = context.getSharedPreferences("com.oblavex.oneyou.themed.widget.CustomIconAppWidget", Context.MODE_PRIVATE).getBoolean("show_app_name_" + appWidgetId, true);
        String appName = PrefsUtil.getPrefixedString("app_name_", appWidgetId, context.getSharedPreferences("com.oblavex.oneyou.themed.widget.CustomIconAppWidget", Context.MODE_PRIVATE), "");
        
        // When global_layout_enabled is true, the shared global_layout_name wins over this
        // widget's own layout name; both fall back to app_widget_layout.
        String layoutName = context.getSharedPreferences("com.oblavex.oneyou.themed.widget.CustomIconAppWidget", Context.MODE_PRIVATE).getBoolean("global_layout_enabled", false) 
                ? context.getSharedPreferences("com.oblavex.oneyou.themed.widget.CustomIconAppWidget", Context.MODE_PRIVATE).getString("global_layout_name", "app_widget_layout")
                : PrefsUtil.getPrefixedString("widget_layout_name_", appWidgetId, context.getSharedPreferences("com.oblavex.oneyou.themed.widget.CustomIconAppWidget", Context.MODE_PRIVATE), "app_widget_layout");

        // Загружаем настройки темы
        SharedPreferences themePrefs = context.getSharedPreferences("com.oblavex.oneyou.themed.widget.CustomIconAppWidget", Context.MODE_PRIVATE);
        int presetId = themePrefs.getInt("custom_icon_theme_id_" + appWidgetId, 0);
        boolean biometricEnabled = themePrefs.getBoolean("custom_icon_biometric_enabled_" + appWidgetId, false);

        // Preset ids 1 to 6 select the colour pairs suffixed _2 to _7, so 3 gives
        // fg_widgets_icons_4 and bg_widgets_icons_4. 0, the default, and any other value use the
        // unsuffixed pair.
        int fgColorRes;
        int bgColorRes;
        switch (presetId) {
            case 1: fgColorRes = R.color.fg_widgets_icons_2; bgColorRes = R.color.bg_widgets_icons_2; break;
            case 2: fgColorRes = R.color.fg_widgets_icons_3; bgColorRes = R.color.bg_widgets_icons_3; break;
            case 3: fgColorRes = R.color.fg_widgets_icons_4; bgColorRes = R.color.bg_widgets_icons_4; break;
            case 4: fgColorRes = R.color.fg_widgets_icons_5; bgColorRes = R.color.bg_widgets_icons_5; break;
            case 5: fgColorRes = R.color.fg_widgets_icons_6; bgColorRes = R.color.bg_widgets_icons_6; break;
            case 6: fgColorRes = R.color.fg_widgets_icons_7; bgColorRes = R.color.bg_widgets_icons_7; break;
            default: fgColorRes = R.color.fg_widgets_icons; bgColorRes = R.color.bg_widgets_icons; break;
        }

        // A stored layout or shape name that does not resolve gives id 0, so the fixed defaults
        // are used instead.
        int layoutId = context.getResources().getIdentifier(layoutName, "layout", context.getPackageName());
        int finalLayoutId = (layoutId != 0) ? layoutId : R.layout.app_widget_layout;

        int shapeId = context.getResources().getIdentifier(shapeName, "drawable", context.getPackageName());
        int finalShapeId = (shapeId != 0) ? shapeId : BackgroundDrawables.widget_material_you_background_circle;

        RemoteViews views = new RemoteViews(context.getPackageName(), finalLayoutId);

        views.setImageViewResource(R.id.widget_background_circle, finalShapeId);
        // Background tinting through BlurHelper happens only on API 31 (Android 12) and newer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            BlurHelper.applyBackgroundColor(views, bgColorRes);
        }

        // Without both a package and a component, the widget shows the placeholder icon and a tap
        // opens configuration.
        if (packageName == null || componentName == null) {
            views.setImageViewResource(R.id.widget_icon, ForegroundDrawables.pix_material_you_foreground);
            setConfigureClickIntent(context, views, appWidgetId);
        } else {
            try {
                String manualDrawable = context.getSharedPreferences("com.oblavex.oneyou.themed.widget.CustomIconAppWidget", Context.MODE_PRIVATE).getString("manual_drawable_name_" + appWidgetId, null);
                // A manually chosen drawable name overrides the appfilter mapping for this
                // component.
                String iconResourceName = manualDrawable != null ? manualDrawable : getDrawableName(context, componentName);
                android.graphics.drawable.Drawable overlayDrawable = null;

                if (iconResourceName != null) {
                    int resId = context.getResources().getIdentifier(iconResourceName, "drawable", context.getPackageName());
                    // Names are looked up as drawable first and then as mipmap, so an icon stored
                    // under either type is found.
                    if (resId == 0) resId = context.getResources().getIdentifier(iconResourceName, "mipmap", context.getPackageName());
                    if (resId != 0) {
                        overlayDrawable = context.getResources().getDrawable(resId, null);
                        // Only the foreground layer of an adaptive icon is kept, so the widget's
                        // own shape and colour serve as its background.
                        if (overlayDrawable instanceof android.graphics.drawable.AdaptiveIconDrawable) {
                            overlayDrawable = ((android.graphics.drawable.AdaptiveIconDrawable) overlayDrawable).getForeground();
                        }
                    }
                }

                // When no named icon resolves, the installed app's own icon is used. If that
                // lookup throws, for example for a package that is not installed, the error is
                // swallowed and the placeholder is set below.
                if (overlayDrawable == null) {
                    try {
                        overlayDrawable = context.getPackageManager().getApplicationIcon(packageName);
                        if (overlayDrawable instanceof android.graphics.drawable.AdaptiveIconDrawable) {
                            overlayDrawable = ((android.graphics.drawable.AdaptiveIconDrawable) overlayDrawable).getForeground();
                        }
                    } catch (Exception ignored) {}
                }

                if (overlayDrawable != null) {
                    // Create a 256x256 ARGB_8888 bitmap for the foreground
                    android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(256, 256, android.graphics.Bitmap.Config.ARGB_8888);
                    android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
                    
                    // Draw the drawable larger than the bitmap so its outer edges are cropped
                    overlayDrawable.setBounds(-74, -74, 330, 330);
                    // The bounds span 404 px, from -74 to 330, and are centred on the bitmap's
                    // middle at 128. The drawable is therefore drawn about 1.58 times the 256 px
                    // bitmap, and 74 px are cut from each side.
                    overlayDrawable.draw(canvas);

                    if (bitmap != null) {
                        views.setImageViewBitmap(R.id.widget_icon, bitmap);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            // The foreground tint follows the same API 31 rule as the background
                            // and is applied only when a bitmap icon was set.
                            BlurHelper.applyForegroundColor(views, fgColorRes);
                        }
                    }
                } else {
                    views.setImageViewResource(R.id.widget_icon, ForegroundDrawables.pix_material_you_foreground);
                }

                // App Name display
                if (showAppName && !appName.isEmpty()) {
                    // The label is shown only when enabled and non-empty; otherwise it is GONE so
                    // it takes no space in the layout.
                    views.setTextViewText(R.id.widget_app_name, appName);
                    views.setViewVisibility(R.id.widget_app_name, android.view.View.VISIBLE);
                } else {
                    views.setViewVisibility(R.id.widget_app_name, android.view.View.GONE);
                }


                android.content.pm.PackageManager pm = context.getPackageManager();
                
                Intent launchIntent = null;

                // With biometrics on, the tap goes to BiometricProxyActivity with the widget id
                // instead of to the app. The flags start it in a fresh task kept out of recents.
                if (biometricEnabled) {
                    launchIntent = new Intent(context, BiometricProxyActivity.class);
                    launchIntent.putExtra("appWidgetId", appWidgetId);
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                } else {
                    launchIntent = pm.getLaunchIntentForPackage(packageName);
                    android.content.ComponentName cn;
                    // ComponentInfo{ is 14 characters, so ComponentInfo{com.a/com.a.Main} becomes
                    // com.a/com.a.Main, which unflattenFromString turns into a ComponentName.
                    if (componentName.startsWith("ComponentInfo{") && componentName.endsWith("}")) {
                        cn = android.content.ComponentName.unflattenFromString(componentName.substring(14, componentName.length() - 1));
                    } else {
                        cn = android.content.ComponentName.unflattenFromString(componentName);
                    }

                    // The stored component replaces the package's default launcher activity only
                    // when both exist. If the component string cannot be parsed, the default
                    // launch intent is used unchanged.
                    if (launchIntent != null && cn != null) {
                        launchIntent.setComponent(cn);
                        launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    }
                }

                // When the package yields no launch intent, the tap opens configuration instead.
                if (launchIntent != null) {
                    PendingIntent pendingIntent = PendingIntent.getActivity(
                            context, appWidgetId, launchIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    views.setOnClickPendingIntent(R.id.widget_layout, pendingIntent);
                } else {
                    setConfigureClickIntent(context, views, appWidgetId);
                }
            } catch (Exception e) {
                // Any other failure during icon or intent setup falls back to the placeholder icon
                // and a configure tap. A label state set before the failure stays as it was.
                views.setImageViewResource(R.id.widget_icon, ForegroundDrawables.pix_material_you_foreground);
                setConfigureClickIntent(context, views, appWidgetId);
            }
        }

        // Every branch ends here, so the placeholder views and the fully built views are pushed
        // the same way.
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }


    @Override
    public final void onEnabled(Context context) {
    }

    @Override
    public final void onDisabled(Context context) {
        // Runs when the last widget of this provider is removed. Clearing the cache frees the
        // parsed map, and the next widget reloads the XML.
        appFilterMap = null;
    }

    @Override
    public final void onDeleted(Context context, int[] appWidgetIds) {
        // Each deleted id gets its own editor, which is written asynchronously with apply.
        for (int appWidgetId : appWidgetIds) {
            SharedPreferences.Editor editor = context.getSharedPreferences("com.oblavex.oneyou.themed.widget.CustomIconAppWidget", Context.MODE_PRIVATE).edit();
            editor.remove("app_package_" + appWidgetId);
            editor.remove("app_component_" + appWidgetId);
            editor.remove("show_app_name_" + appWidgetId);
            editor.remove("app_name_" + appWidgetId);
            editor.remove("background_shape_name_" + appWidgetId);
            editor.remove("widget_layout_name_" + appWidgetId);
            editor.apply();
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // super.onReceive runs first so the standard widget broadcasts still reach onUpdate,
        // onDeleted and the other callbacks.
        super.onReceive(context, intent);
        // On a configuration change every instance of this provider is redrawn, so resources are
        // resolved again against the new configuration.
        if (intent != null && Intent.ACTION_CONFIGURATION_CHANGED.equals(intent.getAction())) {
            // При смене конфигурации принудительно обновляем UI
            android.appwidget.AppWidgetManager appWidgetManager = android.appwidget.AppWidgetManager.getInstance(context);
            android.content.ComponentName thisWidget = new android.content.ComponentName(context, this.getClass());
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);
            onUpdate(context, appWidgetManager, appWidgetIds);
        }
    }
}
