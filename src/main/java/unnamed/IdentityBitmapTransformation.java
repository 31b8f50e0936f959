/*
 * Returns each bitmap unchanged, serving as the no-op case of BaseBitmapTransformation. The Glide
 * request builder goes straight to the superclass.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.RequestBuilder;

public class IdentityBitmapTransformation extends BaseBitmapTransformation<Bitmap> {
    public IdentityBitmapTransformation(@NonNull RequestBuilder<Drawable> textGlide) {
        super(textGlide);
    }

    @NonNull
    @Override
    public Bitmap transform(@NonNull Bitmap bitmap) {
        return bitmap;
    }
}
