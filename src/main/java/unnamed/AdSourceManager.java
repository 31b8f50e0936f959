/*
 * Keeps a registry of ad source objects, built from an AdConfig when the manager is created. The
 * constructor calls registerDefaults, which fills the sources map through register and
 * registerClass. register skips a name when any of its arguments is empty, creates the source
 * through AdSourceFactory with a PlaceholderAdSource fallback, and records the upper-cased name.
 * loadFromConfig adds more sources from AdSourceRepo, using instantiate when sourceClasses has the
 * key and register otherwise. initializeAll then initializes the sources named in platforms, and
 * the initialized flag stops a second pass.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.xiang.yun.major.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AdSourceManager {
    public AdConfig config;
    /**
     * Maps a name to its source; class-based entries are keyed by the instance's getSourceType
     * instead. registerDefaults clears it on every call.
     */
    public Map<String, AdSourceInfo> sources;
    /**
     * Upper-cased names accepted by register, registerClass or instantiate; loadFromConfig skips
     * keys found here.
     */
    public Set<String> registeredNames;
    /**
     * Set after the first pass of initializeAll so later calls return at once.
     */
    public boolean initialized = false;
    /**
     * The only keys initializeAll looks up; sources stored under other names are never initialized
     * there.
     */
    public final String[] platforms = {StringDecoder.decode("")};

    /**
     * Name-to-class lookup that makes loadFromConfig choose instantiate over register; the shown
     * code only reads it.
     */
    public static final Map<String, Class<? extends AdSourceInfo>> sourceClasses = new HashMap<>();
    public static AdSourceManager instance;

    /**
     * The config is used only on the first call; later calls return the existing instance and
     * ignore their argument.
     */
    public static AdSourceManager getInstance(AdConfig config) {
        if (instance == null) {
            synchronized (AdSourceManager.class) {
                if (instance == null) {
                    instance = new AdSourceManager(config);
                }
            }
        }
        return instance;
    }

    /**
     * Never creates the instance, so getInstance must have run first or this throws.
     */
    public static AdSourceManager requireInstance() {
        if (instance == null) {
            throw new RuntimeException(StringDecoder.decode(""));
        }
        return instance;
    }

    /**
     * registeredNames must exist before registerDefaults runs, because register adds to it.
     */
    public AdSourceManager(AdConfig config) {
        this.config = config;
        this.registeredNames = new HashSet<>();
        registerDefaults();
    }

    public AdSourceInfo getSource(String key) {
        return sources.get(key);
    }

    /**
     * True only when app settings exist and AppLaunchManager reports the channel not ready; with
     * no settings it returns false, so registerDefaults skips initializeAll.
     */
    public final boolean needsInit() {
        if (SdkInitializer.getAppSettings() != null) {
            AppLaunchManager manager = AppLaunchManager.getInstance();
            boolean ready = manager.isChannelReady();
            boolean needs = !ready;
            return needs;
        }
        return false;
    }

    // Returns true when any of the given keys is empty
    public final boolean checkKeys(String... keys) {
        // A null or empty array counts as nothing missing, so register with no arguments still
        // adds the source; checkKeys("a", "", "b") stops at the second element and returns true.
        if (keys == null || keys.length == 0) {
            return false;
        }
        boolean result = false;
        for (String key : keys) {
            boolean empty = TextUtils.isEmpty(key);
            if (empty) {
                result = true;
                break;
            }
        }
        return result;
    }

    public final void registerDefaults() {
        // Clearing keeps the same map object when this runs again.
        if (this.sources == null) {
            this.sources = new HashMap<>();
        } else {
            this.sources.clear();
        }

        // Each call adds its source only if every config value passed is non-empty; a call given a
        // device id "abc" and a country "" is skipped entirely.
        register(StringDecoder.decode(""), this.config.getBundleName());
        register(StringDecoder.decode(""), this.config.getVersionName());
        register(StringDecoder.decode(""), this.config.getPlatformId());
        register(StringDecoder.decode(""), this.config.getDeviceId(), this.config.getCountry());
        register(StringDecoder.decode(""), this.config.getNetworkTimeout());
        register(StringDecoder.decode(""), this.config.getSplashTimeout(), this.config.getSplashUnitId());
        register(StringDecoder.decode(""), this.config.getBannerUnitId());
        register(StringDecoder.decode(""), this.config.useDefaultTags());
        register(StringDecoder.decode(""), this.config.getInterstitialUnitId(), this.config.getRewardUnitId());
        register(StringDecoder.decode(""), this.config.getEventUrl());
        register(StringDecoder.decode(""), this.config.isDebugMode());
        register(StringDecoder.decode(""), StringDecoder.decode(""));
        register(StringDecoder.decode(""), this.config.getAdSlot(), this.config.getResolvedAppId());
        // registerClass keys the map by the new instance's getSourceType, and the given name only
        // goes into registeredNames.
        registerClass(StringDecoder.decode(""), VideoCacheConfig.class);
        register(StringDecoder.decode(""), this.config.getChannel(), this.config.getSignKey());
        register(StringDecoder.decode(""), this.config.getAdType());
        register(StringDecoder.decode(""), this.config.getPrivacyUrl());
        register(StringDecoder.decode(""), StringDecoder.decode(""));
        register(StringDecoder.decode(""), StringDecoder.decode(""));
        register(StringDecoder.decode(""), this.config.getExtraInfo());

        // Initialization runs here only when needsInit holds; otherwise initializeAll is left to a
        // later caller.
        if (needsInit()) {
            initializeAll();
        }
    }

    public void initializeAll() {
        if (this.initialized) {
            return;
        }

        for (String platform : this.platforms) {
            // Keys with no source, or with a source that is already ready, are skipped.
            AdSourceInfo source = getSource(platform);
            if (source == null || source.isReady()) {
                continue;
            }

            // Readiness is checked again under the lock so that two threads don't both init the
            // same source; sources that support asynchronous callbacks are not initialized here.
            synchronized (platform) {
                if (!source.isReady() && !source.isSupportAsynCallback()) {
                    source.init(SdkInitializer.getAppContext(), SdkInitializer.getAppSettings());
                }
            }
        }
        // Set even when sources were skipped, so a later call will not retry them.
        this.initialized = true;
    }

    public final boolean addSource(String name) {
        AdSourceInfo source = createSource(name);
        // The placeholder is stored too, so getSource returns a non-null placeholder for an
        // unknown name; the false result tells register to skip the version check and the name
        // record.
        this.sources.put(name, source);
        if (source instanceof PlaceholderAdSource) {
            return false;
        }
        return true;
    }

    public void loadFromConfig() {
        Map<String, AdSourceIDConfig> configs = AdSourceRepo.getInstance().getAdSourceConfigs();

        for (String key : configs.keySet()) {
            AdSourceIDConfig config = configs.get(key);
            if (registeredNames.contains(key) || config == null) {
                StringDecoder.decode("");
                String msg = StringDecoder.decode("") + key + StringDecoder.decode("");
                continue;
            }

            // Only non-empty appId, appKey and appSecret values are kept, in that order: appId
            // "1", appKey "" and appSecret "s" give ["1", "s"].
            List<String> values = new ArrayList<>();
            if (!TextUtils.isEmpty(config.appId)) {
                values.add(config.appId);
            }
            if (!TextUtils.isEmpty(config.appKey)) {
                values.add(config.appKey);
            }
            if (!TextUtils.isEmpty(config.appSecret)) {
                values.add(config.appSecret);
            }

            String[] params = values.toArray(new String[0]);

            boolean debug = SdkInitializer.isDebugMode();
            if (debug) {
                StringDecoder.decode("");
                String msg1 = StringDecoder.decode("") + key + " " + config.toString();
                StringDecoder.decode("");
                String msg2 = StringDecoder.decode("") + key + " " + Arrays.toString(params);
            }

            // The class map is tested with the repository key, while the source is created under
            // config.platform.
            boolean hasClass = sourceClasses.containsKey(key);
            if (hasClass) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                instantiate(config.platform, params);
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
                register(config.platform, params);
            }
        }
    }

    /**
     * Returns false when an argument is empty and also when only a placeholder could be made; an
     * accepted "abc" is recorded as "ABC".
     */
    public final boolean register(String name, String... args) {
        boolean missing = checkKeys(args);
        if (missing) {
            return false;
        }
        boolean added = addSource(name);
        if (added) {
            boolean checked = checkVersion(name);
            if (checked) {
                registeredNames.add(name.toUpperCase());
            }
        }
        return added;
    }

    public AdSourceInfo createSource(String name) {
        // When the factory returns null, a placeholder is made, so the result is never null.
        AdSourceInfo source = AdSourceFactory.create(name);

        if (source != null) {
            StringDecoder.decode("");
            String msg = StringDecoder.decode("") + name;
        } else {
            StringDecoder.decode("");
            String msg = StringDecoder.decode("") + name + StringDecoder.decode("")
                    + name + StringDecoder.decode("") + name + StringDecoder.decode("");
            source = new PlaceholderAdSource(name);
        }
        return source;
    }

    /**
     * A failed newInstance is printed and leaves both the map and the name set unchanged; nothing
     * reaches the caller.
     */
    public final void registerClass(String name, Class<? extends AdSourceInfo> clazz) {
        AdSourceInfo instance = null;
        try {
            instance = clazz.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (instance != null) {
            this.sources.put(instance.getSourceType(), instance);
            this.registeredNames.add(name.toUpperCase());
        }
    }

    /**
     * Returns true outside debug mode; in debug mode it throws, which aborts register, when the
     * local version is lower than the remote one.
     */
    public final boolean checkVersion(String name) {
        boolean debug = SdkInitializer.isDebugMode();
        if (debug) {
            AdVersionManager.SourceEntry local = AdVersionManager.getLocalEntry(name);
            AdVersionManager.SourceEntry remote = AdVersionManager.getRemoteEntry(name);
            if (local != null && local.getVersion() < remote.getVersion()) {
                throw new RuntimeException(StringDecoder.decode("") + name
                        + StringDecoder.decode("") + remote.getName());
            }
        }
        return true;
    }

    public final void instantiate(String name, String... args) {
        Class<? extends AdSourceInfo> clazz = sourceClasses.get(name);
        // A name without a class in sourceClasses throws, while an empty argument below makes the
        // method return without adding anything.
        if (clazz == null) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }

        boolean missing = checkKeys(args);
        if (missing) {
            String msg = StringDecoder.decode("") + clazz.getSimpleName() + StringDecoder.decode("");
            return;
        }

        AdSourceInfo instance = null;
        try {
            // Requires an accessible no-argument constructor; the checked args are not passed to
            // the new instance.
            instance = clazz.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            String err = clazz.getSimpleName() + StringDecoder.decode("");
        }

        if (instance != null) {
            this.sources.put(instance.getSourceType(), instance);
            this.registeredNames.add(name.toUpperCase());
            String msg = StringDecoder.decode("") + instance.getClass().getSimpleName();
        }
    }
}
