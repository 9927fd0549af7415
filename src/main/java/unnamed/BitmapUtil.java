package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableKt;

import com.oblavex.oneyou.themed.R;
import com.oblavex.oneyou.themed.applications.CandyBar;

import java.util.ArrayList;
import java.util.Locale;

/** Bitmap, drawable and language helpers of the dashboard. */
public class BitmapUtil {

    /** The app's languages: the names and locales ("en_US") of the two language arrays. */
    public static ArrayList<LocaleItem> getAvailableLanguages(Context context) {
        String[] names = context.getResources().getStringArray(R.array.languages_name);
        String[] codes = context.getResources().getStringArray(R.array.languages_code);
        ArrayList<LocaleItem> languages = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            String[] split = codes[i].split("_");
            languages.add(new LocaleItem(names[i], new Locale(split[0], split[1])));
        }
        return languages;
    }

    /** Makes the stored current_locale the default locale and the locale of the app's resources. */
    public static void applyLocale(Context context) {
        String[] split = AppConfig.getInstance(context).getPreferences().getString("current_locale", "en_US").split("_");
        Locale locale = split.length == 2 ? new Locale(split[0], split[1]) : new Locale(split[0]);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /** The id of the app's drawable of that name (a static field of CandyBar.launcherClass), or 0. */
    public static int getDrawableId(String name) {
        try {
            return CandyBar.launcherClass.getField(name).getInt(null);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The drawable drawn on a bitmap of its own size: core-ktx's Drawable.toBitmap with width and
     * height left out (defaults mask 3).
     */
    public static Bitmap toBitmap(int defaultsMask, Drawable drawable) {
        return DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null);
    }

    /** Size in pixels of the popup's rendered icon backgrounds. */
    private static final int BACKGROUND_SIZE = 256;

    /** The shape in the colour, lit from above (light top, dark bottom) over a soft shadow. */
    public static Bitmap render3dBackground(int color, Drawable shape) {
        Bitmap bitmap = renderSimpleBackground(color, shape);
        Canvas canvas = new Canvas(bitmap);
        Paint light = new Paint(Paint.ANTI_ALIAS_FLAG);
        light.setShader(new LinearGradient(0, 0, 0, BACKGROUND_SIZE, Color.argb(110, 255, 255, 255), Color.argb(110, 0, 0, 0), Shader.TileMode.CLAMP));
        light.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        canvas.drawRect(0, 0, BACKGROUND_SIZE, BACKGROUND_SIZE, light);
        return bitmap;
    }

    /** The shape in the colour over a soft shadow shifted down. */
    public static Bitmap renderSimpleBackground(int color, Drawable shape) {
        int inset = BACKGROUND_SIZE / 16;
        Bitmap shapeBitmap = Bitmap.createBitmap(BACKGROUND_SIZE, BACKGROUND_SIZE, Bitmap.Config.ARGB_8888);
        Drawable tinted = shape.mutate();
        tinted.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        tinted.setBounds(inset, inset, BACKGROUND_SIZE - inset, BACKGROUND_SIZE - inset);
        tinted.draw(new Canvas(shapeBitmap));
        Bitmap bitmap = Bitmap.createBitmap(BACKGROUND_SIZE, BACKGROUND_SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint shadow = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadow.setColor(Color.argb(90, 0, 0, 0));
        shadow.setMaskFilter(new BlurMaskFilter(inset / 2f, BlurMaskFilter.Blur.NORMAL));
        canvas.drawBitmap(shapeBitmap.extractAlpha(), 0, inset / 2f, shadow);
        canvas.drawBitmap(shapeBitmap, 0, 0, null);
        return bitmap;
    }
}
