/*
 * Adapts a bitmap Transformation so Glide can apply it to GIF drawables. Only the first frame is
 * transformed right away, and the bitmap transformation is handed to the drawable for its frames.
 * Equality, hash and disk-cache key all come from the wrapped transformation, so two wrappers
 * around equal transformations are interchangeable in caches.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.security.MessageDigest;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.util.Preconditions;

public class GifFrameTransformation implements Transformation<GifDrawable> {
   /**
    * Non-null, enforced by the constructor.
    */
   public final Transformation<Bitmap> bitmapTransformation;

   public GifFrameTransformation(Transformation<Bitmap> transformation) {
      // Preconditions.checkNotNull throws NullPointerException on null.
      this.bitmapTransformation = Preconditions.checkNotNull(transformation);
   }

   @Override
   public boolean equals(Object o) {
      if (o instanceof GifFrameTransformation) {
         GifFrameTransformation other = (GifFrameTransformation)o;
         return this.bitmapTransformation.equals(other.bitmapTransformation);
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      return this.bitmapTransformation.hashCode();
   }

   @Override
   @NonNull
   public Resource<GifDrawable> transform(@NonNull Context context, @NonNull Resource<GifDrawable> resource, int outWidth, int outHeight) {
      // The drawable is changed in place, and the same resource is returned rather than a new one.
      GifDrawable gifDrawable = resource.get();
      BitmapPool bitmapPool = ImageLoader.get(context).getBitmapPool();
      Bitmap firstFrame = gifDrawable.getFirstFrame();
      // Wrapping the first frame with the pool lets it be recycled into that pool.
      Resource<Bitmap> firstResource = new BitmapResource(firstFrame, bitmapPool);
      Resource<Bitmap> transformedResource = this.bitmapTransformation.transform(context, firstResource, outWidth, outHeight);
      // A transformation may return its input unchanged, and recycling it then would release a
      // bitmap that is still in use; so only a distinct result triggers the recycle.
      if (!firstResource.equals(transformedResource)) {
         firstResource.recycle();
      }

      Bitmap transformedFrame = transformedResource.get();
      // The drawable receives both the transformation and the already transformed first frame.
      gifDrawable.setFrameTransformation(this.bitmapTransformation, transformedFrame);
      return resource;
   }

   @Override
   public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
      // Delegating keeps cached GIFs distinct per wrapped transformation.
      this.bitmapTransformation.updateDiskCacheKey(messageDigest);
   }
}
