package unnamed;

import android.content.Context;
import android.graphics.RectF;
import android.util.DisplayMetrics;

/** Sizes of the screen. */
public final class DisplayUtils {

    public static ImageSize getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new ImageSize(metrics.widthPixels, metrics.heightPixels);
    }

    /** The rect with each edge multiplied by the factors. */
    public static RectF scaleRect(RectF rect, float scaleX, float scaleY) {
        return rect == null ? null : new RectF(rect.left * scaleX, rect.top * scaleY, rect.right * scaleX, rect.bottom * scaleY);
    }
}
