/*
 * Decodes an image file, scales it to the device's desired wallpaper size and installs it on the
 * home screen, the lock screen or both. Success or failure is reported to the host.
 * WallpaperConfig can block lock-screen requests and decides whether the returned wallpaper id is
 * checked. On API 24 and later the type selects the target screens; below that, the single legacy
 * setter is used.
 */
package unnamed;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import java.io.IOException;

public class WallpaperUtils {
    public static boolean setWallpaper(String path, int type, WallpaperHost host) {
        WallpaperManager manager = WallpaperManager.getInstance(host.getContext());
        // A blocked lock-screen request returns false before any decoding and, unlike the other
        // failure paths, without calling host.reportResult.
        if (WallpaperConfig.isLockBlocked() && type == WallpaperManager.FLAG_LOCK) {
            return false;
        }
        if (manager != null) {
            Bitmap originalBitmap = BitmapFactory.decodeFile(path);
            // decodeFile returns null for a missing or undecodable file.
            if (originalBitmap == null) {
                host.reportResult(false);
                return false;
            }
            // The setBitmap overload that takes screen flags exists only from API 24 (N).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    Bitmap bitmap = BitmapUtils.scaleBitmap(host.getContext(), originalBitmap);
                    manager.suggestDesiredDimensions(BitmapUtils.getDesiredWidth(host.getContext()), BitmapUtils.getDesiredHeight(host.getContext()));
                    int result;
                    if (type == WallpaperManager.FLAG_SYSTEM || type == WallpaperManager.FLAG_LOCK) {
                        // setBitmap returns the new wallpaper id, or 0 when setting fails.
                        result = manager.setBitmap(bitmap, null, true, type);
                    } else {
                        // any other type sets both the home and the lock screen
                        result = manager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM);
                        // Only the home-screen call's result is kept, so the lock-screen call's
                        // result does not affect the outcome.
                        manager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK);
                    }
                    // The zero-id check runs only when WallpaperConfig asks for it; otherwise any
                    // returned id counts as success.
                    if (WallpaperConfig.shouldCheckResult() && result == 0) {
                        host.reportResult(false);
                        return false;
                    }
                    host.reportResult(true);
                    return true;
                } catch (IOException e) {
                    // An IOException falls through to the shared failure report at the end.
                    e.printStackTrace();
                }
            } else {
                try {
                    Bitmap bitmap = BitmapUtils.scaleBitmap(host.getContext(), originalBitmap);
                    manager.suggestDesiredDimensions(BitmapUtils.getDesiredWidth(host.getContext()), BitmapUtils.getDesiredHeight(host.getContext()));
                    // Below API 24 the type plays no part after the lock check.
                    manager.setBitmap(bitmap);
                    host.reportResult(true);
                    return true;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached when the manager is null or an IOException was caught.
        host.reportResult(false);
        return false;
    }
}
