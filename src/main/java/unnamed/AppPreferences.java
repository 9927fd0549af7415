package unnamed;

import android.content.Context;

/** The preference singleton the wallpapers card touches; its values are read through AppConfig. */
public final class AppPreferences {
    public static AppPreferences instance;

    public static AppPreferences getInstance(Context context) {
        if (instance == null) instance = new AppPreferences();
        return instance;
    }

    public static void refresh() {
    }
}
