/*
 * DiskCache that does nothing: load ignores its arguments and getFile returns null for every ad
 * type.
 */
package unnamed;

import java.io.File;

public class NullDiskCache implements DiskCache
{
    @Override
    public void load(AdType adType, DiskCache.DiskCacheFilter diskCacheFilter)
    {
    }

    @Override
    public File getFile(AdType adType)
    {
        return null;
    }
}
