/*
 * Renders a Lottie image layer. The bitmap is fetched from the drawable by the layer's ref id,
 * sized by DisplayScale.dpScale(), and drawn under the parent matrix with the parent's alpha.
 * getBounds reports the same scaled rectangle mapped through the inherited boundsMatrix, so the
 * reported bounds match what is drawn. addValueCallback attaches or removes a color filter, and
 * drawLayer applies its current value on each draw.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.Layer;

public class ImageLayer extends BaseLayer {

    /**
     * Anti-aliasing and bitmap filtering smooth the bitmap when the density scaling stretches it.
     * This single paint is reused, so its alpha and filter are set again on each draw.
     */
    public final Paint paint = new CompatPaint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    /**
     * Reused on every draw to avoid allocating rectangles per frame.
     */
    public final Rect src = new Rect();
    public final Rect dst = new Rect();

    @Nullable
    public BaseKeyframeAnimation2<ColorFilter, ColorFilter> colorFilterAnimation;

    public ImageLayer(LottieDrawable lottieDrawable, Layer layerModel) {
        super(lottieDrawable, layerModel);
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        super.getBounds(outBounds, parentMatrix, applyParents);
        Bitmap bitmap = getBitmap();
        if (bitmap != null) {
            // Replaces the bounds from super when a bitmap exists. A 100x50 bitmap at scale 2
            // gives 0,0,200,100 before the matrix mapping.
            outBounds.set(0, 0, bitmap.getWidth() * DisplayScale.dpScale(), bitmap.getHeight() * DisplayScale.dpScale());
            boundsMatrix.mapRect(outBounds);
        }
    }

    @Nullable
    public final Bitmap getBitmap() {
        String refId = layerModel.getRefId();
        return lottieDrawable.getImageAsset(refId);
    }

    @Override
    public void drawLayer(@NonNull Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        Bitmap bitmap = getBitmap();
        // Drawing a recycled bitmap throws, so the layer is skipped instead.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        float density = DisplayScale.dpScale();
        paint.setAlpha(parentAlpha);
        if (colorFilterAnimation != null) {
            paint.setColorFilter(colorFilterAnimation.getValue());
        }
        // save and restore keep the concatenated parent matrix from affecting later drawing on the
        // same canvas.
        canvas.save();
        canvas.concat(parentMatrix);
        src.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The destination is cast to int, so fractional scaled sizes are truncated. A 15-pixel
        // bitmap at scale 1.5 draws 22 wide.
        dst.set(0, 0, (int) (bitmap.getWidth() * density), (int) (bitmap.getHeight() * density));
        canvas.drawBitmap(bitmap, src, dst, paint);
        canvas.restore();
    }

    @Override
    public <T> void addValueCallback(final T property, @Nullable final ValueEvaluator<T> callback) {
        super.addValueCallback(property, callback);
        // Matched by identity with the constant. A null callback clears the filter animation.
        if (property == LayerProperty.COLOR_FILTER) {
            if (callback == null) {
                colorFilterAnimation = null;
            } else {
                colorFilterAnimation = new ValueAnimation<>(callback);
            }
        }
    }
}
