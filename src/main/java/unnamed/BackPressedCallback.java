/*
 * Takes Back in the mini folder popup and closes it with its exit animation. The tag is stored,
 * but nothing reads it.
 */
package unnamed;

import androidx.activity.OnBackPressedCallback;

import com.oblavex.oneyou.themed.widget.minifolder.MiniFolderPopupActivity;

/** Tag 2: Back closes the popup with its exit animation. */
public final class BackPressedCallback extends OnBackPressedCallback {
    public final MiniFolderPopupActivity activity;
    public final byte tag;

    public BackPressedCallback(MiniFolderPopupActivity activity, byte tag) {
        // Enabled from the start, so it takes Back as soon as it is registered.
        super(true);
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void handleOnBackPressed() {
        activity.dismissWithAnimation();
    }
}
