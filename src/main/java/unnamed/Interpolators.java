/*
 * Provides shared Interpolator instances that callers reuse instead of creating their own.
 */
package unnamed;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

/**
 * Shared interpolator instances.
 **/

public class Interpolators {

  public static final Interpolator linearInterpolator = new LinearInterpolator();
  public static final Interpolator fastOutSlowInInterpolator = new FastOutSlowInInterpolator();
  public static final Interpolator fastOutLinearInInterpolator = new FastOutLinearInInterpolator();
  public static final Interpolator linearOutSlowInInterpolator = new LinearOutSlowInInterpolator();
  public static final Interpolator decelerateInterpolator = new DecelerateInterpolator();

  public static final Interpolator easeOutQuintInterpolator = new Interpolator() {
    @Override public float getInterpolation(float v) {
      // Computes (v - 1)^5 + 1, which rises fast and then eases into 1. For example, v = 0 gives
      // 0, v = 0.5 gives 1 - 0.03125 = 0.96875, and v = 1 gives 1. The decrement changes only the
      // local parameter.
      v--;
      return v * v * v * v * v + 1;
    }
  };
}
