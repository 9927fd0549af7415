/*
 * Describes a tap target: the view to highlight, a required title, an optional description and
 * styling fields with defaults. The constructor sets an outer radius of 44, leaves the colors
 * null, shadow off and tint on, and rejects a null title or view. forNavigationButton finds a
 * Toolbar's navigation button and wraps it in a ToolbarTapTarget.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

public class TapTargetConfig {
    public final CharSequence title;
    public final CharSequence description;
    public final View view;

    public int outerCircleRadius;

    /**
     * The colors stay null until they are set, which leaves them unset.
     */
    public Integer outerCircleColor;
    public Integer targetCircleColor;
    public Integer titleTextColor;
    public Integer descriptionTextColor;
    public Typeface titleTypeface;
    public Typeface descriptionTypeface;
    public Rect bounds;
    public BitmapDrawable icon;
    public boolean drawShadow;
    public boolean tintTarget;

    public TapTargetConfig(View view, CharSequence title, CharSequence description) {
        this.outerCircleRadius = 44;

        this.outerCircleColor = null;
        this.targetCircleColor = null;
        this.titleTextColor = null;
        this.descriptionTextColor = null;
        this.drawShadow = false;
        this.tintTarget = true;
        if (title == null) {
            LogUtil.throwIllegalArgument("Cannot pass null title");
            throw (RuntimeException) null;
        }
        this.title = title;
        this.description = description;
        if (view == null) {
            LogUtil.throwIllegalArgument("Given null view to target");
            throw (RuntimeException) null;
        }
        this.view = view;
    }

    /**
     * A null toolbar is reported through throwIllegalArgument. The button is first found by
     * content description, then, as a fallback, by the ImageButton child whose drawable is the
     * navigation icon.
     */
    public static ToolbarTapTarget forNavigationButton(Toolbar toolbar, String title, String description) {
        View view;
        int index;
        if (toolbar == null) {
            LogUtil.throwIllegalArgument("Given null instance");
            return null;
        }
        // A temporary content description lets the navigation button be found by text
        CharSequence contentDescription = toolbar.getNavigationContentDescription();
        // When the toolbar has no description, a temporary marker text is set and cleared right
        // after the search. An existing description is just set again unchanged.
        boolean descriptionEmpty = TextUtils.isEmpty(contentDescription);
        if (descriptionEmpty) {
            contentDescription = "taptarget-findme";
        }
        toolbar.setNavigationContentDescription(contentDescription);
        ArrayList<View> arrayList = new ArrayList<View>(1);
        // Content-description matching is case-insensitive and by containment, and the first match
        // is taken.
        toolbar.findViewsWithText(arrayList, contentDescription, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        if (descriptionEmpty) {
            toolbar.setNavigationContentDescription(null);
        }
        if (arrayList.size() > 0) {
            view = arrayList.get(0);
        } else {
            Drawable navigationIcon = toolbar.getNavigationIcon();
            if (navigationIcon == null) {
                LogUtil.throwIllegalState("Toolbar does not have a navigation view set!");
                return null;
            }
            int childCount = toolbar.getChildCount();
            index = 0;
            while (true) {
                view = null;
                if (index < childCount) {
                    View child = toolbar.getChildAt(index);
                    if (child instanceof ImageButton) {
                        ImageButton imageButton = (ImageButton) child;
                        // The comparison is by identity, so only the exact drawable object
                        // returned by getNavigationIcon matches.
                        if (imageButton.getDrawable() == navigationIcon) {
                            view = imageButton;
                            break;
                        }
                    }
                    ++index;
                } else {
                    break;
                }
            }
            if (view == null) {
                // Both failure cases are reported through throwIllegalState and return null.
                LogUtil.throwIllegalState("Could not find navigation view for Toolbar!");
                return null;
            }
        }
        return new ToolbarTapTarget(view, title, description);
    }

    /**
     * The int is boxed, so after this call outerCircleColor is no longer null.
     */
    public final void setOuterCircleColor(int n) {
        this.outerCircleColor = n;
    }
}
