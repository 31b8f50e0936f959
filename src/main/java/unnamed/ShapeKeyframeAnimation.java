/*
 * Animates a shape by blending each keyframe's start and end shapes at the given progress and
 * converting the blend into an android Path.
 */
package unnamed;

import android.graphics.Path;

import java.util.List;

public class ShapeKeyframeAnimation extends BaseKeyframeAnimation2<ShapeData2, Path> {
    /**
     * Both objects are reused by every getValue call, so the returned Path is overwritten by the
     * next call.
     */
    public final ShapeData2 tempShape = new ShapeData2();
    public final Path path = new Path();

    public ShapeKeyframeAnimation(List<Keyframe3<ShapeData2>> keyframes) {
        super(keyframes);
    }

    @Override
    public Path getValue(Keyframe3<ShapeData2> keyframe, float keyframeProgress) {
        ShapeData2 shape = keyframe.startValue;
        ShapeData2 shape2 = keyframe.endValue;
        this.tempShape.interpolateBetween(shape, shape2, keyframeProgress);
        MathUtils.shapeToPath(this.tempShape, this.path);
        return this.path;
    }
}
