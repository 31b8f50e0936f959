package unnamed;

import android.content.Context;

/** What sets a wallpaper through WallpaperHelper/WallpaperUtils: its context, and where the result goes. */
public interface WallpaperHost {
    Context getContext();

    void notifySet(boolean success);

    void reportResult(boolean success);
}
