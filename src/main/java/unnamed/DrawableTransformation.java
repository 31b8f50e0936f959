package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

/**
 * A transformation that wraps a {@link Bitmap} {@link Transformation} so that it can be used to transform
 * {@link Drawable}s by reusing the {@link Bitmap} transformation logic.
 */
public class DrawableTransformation implements Transformation<Drawable> {
    public final Transformation<Bitmap> transformation;
    public final boolean isRequired;

    /**
     * @param transformation An {@link Transformation} that will be used to transform the wrapped
     * {@link Bitmap}.
     * @param isRequired If true, and the wrapped {@link Transformation} cannot be applied to the wrapped
     * {@link Drawable}, will cause an exception to be thrown during
     * {@link #transform(Context, Resource, int, int)}. If false, {@code transform} will simply
     * return the given resource.
     */
    public DrawableTransformation(Transformation<Bitmap> transformation, boolean isRequired) {
        this.transformation = transformation;
        this.isRequired = isRequired;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof DrawableTransformation) {
            DrawableTransformation other = (DrawableTransformation) o;
            return transformation.equals(other.transformation);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return transformation.hashCode();
    }

    @NonNull
    @Override
    public Resource<Drawable> transform(@NonNull Context context, @NonNull Resource<Drawable> resource,
                                        int outWidth, int outHeight) {
        BitmapPool bitmapPool = ImageLoader.get(context).getBitmapPool();

        Drawable drawable = resource.get();

        Resource<Bitmap> bitmapResource = DrawableBitmapConverter .convert(
                bitmapPool,
                drawable,
                outWidth,
                outHeight);

        if (bitmapResource == null) {
            if (isRequired) {
                throw new IllegalArgumentException(
                        "Unable to convert " + drawable + " to a Bitmap");
            } else {
                return resource;
            }
        }

        Resource<Bitmap> transformed = transformation.transform(context, bitmapResource, outWidth, outHeight);
        if (!transformed.equals(bitmapResource)) {
            return toDrawableResource(context, transformed);
        } else {
            transformed.recycle();
            return resource;
        }
    }

    public final Resource<Drawable> toDrawableResource(Context context, Resource<Bitmap> resource) {
        return (Resource) BitmapDrawableFactory.obtain(context.getResources(), resource);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        transformation.updateDiskCacheKey(messageDigest);
    }

    // Casting a Transformation<Drawable> to a Transformation<BitmapDrawable> is unchecked; it is only
    // unsafe if a type of Drawable other than a BitmapDrawable is put in the resource.
    @SuppressWarnings("unchecked")
    public Transformation<BitmapDrawable> asBitmapDrawableTransformation() {
        return (Transformation<BitmapDrawable>) (Transformation) this;
    }
}
