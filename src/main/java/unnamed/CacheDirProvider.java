package unnamed;

import java.io.File;

/** The app's cache folder, where the ROM guide keeps the permission-match config it fetched. */
public final class CacheDirProvider {
    private CacheDirProvider() {
    }

    public static File getCacheDir() {
        return RomPermissionManager.getInstance().getAppContext().getCacheDir();
    }
}
