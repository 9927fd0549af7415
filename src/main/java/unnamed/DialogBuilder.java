/*
 * Collects what a ProgressDialog is built from: context, colours, typefaces, cancel behaviour,
 * content text and the negative button with its handler. Both cancel flags start true.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;

/** The settings of a ProgressDialog. */
public final class DialogBuilder {
    public final Context context;
    public int widgetColor;
    /**
     * The Set flags record whether widgetColor and negativeColor were given, because an unset int
     * colour is also 0.
     */
    public boolean widgetColorSet;
    public Typeface mediumTypeface;
    public Typeface regularTypeface;
    public boolean cancelable = true;
    public boolean canceledOnTouchOutside = true;
    public boolean showProgress;
    public CharSequence content;
    public CharSequence negativeText;
    public ColorStateList negativeColor;
    public boolean negativeColorSet;
    public ActionHandler onNegative;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    /** A typeface that could not be loaded falls back to the default one. */
    public void applyTypefaces() {
        if (mediumTypeface == null) {
            mediumTypeface = Typeface.DEFAULT_BOLD;
        }
        if (regularTypeface == null) {
            regularTypeface = Typeface.DEFAULT;
        }
    }

    /**
     * Context.getText keeps any styling of the string resource, which getString would drop.
     */
    public void content(int resId) {
        content = context.getText(resId);
    }

    public void negativeText(int resId) {
        negativeText = context.getText(resId);
    }
}
