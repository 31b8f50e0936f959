/*
 * Caches one file per AdType. load scans candidates through a DiskCacheFilter, while getFile and
 * DiskCacheBuilder.build may each yield null.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

public interface DiskCache {
    void load(AdType adType, DiskCacheFilter filter);

    @Nullable
    File getFile(AdType adType);

    interface DiskCacheFilter {
        boolean accept(@NonNull File file);
    }

    interface  DiskCacheBuilder{
        @Nullable
        DiskCache build();
    }
}
