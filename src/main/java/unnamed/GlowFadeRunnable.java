/*
 * Removes the glow in steps: a 400 ms fade to transparent, then an end action that stops the
 * gradient animator and detaches the view.
 */
package unnamed;

import android.view.ViewGroup;

/** Tag 0: fades the glow out, stops its animation and removes it. */
public final class GlowFadeRunnable implements Runnable {
    public final GlowView view;
    public final byte tag;

    public GlowFadeRunnable(GlowView view, byte tag) {
        this.view = view;
        this.tag = tag;
    }

    @Override
    public void run() {
        view.animate().alpha(0f).setDuration(400).withEndAction(() -> {
            view.animator.cancel();
            // Skips the removal when the view has no parent by the time the fade ends.
            if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        }).start();
    }
}
