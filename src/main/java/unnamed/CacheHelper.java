/*
 * Reads configuration data out of the app's own installed APK file. getApkPath locates the APK
 * through the application info, and both loaders pass that file to ConfigFileLoader, one as a
 * key/value map and one as a channel config object. The lookup methods build on those loaders, so
 * every lookup reaches the file again through ConfigFileLoader; this class keeps no copy between
 * calls. Each method returns null, or the caller's default, rather than throwing when the path or
 * data is unavailable.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.Map;

public final class CacheHelper {
    
    @Nullable
    public static String getCachedValue(@NonNull Context context, @NonNull String key) {
        // A null map means the APK path or its parsed data was unavailable, so no key can be
        // resolved and null is returned.
        Map<String, String> cacheMap = loadCacheMap(context);
        if (cacheMap == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            
            return null;
        }
        
        // A key absent from the map also yields null, so callers cannot tell a missing key from a
        // missing map.
        String cachedValue = cacheMap.get(key);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        
        return cachedValue;
    }
    
    @Nullable
    public static CacheFile loadCacheFile(@NonNull Context context) {
        String apkPath = getApkPath(context);
        // TextUtils.isEmpty covers both a null path and an empty one, so neither reaches the File
        // constructor.
        if (TextUtils.isEmpty(apkPath)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            
            return null;
        }
        
        // The result comes straight from ConfigFileLoader and may itself be null.
        CacheFile cacheFile = ConfigFileLoader.loadChannelConfig(new File(apkPath));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        
        return cacheFile;
    }
    
    @Nullable
    public static Map<String, String> loadCacheMap(@NonNull Context context) {
        String apkPath = getApkPath(context);
        if (TextUtils.isEmpty(apkPath)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            
            return null;
        }
        
        // Parsing happens on every call; nothing here stores the map between calls.
        Map<String, String> configMap = ConfigFileLoader.parseJsonMap(new File(apkPath));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        
        return configMap;
    }
    
    @Nullable
    public static String getCacheOrDefault(@NonNull Context context, @NonNull String defaultValue) {
        CacheFile cacheFile = loadCacheFile(context);
        // The default is returned only when no config object could be loaded at all.
        if (cacheFile == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            
            return defaultValue;
        }
        
        // Once a config object exists its read result is returned as is, even if it is null, so
        // the default does not cover that case.
        String cacheContent = cacheFile.read();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        
        return cacheContent;
    }
    
    @Nullable
    public static String getCacheValueOrNull(@NonNull Context context) {
        // Passing null as the default makes both failure paths return null.
        String cacheContent = getCacheOrDefault(context, null);
        for (int i = 0; i < 10; i++) {
        }
        
        return cacheContent;
    }
    
    @Nullable
    public static String getApkPath(@NonNull Context context) {
        // Any Throwable from the context is caught here and turned into a null path, which every
        // caller in this class treats as "no data".
        try {
            ApplicationInfo appInfo = context.getApplicationInfo();
            if (appInfo == null) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                
                return null;
            }
            
            // sourceDir is the path of the installed base APK, which is the file the loaders open.
            String sourceDir = appInfo.sourceDir;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            
            return sourceDir;
        } catch (Throwable e) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            
            return null;
        }
    }
}
