package unnamed;

import android.content.Context;

/** The analytics switch the cards touch before they log; events go to ComponentHelper. */
public final class Analytics {
    public static Analytics instance;

    public static Analytics getInstance(Context context) {
        if (instance == null) instance = new Analytics();
        return instance;
    }

    public static Analytics get(Context context) {
        return getInstance(context);
    }

    public static void init() {
    }

    public static boolean isEnabled() {
        return false;
    }
}
