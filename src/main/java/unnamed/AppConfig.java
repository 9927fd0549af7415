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

    /** Sets up Firebase before the push topic is (un)subscribed. */
    public static void initialize(Context context) {
        FirebaseApp.initializeApp(context);
    }
}
