/*
 * A lazily created singleton that looks up ARouter providers by path string through getProvider
 * and caches each result in a HashMap, so repeated lookups of one path return the same object.
 * Typed getters pass fixed paths to getProvider. getModuleRouter and getModuleInitializer
 * substitute no-op implementations when the lookup yields null, while the other path-based getters
 * can return null. getService and getParams find services by interface class through ARouter, and
 * the Options getters return ConfigCenter2 options; neither group goes through the cache.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.HashMap;

public class RouterServiceManager {

    /**
     * volatile is needed for the double-checked locking below, so that another thread never sees a
     * partly constructed instance.
     */
    public volatile static RouterServiceManager instance;
    public HashMap<String, IProvider> providerCache = new HashMap<>();

    public static RouterServiceManager getInstance() {
        // The unlocked check avoids synchronizing once the instance exists. The check inside the
        // lock ensures that two racing threads create only one instance.
        if (instance == null) {
            synchronized (RouterServiceManager.class) {
                if (instance == null) {
                    instance = new RouterServiceManager();
                }
            }
        }
        return instance;
    }


    @Nullable
    public AppProvider getAppProvider() {
        return getProvider(StringDecoder.decode(""));
    }


    /** The app's settings provider, found by its interface (registered with @Route in the app). */
    public AppProvider getService() {
        return ARouter.getInstance().navigation(AppProvider.class);
    }

    /** The SDK's settings (ToolConfigServiceImpl), found by its interface. */
    public ToolConfigService getParams() {
        return ARouter.getInstance().navigation(ToolConfigService.class);
    }

    /** The app's start options (keys, analytics servers, product and channel), kept by ConfigCenter2. */
    public Options getConfig() {
        return ConfigCenter2.getOptions();
    }

    /**
     * getToolConfig and getProductInfo both return the same Options object as getConfig.
     */
    public Options getToolConfig() {
        return getConfig();
    }

    public Options getProductInfo() {
        return getConfig();
    }

    @Nullable
    public AiFaceProvider getAiFaceProvider() {
        return getProvider(StringDecoder.decode(""));
    }

    @Nullable
    public NotificationPermissionProvider getNotificationPermissionProvider() {
        return getProvider(StringDecoder.decode(""));
    }

    @Nullable
    public CacheProvider getCacheProvider() {
        return getProvider(StringDecoder.decode(""));
    }

    public <T extends IProvider> T getProvider(String provider) {
        // A null or empty path returns null without calling ARouter.
        if (TextUtils.isEmpty(provider)) return null;
        if (providerCache.containsKey(provider)) {
            return (T) providerCache.get(provider);
        }
        T router = null;
        try {
            // The cast to T is erased to IProvider here, so only a non-IProvider result throws
            // inside this try. A provider of the wrong interface fails later, at the caller's
            // assignment.
            router = (T) ARouter.getInstance().build(provider).navigation();
            // A null result from navigation is cached as well, so later calls return null without
            // retrying. An exception skips the put, so a failed lookup is retried on the next
            // call.
            providerCache.put(provider, router);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return router;
    }

    @Nullable
    public ModuleRouter getModuleRouter() {
        ModuleRouter router = getProvider(StringDecoder.decode(""));
        if (router != null) {
            return router;
        }
        // The no-op fallback lets callers call initialize, init and release without a null check.
        // It is not cached, so each call made while no provider exists returns a new object.
        return new ModuleRouter() {
            @Override
            public void initialize(Context context, BaseOptions baseOptions) {

            }

            @Override
            public void init(Context context) {

            }

            @Override
            public void release() {

            }
        };
    }


    @Nullable
    public ModuleInitializer getModuleInitializer() {
        ModuleInitializer router = getProvider(StringDecoder.decode(""));
        if (router != null) {
            return router;
        }
        // Same fallback pattern as getModuleRouter: empty init and setup methods, created anew on
        // each call when no provider is found.
        return new ModuleInitializer() {
            @Override
            public void init(Context context) {

            }

            @Override
            public void setup(Context context) {

            }
        };
    }

    @Nullable
    public ToolConfigService getToolConfigService() {
        return this.getProvider(StringDecoder.decode(""));
    }

    @Nullable
    public RouteProvider getRouteProvider() {
        return this.getProvider(StringDecoder.decode(""));
    }

    @Nullable
    public MediaProvider getMediaProvider() {
        return this.getProvider(StringDecoder.decode(""));
    }
}
