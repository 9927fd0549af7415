package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.FirebaseApp;

/** The dashboard's preferences: one instance per process over the app's default preferences file. */
public class AppConfig {
    private static AppConfig instance;
    public final Context context;

    private AppConfig(Context context) {
        this.context = context;
    }

    public static AppConfig getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new AppConfig(context.getApplicationContext());
        }
        return instance;
    }

    public SharedPreferences getPreferences() {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /** Premium icon requests are on once the dashboard sets this (never by default). */
    public boolean isPremiumRequestEnabled() {
        return getPreferences().getBoolean("premium_request_enabled", false);
    }

    /** The theme the user chose in the settings (auto by default). */
    public ListEntry getTheme() {
        return ListEntry.values()[getPreferences().getInt("theme", 0)];
    }

    /** Nothing to prepare: the preferences open on first use. */
    public static void prepare() {
    }

    /** Premium icon requests bought, and those of them still to send. */
    public int getPremiumRequestTotal() {
        return getPreferences().getInt("premium_request_total", 0);
    }

    public int getPremiumRequestCount() {
        return getPreferences().getInt("premium_request_count", 0);
    }

    /** Nothing to prepare: the preferences open on first use. */
    public static void init() {
    }

    /** Sets up Firebase before the push topic is (un)subscribed. */
    public static void initialize(Context context) {
        FirebaseApp.initializeApp(context);
    }
}
