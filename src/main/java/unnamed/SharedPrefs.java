package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The messaging preferences that hold the proxy retention flag. */
public final class SharedPrefs {
    public static SharedPreferences get(Context context) {
        return context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
    }
}
