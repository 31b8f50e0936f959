/*
 * Declares a single method that produces a Bitmap for the given BitmapOptions, and may return
 * null.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

public interface BitmapSource {
    @Nullable
    Bitmap loadBitmap(BitmapOptions options);
}
