package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;

/** Colours of the current theme: one resolver under the three names the code calls it by. */
public class ThemeUtils {

    /** The colour the theme gives the attribute (the default colour of a colour list), 0 if none. */
    public static int resolveColor(int attr, Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{attr});
        try {
            return a.getColor(0, 0);
        } finally {
            a.recycle();
        }
    }

    public static int resolveAttrColor(int attr, Context context) {
        return resolveColor(attr, context);
    }

    public static int getAttributeColor(int attr, Context context) {
        return resolveColor(attr, context);
    }

    public static ColorStateList toStateList(int color) {
        return ColorStateList.valueOf(color);
    }

    /** The colour with its alpha scaled by factor. */
    public static int adjustAlpha(int color, float factor) {
        return Color.argb(Math.round(Color.alpha(color) * factor), Color.red(color), Color.green(color), Color.blue(color));
    }
}
