/*
 * Helpers that build a two-band LayerDrawable from two solid colors, recolor a drawable through a
 * LightingColorFilter, and load a drawable resource through AppCompatResources, returning null
 * when loading throws.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

public class DrawableUtils {
    public static final Canvas DUMMY_CANVAS = new Canvas();
    public static final String TAG = "\u6301\u99b8\u7cfe";

    /**
     * Layer 0 fills the full bounds with top, and layer 1 paints bottom over all of it except an
     * insetPx strip. With insetPx 10, the top color shows in the top 10 px when translucent and in
     * the bottom 10 px otherwise.
     */
    public static LayerDrawable makeTwoColorDrawable(@ColorInt int top, @ColorInt int bottom, int insetPx, boolean translucent) {
        ShapeDrawable topShape = new ShapeDrawable();
        topShape.getPaint().setStyle(Paint.Style.FILL);
        topShape.getPaint().setColor(top);
        ShapeDrawable bottomShape = new ShapeDrawable();
        bottomShape.getPaint().setStyle(Paint.Style.FILL);
        bottomShape.getPaint().setColor(bottom);
        Drawable[] shape = new Drawable[]{topShape, bottomShape};
        LayerDrawable layerDrawable = new LayerDrawable(shape);
        // The second layer is inset either from the top or from the bottom.
        layerDrawable.setLayerInset(1, 0, translucent ? insetPx : 0, 0, translucent ? 0 : insetPx);
        return layerDrawable;
    }

    public static ColorFilter tintDrawable(Drawable drawable, @ColorInt int color) {
        // Multiplying by opaque black zeroes each RGB channel and adding color then sets it, so
        // every pixel takes color's RGB while the drawable's own alpha is kept.
        LightingColorFilter filter = new LightingColorFilter(Color.argb(255, 0, 0, 0), color);
        // A null drawable is skipped, but the filter is still returned for the caller to apply.
        if (drawable != null) {
            drawable.setColorFilter(filter);
        }

        return filter;
    }

    @Nullable
    public static Drawable getVectorDrawable(Context context, @DrawableRes int resVector) {
        Drawable loadedDrawable = null;
        try {
            loadedDrawable = AppCompatResources.getDrawable(context, resVector);
        } catch (Exception e) {
            LogUtils.log(TAG, "Error in getVectorDrawable. resVector=" + resVector + ", resName=" + context.getResources().getResourceName(resVector) + e.getMessage());
        }
        return loadedDrawable;
    }
}
