package unnamed;

import android.view.animation.Interpolator;

/** Holds the interpolator that an InterpolatorWrapper delegates to. */
public final class InterpolatorHolder {
    public Interpolator interpolator;
}
