/*
 * Saves the blur switch's state for each widget and applies or clears the window blur on the
 * configuration screen at once.
 */
package unnamed;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.oblavex.oneyou.themed.widget.minifolder.MiniFolderConfigurationActivity;

/** Tag 1: the blur switch is saved at once and applied to the configuration window. */
public final class BlurSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final MiniFolderConfigurationActivity activity;
    public final SharedPreferences prefs;
    public final byte tag;

    public BlurSwitchListener(MiniFolderConfigurationActivity activity, SharedPreferences prefs, byte tag) {
        this.activity = activity;
        this.prefs = prefs;
        this.tag = tag;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // The key carries the widget id, e.g. minifolder_blur_enabled_42 for widget 42.
        prefs.edit().putBoolean("minifolder_blur_enabled_" + activity.appWidgetId, checked).apply();
        // Below Android 12 this does nothing, but the preference is still saved.
        BlurBehind.applyWindowBlur(activity, checked);
    }
}
