/*
 * Coordinates setting a live video wallpaper backed by VideoWallpaperService, storing choices in
 * WallpaperPrefs and rotating through a shared id list. setWallpaper dispatches by scene; the set
 * methods write the id and mute prefs, then either call VideoWallpaperService.start when it is
 * already the active wallpaper or open the system live-wallpaper chooser for it. needsRefresh and
 * applyWallpaperAt combine the static wallpaperIds list with the stored set time, change frequency
 * and position.
 */
package unnamed;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.eltaria.wallpapersdk.activity.DynamicWallpaperPreviewActivity;
import com.eltaria.wallpapersdk.service.VideoWallpaperService;

import java.util.ArrayList;
import java.util.List;

public class WallpaperHelper {


    /**
     * Reads the change-frequency preference, the interval needsRefresh compares elapsed time
     * against.
     */
    public static long getLastSetTime(Context context) {
        return WallpaperPrefs.getChangeFrequency(context);
    }

    /**
     * Shared mutable list of candidate ids; when empty, needsRefresh is false and applyWallpaperAt
     * does nothing.
     */
    public static List<String> wallpaperIds = new ArrayList<>();


    public interface WallpaperCallback {
        void onWallpaperSet(Activity activity);

        void onError(String msg);
    }

    public static void setWallpaper(String wallpaperId, boolean mute, Activity activity,
                                    int requestCode, final WallpaperCallback callback, int scene) {
        // Host must implement WallpaperHost because later steps cast it to call notifySet.
        if (!(activity instanceof WallpaperHost)) {
            throw new IllegalArgumentException("activity need to implements IWallpaper");
        }
        // Scene 1 sets immediately; scene 2 only stores lock-screen prefs and notifies the host;
        // any other scene stores lock prefs without notifying, then sets.
        if (scene == 1) {
            setWallpaperFromActivity(wallpaperId, mute, activity, requestCode, callback);
        } else if (scene == 2) {
            prepareWallpaper(wallpaperId, mute, activity, true);
        } else {
            prepareWallpaper(wallpaperId, mute, activity, false);
            setWallpaperFromActivity(wallpaperId, mute, activity, requestCode, callback);
        }
    }

    public static boolean isVideoWallpaperActive(Context context) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
        if (wallpaperManager != null) {
            WallpaperInfo wp = wallpaperManager.getWallpaperInfo();
            // Null WallpaperInfo means a static wallpaper; true only when this app's
            // VideoWallpaperService is the live one, names compared case-insensitively.
            return wp != null && context != null
                    && VideoWallpaperService.class.getName().equalsIgnoreCase(wp.getServiceName())
                    && context.getPackageName().equalsIgnoreCase(wp.getPackageName());
        }
        return false;
    }

    public static void prepareWallpaper(String wallpaperId, boolean mute, Activity activity, boolean fromReceiver) {
        // Writes the lock-screen id and mute prefs, separate from those the setWallpaperFrom
        // methods write.
        WallpaperPrefs.setLockWallpaper(wallpaperId, activity);
        WallpaperPrefs.setMuteLock(mute, activity);
        if (fromReceiver) {
            try {
                ((WallpaperHost) activity).notifySet(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean needsRefresh(Context context) {
        // E.g. set time 1,000 ms, frequency 3,600,000 ms, now 3,601,000 ms: elapsed 3,600,000
        // meets the frequency, so true when auto change is on and ids exist.
        return WallpaperPrefs.isAutoChange(context) &&
                !wallpaperIds.isEmpty() && System.currentTimeMillis() - WallpaperPrefs.getSetTime(context)
                >= WallpaperPrefs.getChangeFrequency(context);
    }

    public static boolean isSupported(Context context) {
        return WallpaperPrefs.isMute(context);
    }

    public static String getWallpaperId(Context context) {
        return WallpaperPrefs.getWallpaper(context);
    }

    public static void setWallpaperFromFragment(String wallpaperId, boolean mute, Fragment fragment, int requestCode,
                                                final WallpaperCallback callback) {
        WallpaperPrefs.setWallpaper(wallpaperId, fragment.getActivity());
        WallpaperPrefs.setMute(mute, fragment.getActivity());
        if (isVideoWallpaperActive(fragment.getActivity())) {
            // Already active: opens the preview screen with fixed request code 2048 rather than
            // requestCode.
            DynamicWallpaperPreviewActivity.startForResult(fragment, 2048, callback);
        } else {

            Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                    new ComponentName(fragment.getActivity(), VideoWallpaperService.class));
            try {
                fragment.startActivityForResult(intent, requestCode);
            } catch (Exception e) {
                e.printStackTrace();
                fragment.getActivity().setResult(Activity.RESULT_OK);
            }
        }
    }

    public static void setWallpaperFromActivity(String wallpaperId, boolean mute, Activity activity,
                                                int requestCode, final WallpaperCallback callback) {
        // Prefs are written before either branch, so they are stored even if the launch fails.
        WallpaperPrefs.setWallpaper(wallpaperId, activity);
        WallpaperPrefs.setMute(mute, activity);
        if (isVideoWallpaperActive(activity)) {
            // Service start and host notification; callback is invoked on neither success nor
            // failure here.
            try {
                VideoWallpaperService.start(activity);
                ((WallpaperHost) activity).notifySet(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {

            Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                    new ComponentName(activity, VideoWallpaperService.class));
            try {
                activity.startActivityForResult(intent, requestCode);
            } catch (Exception e) {
                e.printStackTrace();
                activity.setResult(Activity.RESULT_OK);
                if (callback != null) {
                    callback.onError("您的机型不支持设置该壁纸");
                }
            }
        }
    }

    public static void applyWallpaperAt(int index, Context context) {
        if (wallpaperIds == null || wallpaperIds.isEmpty()) {
            return;
        }
        // Wraps the index, e.g. 5 with 3 ids gives 2; index must be non-negative since Java's %
        // keeps the sign.
        index = index % wallpaperIds.size();
        WallpaperPrefs.setWallpaper(wallpaperIds.get(index), context);
        WallpaperPrefs.setCurrentPosition(index, context);
    }

    public static int getSavedIndex(Context context) {
        return WallpaperPrefs.getCurrentPosition(context);
    }

}
