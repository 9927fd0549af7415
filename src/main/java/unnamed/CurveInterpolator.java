/*
 * Maps animation progress with the ease-out curve (t-1)^5 + 1, which moves fast at first and slows
 * toward 1. Every curveType uses this formula.
 */
package unnamed;

import android.view.animation.Interpolator;

public final class CurveInterpolator implements Interpolator {
   public final byte curveType;

   @Override
   public float getInterpolation(float input) {
      switch (this.curveType) {
         default:
            // For example, input 0.5 gives t = -0.5, so -0.03125 + 1 = 0.96875. Inputs 0 and 1 map
            // to 0 and 1.
            float t = input - (float)1;
            return t * t * t * t * t + (float)1;
      }
   }

   public CurveInterpolator(byte curveType) {
      this.curveType = curveType;
   }
}
