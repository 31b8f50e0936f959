/*
 * Glide BitmapTransformation that rounds a bitmap's corners with a fixed pixel radius. equals,
 * hashCode and the disk cache key depend only on that radius, so two instances with equal radii
 * share cached results in Glide.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.util.Util;

public final class RoundedCornersTransformation2 extends BitmapTransformation {
    /**
     * Identifier bytes, encoded with AdType.CHARSET; together with the radius they make up the
     * disk cache key.
     */
    public static final byte[] ID_BYTES = ("com.bumptech.glide.load.resource.bitmap.RoundedCorners").getBytes(AdType.CHARSET);
    public final int roundingRadius;
    public RoundedCornersTransformation2(int roundingRadius) {
        // A radius of 0 or below throws IllegalArgumentException at construction.
        Preconditions.checkArgument(roundingRadius > 0, "roundingRadius must be greater than 0.");
        this.roundingRadius = roundingRadius;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof RoundedCornersTransformation2) {
            RoundedCornersTransformation2 other = (RoundedCornersTransformation2) o;
            return roundingRadius == other.roundingRadius;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes a fixed seed with the radius hash, so equal radii give equal hashes, as equals
        // requires.
        int hash = Util.hashCode(-569625254,Util.hashCode(roundingRadius));
        return hash;
    }

    @Override
    public Bitmap transform(
            @NonNull BitmapPool pool,
            @NonNull Bitmap bitmap,
            int outWidth,
            int outHeight) {
        // outWidth and outHeight are ignored; the radius applies to the bitmap's own pixels.
        return TransformationUtils.roundedCorners(pool, bitmap, roundingRadius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Four big-endian bytes of the radius, e.g. 8 becomes 00 00 00 08, so different radii
        // produce different keys.
        byte[] pie = ByteBuffer.allocate(4).putInt(roundingRadius).array();
        messageDigest.update(pie);
    }
}
