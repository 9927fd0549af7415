/*
 * Runs as a Robolectric test with native graphics, so drawing yields real pixels. It resolves the
 * class from the "start" property and builds the intent from "extras". Then it takes the widget
 * path or the activity path, depending on whether the class extends AppWidgetProvider. Both paths
 * end with one view, which is drawn to a PNG and walked for its texts.
 */
package com.oblavex.oneyou.themed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * The start command (README), not a test: starts an activity (MainActivity by default, extras from
 * -Dextras=key=value,...) or places and updates a widget provider (-Dstart=.services.ClockWidget),
 * saves a PNG of what shows under target/ and prints the texts of the visible views.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        String name = System.getProperty("start", "");
        if (name.isEmpty()) name = ".activities.MainActivity";
        // A leading dot marks a name relative to the app package, which is put in front of it.
        if (name.startsWith(".")) name = "com.oblavex.oneyou.themed" + name;
        Class<?> type = Class.forName(name);
        Intent intent = new Intent();
        // An unset property gives one empty string, and pairs without '=' are skipped.
        for (String pair : System.getProperty("extras", "").split(",")) {
            if (!pair.contains("=")) continue;
            // Splits at the first '=', so a value may itself contain '='.
            String key = pair.substring(0, pair.indexOf('=')), value = pair.substring(pair.indexOf('=') + 1);
            // Example: "position=3" becomes an int extra 3, "dark=true" a boolean, "mode=x" a
            // string.
            if (value.matches("-?\\d+")) intent.putExtra(key, Integer.parseInt(value));
            else if (value.equals("true") || value.equals("false")) intent.putExtra(key, Boolean.parseBoolean(value));
            else intent.putExtra(key, value);
        }
        View view;
        if (AppWidgetProvider.class.isAssignableFrom(type)) {
            ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
            // Creates a widget id bound to the provider class.
            int id = widgets.createWidget((Class<? extends AppWidgetProvider>) type, android.R.layout.simple_list_item_1);
            // The id goes in both as the id array and as the single id, so readers of either extra
            // find it.
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(RuntimeEnvironment.getApplication(), type)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id}).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
            ((AppWidgetProvider) type.getDeclaredConstructor().newInstance()).onReceive(RuntimeEnvironment.getApplication(), intent);
            // Runs the main-thread work the update posted, so the widget view is filled before it
            // is read.
            shadowOf(Looper.getMainLooper()).idle();
            view = widgets.getViewFor(id);
            // Shown in a window, as on a home screen, so that clocks tick and lists fill.
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            host.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            shadowOf(Looper.getMainLooper()).idle();
        } else {
            intent.setClass(RuntimeEnvironment.getApplication(), type);
            // setup() takes the activity through create, start and resume until it is visible.
            Activity activity = Robolectric.buildActivity((Class<? extends Activity>) type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            // Uses the decor view so the whole window, bars included, is drawn.
            view = activity.getWindow().getDecorView();
        }
        // createBitmap rejects a size of zero, so a view that was never laid out still gives a 1x1
        // bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        // Light grey fills whatever the view leaves transparent.
        bitmap.eraseColor(Color.LTGRAY);
        view.draw(new Canvas(bitmap));
        // Example: MainActivity gives target/start-MainActivity.png; the target directory must
        // already exist.
        String file = "target/start-" + type.getSimpleName() + ".png";
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file);
        printTexts(view);
    }

    /**
     * Walks the tree depth first and skips an invisible or gone view together with all its
     * children. It prints every non-empty TextView, buttons included, indented by two spaces.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
