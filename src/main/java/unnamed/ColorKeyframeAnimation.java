/*
 * Produces the in-between ColorValue for a keyframe at a given progress. A value evaluator set on
 * the base animation is tried first, and its result is used whenever it is not null. Otherwise
 * each of the two components is linearly interpolated between the start and end values into one
 * reused instance.
 */
package unnamed;

import java.util.List;

public class ColorKeyframeAnimation extends BaseKeyframeAnimation<ColorValue> {
   /**
    * Every interpolated result overwrites this instance, so a caller that keeps a returned value
    * past the next getValue call must copy it.
    */
   public final ColorValue cachedColor = new ColorValue();

   public ColorKeyframeAnimation(List<Keyframe<ColorValue>> keyframes) {
      super(keyframes);
   }

   @Override
   public ColorValue getValue(Keyframe<ColorValue> keyframe, float keyframeProgress) {
      if (keyframe.startValue != null && keyframe.endValue != null) {
         ColorValue startColor = keyframe.startValue;
         ColorValue endColor = keyframe.endValue;
         ValueEvaluator<ColorValue> evaluator = this.valueEvaluator;
         if (evaluator != null) {
            // The evaluator receives the keyframe's frame range and the animation's overall start
            // and end progress as well as the two colors, and it may return null to defer to plain
            // interpolation.
            ColorValue value = evaluator.evaluate(keyframe.startFrame, keyframe.endFrame, startColor, endColor, keyframeProgress, this.getStartProgress(), this.getEndProgress());
            if (value != null) {
               return value;
            }
         }

         this.cachedColor.set(MathUtils.lerp(startColor.getFirstValue(), endColor.getFirstValue(), keyframeProgress), MathUtils.lerp(startColor.getSecondValue(), endColor.getSecondValue(), keyframeProgress));
         return this.cachedColor;
      } else {
         // Both endpoints are required, so a keyframe missing either value is an error rather than
         // being held at one end.
         throw new IllegalStateException("Missing values for keyframe.");
      }
   }
}
