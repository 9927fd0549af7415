package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

/** Drawables tinted with one colour: one method under the names the code calls it by. */
public final class DrawableUtils {

    public static Drawable getTintedDrawable(int resId, int color, Context context) {
        Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, resId).mutate());
        DrawableCompat.setTint(drawable, color);
        return drawable;
    }

    public static Drawable tint(int resId, int color, Context context) {
        return getTintedDrawable(resId, color, context);
    }
}
