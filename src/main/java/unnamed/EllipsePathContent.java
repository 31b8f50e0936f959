/*
 * Builds and caches an Android Path for an animated ellipse whose size and position come from
 * keyframe animations registered on the owning layer. Each update of those animations, and of any
 * collected trim path, marks the cached path stale and asks the drawable to redraw. The next
 * getPath call rebuilds the outline from four cubic curves, moves it to the current position and
 * applies the trim paths. Trim paths only affect the output once setContents has collected them.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.content.ShapeTrimPath;

import java.util.List;

public class EllipsePathContent implements PathContent, BaseKeyframeAnimation2.AnimationListener, KeyPathElementContent {
    public final String name;
    public final LottieDrawable drawable;
    public final BaseKeyframeAnimation2<?, PointF> size;
    public final BaseKeyframeAnimation2<?, PointF> position;
    public final CircleShape shapeData;

    public final Path path = new Path();

    /**
     * Cache flag that is true while path matches the current animation values; getPath returns the
     * stored path unchanged until invalidate clears it.
     */
    public boolean pathValid;
    public CompoundTrimPathContent compound = new CompoundTrimPathContent();

    /**
     * Adding both animations to the layer lets the layer advance them, and listening on them
     * routes each value change to onValueChanged.
     */
    public EllipsePathContent(LottieDrawable lottieDrawable, BaseLayer layer, CircleShape shapeData) {
        this.name = shapeData.getName();
        this.drawable = lottieDrawable;
        this.size = shapeData.getSize().createAnimation();
        this.position = shapeData.getPosition().createAnimation();
        this.shapeData = shapeData;
        layer.addAnimation(size);
        layer.addAnimation(position);
        size.addUpdateListener(this);
        position.addUpdateListener(this);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Path getPath() {
        if (pathValid) {
            return path;
        }

        path.reset();

        // A hidden shape yields an empty path, which is still cached so the check is not repeated
        // on every frame.
        if (shapeData.isHidden()) {
            pathValid = true;
            return path;
        }

        PointF halfSize = size.getValue();

        // The animated size is the full width and height, so halving gives the radii: a 100 x 60
        // size gives 50 and 30.
        float halfWidth = halfSize.x / 2f;
        float halfHeight = halfSize.y / 2f;

        // Bezier control-point factor for approximating a quarter ellipse
        float controlPointWidth = halfWidth * 0.55228f;
        // With radii 50 and 30 the control handles come out at about 27.6 and 16.6.
        float controlPointHeight = 0.55228f * halfHeight;

        path.reset();

        // Both branches start at the top point (0, -halfHeight). Because y points down, the
        // reversed branch runs left first, which is counter-clockwise on screen, and the normal
        // branch runs right first, which is clockwise.
        if (shapeData.isReversed()) {
            path.moveTo(0, -halfHeight);
            path.cubicTo(0 - controlPointWidth, -halfHeight,
                    -halfWidth, 0 - controlPointHeight,
                    -halfWidth, 0);
            path.cubicTo(-halfWidth, 0 + controlPointHeight,
                    0 - controlPointWidth, halfHeight,
                    0, halfHeight);
            path.cubicTo(0 + controlPointWidth, halfHeight,
                    halfWidth, 0 + controlPointHeight,
                    halfWidth, 0);
            path.cubicTo(halfWidth, 0 - controlPointHeight,
                    0 + controlPointWidth, -halfHeight,
                    0, -halfHeight);
        } else {
            path.moveTo(0, -halfHeight);
            path.cubicTo(0 + controlPointWidth, -halfHeight,
                    halfWidth, 0 - controlPointHeight,
                    halfWidth, 0);
            path.cubicTo(halfWidth, 0 + controlPointHeight,
                    0 + controlPointWidth, halfHeight,
                    0, halfHeight);
            path.cubicTo(0 - controlPointWidth, halfHeight,
                    -halfWidth, 0 + controlPointHeight,
                    -halfWidth, 0);
            path.cubicTo(-halfWidth, 0 - controlPointHeight,
                    0 - controlPointWidth, -halfHeight,
                    0, -halfHeight);
        }

        PointF position = this.position.getValue();
        // The curves are built around the origin, so offsetting by the animated position centres
        // the ellipse on that point.
        path.offset(position.x, position.y);
        path.close();

        // Trim paths collected in setContents are applied before caching, so the cached path
        // already carries the trimming.
        compound.apply(path);
        pathValid = true;
        return path;
    }

    @Override
    public void onValueChanged() {
        invalidate();
    }

    /**
     * Clears the cache and requests a redraw so that the next draw calls getPath and rebuilds the
     * outline.
     */
    public final void invalidate() {
        pathValid = false;
        drawable.invalidateSelf();
    }

    @Override
    public void resolveKeyPath(KeyPath keyPath, int depth,
                               List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
        KeyPathUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public <T> void addValueCallback(T property,
                                     @Nullable PropertyValueCallback<T> callback) {
        // Only ellipse size and position can be driven here, and other properties are ignored. The
        // casts are unchecked.
        if (property == AnimatableProperty.ELLIPSE_SIZE) {
            size.setValueCallback((PropertyValueCallback<PointF>) callback);
        } else if (property == AnimatableProperty.POSITION) {
            position.setValueCallback((PropertyValueCallback<PointF>) callback);
        }
    }

    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
        // Only contents earlier in the list are scanned, and only trim paths of type
        // SIMULTANEOUSLY are kept. Listening to each kept trim path makes its changes invalidate
        // this path.
        for (int i = 0; i < contentsBefore.size(); i++) {
            Content content = contentsBefore.get(i);
            if (content instanceof TrimPathContent) {
                TrimPathContent trimPath = (TrimPathContent) content;
                if (trimPath.getType() == ShapeTrimPath.Type.SIMULTANEOUSLY) {
                    compound.addTrimPath(trimPath);
                    trimPath.addUpdateListener(this);
                }
            }
        }
    }
}
