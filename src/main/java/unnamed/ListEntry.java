/*
 * Each constant pairs a string resource for its caption with the AppCompat night mode it selects;
 * getDisplayName and getLabel resolve the same resource against the given context.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

import com.oblavex.oneyou.themed.R;

/** The app's themes, as the theme chooser lists them and AppCompat applies them. */
public enum ListEntry {
    AUTO(R.string.theme_name_auto, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM),
    LIGHT(R.string.theme_name_light, AppCompatDelegate.MODE_NIGHT_NO),
    DARK(R.string.theme_name_dark, AppCompatDelegate.MODE_NIGHT_YES);

    /**
     * A string resource id, not text; getLabel resolves it.
     */
    public final int name;
    public final int nightMode;

    ListEntry(int name, int nightMode) {
        this.name = name;
        this.nightMode = nightMode;
    }

    public String getLabel(Context context) {
        return context.getString(name);
    }

    public String getDisplayName(Context context) {
        return getLabel(context);
    }
}
