/*
 * A Glide ResourceDecoder that turns a GifDecoder into its next frame, wrapped as a Bitmap
 * resource tied to the given bitmap pool.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

public final class GifFrameDecoder implements ResourceDecoder<GifDecoder, Bitmap> {
  public final BitmapPool bitmapPool;

  public GifFrameDecoder(BitmapPool bitmapPool) {
    this.bitmapPool = bitmapPool;
  }

  @Override
  public boolean handles(@NonNull GifDecoder source, @NonNull Options spec) {
    // Accepts every source and option set, so Glide never passes over this decoder for this type
    // pair.
    return true;
  }

  @Override
  public Resource<Bitmap> decode(@NonNull GifDecoder gifDecoder, int w, int h, @NonNull Options options) {
    // Advances the GIF decoder by one frame on every call.
    Bitmap bitmap = gifDecoder.getNextFrame();
    // BitmapResource.obtain returns null for a null frame, and otherwise wraps the bitmap so it
    // goes back to the pool when released.
    return BitmapResource.obtain(bitmap, this.bitmapPool);
  }
}
