package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public final class AdManagerProvider {
    @NonNull public static ImageRequests getInstance(
            @NonNull Context context) {
        return (ImageRequests) ImageLoader.getInstance(context);
    }
}
