package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/** Drawable statics called under this name (the wallpapers card). */
public final class AnimatorListenerBase {

    public static Drawable getTintedDrawable(int resId, int color, Context context) {
        return DrawableUtils.getTintedDrawable(resId, color, context);
    }

    public static Drawable getDrawable(int resId, Context context) {
        return ContextCompat.getDrawable(context, resId);
    }
}
