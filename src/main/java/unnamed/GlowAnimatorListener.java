/*
 * Drives the glow's motion: each frame's animated float becomes a horizontal shift of the
 * gradient, and a redraw shows it.
 */
package unnamed;

import android.animation.ValueAnimator;

/** Tag 5: each animation step shifts the glow's gradient sideways. */
public final class GlowAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final GlowView view;
    public final byte tag;

    public GlowAnimatorListener(GlowView view, byte tag) {
        this.view = view;
        this.tag = tag;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.matrix.setTranslate((Float) animation.getAnimatedValue(), 0f);
        // Setting the local matrix again applies the new shift to the shader, and invalidate then
        // redraws with it.
        view.gradient.setLocalMatrix(view.matrix);
        view.invalidate();
    }
}
