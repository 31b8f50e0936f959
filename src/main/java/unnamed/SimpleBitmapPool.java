/*
 * BitmapPool that pools nothing: each request allocates a new bitmap, and each returned bitmap is
 * recycled at once. As a result, trimMemory and clearMemory have nothing to release.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

public class SimpleBitmapPool implements BitmapPool {
   @Override
   @NonNull
   public Bitmap get(int width, int height, Bitmap.Config config) {
      // A newly created bitmap starts blank, so get needs no erase step and just delegates.
      return this.getDirty(width, height, config);
   }

   @Override
   @NonNull
   public Bitmap getDirty(int width, int height, Bitmap.Config config) {
      return Bitmap.createBitmap(width, height, config);
   }

   @Override
   public void put(Bitmap bitmap) {
      // Returned bitmaps must not be used afterwards, because recycle frees their pixels.
      bitmap.recycle();
   }

   @Override
   public void trimMemory(int level) {
   }

   @Override
   public void clearMemory() {
   }
}
