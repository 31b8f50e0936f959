/*
 * A Lottie stroke shape. The constructor hands the stroke's cap, join and other settings to
 * BaseContent, and registers the stroke's colour animation with the layer and with this object as
 * a listener. draw writes the current colour, and any colour filter, into the shared paint before
 * BaseContent draws. addValueCallback sends COLOR callbacks into the colour animation and
 * COLOR_FILTER callbacks into a ValueAnimation.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.content.ShapeStroke;

public class StrokeContent extends BaseContent {
    public final BaseKeyframeAnimation2<Integer, Integer> colorAnimation;
    public final BaseLayer layer;
    public final boolean hidden;
    public final String shapeName;
    @Nullable public BaseKeyframeAnimation2<ColorFilter, ColorFilter> colorFilterAnimation;

    public StrokeContent(LottieDrawable lottieDrawable, BaseLayer layer, ShapeStroke stroke) {
        // The stroke's cap and join are converted to their Paint equivalents before reaching
        // BaseContent, along with five further stroke values.
        super(lottieDrawable, layer, stroke.鹲匍浼痯氜鄕().toPaintCap(),
                stroke.奰簇浉尞鱾姪().toPaintJoin(), stroke.靣鰎(),
                stroke.夺眄鉠灉氒槈(), stroke.蟅酚楽幙認灲鑈経氛鎬醌(),
                stroke.帪獶騩瞦穌(), stroke.盠駒燾隨桯());

        this.layer = layer;
        shapeName = stroke.軳渆誧慪泋();
        hidden = stroke.扊豘轹慵倍邻();

        // The animation is registered with both this object and the layer, so it is driven with
        // the layer's other animations.
        colorAnimation = stroke.薳噀嶺锿溳顔慢().createAnimation();
        colorAnimation.addUpdateListener(this);
        layer.addAnimation(colorAnimation);
    }
    @Override
    public String getName() {
        return shapeName;
    }

    @Override
    public <T> void addValueCallback(T property, @Nullable ValueEvaluator<T> callback) {
        // The superclass handles properties other than these two first.
        super.addValueCallback(property, callback);
        if (property == LottieProperty.COLOR) {
            colorAnimation.setValueCallback((ValueEvaluator<Integer>) callback);
        } else if (property == LottieProperty.COLOR_FILTER) {
            // A null callback drops the filter animation, so draw stops setting a filter.
            if (callback == null) {
                colorFilterAnimation = null;
            } else {
                colorFilterAnimation = new ValueAnimation<>(callback);
                colorFilterAnimation.addUpdateListener(this);
                layer.addAnimation(colorAnimation);
            }
        }
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // A hidden stroke skips everything, including the superclass draw.
        if (hidden) {
            return;
        }
        // The cast requires the animation created from the stroke to be an
        // IntegerKeyframeAnimation.
        paint.setColor(((IntegerKeyframeAnimation)colorAnimation).getIntValue());
        if (colorFilterAnimation != null) {
            paint.setColorFilter(colorFilterAnimation.getValue());
        }
        // Colour and filter are set first so that the superclass draw uses them.
        super.draw(canvas, parentMatrix, parentAlpha);
    }
}
