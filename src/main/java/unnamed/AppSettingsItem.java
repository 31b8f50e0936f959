/*
 * Holds one ad configuration as a flat record of public, mutable fields and exposes it both
 * through plain getters and through the AdConfig interface methods, which map onto those same
 * fields. Instances are normally made by the nested AdConfigBuilder: its setters fill builder
 * fields, and build() replaces each of sixteen fields whose companion Set flag is still false with
 * the value of a static default* method, which in turn returns its initial* counterpart. The
 * resolve* getters differ from the plain ones: they pass the stored field, a source name and a
 * type code to resolveAdSourceValue. That method looks the upper-cased name up in the AdSourceRepo
 * singleton's per-source config map and returns the entry's appId, appKey or appSecret when
 * non-empty, otherwise the stored field. Tag lists live in tagsMap, written by putTags and read by
 * getTags.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import com.xiang.yun.common.base.log.LogConfigE;
import com.xiang.yun.major.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Apart from getApiHost and the resolve* methods, getters return the field exactly as stored at
 * call time; the fields are public and a few setters exist, so any holder of an instance can
 * change what other holders later read.
 */
public class AppSettingsItem implements AdConfig {
    /**
     * Built as 1 when the builder never called adSourceIndex(); read back unchanged by
     * getAdSourceIndex.
     */
    public int adSourceIndex;
    /**
     * Reported to AdConfig callers through isCacheEnabled; it has no default substitution, so an
     * untouched builder leaves it false.
     */
    public boolean enableCache;
    /**
     * Returned as stored by initLibraries, with no lookup in the ad source configs.
     */
    public String appId;
    /**
     * Read two ways: getAppKey returns it unchanged, while resolveAppKey may replace it with the
     * matching source config's appId, because that method asks for type 0.
     */
    public String appKey;
    /**
     * Fallback for resolveAppSecret, which is the only method here that asks resolveAdSourceValue
     * for type 2; getDefaultSecret returns that resolved value.
     */
    public String appSecret;
    public String adUnitId;
    public String extras;
    public String channelName;
    public String logTag;
    public String settingsKey;
    public String adPlatformName;
    /**
     * Can be replaced after build through setFallbackValue.
     */
    public String fallbackValue;
    public String packageName;
    public String versionName;
    public String tagPrefix;
    /**
     * Copied from the builder with no default, so it is 0 when logLevel() was never called.
     */
    public int logLevel;
    public int timeoutMillis;
    public String sessionToken;
    public String fallbackKey;
    public SdkInitializer.InitCallback initCallback;
    public ConfigValue configValue;
    public String splashConfig;
    public String placementId;
    public String adapterName;
    public String networkName;
    public String pluginName;
    public String deviceModel;
    public String region;
    public String appSecretKey;
    public String requestHeader;
    public String cacheKey;
    public String topActivityName;
    public String sessionId;
    public String defaultAppName;
    public String backupChannel;
    public String channelId;
    public boolean autoStart;
    /**
     * Built from defaultHostName() unless the builder's hostNameSet is true; the builder has no
     * hostName setter method that raises that flag, so a value written only to the builder's
     * hostName field is ignored unless the flag is assigned too.
     */
    public String hostName;
    /**
     * Same rule as hostName, keyed on backupHostSet, with defaultBackupHost() as the substitute.
     */
    public String backupHost;
    /**
     * Passed through without defaulting, so it stays null unless the builder's hostList() was
     * called; the list object is shared with the builder, not copied.
     */
    public List<String> hostList;
    public List<String> backupHostList;
    /**
     * Also answers isToastEnabled.
     */
    public boolean debug;
    public boolean testMode;
    public String productId;
    public String productName;
    public String mediaAppId;
    public String extraAppId;
    public String channelTag;
    /**
     * Written by setVerbose as well as by the constructor, and read by isLogEnabled.
     */
    public boolean logEnabled;
    public String userId;
    public String deviceId;
    public String apiHost;
    public String appVersion;
    public boolean keepAlive;
    public boolean backgroundEnabled;
    /**
     * Set to -1 from initialVersionCode when versionCodeSet is false, so an unset code is
     * distinguishable from an explicit 0.
     */
    public int versionCode;
    public boolean preloadEnabled;
    /**
     * Inverted by isEnabled: true here makes the AdConfig report itself disabled; the default is
     * false.
     */
    public boolean silentMode;
    public String customData;
    /**
     * Read by isLimited and, through it, by isBlocked; the default is false.
     */
    public boolean strictMode;
    public int iconResId;
    public Class<? extends AdapterType> adapterClass;
    public Class<? extends TagHolder> tagHolderClass;
    public ValueProvider<String> valueProvider;
    public ResultCallback4<Boolean> resultCallback;
    public ConfigHandler configHandler;
    public ResultListener resultListener;
    /**
     * Only its presence matters to getActivityConfig: non-null gives 1, null gives 0.
     */
    public Class<? extends Activity> activityClass;
    public Class<? extends Filter<Runnable>> filterClass;
    public TypeLiteralHolder typeHolder;
    public String flavorName;
    public String processName;
    /**
     * Null by default through initialLogConfigs, so callers of getLogConfigs get null unless the
     * builder's logConfigsSet flag was raised together with an array.
     */
    public LogConfigE[] logConfigs;
    /**
     * Has no default substitution and no builder setter method; it reaches the item only if the
     * builder's public field is assigned, and is read by isReportEnabled and isRequestAllowed.
     */
    public boolean reportEnabled;
    /**
     * Set to 0 through defaultRetryCount when retryCountSet is false.
     */
    public int retryCount;
    public List<String> serverList;
    /**
     * Set to 0 when serverIndexSet is false; stored as given, with no range check against
     * serverList.
     */
    public int serverIndex;
    public SlotInfo slotInfo;
    /**
     * Set to true from initialStartReport when startReportSet is false, unlike instantReport,
     * which defaults to false.
     */
    public boolean startReport;
    /**
     * Defaults to false; also writable after build through setInstantReport.
     */
    public boolean instantReport;
    /**
     * Set to false when useDefaultTagsSet is false.
     */
    public boolean useDefaultTags;
    /**
     * putTags and getTags use this map directly, so either call throws NullPointerException if it
     * is null; build() gives each item a new empty HashMap unless tagsMapSet is true.
     */
    public Map<String, List<String>> tagsMap;

    /**
     * Stores each argument by reference in the field of the same name; the lists, the map and the
     * logConfigs array are not copied, so later changes made through the caller's references show
     * up in this item.
     */
    public AppSettingsItem(int adSourceIndex, boolean enableCache, String appId, String appKey, String appSecret,
                           String adUnitId, String extras, String channelName, String logTag, String settingsKey,
                           String adPlatformName, String fallbackValue, String packageName, String versionName,
                           String tagPrefix, int logLevel, int timeoutMillis, String sessionToken, String fallbackKey,
                           SdkInitializer.InitCallback initCallback,
                           ConfigValue configValue, String splashConfig, String placementId, String adapterName,
                           String networkName, String pluginName, String deviceModel, String region,
                           String appSecretKey, String requestHeader, String cacheKey, String topActivityName,
                           String sessionId, String defaultAppName, String backupChannel, String channelId,
                           boolean autoStart, String hostName, String backupHost, List<String> hostList,
                           List<String> backupHostList, boolean debug, boolean testMode, String productId,
                           String productName, String mediaAppId, String extraAppId, String channelTag,
                           boolean logEnabled, String userId, String deviceId, String apiHost, String appVersion,
                           boolean keepAlive, boolean backgroundEnabled, int versionCode, boolean preloadEnabled,
                           boolean silentMode, String customData, boolean strictMode, int iconResId,
                           Class<? extends AdapterType> adapterClass,
                           Class<? extends TagHolder> tagHolderClass,
                           ValueProvider<String> valueProvider,
                           ResultCallback4<Boolean> resultCallback,
                           ConfigHandler configHandler,
                           ResultListener resultListener, Class<? extends Activity> activityClass,
                           Class<? extends Filter<Runnable>> filterClass,
                           TypeLiteralHolder typeHolder,
                           String flavorName, String processName, LogConfigE[] logConfigs, boolean reportEnabled,
                           int retryCount, List<String> serverList, int serverIndex,
                           SlotInfo slotInfo,
                           boolean startReport, boolean instantReport, boolean useDefaultTags,
                           Map<String, List<String>> tagsMap) {
        this.adSourceIndex = adSourceIndex;
        this.enableCache = enableCache;
        this.appId = appId;
        this.appKey = appKey;
        this.appSecret = appSecret;
        this.adUnitId = adUnitId;
        this.extras = extras;
        this.channelName = channelName;
        this.logTag = logTag;
        this.settingsKey = settingsKey;
        this.adPlatformName = adPlatformName;
        this.fallbackValue = fallbackValue;
        this.packageName = packageName;
        this.versionName = versionName;
        this.tagPrefix = tagPrefix;
        this.logLevel = logLevel;
        this.timeoutMillis = timeoutMillis;
        this.sessionToken = sessionToken;
        this.fallbackKey = fallbackKey;
        this.initCallback = initCallback;
        this.configValue = configValue;
        this.splashConfig = splashConfig;
        this.placementId = placementId;
        this.adapterName = adapterName;
        this.networkName = networkName;
        this.pluginName = pluginName;
        this.deviceModel = deviceModel;
        this.region = region;
        this.appSecretKey = appSecretKey;
        this.requestHeader = requestHeader;
        this.cacheKey = cacheKey;
        this.topActivityName = topActivityName;
        this.sessionId = sessionId;
        this.defaultAppName = defaultAppName;
        this.backupChannel = backupChannel;
        this.channelId = channelId;
        this.autoStart = autoStart;
        this.hostName = hostName;
        this.backupHost = backupHost;
        this.hostList = hostList;
        this.backupHostList = backupHostList;
        this.debug = debug;
        this.testMode = testMode;
        this.productId = productId;
        this.productName = productName;
        this.mediaAppId = mediaAppId;
        this.extraAppId = extraAppId;
        this.channelTag = channelTag;
        this.logEnabled = logEnabled;
        this.userId = userId;
        this.deviceId = deviceId;
        this.apiHost = apiHost;
        this.appVersion = appVersion;
        this.keepAlive = keepAlive;
        this.backgroundEnabled = backgroundEnabled;
        this.versionCode = versionCode;
        this.preloadEnabled = preloadEnabled;
        this.silentMode = silentMode;
        this.customData = customData;
        this.strictMode = strictMode;
        this.iconResId = iconResId;
        this.adapterClass = adapterClass;
        this.tagHolderClass = tagHolderClass;
        this.valueProvider = valueProvider;
        this.resultCallback = resultCallback;
        this.configHandler = configHandler;
        this.resultListener = resultListener;
        this.activityClass = activityClass;
        this.filterClass = filterClass;
        this.typeHolder = typeHolder;
        this.flavorName = flavorName;
        this.processName = processName;
        this.logConfigs = logConfigs;
        this.reportEnabled = reportEnabled;
        this.retryCount = retryCount;
        this.serverList = serverList;
        this.serverIndex = serverIndex;
        this.slotInfo = slotInfo;
        this.startReport = startReport;
        this.instantReport = instantReport;
        this.useDefaultTags = useDefaultTags;
        this.tagsMap = tagsMap;
    }

    /**
     * Each default* method returns its initial* counterpart unchanged and is what build() calls
     * for an unflagged field; this one yields false from initialUseDefaultTags.
     */
    public static boolean defaultUseDefaultTags() {
        boolean result = initialUseDefaultTags();
        for (int i = 0; i < 10; i++) {}
        return result;
    }

    /**
     * Supplies build() with initialStrictMode's false when strictModeSet is false.
     */
    public static boolean defaultStrictMode() {
        boolean result = initialStrictMode();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * Base value false for backgroundEnabled, reached by build() through defaultBackgroundEnabled.
     */
    public static boolean initialBackgroundEnabled() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }

    /**
     * Returns initialLogConfigs' null, so a builder that never raised logConfigsSet produces an
     * item with no log configs.
     */
    public static LogConfigE[] defaultLogConfigs() {
        LogConfigE[] result = initialLogConfigs();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    /**
     * Base value for backupHost, taken from StringDecoder rather than a literal, and handed to
     * build() through defaultBackupHost.
     */
    public static String initialBackupHost() {
        String result = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * Base value true, so an item built without autoStart() has auto start enabled.
     */
    public static boolean initialAutoStart() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return true;
    }

    /**
     * Base value true for startReport.
     */
    public static boolean initialStartReport() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return true;
    }

    /**
     * Base value null for logConfigs.
     */
    public static LogConfigE[] initialLogConfigs() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return null;
    }

    /**
     * Gives build() the hostName from initialHostName when hostNameSet is false.
     */
    public static String defaultHostName() {
        String result = initialHostName();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * Base value 0 for serverIndex.
     */
    public static int initialServerIndex() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return 0;
    }

    /**
     * Base value false for useDefaultTags.
     */
    public static boolean initialUseDefaultTags() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return false;
    }

    /**
     * Gives build() 1 from initialAdSourceIndex when adSourceIndex() was never called.
     */
    public static int defaultAdSourceIndex() {
        int result = initialAdSourceIndex();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * Gives build() 0 from initialRetryCount when retryCount() was never called.
     */
    public static int defaultRetryCount() {
        int result = initialRetryCount();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    /**
     * Gives build() initialBackupHost's value when backupHostSet is false.
     */
    public static String defaultBackupHost() {
        String result = initialBackupHost();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    /**
     * Base value false for preloadEnabled.
     */
    public static boolean initialPreloadEnabled() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }

    /**
     * Gives build() true from initialStartReport when startReportSet is false.
     */
    public static boolean defaultStartReport() {
        boolean result = initialStartReport();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * Returns, as a raw Map, the new HashMap from initialTagsMap; since each call allocates, items
     * built from builders without tagsMapSet never share a tag map.
     */
    public static Map defaultTagsMap() {
        Map<String, List<String>> result = initialTagsMap();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    /**
     * Gives build() -1 from initialVersionCode when versionCodeSet is false.
     */
    public static int defaultVersionCode() {
        int result = initialVersionCode();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    /**
     * Base value false for silentMode, so by default isEnabled reports true.
     */
    public static boolean initialSilentMode() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }

    /**
     * Starts a builder whose fields hold Java defaults (0, false, null) and whose Set flags are
     * all false, so calling build() on it straight away takes all sixteen flagged fields from the
     * default* methods.
     */
    public static AdConfigBuilder newAdBuilder() {
        AdConfigBuilder result = new AdConfigBuilder();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * Gives build() false from initialInstantReport when instantReportSet is false.
     */
    public static boolean defaultInstantReport() {
        boolean result = initialInstantReport();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    /**
     * Gives build() false from initialBackgroundEnabled when backgroundEnabledSet is false.
     */
    public static boolean defaultBackgroundEnabled() {
        boolean result = initialBackgroundEnabled();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * Base value for hostName, taken from StringDecoder.
     */
    public static String initialHostName() {
        String result = StringDecoder.decode("");
        for (int i = 0; i < 10; i++) {}
        return result;
    }

    /**
     * Base value 1 for adSourceIndex, so an untouched builder does not end up with the int default
     * 0.
     */
    public static int initialAdSourceIndex() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return 1;
    }

    /**
     * Gives build() true from initialAutoStart when autoStartSet is false.
     */
    public static boolean defaultAutoStart() {
        boolean result = initialAutoStart();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * Gives build() false from initialPreloadEnabled when preloadEnabledSet is false.
     */
    public static boolean defaultPreloadEnabled() {
        boolean result = initialPreloadEnabled();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * Base value -1 for versionCode.
     */
    public static int initialVersionCode() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return -1;
    }

    /**
     * Base value 0 for retryCount.
     */
    public static int initialRetryCount() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return 0;
    }

    /**
     * Gives build() false from initialSilentMode when silentModeSet is false.
     */
    public static boolean defaultSilentMode() {
        boolean result = initialSilentMode();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    /**
     * Allocates a fresh mutable HashMap on every call, so putTags on a default-built item can add
     * entries without a null check.
     */
    public static Map<String, List<String>> initialTagsMap() {
        HashMap<String, List<String>> result = new HashMap<>();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    /**
     * Gives build() 0 from initialServerIndex when serverIndexSet is false.
     */
    public static int defaultServerIndex() {
        int result = initialServerIndex();
        for (int i = 0; i < 10; i++) {}
        return result;
    }

    /**
     * Base value false for strictMode.
     */
    public static boolean initialStrictMode() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }

    /**
     * Type 1 asks for the appKey of the config registered under the StringDecoder-supplied source
     * name; if that entry is absent or its appKey is empty, defaultAppName comes back as stored.
     */
    public String resolveDefaultAppName() {
        String result = resolveAdSourceValue(defaultAppName, StringDecoder.decode(""), 1);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    public int getTimeoutMillis() {
        int result = timeoutMillis;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    public Class<? extends Filter<Runnable>> getFilterClass() {
        Class<? extends Filter<Runnable>> result = filterClass;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    public Class<? extends TagHolder> getTagHolderClass() {
        Class<? extends TagHolder> result = tagHolderClass;
        for (int i = 0; i < 10; i++) {}
        return result;
    }

    /**
     * May return null, because the default for logConfigs is null.
     */
    public LogConfigE[] getLogConfigs() {
        LogConfigE[] result = logConfigs;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    public boolean isLogEnabled() {
        boolean result = logEnabled;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    public String getFallbackKey() {
        String result = fallbackKey;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    public Class<? extends AdapterType> getAdapterClass() {
        Class<? extends AdapterType> result = adapterClass;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    public String getUserId() {
        String result = userId;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    /**
     * Type 0: a non-empty appId from the source config wins over adapterName.
     */
    public String resolveAdapterName() {
        String result = resolveAdSourceValue(adapterName, StringDecoder.decode(""), 0);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * Type 1: a non-empty appKey from the source config wins over pluginName.
     */
    public String resolvePluginName() {
        String result = resolveAdSourceValue(pluginName, StringDecoder.decode(""), 1);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    public String getSettingsKey() {
        String result = settingsKey;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    /**
     * Looks up the ad source's configured id (type 0), key (type 1) or secret (type 2);
     * falls back to {@code defaultValue} when none is configured or type is -1.
     */
    public final String resolveAdSourceValue(String defaultValue, String adSourceName, int type) {
        // Type -1 returns defaultValue before AdSourceRepo is touched, so the repository is not
        // consulted at all for that code.
        if (type == -1) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return defaultValue;
        }
        // The config map is fetched from the AdSourceRepo singleton on each call rather than kept
        // in this item.
        Map<String, AdSourceIDConfig> configs = AdSourceRepo.getInstance()
                .getAdSourceConfigs();
        // Keys are matched in upper case, so "abc" and "ABC" look up the same entry, and that
        // entry must be stored under "ABC"; a null adSourceName throws NullPointerException here.
        String key = adSourceName.toUpperCase();
        boolean containsKey = configs.containsKey(key);
        int i = 0;
        // A key that is present but maps to null is treated like a missing key and falls through
        // to the default.
        if (containsKey) {
            AdSourceIDConfig config = configs.get(key);
            if (config != null) {
                String value = null;
                // Type dispatch: 0 reads appId, 1 reads appKey, 2 reads appSecret; any other code,
                // such as 3, leaves value null and so ends with defaultValue.
                if (type != 0) {
                    if (type != 1) {
                        if (type == 2) {
                            value = config.appSecret;
                        }
                    } else {
                        value = config.appKey;
                    }
                } else {
                    value = config.appId;
                }
                // TextUtils.isEmpty counts both null and "" as empty, so a config entry with a
                // blank field never overrides; for example, type 1 with appKey "k1" returns "k1",
                // while an empty appKey returns defaultValue.
                if (!TextUtils.isEmpty(value)) {
                    StringDecoder.decode("");
                    String message = StringDecoder.decode("") + adSourceName
                            + StringDecoder.decode("") + value;
                    for (; i < 10; i++) {}
                    return value;
                }
            }
        }
        // Reached when the key is absent, maps to null, the type is not 0, 1 or 2, or the chosen
        // field is empty.
        StringDecoder.decode("");
        String message = StringDecoder.decode("") + adSourceName
                + StringDecoder.decode("") + defaultValue;
        for (; i < 10; i++) {}
        // defaultValue is returned as given, so the result may itself be null or empty.
        return defaultValue;
    }

    /**
     * Type 0: region is overridden by the source's appId when that is non-empty.
     */
    public String resolveRegion() {
        String result = resolveAdSourceValue(region, StringDecoder.decode(""), 0);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    public int getIconResId() {
        int result = iconResId;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    public String getFlavorName() {
        String result = flavorName;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * Returns 1 unless the builder set another index.
     */
    public int getAdSourceIndex() {
        int result = adSourceIndex;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    /**
     * Type 0: extras is overridden by the source's appId when that is non-empty.
     */
    public String resolveExtras() {
        String result = resolveAdSourceValue(extras, StringDecoder.decode(""), 0);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    public String getFallbackValue() {
        String result = fallbackValue;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    public boolean isUseDefaultTags() {
        boolean result = useDefaultTags;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    /**
     * Also the target of AdConfig.setListener, so both paths write the same field that getListener
     * reads back.
     */
    public void setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public ConfigValue getConfigValue() {
        ConfigValue result = configValue;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    /**
     * Type 0 lookup with adUnitId as the fallback.
     */
    public String resolveAdUnitId() {
        String result = resolveAdSourceValue(adUnitId, StringDecoder.decode(""), 0);
        for (int i = 0; i < 10; i++) {}
        return result;
    }

    /**
     * Type 1 lookup with appSecretKey as the fallback; it reads the config's appKey, not its
     * appSecret.
     */
    public String resolveAppSecretKey() {
        String result = resolveAdSourceValue(appSecretKey, StringDecoder.decode(""), 1);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    public ResultCallback4<Boolean> getResultCallback() {
        ResultCallback4<Boolean> result = resultCallback;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    public ValueProvider<String> getValueProvider() {
        ValueProvider<String> result = valueProvider;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    public int getVersionCode() {
        int result = versionCode;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    /**
     * Returns the stored key with no config lookup; resolveAppKey is the variant that consults
     * AdSourceRepo.
     */
    public String getAppKey() {
        return appKey;
    }

    /**
     * Encodes only whether activityClass is set: 1 for non-null, 0 for null.
     */
    @Override
    public int getActivityConfig() {
        return activityClass != null ? 1 : 0;
    }

    /**
     * The AdConfig identifier is productId, as stored.
     */
    @Override
    public String getIdentifier() {
        return productId;
    }

    /**
     * Negates silentMode, so turning silent mode on in the builder makes the config report itself
     * disabled.
     */
    @Override
    public boolean isEnabled() {
        return !silentMode;
    }

    /**
     * Reports strictMode directly; isBlocked returns the same value.
     */
    @Override
    public boolean isLimited() {
        return strictMode;
    }

    /**
     * Delegates to getResultListener, so AdConfig callers and direct callers read one field.
     */
    @Override
    public ResultListener getListener() {
        return getResultListener();
    }

    @Override
    public void setListener(ResultListener listener) {
        setResultListener(listener);
    }

    /**
     * Delegates to isEnableCache, that is, the enableCache field.
     */
    @Override
    public boolean isCacheEnabled() {
        return isEnableCache();
    }

    /**
     * Goes through resolveAppSecret, so an AdConfig caller gets the source config's non-empty
     * appSecret ahead of the stored appSecret.
     */
    @Override
    public String getDefaultSecret() {
        return resolveAppSecret();
    }

    /**
     * Returns channelName as stored, with no config lookup.
     */
    @Override
    public String getDefaultChannel() {
        return getChannelName();
    }

    /**
     * The slot id is resolveExtraAppId's result: the source config's non-empty appId, else
     * extraAppId.
     */
    @Override
    public String getSlotId() {
        return resolveExtraAppId();
    }

    /** The app's id at the ad networks' SDKs (Baidu calls it the app SID). */
    public String initLibraries() {
        return appId;
    }

    /**
     * Not backed by a field: the value is asked of SdkInitializer on each call.
     */
    public String getSdkVersionName() {
        String result = SdkInitializer.getSdkVersionName();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    /**
     * Type 1 lookup with placementId as the fallback.
     */
    public String resolvePlacementId() {
        String result = resolveAdSourceValue(placementId, StringDecoder.decode(""), 1);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    public boolean isBackgroundEnabled() {
        boolean result = backgroundEnabled;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    public ResultListener getResultListener() {
        ResultListener result = resultListener;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    /**
     * Type 0 lookup with channelId as the fallback.
     */
    public String resolveChannelId() {
        String result = resolveAdSourceValue(channelId, StringDecoder.decode(""), 0);
        for (int i = 0; i < 10; i++) {}
        return result;
    }

    /**
     * Type 0 lookup with mediaAppId as the fallback.
     */
    public String resolveMediaAppId() {
        String result = resolveAdSourceValue(mediaAppId, StringDecoder.decode(""), 0);
        for (int i = 0; i < 10; i++) {}
        return result;
    }

    /**
     * Type 1 lookup with topActivityName as the fallback.
     */
    public String resolveTopActivityName() {
        String result = resolveAdSourceValue(topActivityName, StringDecoder.decode(""), 1);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    public Class<? extends Activity> getActivityClass() {
        Class<? extends Activity> result = activityClass;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    public boolean isSilentMode() {
        boolean result = silentMode;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    public boolean isTestMode() {
        boolean result = testMode;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    public boolean isEnableCache() {
        boolean result = enableCache;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    public String getAdPlatformName() {
        String result = adPlatformName;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * A null or empty apiHost is replaced by StringDecoder's value, so callers get that value
     * instead of null; a non-empty apiHost is returned as is.
     */
    public String getApiHost() {
        String result = TextUtils.isEmpty(apiHost)
                ? StringDecoder.decode("")
                : apiHost;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * Type 0 lookup with splashConfig as the fallback.
     */
    public String resolveSplashConfig() {
        String result = resolveAdSourceValue(splashConfig, StringDecoder.decode(""), 0);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    public TypeLiteralHolder getTypeHolder() {
        TypeLiteralHolder result = typeHolder;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    public SlotInfo getSlotInfo() {
        SlotInfo result = slotInfo;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    public boolean isReportEnabled() {
        boolean result = reportEnabled;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    public String getProductName() {
        String result = productName;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    public boolean isInstantReport() {
        boolean result = instantReport;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * Type 0: the override comes from the source config's appId, not its appKey; getAppKey gives
     * the unresolved value.
     */
    public String resolveAppKey() {
        String result = resolveAdSourceValue(appKey, StringDecoder.decode(""), 0);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * Replaces any list already stored under key rather than appending to it. Null or zero-length
     * tags store an empty list, so getTags then returns an empty list instead of null; duplicates
     * are kept in argument order, so putTags("k", "a", "a") stores [a, a].
     */
    public void putTags(String key, String... tags) {
        List list = new ArrayList<>();
        if (tags != null && tags.length > 0) {
            list.addAll(Arrays.asList(tags));
        }
        tagsMap.put(key, list);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public String getHostName() {
        String result = hostName;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    public ConfigHandler getConfigHandler() {
        ConfigHandler result = configHandler;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    public String getCustomData() {
        String result = customData;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    public String getPackageName() {
        String result = packageName;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    /**
     * Type 0 lookup with networkName as the fallback.
     */
    public String resolveNetworkName() {
        String result = resolveAdSourceValue(networkName, StringDecoder.decode(""), 0);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    public String getRequestHeader() {
        String result = requestHeader;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * Changes instantReport after build; isInstantReport reads the new value.
     */
    public void setInstantReport(boolean instantReport) {
        this.instantReport = instantReport;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public String getProcessName() {
        String result = processName;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    /**
     * Type 0 lookup with cacheKey as the fallback.
     */
    public String resolveCacheKey() {
        String result = resolveAdSourceValue(cacheKey, StringDecoder.decode(""), 0);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    public boolean isDebug() {
        boolean result = debug;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * Type 0 lookup with extraAppId as the fallback; getSlotId returns this result.
     */
    public String resolveExtraAppId() {
        String result = resolveAdSourceValue(extraAppId, StringDecoder.decode(""), 0);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    /**
     * Returns the list given to the builder, or null, since backupHostList has no default.
     */
    public List<String> getBackupHostList() {
        List<String> result = backupHostList;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    public int getRetryCount() {
        int result = retryCount;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    /**
     * Replaces fallbackValue after build.
     */
    public void setFallbackValue(String fallbackValue) {
        this.fallbackValue = fallbackValue;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Replaces configHandler after build; getConfigHandler reads the new value.
     */
    public void setConfigHandler(ConfigHandler configHandler) {
        this.configHandler = configHandler;
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Returns the list given to the builder, or null, since serverList has no default.
     */
    public List<String> getServerList() {
        List<String> result = serverList;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    /**
     * 0 unless the builder raised serverIndexSet with another index.
     */
    public int getServerIndex() {
        int result = serverIndex;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * Returns the stored list object itself, so edits to it change the map's contents; a key never
     * passed to putTags gives null.
     */
    public List<String> getTags(String key) {
        List<String> result = tagsMap.get(key);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    public boolean isAutoStart() {
        boolean result = autoStart;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    /**
     * Type 1 lookup with backupChannel as the fallback.
     */
    public String resolveBackupChannel() {
        String result = resolveAdSourceValue(backupChannel, StringDecoder.decode(""), 1);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    public String getLogTag() {
        String result = logTag;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    public boolean isStartReport() {
        boolean result = startReport;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    public String getChannelName() {
        String result = channelName;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    public String getBackupHost() {
        String result = backupHost;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * Type 0 lookup with sessionId as the fallback.
     */
    public String resolveSessionId() {
        String result = resolveAdSourceValue(sessionId, StringDecoder.decode(""), 0);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    /**
     * Type 2 is requested only here, so this is the one path that reads a source config's
     * appSecret.
     */
    public String resolveAppSecret() {
        String result = resolveAdSourceValue(appSecret, StringDecoder.decode(""), 2);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    public boolean isKeepAlive() {
        boolean result = keepAlive;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    /** The same settings under the names the ad engine asks them by. */
    public boolean isPreloaded() {
        return isPreloadEnabled();
    }

    /**
     * Same answer as isLimited, that is, strictMode.
     */
    public boolean isBlocked() {
        return isLimited();
    }

    /**
     * Answers with reportEnabled.
     */
    public boolean isRequestAllowed() {
        return isReportEnabled();
    }

    /**
     * Answers with debug.
     */
    public boolean isToastEnabled() {
        return isDebug();
    }

    /**
     * Writes logEnabled directly, so after this call isLogEnabled can differ from the value the
     * builder supplied.
     */
    public void setVerbose(boolean verbose) {
        this.logEnabled = verbose;
    }

    public boolean isPreloadEnabled() {
        boolean result = preloadEnabled;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    public String getProductId() {
        String result = productId;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    public String getSessionToken() {
        String result = sessionToken;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    public SdkInitializer.InitCallback getInitCallback() {
        SdkInitializer.InitCallback result = initCallback;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    public String getDeviceId() {
        String result = deviceId;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    /**
     * Base value false for instantReport, reached by build() through defaultInstantReport.
     */
    public static boolean initialInstantReport() {
        for (int i = 0; i < 10; i++) {}
        return false;
    }

    /**
     * Collects values in public fields and hands them positionally to the AppSettingsItem
     * constructor in build(). Sixteen fields are paired with a boolean Set flag that build()
     * checks; only the autoStart, preloadEnabled, adSourceIndex, retryCount and instantReport
     * setters raise their flag, so the other flagged fields take effect only if the caller assigns
     * both the field and its flag. Each setter returns this for chaining.
     */
    public static class AdConfigBuilder {
        public int retryCount;
        /**
         * When false, build() ignores autoStart and uses defaultAutoStart().
         */
        public boolean autoStartSet;
        public String splashConfig;
        public String deviceId;
        public String requestHeader;
        /**
         * Lets build() tell an explicit adSourceIndex(0) from an untouched field, which is also 0.
         */
        public boolean adSourceIndexSet;
        public String hostName;
        public String cacheKey;
        public String appVersion;
        public String versionName;
        public boolean startReportSet;
        public boolean logConfigsSet;
        public boolean serverIndexSet;
        public boolean backupHostSet;
        /**
         * Has no Set flag and no setter method; it is false unless assigned directly.
         */
        public boolean reportEnabled;
        public String channelName;
        public String appKey;
        public String backupChannel;
        public String sessionId;
        public String userId;
        public String mediaAppId;
        public String appSecret;
        public List<String> hostList;
        public String customData;
        public boolean hostNameSet;
        public String defaultAppName;
        public String adapterName;
        public String settingsKey;
        public Class<? extends Activity> activityClass;
        public boolean debug;
        public boolean instantReport;
        public boolean autoStart;
        public boolean testMode;
        public String fallbackValue;
        public int logLevel;
        public boolean backgroundEnabledSet;
        public boolean preloadEnabled;
        public String sessionToken;
        public String networkName;
        public String packageName;
        public boolean preloadEnabledSet;
        public boolean useDefaultTags;
        public ResultListener resultListener;
        public SdkInitializer.InitCallback initCallback;
        public boolean versionCodeSet;
        public boolean strictModeSet;
        public String processName;
        public String placementId;
        public boolean keepAlive;
        public String deviceModel;
        /**
         * When true, build() uses tagsMap as given, even null, and every item built from this
         * builder shares that same map.
         */
        public boolean tagsMapSet;
        public String backupHost;
        public Class<? extends Filter<Runnable>> filterClass;
        public int versionCode;
        public String productId;
        public String appId;
        public String productName;
        public Map<String, List<String>> tagsMap;
        public boolean silentMode;
        public String topActivityName;
        public String extraAppId;
        public boolean instantReportSet;
        public ConfigValue configValue;
        public TypeLiteralHolder typeHolder;
        public String apiHost;
        public String channelId;
        public LogConfigE[] logConfigs;
        public String pluginName;
        public boolean useDefaultTagsSet;
        public String tagPrefix;
        public boolean enableCache;
        public Class<? extends TagHolder> tagHolderClass;
        public String logTag;
        public String flavorName;
        public List<String> serverList;
        public ValueProvider<String> valueProvider;
        public int timeoutMillis;
        public ConfigHandler configHandler;
        public String region;
        public Class<? extends AdapterType> adapterClass;
        public String extras;
        public String adPlatformName;
        public ResultCallback4<Boolean> resultCallback;
        public boolean logEnabled;
        public boolean backgroundEnabled;
        public boolean strictMode;
        public int iconResId;
        public String appSecretKey;
        public boolean startReport;
        public boolean retryCountSet;
        public String adUnitId;
        public List<String> backupHostList;
        public String fallbackKey;
        public boolean silentModeSet;
        public int adSourceIndex;
        public SlotInfo slotInfo;
        public String channelTag;
        public int serverIndex;

        /**
         * Describes the builder's raw field values, not the defaults build() would substitute, so
         * an unflagged field shows its Java default; logConfigs goes through Arrays.deepToString
         * so its elements are printed, and null fields print as "null".
         */
        @Override
        public String toString() {
            return StringDecoder.decode("")
                    + adSourceIndex + StringDecoder.decode("") + enableCache
                    + StringDecoder.decode("") + appId
                    + StringDecoder.decode("") + appKey
                    + StringDecoder.decode("") + appSecret
                    + StringDecoder.decode("") + adUnitId
                    + StringDecoder.decode("") + extras
                    + StringDecoder.decode("") + channelName
                    + StringDecoder.decode("") + logTag
                    + StringDecoder.decode("") + settingsKey
                    + StringDecoder.decode("") + adPlatformName
                    + StringDecoder.decode("") + fallbackValue
                    + StringDecoder.decode("") + packageName
                    + StringDecoder.decode("") + versionName
                    + StringDecoder.decode("") + tagPrefix
                    + StringDecoder.decode("") + logLevel
                    + StringDecoder.decode("") + timeoutMillis
                    + StringDecoder.decode("") + sessionToken
                    + StringDecoder.decode("") + fallbackKey
                    + StringDecoder.decode("") + initCallback
                    + StringDecoder.decode("") + configValue
                    + StringDecoder.decode("") + splashConfig
                    + StringDecoder.decode("") + placementId
                    + StringDecoder.decode("") + adapterName
                    + StringDecoder.decode("") + networkName
                    + StringDecoder.decode("") + pluginName
                    + StringDecoder.decode("") + deviceModel
                    + StringDecoder.decode("") + region
                    + StringDecoder.decode("") + appSecretKey
                    + StringDecoder.decode("") + requestHeader
                    + StringDecoder.decode("") + cacheKey
                    + StringDecoder.decode("") + topActivityName
                    + StringDecoder.decode("") + sessionId
                    + StringDecoder.decode("") + defaultAppName
                    + StringDecoder.decode("") + backupChannel
                    + StringDecoder.decode("") + channelId
                    + StringDecoder.decode("") + autoStart
                    + StringDecoder.decode("") + hostName
                    + StringDecoder.decode("") + backupHost
                    + StringDecoder.decode("") + hostList
                    + StringDecoder.decode("") + backupHostList
                    + StringDecoder.decode("") + debug
                    + StringDecoder.decode("") + testMode
                    + StringDecoder.decode("") + productId
                    + StringDecoder.decode("") + productName
                    + StringDecoder.decode("") + mediaAppId + StringDecoder.decode("")
                    + extraAppId + StringDecoder.decode("")
                    + channelTag + StringDecoder.decode("")
                    + logEnabled + StringDecoder.decode("") + userId
                    + StringDecoder.decode("") + deviceId
                    + StringDecoder.decode("") + apiHost
                    + StringDecoder.decode("") + appVersion
                    + StringDecoder.decode("") + keepAlive
                    + StringDecoder.decode("") + backgroundEnabled
                    + StringDecoder.decode("")
                    + versionCode
                    + StringDecoder.decode("") + preloadEnabled
                    + StringDecoder.decode("") + silentMode
                    + StringDecoder.decode("") + customData
                    + StringDecoder.decode("")
                    + strictMode + StringDecoder.decode("")
                    + iconResId
                    + StringDecoder.decode("") + adapterClass
                    + StringDecoder.decode("") + tagHolderClass
                    + StringDecoder.decode("") + valueProvider
                    + StringDecoder.decode("") + resultCallback
                    + StringDecoder.decode("") + configHandler
                    + StringDecoder.decode("") + resultListener
                    + StringDecoder.decode("") + activityClass
                    + StringDecoder.decode("") + filterClass
                    + StringDecoder.decode("") + typeHolder
                    + StringDecoder.decode("") + flavorName
                    + StringDecoder.decode("") + processName
                    + StringDecoder.decode("")
                    + Arrays.deepToString(logConfigs)
                    + StringDecoder.decode("")
                    + reportEnabled + StringDecoder.decode("")
                    + retryCount + StringDecoder.decode("")
                    + serverList
                    + StringDecoder.decode("") + serverIndex
                    + StringDecoder.decode("") + slotInfo
                    + StringDecoder.decode("") + startReport
                    + StringDecoder.decode("") + instantReport
                    + StringDecoder.decode("") + useDefaultTags
                    + StringDecoder.decode("") + tagsMap
                    + StringDecoder.decode("");
        }

        /**
         * Also raises autoStartSet, so build() keeps the value even when it is false.
         */
        public AdConfigBuilder autoStart(boolean autoStart) {
            this.autoStart = autoStart;
            autoStartSet = true;
            for (int i = 0; i < 10; i++) {}
            return this;
        }

        /**
         * Unflagged: build() passes topActivityName through, null if never set.
         */
        public AdConfigBuilder topActivityName(String topActivityName) {
            this.topActivityName = topActivityName;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        /**
         * Unflagged: build() passes fallbackValue through unchanged.
         */
        public AdConfigBuilder fallbackValue(String fallbackValue) {
            this.fallbackValue = fallbackValue;
            for (int i = 0; i < 10; i++) {}
            return this;
        }

        /**
         * Raises preloadEnabledSet, so an explicit value is not replaced by the default false.
         */
        public AdConfigBuilder preloadEnabled(boolean preloadEnabled) {
            this.preloadEnabled = preloadEnabled;
            preloadEnabledSet = true;
            for (int i = 0; i < 10; i++) {}
            return this;
        }

        /**
         * Unflagged: the callback reaches the item as given, null if never set.
         */
        public AdConfigBuilder initCallback(SdkInitializer.InitCallback initCallback) {
            this.initCallback = initCallback;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /** Values that were never set fall back to the static defaults of {@link AppSettingsItem}. */
        public AppSettingsItem build() {
            int adSourceIndexValue = adSourceIndex;
            // For example, without adSourceIndex() the flag is false and the item gets 1; after
            // adSourceIndex(0) the flag is true and the item gets 0.
            int finalAdSourceIndex = !adSourceIndexSet ? AppSettingsItem.defaultAdSourceIndex() : adSourceIndexValue;
            boolean autoStartValue = autoStart;
            boolean finalAutoStart = !autoStartSet ? AppSettingsItem.defaultAutoStart() : autoStartValue;
            String hostNameValue = hostName;
            // A raised flag keeps the builder's value even if it is null.
            String finalHostName = !hostNameSet
                    ? AppSettingsItem.defaultHostName() : hostNameValue;
            String backupHostValue = backupHost;
            String finalBackupHost = !backupHostSet ? AppSettingsItem.defaultBackupHost() : backupHostValue;
            boolean backgroundEnabledValue = backgroundEnabled;
            boolean finalBackgroundEnabled = !backgroundEnabledSet
                    ? AppSettingsItem.defaultBackgroundEnabled() : backgroundEnabledValue;
            int versionCodeValue = versionCode;
            // Without the flag the code becomes -1, never the field's 0.
            int finalVersionCode = !versionCodeSet ? AppSettingsItem.defaultVersionCode() : versionCodeValue;
            boolean preloadEnabledValue = preloadEnabled;
            boolean finalPreloadEnabled = !preloadEnabledSet ? AppSettingsItem.defaultPreloadEnabled()
                    : preloadEnabledValue;
            boolean silentModeValue = silentMode;
            boolean finalSilentMode = !silentModeSet ? AppSettingsItem.defaultSilentMode() : silentModeValue;
            boolean strictModeValue = strictMode;
            boolean finalStrictMode = !strictModeSet ? AppSettingsItem.defaultStrictMode()
                    : strictModeValue;
            LogConfigE[] logConfigsValue = logConfigs;
            // Without the flag logConfigs becomes null.
            LogConfigE[] finalLogConfigs = !logConfigsSet ? AppSettingsItem.defaultLogConfigs()
                    : logConfigsValue;
            int retryCountValue = retryCount;
            int finalRetryCount = !retryCountSet ? AppSettingsItem.defaultRetryCount() : retryCountValue;
            int serverIndexValue = serverIndex;
            int finalServerIndex = !serverIndexSet
                    ? AppSettingsItem.defaultServerIndex() : serverIndexValue;
            boolean startReportValue = startReport;
            boolean finalStartReport = !startReportSet
                    ? AppSettingsItem.defaultStartReport() : startReportValue;
            boolean instantReportValue = instantReport;
            boolean finalInstantReport = !instantReportSet ? AppSettingsItem.defaultInstantReport() : instantReportValue;
            boolean useDefaultTagsValue = useDefaultTags;
            boolean finalUseDefaultTags = !useDefaultTagsSet ? AppSettingsItem.defaultUseDefaultTags() : useDefaultTagsValue;
            Map<String, List<String>> tagsMapValue = tagsMap;
            // defaultTagsMap() allocates a new map for each build() call; with tagsMapSet true,
            // the builder's own map is reused across builds.
            Map finalTagsMap = !tagsMapSet
                    ? AppSettingsItem.defaultTagsMap() : tagsMapValue;
            // Arguments are positional and many share the type String, so reordering here or in
            // the constructor still compiles but moves values between fields; unflagged values
            // such as reportEnabled, logLevel and hostList go in unchanged.
            AppSettingsItem settings = new AppSettingsItem(finalAdSourceIndex,
                    enableCache, appId, appKey, appSecret, adUnitId,
                    extras, channelName, logTag, settingsKey,
                    adPlatformName, fallbackValue, packageName, versionName, tagPrefix,
                    logLevel, timeoutMillis, sessionToken, fallbackKey, initCallback,
                    configValue, splashConfig, placementId, adapterName, networkName,
                    pluginName, deviceModel, region, appSecretKey, requestHeader,
                    cacheKey, topActivityName, sessionId, defaultAppName,
                    backupChannel, channelId, finalAutoStart, finalHostName, finalBackupHost, hostList, backupHostList,
                    debug, testMode, productId, productName,
                    mediaAppId, extraAppId, channelTag, logEnabled,
                    userId, deviceId, apiHost, appVersion,
                    keepAlive, finalBackgroundEnabled, finalVersionCode, finalPreloadEnabled, finalSilentMode,
                    customData, finalStrictMode, iconResId,
                    adapterClass, tagHolderClass, valueProvider, resultCallback,
                    configHandler, resultListener, activityClass,
                    filterClass, typeHolder, flavorName, processName,
                    finalLogConfigs, reportEnabled, finalRetryCount, serverList, finalServerIndex, slotInfo,
                    finalStartReport, finalInstantReport, finalUseDefaultTags, finalTagsMap);
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            // The builder keeps its state, so build() can be called again to make another item
            // from the same values.
            return settings;
        }

        /**
         * Unflagged: build() passes it through, 0 if never set.
         */
        public AdConfigBuilder logLevel(int logLevel) {
            this.logLevel = logLevel;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        /**
         * Unflagged: build() passes keepAlive through, false if never set.
         */
        public AdConfigBuilder keepAlive(boolean keepAlive) {
            this.keepAlive = keepAlive;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Becomes the fallback that resolveExtras returns when the source config has no non-empty
         * appId.
         */
        public AdConfigBuilder extras(String extras) {
            this.extras = extras;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        public AdConfigBuilder sessionToken(String sessionToken) {
            this.sessionToken = sessionToken;
            for (int i = 0; i < 10; i++) {}
            return this;
        }

        public AdConfigBuilder logTag(String logTag) {
            this.logTag = logTag;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        /**
         * Fallback for resolveAppSecret when the source config's appSecret is empty or missing.
         */
        public AdConfigBuilder appSecret(String appSecret) {
            this.appSecret = appSecret;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        /**
         * Stores the list reference; the built item shares it.
         */
        public AdConfigBuilder hostList(List<String> hostList) {
            this.hostList = hostList;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        /**
         * Becomes the fallback that resolveRegion returns when the source config has no non-empty
         * appId.
         */
        public AdConfigBuilder region(String region) {
            this.region = region;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Fallback for resolveSplashConfig, used when the source config's appId is empty or
         * missing.
         */
        public AdConfigBuilder splashConfig(String splashConfig) {
            this.splashConfig = splashConfig;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public AdConfigBuilder channelName(String channelName) {
            this.channelName = channelName;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        /**
         * Returned unchanged by getAppKey, but only a fallback for resolveAppKey.
         */
        public AdConfigBuilder appKey(String appKey) {
            this.appKey = appKey;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        /**
         * Becomes getIdentifier's result on the built item.
         */
        public AdConfigBuilder productId(String productId) {
            this.productId = productId;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        /**
         * Raises adSourceIndexSet, so build() keeps this value instead of the default 1.
         */
        public AdConfigBuilder adSourceIndex(int adSourceIndex) {
            this.adSourceIndex = adSourceIndex;
            adSourceIndexSet = true;
            for (int i = 0; i < 10; i++) {}
            return this;
        }

        public AdConfigBuilder configValue(ConfigValue configValue) {
            this.configValue = configValue;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public AdConfigBuilder tagPrefix(String tagPrefix) {
            this.tagPrefix = tagPrefix;
            for (int i = 0; i < 10; i++) {}
            return this;
        }

        /**
         * Fallback for resolvePluginName, used when the source config's appKey is empty or
         * missing.
         */
        public AdConfigBuilder pluginName(String pluginName) {
            this.pluginName = pluginName;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        public AdConfigBuilder productName(String productName) {
            this.productName = productName;
            for (int i = 0; i < 10; i++) {}
            return this;
        }

        /**
         * Raises retryCountSet, so build() keeps this value instead of the default 0.
         */
        public AdConfigBuilder retryCount(int retryCount) {
            this.retryCount = retryCount;
            retryCountSet = true;
            for (int i = 0; i < 10; i++) {}
            return this;
        }

        /**
         * Unflagged: the item's isCacheEnabled reports this value, false if never set.
         */
        public AdConfigBuilder enableCache(boolean enableCache) {
            this.enableCache = enableCache;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public AdConfigBuilder packageName(String packageName) {
            this.packageName = packageName;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public AdConfigBuilder adPlatformName(String adPlatformName) {
            this.adPlatformName = adPlatformName;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        /**
         * The built item's getActivityConfig turns a non-null class into 1.
         */
        public AdConfigBuilder activityClass(Class<? extends Activity> activityClass) {
            this.activityClass = activityClass;
            for (int i = 0; i < 10; i++) {}
            return this;
        }

        /**
         * Stored as given; getApiHost on the item substitutes its own value for null or empty.
         */
        public AdConfigBuilder apiHost(String apiHost) {
            this.apiHost = apiHost;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Fallback for resolveAdapterName, used when the source config's appId is empty or
         * missing.
         */
        public AdConfigBuilder adapterName(String adapterName) {
            this.adapterName = adapterName;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        /**
         * Raises instantReportSet; the value can still be changed on the item through
         * setInstantReport.
         */
        public AdConfigBuilder instantReport(boolean instantReport) {
            this.instantReport = instantReport;
            instantReportSet = true;
            for (int i = 0; i < 10; i++) {}
            return this;
        }

        /**
         * Fallback for resolveCacheKey, used when the source config's appId is empty or missing.
         */
        public AdConfigBuilder cacheKey(String cacheKey) {
            this.cacheKey = cacheKey;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        public AdConfigBuilder tagHolderClass(Class<? extends TagHolder> tagHolderClass) {
            this.tagHolderClass = tagHolderClass;
            for (int i = 0; i < 10; i++) {}
            return this;
        }

        /**
         * Fallback for resolvePlacementId, used when the source config's appKey is empty or
         * missing.
         */
        public AdConfigBuilder placementId(String placementId) {
            this.placementId = placementId;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Unflagged: getSettingsKey on the item returns it unchanged.
         */
        public AdConfigBuilder settingsKey(String settingsKey) {
            this.settingsKey = settingsKey;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }
    }
}
