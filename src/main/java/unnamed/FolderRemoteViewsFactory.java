/*
 * Supplies the rows of a folder widget's collection view. onCreate and onDataSetChanged load a
 * component-to-drawable map from the appfilter XML once per process. They then reread this
 * widget's settings and app list from SharedPreferences into instance fields. getViewAt combines
 * those fields with one AppItem to build each RemoteViews: an icon cropped into a bitmap, a theme
 * tint on Android 12 and later, a shape background, an optional label and a click fill-in intent.
 * Any failure while building a row yields null for that row.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.oblavex.oneyou.themed.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

public final class FolderRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {
    public final Context context;
    public final PackageManager packageManager;
    /**
     * Falls back to INVALID_APPWIDGET_ID when the intent lacks the extra. The id is the suffix of
     * every preference key read below.
     */
    public final int appWidgetId;
    
    public final ArrayList<AppItem> items = new ArrayList<>();
    
    /**
     * These are folder-wide defaults. getViewAt lets an item override the icon shape and theme
     * only while individualEnabled is true.
     */
    public int themeId;
    public String iconShape, widgetShape;
    public boolean showNames, itemAnimated, individualEnabled;
    
    /**
     * Static, so every factory instance in the process shares one map and one loaded flag. Keys
     * use the appfilter form "ComponentInfo{pkg/cls}".
     */
    public static final HashMap<String, String> componentIconMap = new HashMap<>();
    public static boolean appFilterLoaded = false;

    public FolderRemoteViewsFactory(Context context, Intent intent) {
        this.context = context;
        this.packageManager = context.getPackageManager();
        this.appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
    }

    public final void loadAppFilter() {
        // Returns at once after the first complete parse, so repeated onDataSetChanged calls cost
        // nothing here.
        if (appFilterLoaded) return;
        try (XmlResourceParser xrp = context.getResources().getXml(R.xml.appfilter)) {
            int evt = xrp.getEventType();
            while (evt != XmlPullParser.END_DOCUMENT) {
                if (evt == XmlPullParser.START_TAG) {
                    // Only item elements that carry both attributes are stored. A component listed
                    // twice keeps its last drawable name.
                    if (xrp.getName().equals("item")) {
                        String component = xrp.getAttributeValue(null, "component");
                        String drawable = xrp.getAttributeValue(null, "drawable");
                        if (component != null && drawable != null) {
                            componentIconMap.put(component, drawable);
                        }
                    }
                }
                evt = xrp.next();
            }
            // Set only after reaching END_DOCUMENT. If parsing throws, the flag stays false and
            // the next call parses again, overwriting entries already put.
            appFilterLoaded = true;
        } catch (Exception ignored) {
        }
    }

    public final void loadFolderItems() {
        // Cleared first so that a reload replaces the list instead of appending duplicates.
        items.clear();
        
        SharedPreferences prefs = context.getSharedPreferences("com.oblavex.oneyou.themed.widget.CustomIconAppWidget", Context.MODE_PRIVATE);
        int id = appWidgetId;

        
        // Each key is a prefix plus the widget id. For widget 42 this reads "folder_theme_id_42",
        // defaulting to theme 0.
        themeId = prefs.getInt("folder_theme_id_" + id, 0);
        iconShape = PrefsUtil.getPrefixedString("folder_icon_shape_", id, prefs, "widget_material_you_background_circle");
        widgetShape = PrefsUtil.getPrefixedString("folder_widget_shape_", id, prefs, "folder_shape_background_1");
        showNames = prefs.getBoolean("folder_show_names_" + id, true);
        itemAnimated = prefs.getBoolean("folder_item_anim_" + id, false);
        individualEnabled = prefs.getBoolean("folder_individual_enabled_" + id, false);
        
        // The app list is stored as one string of flattened component names joined by '|'.
        String flattenedComponents = PrefsUtil.getPrefixedString("folder_apps_components_", id, prefs, "");

        if (!flattenedComponents.isEmpty()) {
            // split takes a regex, so the pipe is escaped. Empty pieces, as between the bars of
            // "a||b", are skipped below.
            String[] componentStrings = flattenedComponents.split("\\|");
            for (String compStr : componentStrings) {
                if (!compStr.isEmpty()) {
                    items.add(AppItem.parse(compStr));
                }
            }
        }
    }

    @Override
    public final void onCreate() {
        loadAppFilter();
        loadFolderItems();
    }

    @Override
    public final void onDataSetChanged() {
        loadAppFilter();
        // Called by the system after notifyAppWidgetViewDataChanged. It rebuilds items from
        // preferences, so edits to the settings appear on the next refresh.
        loadFolderItems();
    }

    @Override
    public final void onDestroy() {
        items.clear();
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final RemoteViews getViewAt(int position) {
        // A position past the list, for example after a reload that shrank it, gives null instead
        // of throwing.
        if (position >= items.size()) return null;

        AppItem item = items.get(position);
        
        String actualIconShape = iconShape;
        int actualThemeId = themeId;

        // An item inherits the folder value when its iconShape is null or its themeId is -1.
        if (individualEnabled) {
            if (item.iconShape != null) actualIconShape = item.iconShape;
            if (item.themeId != -1) actualThemeId = item.themeId;
        }
        
        int itemLayout = itemAnimated ? R.layout.item_folder_icon_anim : R.layout.item_folder_icon;
        RemoteViews view = new RemoteViews(context.getPackageName(), itemLayout);

        String componentString = item.component;
        try {
            // unflattenFromString returns null for a string without '/', and such items produce no
            // row.
            ComponentName componentName = ComponentName.unflattenFromString(componentString);
            if (componentName == null) return null;
            
            String packageName = componentName.getPackageName();

            // The raw stored string is wrapped to match the appfilter keys. For example,
            // "pkg/.Main" looks up "ComponentInfo{pkg/.Main}".
            String key = "ComponentInfo{" + componentString + "}";
            Drawable d = null;

            String customIconName = null;
            // A per-item custom icon wins only while individual settings are on. Otherwise the
            // appfilter mapping is used.
            if (individualEnabled && item.hasCustomIcon && item.customIconName != null) {
                customIconName = item.customIconName;
            } else {
                customIconName = componentIconMap.get(key);
            }

            if (customIconName != null) {
                // getIdentifier returns 0 when no resource of that name exists, so drawable is
                // tried first and mipmap second.
                int resId = context.getResources().getIdentifier(customIconName, "drawable", context.getPackageName());
                if (resId == 0) resId = context.getResources().getIdentifier(customIconName, "mipmap", context.getPackageName());
                if (resId != 0) {
                    d = context.getDrawable(resId);
                }
            }

            // With no custom icon, the activity icon is used, then the application icon if the
            // activity is not found. A missing package throws again and the outer catch returns
            // null.
            if (d == null) {
                try {
                    d = packageManager.getActivityIcon(componentName);
                } catch (PackageManager.NameNotFoundException e) {
                    d = packageManager.getApplicationIcon(packageName);
                }
            }

            Drawable mutableDr = null;
            // For adaptive icons only the foreground layer is drawn, and the shape set at
            // item_background supplies the backdrop. Copying through the constant state and
            // mutating keeps setBounds from altering the shared drawable.
            if (d instanceof AdaptiveIconDrawable) {
                Drawable fg = ((AdaptiveIconDrawable) d).getForeground();
                mutableDr = fg.getConstantState().newDrawable().mutate();
            } else if (d != null) {
                mutableDr = d.getConstantState().newDrawable().mutate();
            }

            if (mutableDr == null) {
                view.setImageViewResource(R.id.item_icon, ForegroundDrawables.pix_material_you_foreground);
            } else {
                Bitmap rasterBitmap = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(rasterBitmap);
                // Drawn larger than the bitmap so the icon's outer margin is cropped away
                mutableDr.setBounds(-74, -74, 330, 330);
                // The bounds span 404 pixels, with 74 pixels outside each edge, so the bitmap
                // keeps the middle 256 of 404, about 63 percent.
                mutableDr.draw(canvas);

                if (rasterBitmap != null) {
                    view.setImageViewBitmap(R.id.item_icon, rasterBitmap);
                } else {
                    view.setImageViewResource(R.id.item_icon, ForegroundDrawables.pix_material_you_foreground);
                }
            }

            // Tint resources are applied only on API 31 (S) and later. Older devices keep the
            // untinted views.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                int fgRes, bgRes;
                // Themes 1 to 6 map to color sets _2 to _7. For example, theme 3 uses
                // fg_widgets_icons_4. Theme 0 and any other value use the base set.
                switch (actualThemeId) {
                    case 1: fgRes = R.color.fg_widgets_icons_2; bgRes = R.color.bg_widgets_icons_2; break;
                    case 2: fgRes = R.color.fg_widgets_icons_3; bgRes = R.color.bg_widgets_icons_3; break;
                    case 3: fgRes = R.color.fg_widgets_icons_4; bgRes = R.color.bg_widgets_icons_4; break;
                    case 4: fgRes = R.color.fg_widgets_icons_5; bgRes = R.color.bg_widgets_icons_5; break;
                    case 5: fgRes = R.color.fg_widgets_icons_6; bgRes = R.color.bg_widgets_icons_6; break;
                    case 6: fgRes = R.color.fg_widgets_icons_7; bgRes = R.color.bg_widgets_icons_7; break;
                    default: fgRes = R.color.fg_widgets_icons; bgRes = R.color.bg_widgets_icons; break;
                }
                BlurHelper.setForegroundTint(view, fgRes);
                BlurHelper.setBackgroundTint(view, bgRes);
            }

            // The shape name comes from preferences. An unknown name resolves to 0 and falls back
            // to the circle background.
            int shapeRes = context.getResources().getIdentifier(actualIconShape, "drawable", context.getPackageName());
            if (shapeRes == 0) shapeRes = BackgroundDrawables.widget_material_you_background_circle;
            view.setImageViewResource(R.id.item_background, shapeRes);

            // getActivityInfo throws NameNotFoundException for an uninstalled activity. The outer
            // catch then drops the row.
            CharSequence label = packageManager.getActivityInfo(componentName, 0).loadLabel(packageManager);
            
            // Folder shapes 8 and 9 show the shadowed label view. In every branch at most one of
            // the two labels is visible.
            boolean isShadowMode = widgetShape != null && 
                    (widgetShape.equals("folder_shape_background_8") || widgetShape.equals("folder_shape_background_9"));

            if (showNames) {
                if (isShadowMode) {
                    view.setTextViewText(R.id.item_label_shadow, label);
                    view.setViewVisibility(R.id.item_label_shadow, View.VISIBLE);
                    view.setViewVisibility(R.id.item_label, View.GONE);
                } else {
                    view.setTextViewText(R.id.item_label, label);
                    view.setViewVisibility(R.id.item_label, View.VISIBLE);
                    view.setViewVisibility(R.id.item_label_shadow, View.GONE);
                }
            } else {
                view.setViewVisibility(R.id.item_label, View.GONE);
                view.setViewVisibility(R.id.item_label_shadow, View.GONE);
            }

            // The system merges this fill-in intent into the collection's pending intent template,
            // so the click carries the component string.
            Intent fillInIntent = new Intent();
            fillInIntent.putExtra("COMPONENT_STRING", componentString);
            view.setOnClickFillInIntent(R.id.item_root, fillInIntent);
            
            return view;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public final RemoteViews getLoadingView() {
        // Returning null lets the widget host use its default loading view.
        return null;
    }

    @Override
    public final int getViewTypeCount() {
        // One type is enough because itemAnimated is folder-wide, so every row of a load uses the
        // same layout.
        return 1;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final boolean hasStableIds() {
        // The ids are positions, which a reorder or removal gives to another app.
        return false;
    }
}
