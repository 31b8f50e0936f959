/*
 * Returns the Glide request manager that ImageLoader.with gives for the supplied non-null context.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.RequestManager;

public final class AdManagerProvider {
    @NonNull public static RequestManager getInstance(
            @NonNull Context context) {
        return ImageLoader.with(context);
    }
}
