package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Drawable statics called under this name (the wallpapers card), and the animation hooks that
 * GroupTransitionListener overrides.
 */
public class AnimatorListenerBase {

    public void onChildStart() {
    }

    public void onChildEnd() {
    }

    public static Drawable getTintedDrawable(int resId, int color, Context context) {
        return DrawableUtils.getTintedDrawable(resId, color, context);
    }

    public static Drawable getDrawable(int resId, Context context) {
        return ContextCompat.getDrawable(context, resId);
    }
}
