package unnamed;

import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.view.WindowManager;
import android.widget.RemoteViews;

import com.oblavex.oneyou.themed.R;

/**
 * The widgets' calls that exist from Android 12 (API 31) on: tints by colour resource, which the
 * home screen resolves (so they follow the wallpaper colours), and blurs. Callers check the API
 * level first.
 */
public final class BlurHelper {
    /** Tints a widget's background shape (widget_background_circle). */
    public static void applyBackgroundColor(RemoteViews views, int colorRes) {
        views.setColor(R.id.widget_background_circle, "setColorFilter", colorRes);
    }

    /** Tints a widget's icon (widget_icon). */
    public static void applyForegroundColor(RemoteViews views, int colorRes) {
        views.setColor(R.id.widget_icon, "setColorFilter", colorRes);
    }

    /** Tints a folder item's icon (item_icon). */
    public static void setForegroundTint(RemoteViews views, int colorRes) {
        views.setColor(R.id.item_icon, "setColorFilter", colorRes);
    }

    /** Tints a folder item's background shape (item_background). */
    public static void setBackgroundTint(RemoteViews views, int colorRes) {
        views.setColor(R.id.item_background, "setColorFilter", colorRes);
    }

    /** A soft blur for a glow view. */
    public static RenderEffect createBlurEffect() {
        return RenderEffect.createBlurEffect(40f, 40f, Shader.TileMode.CLAMP);
    }

    /** Blurs what lies behind a window; takes effect with FLAG_BLUR_BEHIND. */
    public static void applyBlurRadius(WindowManager.LayoutParams params) {
        params.setBlurBehindRadius(40);
    }
}
