package unnamed;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.recyclerview.widget.RecyclerView;

import com.oblavex.oneyou.themed.widget.minifolder.MiniFolderPopupActivity;

/**
 * Background work chosen by tag. Tag 1 (mini folder popup, posted to the main thread): shows the
 * biometric prompt that unlocks the popup's list, title and settings button. Tag 2 (AppListAdapter): loads a row's icon on the adapter's
 * pool, caches it, and sets it on the main thread if the row still shows that component.
 */
public final class IconLoadTask implements Runnable {
    public final Object first, second, third, fourth;
    public final byte tag;

    public IconLoadTask(Object first, Object second, Object third, Object fourth, byte tag) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.tag = tag;
    }

    @Override
    public final void run() {
        switch (this.tag) {
            case 1: {
                MiniFolderPopupActivity activity = (MiniFolderPopupActivity) this.first;
                BiometricPrompt.PromptInfo info = new BiometricPrompt.PromptInfo.Builder()
                        .setTitle("Unlock folder")
                        .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG | BiometricManager.Authenticators.DEVICE_CREDENTIAL)
                        .build();
                new BiometricPrompt(activity, activity.getMainExecutor(), new AuthCallback(this)).authenticate(info);
                return;
            }
            default: {
                AppListAdapter adapter = (AppListAdapter) this.first;
                AppInfo info = (AppInfo) this.second;
                String component = (String) this.third;
                AppViewHolder holder = (AppViewHolder) this.fourth;
                Drawable icon;
                try {
                    icon = adapter.packageManager.getActivityIcon(ComponentName.unflattenFromString(component));
                } catch (PackageManager.NameNotFoundException | RuntimeException e) {
                    icon = info.applicationInfo.loadIcon(adapter.packageManager);
                }
                adapter.iconCache.put(component, icon);
                final Drawable loaded = icon;
                adapter.mainHandler.post(() -> {
                    if (component.equals(holder.icon.getTag())) holder.icon.setImageDrawable(loaded);
                });
            }
        }
    }

    /** Tag 1: the prompt's success shows the hidden views. */
    public final void onUnlocked() {
        if (second != null) ((RecyclerView) second).setVisibility(View.VISIBLE);
        if (third != null) ((EditText) third).setVisibility(View.VISIBLE);
        if (fourth != null) ((ImageButton) fourth).setVisibility(View.VISIBLE);
    }
}
