/*
 * Static, debug-only reporting helpers for ad SDK events. Every public method first asks
 * SdkInitializer.isDebugMode() and returns at once when it is off. Otherwise it builds message
 * text from its arguments plus state read through SdkInitializer, AdPositionCache,
 * AdVersionManager, AdConfig3 and AdPreloadManager. The only state the class holds itself is
 * registeredSources, which registerSource fills so each real source type is handled once.
 * reportAdShow also schedules two delayed follow-up checks through ThreadUtils2.runDelayed.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.HashSet;

public class AdReporter2 {
    // real source types that have already been handled by registerSource
    public static HashSet<String> registeredSources;

    /**
     * Builds the message from eventType, the strategy id of the position config cached for that
     * event type (if any), and position. It then appends one suffix, chosen by which substrings
     * position contains. The tests run in order, so the first matching branch wins.
     */
    public static void reportAdEvent(String eventType, String position) {
        if(!SdkInitializer.isDebugMode()) {
            for (int i = 0; i < 10; i++) {}
            return;
        }
        String msg = StringDecoder.decode("") +
                eventType + StringDecoder.decode("");
        // The cache is keyed by eventType, not by position. A null result only drops the strategy
        // id part.
        PositionConfigBean adPositionBean = AdPositionCache.getPositionConfig(eventType);
        if(adPositionBean != null) {
            msg += StringDecoder.decode("") + adPositionBean.getStgId();
        }
        msg += StringDecoder.decode("") + position;
        // position must be non-null here. Concatenating null on the line above is harmless, but
        // calling contains on it throws NullPointerException.
        if(position.contains(StringDecoder.decode(""))) {
            msg += StringDecoder.decode("");
        } else if(position.contains(StringDecoder.decode(""))
                || position.contains(StringDecoder.decode(""))
                || position.contains(StringDecoder.decode(""))) {
            msg += StringDecoder.decode("");
        } else if(position.contains(StringDecoder.decode(""))
                || position.contains(StringDecoder.decode(""))) {
            msg += StringDecoder.decode("");
        } else if(position.contains(StringDecoder.decode(""))) {
            msg += StringDecoder.decode("");
        }
        StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * The true branch reads a summary from SdkInitializer.getCache(), so in debug mode that cache
     * must exist whenever the switch is reported as on.
     */
    public static void reportSwitchState(boolean isAdSwitchOn) {
        if(!SdkInitializer.isDebugMode()) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        if(isAdSwitchOn) {
            StringDecoder.decode("");
            String summary = StringDecoder.decode("") + SdkInitializer.getCache().getSummary();
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Has two guards, debug mode and then a null config, before composing several pieces: activity
     * and enabled flags, channel, limit flag, and an ID comparison. It ends by scheduling two
     * delayed checks.
     */
    public static void reportAdShow(AdConfig adConfig) {
        if(!SdkInitializer.isDebugMode()) return;
        if(adConfig == null) return;
        StringDecoder.decode("");
        StringDecoder.decode("");
        String logStr = StringDecoder.decode("") +
                StringDecoder.decode(adConfig.getActivityConfig() == 1 ? "" : "") +
                (StringDecoder.decode(adConfig.isEnabled() ? "" : ""));
        // The first branch is taken only when activity config is 1 and the config is disabled.
        // Every other combination, including activity config 1 while enabled, goes to the else
        // branch, which also extends logStr.
        if(adConfig.getActivityConfig() == 1 && !adConfig.isEnabled()) {
            StringDecoder.decode("");
        } else {
            StringDecoder.decode("");
            logStr += StringDecoder.decode("");
        }

        String channel = SdkInitializer.getResolvedChannel();
        StringDecoder.decode("");
        // The trailing suffix depends on comparing the resolved channel with a decoded constant.
        // When they match, an empty string is appended.
        String channelMsg = StringDecoder.decode("") + adConfig.getIdentifier() +
                StringDecoder.decode("") + channel +
                (StringDecoder.decode("").equals(channel) ? "" : StringDecoder.decode(""));
        StringDecoder.decode("");
        String limitMsg = StringDecoder.decode("") + StringDecoder.decode(adConfig.isLimited() ? "" : "");

        String advertisingId = SdkInitializer.getDeviceId(SdkInitializer.getAppContext());
        String androidId = DeviceInfo2.getAndroidId(SdkInitializer.getAppContext());
        // getDeviceId must return non-null, since equals is called on it. When both IDs match, the
        // message carries just one of them.
        if(!advertisingId.equals(androidId)) {
            StringDecoder.decode("");
            String idMsg = StringDecoder.decode("") + advertisingId +
                    StringDecoder.decode("") + androidId +
                    StringDecoder.decode("");
        } else {
            StringDecoder.decode("");
            String idMsg = StringDecoder.decode("") + advertisingId;
        }

        // AdConfig3.isSwitchOn() is read when the task runs, 5000 ms later, not when it is
        // scheduled. Each reportAdShow call schedules its own check.
        ThreadUtils2.runDelayed(() -> {
            if(!AdConfig3.isSwitchOn()) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
        }, 5000L);
        // Runs 60000 ms (one minute) after the call and checks whether AdPreloadManager's shared
        // instance is still loading at that moment.
        ThreadUtils2.runDelayed(() -> {
            if(!AdPreloadManager.getInstance().isLoading()) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
        }, 60000L);
    }

    /**
     * Wraps msg between two decoded fragments. Nothing is added when debug mode is off.
     */
    public static void logEvent(String msg) {
        if(!SdkInitializer.isDebugMode()) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        StringDecoder.decode("");
        String eventMsg = StringDecoder.decode("") + msg + StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * De-duplicates by getRealSourceType(). Only the first sighting of a type builds a line
     * holding the type and a version hint. A null adSourceInfo skips everything except the lazy
     * set creation.
     */
    public static void registerSource(AdSourceInfo adSourceInfo) {
        if(!SdkInitializer.isDebugMode()) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        if(registeredSources == null) {
            registeredSources = new HashSet<>();
        }
        if(adSourceInfo != null) {
            // Example: two sources with real type "x". The first passes this check and is added on
            // the next line; the second returns here.
            if(registeredSources.contains(adSourceInfo.getRealSourceType())) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return;
            }
            registeredSources.add(adSourceInfo.getRealSourceType());
            AdVersionManager.SourceEntry entry = AdVersionManager.getEntry(adSourceInfo.getRealSourceType());
            StringDecoder.decode("");
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode("")).append(adSourceInfo.getRealSourceType());
            sb.append(StringDecoder.decode(""));
            // The version from AdVersionManager's entry takes priority.
            // adSourceInfo.getVersionName() is used only when no entry exists for that type.
            String versionHint = entry != null ? String.valueOf(entry.getVersion()) : adSourceInfo.getVersionName();
            sb.append(versionHint);
            sb.toString();
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Wraps eventType between decoded fragments, in the same shape as logEvent.
     */
    public static void reportDeviceEvent(String eventType) {
        if(!SdkInitializer.isDebugMode()) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        StringDecoder.decode("");
        String eventMsg = StringDecoder.decode("") + eventType + StringDecoder.decode("");
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public static void checkAndReport(boolean force) {
        if(!SdkInitializer.isDebugMode()) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        // force=true selects the second branch even before SdkInitializer reports init done. With
        // force=false, the first branch runs only while init is incomplete.
        if(!force && !SdkInitializer.isInitDone()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * The page name is always included. The error code and message are appended only when adError
     * is non-null.
     */
    public static void reportWithPage(String pageName, AdError2 adError) {
        if(!SdkInitializer.isDebugMode()) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        StringDecoder.decode("");
        String logMsg = StringDecoder.decode("") + pageName + (StringDecoder.decode(""));
        if(adError != null) {
            logMsg += StringDecoder.decode("") + adError.getCode() + (StringDecoder.decode("")) + adError.getMessage();
        }
        for (int i = 0; i < 10; i++) {}
    }

    public static void reportStartup() {
        if(!SdkInitializer.isDebugMode()) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void buildCodeMessage(int code, String msg) {
        if(!SdkInitializer.isDebugMode()) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        String logStr;
        // 183002 adds text chosen by the app settings' activity config. 183004 adds fixed text.
        // Any other code leaves the suffix empty, so the message is just the code plus msg.
        switch (code) {
            case 183002:
                logStr = StringDecoder.decode("");
                // getAppSettings() is dereferenced directly, so it must be non-null for code
                // 183002 in debug mode.
                logStr += StringDecoder.decode(SdkInitializer.getAppSettings().getActivityConfig() == 1 ? "" : "");
                logStr += StringDecoder.decode("");
                break;
            case 183004:
                logStr = StringDecoder.decode("");
                break;
            default:
                logStr = "";
                break;
        }
        StringDecoder.decode("");
        String bMsg = StringDecoder.decode("") + code +
                StringDecoder.decode("") + msg + logStr;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static void reportError(int code, String message, boolean isReplaceUrl, boolean showDebugTip) {
        if(!SdkInitializer.isDebugMode()) {
            for (int i = 0; i < 10; i++) {}
            return;
        }
        String codeTip = "";
        // Only codes 5, 6, 7, 10, 10029 and 10030 get a tip. Any other code, for example 404,
        // keeps codeTip empty.
        if(5 == code) {
            codeTip = StringDecoder.decode("");
        } else if(6 == code) {
            codeTip = StringDecoder.decode("");
        } else if(7 == code) {
            codeTip = StringDecoder.decode("");
        } else if(10 == code) {
            codeTip = StringDecoder.decode("");
        } else if(10029 == code) {
            codeTip = StringDecoder.decode("");
        } else if(10030 == code) {
            codeTip = StringDecoder.decode("");
        }
        String errorMsg;
        // isReplaceUrl takes precedence over showDebugTip. With both true, the first branch is
        // used and showDebugTip is ignored.
        if(isReplaceUrl) {
            StringDecoder.decode("");
            errorMsg = StringDecoder.decode("") + code + codeTip + StringDecoder.decode("") + message + StringDecoder.decode("");
        } else if(showDebugTip) {
            StringDecoder.decode("");
            errorMsg = StringDecoder.decode("") + code + codeTip + StringDecoder.decode("") + message + StringDecoder.decode("");
        } else {
            StringDecoder.decode("");
            errorMsg = StringDecoder.decode("") + code + codeTip + StringDecoder.decode("") + message + StringDecoder.decode("");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static void logSlotInfo(Profile profile, String requestSource) {
        if(!SdkInitializer.isDebugMode()) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        // TextUtils.isEmpty treats both null and "" as empty, so either value skips the source
        // part. The profile part below is independent of this check.
        if(!TextUtils.isEmpty(requestSource)) {
            StringDecoder.decode("");
            String sourceMsg = StringDecoder.decode("") + requestSource;
        }
        if(profile != null) {
            StringDecoder.decode("");
            // Concatenates the profile's id, name, key and value fields. A null field becomes the
            // text "null" rather than throwing.
            String msg = StringDecoder.decode("") + profile.id
                    + StringDecoder.decode("") + profile.name
                    + StringDecoder.decode("") + profile.key
                    + StringDecoder.decode("") + profile.value;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void reportLoad(String requestSource, AdLoader adLoader) {
        if(!SdkInitializer.isDebugMode()) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        String logMsg = StringDecoder.decode("") + requestSource + StringDecoder.decode("");
        // Both the loader and its statistics bean must be non-null before the ad id is appended.
        // getStatisticsAdBean() is called twice, once to check and once to read.
        if(adLoader != null && adLoader.getStatisticsAdBean() != null) {
            String beanMsg = logMsg + StringDecoder.decode("") + adLoader.getStatisticsAdBean().getAdId();
        }
        StringDecoder.decode("");
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
