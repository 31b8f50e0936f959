/*
 * Passes an already decoded Bitmap through a Glide decoding step unchanged, wrapping it in a
 * Resource that reports the bitmap's byte size.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Util;

public final class BitmapResourceDecoder implements ResourceDecoder<Bitmap, Bitmap> {


  @Override
  public boolean handles(@NonNull Bitmap source, @NonNull Options options) {
    // Accepts every source bitmap, whatever the options hold.
    return true;
  }

  @Override
  public Resource<Bitmap> decode(
      @NonNull Bitmap source, int width, int height, @NonNull Options options) {
    // The requested width and height are ignored, so the bitmap keeps its own size.
    return new BitmapResource(source);
  }

  public static final class BitmapResource implements Resource<Bitmap> {
    public final Bitmap bitmap;

    public BitmapResource(@NonNull Bitmap bitmap) {
      this.bitmap = bitmap;
    }

    @Override
    @NonNull
    public Class<Bitmap> getResourceClass() {
      return Bitmap.class;
    }

    @NonNull
    @Override
    public Bitmap get() {
      return bitmap;
    }

    @Override
    public int getSize() {
      return Util.getBitmapByteSize(bitmap);
    }

    /**
     * Recycling leaves the bitmap untouched, so freeing it stays with whoever supplied it.
     */
    @Override
    public void recycle() {
      // Do nothing.
    }
  }
}
