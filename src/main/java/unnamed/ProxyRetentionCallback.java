/*
 * Stores the proxy_retention flag in shared preferences once a task succeeds; the task's result is
 * cast to Void and otherwise unused.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class ProxyRetentionCallback implements com.google.android.gms.tasks.OnSuccessListener {
    public final Context context;
    public final boolean proxyRetention;

    public ProxyRetentionCallback(Context context, boolean proxyRetention) {
        this.context = context;
        this.proxyRetention = proxyRetention;
    }

    @Override
    public final void onSuccess(Object result) {
        Void ignored = (Void) result;
        SharedPreferences sharedPrefs = SharedPrefs.get(this.context);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putBoolean("proxy_retention", this.proxyRetention);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // onSuccess returns without waiting for storage.
        editor.apply();
    }
}
