package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.gifdecoder.GifDecoder;

public final class GifFrameDecoder implements ResourceDecoder<GifDecoder, Bitmap> {
  public final BitmapPool bitmapPool;

  public GifFrameDecoder(BitmapPool bitmapPool) {
    this.bitmapPool = bitmapPool;
  }

  @Override
  public boolean handles(@NonNull GifDecoder source, @NonNull LoadOptions spec) {
    return true;
  }

  @Override
  public Resource<Bitmap> decode(@NonNull GifDecoder gifDecoder, int w, int h, @NonNull LoadOptions options) {
    Bitmap bitmap = gifDecoder.哳屹嘎灳();
    return BitmapResource.obtain(bitmap, this.bitmapPool);
  }
}
