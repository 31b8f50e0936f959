package unnamed;

import java.util.List;

public interface KeyframeContainer<K, A> {

    boolean isStatic();

    List<Keyframe3<K>> getKeyframes();

    BaseKeyframeAnimation2<K, A> getCurrentKeyframe();
}
