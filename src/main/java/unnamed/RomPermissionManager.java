/*
 * Holds process-wide permission-guidance state in static fields, reached through a lazily created
 * single instance. setup records the application context, its label and package name, and indexes
 * the supplied permissions by id. initialize stores a config object, loads permissions through
 * PermissionHelper4, computes a memory limit, starts the download service and reports a profile.
 * The open methods send the caller either to a full permission list or to a selected list,
 * depending on a ROM check. Config getters fall back to empty, zero or true values when no config
 * is set.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.ArrayMap;

import androidx.fragment.app.Fragment;

import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.service.PermissionDownloadService;
import com.test.rommatch.util.Utils;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class RomPermissionManager {

    /**
     * Keyed by AutoPermission id and filled by setup; LinkedHashMap keeps the order of the list
     * passed in, and a duplicate id replaces the value while keeping the first position.
     */
    public static final HashMap<Integer, AutoPermission> permissionMap = new LinkedHashMap<>();
    /**
     * Filled once in the static block under keys 1, 2, 3, 31, 32, 100 and -1; getMessage returns
     * null for any other id.
     */
    public static ArrayMap messageMap = new ArrayMap();
    /**
     * Stays 0 until updateMemoryLimit succeeds, and keeps its previous value if that call throws.
     */
    public static int memoryLimitMb = 0;
    public static String romName = "";
    public static ArrayList<AutoPermission> permissionList;

    public BidList permissionProvider;

    // 初始化标识
    public static boolean initFlag = false;
    public static CompositeDisposable disposables = new CompositeDisposable();
    public static Context appContext;
    public static volatile boolean enabled = true;
    public boolean allowed = true;

    public static String packageName = "";
    public RingtoneRequest romConfig;
    /**
     * Only the first call to nextRetryDelay increments this, and nothing here resets it.
     */
    public static int retryCounter=0;
    public String pendingPackageName;
    public PermissionTimer permissionTimer;

    static {

        // Only the value under key 1 depends on the ROM check; the other keys are set the same way
        // on every ROM.
        if (RomDetector2.isEmui()) {
            messageMap.put(1, StringDecoder.decode(""));
        } else {
            messageMap.put(1, StringDecoder.decode(""));
        }
        messageMap.put(3, StringDecoder.decode(""));
        messageMap.put(2, StringDecoder.decode(""));
        messageMap.put(31, StringDecoder.decode(""));
        messageMap.put(32, StringDecoder.decode(""));
        messageMap.put(100, StringDecoder.decode(""));
        messageMap.put(-1, StringDecoder.decode(""));
    }

    /**
     * Created on the first getInstance call and shared by all later callers.
     */
    public static RomPermissionManager myInstance;

    /**
     * appContext is set only if still null, so the first context is kept, but every call still
     * refreshes the label, package name and map from it. permissionIds must be non-null whenever a
     * context is present. The map is cleared first, so a repeated call replaces the entries
     * instead of merging. Utils receives the passed context, not the stored one.
     */
    public RomPermissionManager setup(Context context, ArrayList<AutoPermission> permissionIds) {
        if (appContext == null) {
            appContext = context;
        }
        if (appContext != null) {
            romName = PackageHelper.getPackageLabel(appContext.getApplicationContext(), appContext.getApplicationContext().getPackageName());
            packageName = appContext.getApplicationContext().getPackageName();
            permissionMap.clear();
            permissionList = permissionIds;
            for (int i = 0; i < permissionIds.size(); i++) {
                permissionMap.put(permissionIds.get(i).getId(), permissionIds.get(i));
            }
        }
        Utils.initFromContext(context);
        return this;
    }

    /**
     * Reads the static appContext, so a context must be set first; a null context throws inside
     * the try and leaves the limit unchanged. Example: 1000 MB available gives 600 under the MIUI
     * version check (1000 <= 1000), but 460 otherwise (1000 > 800).
     */
    public void updateMemoryLimit() {
        try {
            ActivityManager activityManager = (ActivityManager) getAppContext().getSystemService(StringDecoder.decode(""));
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(info);
            if (RomDetector2.isMiui() && StringDecoder.decode("").equals(RomDetector2.getRomVersion())) {
                memoryLimitMb = (getMemoryMb(info) <= 1000) ? (800 - 200) : 460;
            } else {
                memoryLimitMb = (getMemoryMb(info) <= 800) ? (800 - 200) : 460;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Integer division truncates, so 1,572,864,000 bytes yields 1500.
     */
    public static long getMemoryMb(ActivityManager.MemoryInfo memInfo) {
        return memInfo.availMem / 1024 / 1024;
    }

    public boolean shouldShowDialog() {
        if (romConfig != null) {
            return romConfig.shouldShow();
        }
        return true;
    }

    public static void setAppContext(Context context) {
        RomPermissionManager.appContext = context;
    }

    /**
     * Unlike setup, this overwrites appContext unconditionally. It must be assigned before
     * updateMemoryLimit, which reads it through getAppContext.
     */
    public void initialize(Context context, RingtoneRequest config) {
        RomPermissionManager.appContext = context;
        this.romConfig = config;
        PermissionHelper4.loadPermissions(context);
        updateMemoryLimit();
        PermissionDownloadService.startDownload(context, null, null);
        AnalyticsTracker.trackProfile();
    }


    /**
     * A ROM that is not "other" gets the full list; otherwise the selected list. The two helper
     * calls take the flag and request code in different orders.
     */
    public void openSettings(Activity activity, int requestType, boolean isOter) {
        if (!RomDetector2.isOtherRomD()) {
            openPermissionPage(activity, requestType, isOter, true);
        } else {
            openPermissionPage(activity, requestType, isOter, false);
        }
    }

    public void openFromFragment(Fragment fragment, int requestType, boolean isOter) {
        if (!RomDetector2.isOtherRomD()) {
            openFragmentPage(fragment, requestType, isOter, true);
        } else {
            openFragmentPage(fragment, requestType, isOter, false);
        }
    }

    public static RomPermissionManager getInstance() {
        if (myInstance == null) {
            myInstance = new RomPermissionManager();
        }
        return myInstance;
    }

    public String getConfigName() {
        if (romConfig != null) {
            return romConfig.getName();
        }
        return "";
    }

    public static String getRomName() {
        return romName;
    }

    /**
     * Writes and reads both lock on the class, on top of the volatile field.
     */
    public static void setEnabled(boolean active) {
        synchronized (RomPermissionManager.class) {
            enabled = active;
        }
    }

    public final void openFragmentPage(Fragment fragment, int MY_PERMISSIONS_REQUEST_CODE, boolean isOter, boolean z) {
        if (z) {
            PermissionHelper4.startFragmentAllPermissionList(fragment, MY_PERMISSIONS_REQUEST_CODE, isOter);
        } else {
            PermissionHelper4.startFragmentSelectedList(fragment, isOter, MY_PERMISSIONS_REQUEST_CODE);
        }

    }

    public Context getAppContext() {
        return appContext;
    }

    public boolean isAutoStartSupported() {
        if (romConfig!=null&&romConfig.isAutoStart()) {
            return true;
        }
        return false;
    }

    /**
     * Example: the first call returns 80 and moves the counter to 1; every later call returns 200.
     */
    public static int nextRetryDelay() {
        if (retryCounter == 0) {
            ++retryCounter;
            return 80;
        } else {
            return 200;
        }
    }

    public void sendFragmentRequest(Fragment fragment, int MY_PERMISSIONS_REQUEST_CODE, int i) {
        PermissionHelper4.startPositionPermissionList(fragment, i, MY_PERMISSIONS_REQUEST_CODE);
    }

    public static boolean isEnabled() {
        synchronized (RomPermissionManager.class) {
            return enabled;
        }
    }

    public void setPendingPackageName(String packageName) {
        this.pendingPackageName = packageName;
    }
    public String getPendingPackageName(){
        return pendingPackageName;
    }

    public String getConfigDesc() {
        if (romConfig != null) {
            return romConfig.getDescription();
        }
        return "";
    }

    public String getConfigVersion() {
        if (romConfig != null) {
            return romConfig.getVersion();
        }
        return "";
    }

    public int getConfigCode() {
        if (romConfig != null) {
            return romConfig.getCode();
        }
        return 0;
    }

    public final void openPermissionPage(Activity activity, int MY_PERMISSIONS_REQUEST_CODE, boolean isOter, boolean z) {
        if (z) {
            PermissionHelper4.startAllPermissionList(activity, MY_PERMISSIONS_REQUEST_CODE, isOter);
        } else {
            PermissionHelper4.startSelectedPermissionList(activity, isOter, MY_PERMISSIONS_REQUEST_CODE);
        }
    }

    public boolean isSupported() {
        return PermissionHelper4.isLoaded();
    }
    public void stopTimer(){
        if (permissionTimer != null) {
            permissionTimer.stop();
        }
    }
    /**
     * Builds its data URI from the static packageName, so setup must run first or the package part
     * is empty. The first branch covers API 9 and up; the else branch is reached only on API 8 and
     * below.
     */
    public Intent createSettingsIntent() {
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction(StringDecoder.decode(""));
            intent.setData(Uri.fromParts(StringDecoder.decode(""), packageName, null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.setAction(StringDecoder.decode(""));
            intent.setClassName(StringDecoder.decode(""), StringDecoder.decode(""));
            intent.putExtra(StringDecoder.decode(""), packageName);
        }
        return intent;
    }

    public static String getPackageName2() {
        return packageName;
    }

    /**
     * Returns the config's map, not the static permissionMap; the fallback is a fresh empty map,
     * so changes made to it are not kept.
     */
    public Map<Integer, AutoPermission> getPermissionMap() {
        if (romConfig != null && romConfig.getPermissions() != null) {
            return romConfig.getPermissions();
        } else {
            return new HashMap<Integer, AutoPermission>();
        }
    }

    /**
     * The first item whose type matches wins; null when there is no provider, no item list, or no
     * match.
     */
    public Intent getPermissionIntent(int permissonType) {
        if (permissionProvider != null && permissionProvider.getItems() != null) {
            for (BidItem item : permissionProvider.getItems()) {
                if (item.getType() == permissonType) {
                    return item.getTarget().toIntent();
                }
            }
        }
        return null;
    }

    /**
     * No timer is created while appContext is null. A new call replaces the field, and stopTimer
     * stops only the timer currently stored.
     */
    public void startPermissionTimer(Activity activity, PermissionCallback2 permissionCallback, final ContextPresenter.ProgressListener progressListener) {
        if (appContext != null) {
            permissionTimer = new PermissionTimer(40, 0);
            permissionTimer.setProgressListener(progressListener);
            permissionTimer.start(activity, permissionCallback);
        }
    }

    public boolean isAllowed() {
        return allowed;
    }

    public void setPermissionProvider(BidList permissionProvider) {
        this.permissionProvider = permissionProvider;
    }

    /**
     * The stored value is cast to String; unknown ids give null.
     */
    public static String getMessage(int permissionId) {
        return (String) messageMap.get(permissionId);
    }


}
