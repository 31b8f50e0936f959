package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public class IdentityBitmapTransformation extends BaseBitmapTransformation<Bitmap> {
    public IdentityBitmapTransformation(@NonNull ImageRequestBuilder<Drawable> textGlide) {
        super(textGlide);
    }

    @NonNull
    @Override
    public Bitmap transform(@NonNull Bitmap bitmap) {
        return bitmap;
    }
}
