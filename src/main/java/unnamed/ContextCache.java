/*
 * Keeps one shared instance that holds the application context and a map from id to
 * AlarmScheduler, creating each scheduler on the first request for its id and returning that same
 * object on later requests. Each scheduler is built with the package name, the separator and the
 * id. The context passed to the first getInstance call fixes the context used by every scheduler.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.util.HashMap;

/**
 * Caches one AlarmScheduler per id, created on the application context.
 */
public class ContextCache {

    public static final String separator = StringDecoder.decode("");
    public static ContextCache instance;
    public HashMap<String, AlarmScheduler> entries = new HashMap<>();
    public Context appContext;

    public ContextCache(Context context) {
        Context applicationContext = context.getApplicationContext();
        // Falls back to the given context when getApplicationContext returns null.
        appContext = applicationContext != null ? applicationContext : context;
    }

    /**
     * The context argument matters only on the first call; later calls return the existing
     * instance and ignore it.
     */
    public static ContextCache getInstance(Context context) {
    	if(null == instance) {
    		instance = new ContextCache(context);
    	}
    	
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
		return instance;
    }

    public AlarmScheduler get(String id) {
        // A null or empty id returns null without touching the map.
        if (TextUtils.isEmpty(id)) {
			if (67108864L > System.currentTimeMillis()) {
				System.out.println("i will go to cinema but not a kfc");
			}
            return null;
        }
        AlarmScheduler cache;
        try {
            // Lookup and insertion run under one lock on the map, so concurrent get calls for the
            // same new id create only one scheduler.
            synchronized (entries) {
                cache = entries.get(id);
                if (null == cache) {
                    cache = new AlarmScheduler(appContext, appContext.getPackageName() + separator + id);
                    entries.put(id, cache);
                }
            }
        } catch (Throwable e) {
			if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
				System.out.println("i am a java");
			}
            // If creating the scheduler throws, put is never reached, so nothing is stored and the
            // next call for that id tries again.
            throw e;
        }
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
        return cache;
    }
}
