/*
 * Mutable holder for a keyframe's start and end values plus five float parameters, all filled by
 * one set call.
 */
package unnamed;

import androidx.annotation.RestrictTo;

public class Keyframe2<T> {
   public float left;
   public float right;
   public float bottom;
   public T endValue;
   public T startValue;
   public float rotation;
   public float top;

   @RestrictTo({RestrictTo.Scope.LIBRARY})
   public Keyframe2<T> set(float x, float y, T start, T end, float dx, float dy, float restScale) {

      top = x;
      left = y;
      startValue = start;
      endValue = end;

      right = dx;
      bottom = dy;
      rotation = restScale;
      return this;
   }

}
