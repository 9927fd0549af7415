/*
 * Turns a font resource id into a Typeface through ResourcesCompat.getFont for the given context.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

/** The app's font resources. */
public final class FontLoader {

    public static Typeface load(int fontRes, Context context) {
        return ResourcesCompat.getFont(context, fontRes);
    }
}
