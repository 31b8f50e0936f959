package unnamed;

import androidx.annotation.NonNull;

public final class WallpaperPathProvider extends BaseImageSource {
    @NonNull
    @Override
    public String getImagePath() {
        return getPath();
    }
}
