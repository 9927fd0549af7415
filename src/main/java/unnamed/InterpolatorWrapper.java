/*
 * Adapts an InterpolatorHolder to the platform Interpolator interface by forwarding each call to
 * the holder's interpolator.
 */
package unnamed;

import android.view.animation.Interpolator;

public final class InterpolatorWrapper implements Interpolator {
    public final InterpolatorHolder delegate;

    public InterpolatorWrapper(InterpolatorHolder interpolatorHolder) {
        this.delegate = interpolatorHolder;
    }

    @Override
    public final float getInterpolation(float f) {
        // The field is read on every call, not captured at construction.
        return this.delegate.interpolator.getInterpolation(f);
    }
}
