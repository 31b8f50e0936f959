package unnamed;

/** Settings of wallpaper setting: whether the lock screen may be set, and whether setBitmap's id is checked. */
public final class WallpaperConfig {
    private static boolean lockBlocked;
    private static boolean checkResult = true;

    private WallpaperConfig() {
    }

    public static boolean isLockBlocked() {
        return lockBlocked;
    }

    public static void setLockBlocked(boolean blocked) {
        lockBlocked = blocked;
    }

    public static boolean shouldCheckResult() {
        return checkResult;
    }
}
