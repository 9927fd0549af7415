package unnamed;

import android.content.SharedPreferences;

/**
 * Reads the widget settings, which are stored one per widget under a key prefix followed by the
 * widget id.
 */
public final class PrefsUtil {
    /** The string stored under prefix + id, e.g. "app_package_12", or def when there is none. */
    public static String getPrefixedString(String prefix, int id, SharedPreferences prefs, String def) {
        return prefs.getString(prefix + id, def);
    }
}
