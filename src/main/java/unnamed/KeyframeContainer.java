/*
 * Describes a source of Lottie keyframes that can say whether it is static, list its keyframes and
 * give its current keyframe animation.
 */
package unnamed;

import java.util.List;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

public interface KeyframeContainer<K, A> {

    boolean isStatic();

    List<Keyframe<K>> getKeyframes();

    BaseKeyframeAnimation<K, A> getCurrentKeyframe();
}
