package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.RequestBuilder;

/**
 * A transformation made for one image request: it keeps the request it belongs to and turns each loaded image
 * into the one shown.
 *
 * @param <T> the type of the images it transforms
 */
public abstract class BaseBitmapTransformation<T> {
    public final RequestBuilder<Drawable> request;

    public BaseBitmapTransformation(@NonNull RequestBuilder<Drawable> request) {
        this.request = request;
    }

    @NonNull
    public abstract T transform(@NonNull T image);
}
