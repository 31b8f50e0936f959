/*
 * Interpolator built from a piecewise curve over x scaled by 8, normalized so that input 1 maps to
 * about 1.
 */
package unnamed;

import android.view.animation.Interpolator;

public class ExponentialInterpolator implements Interpolator {
   /**
    * curve(1) evaluates at 8: 0.36788 + 0.63212 * (1 - e^-7) ≈ 0.99942, so normalizer ≈ 1.00058.
    */
   public static final float normalizer = 1.0F / curve(1.0F);
   /**
    * normalizer * curve(1) is 1 up to float rounding, so offset only absorbs that rounding.
    */
   public static final float offset = 1.0F - normalizer * curve(1.0F);

   public static float curve(float x) {
      x *= 8.0F;
      return x < 1.0F ? x - (1.0F - (float)Math.exp((double)(-x))) : 0.36787945F + 0.63212055F * (1.0F - (float)Math.exp((double)(1.0F - x)));
   }

   @Override
   public float getInterpolation(float x) {
      float result = normalizer * curve(x);
      return result > 0.0F ? result + offset : result;
   }
}
