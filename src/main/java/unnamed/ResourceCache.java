/*
 * A single shared instance holds up to 20 Lottie compositions in an LruCache keyed by string. A
 * null key makes getResource return null and putResource do nothing.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;
import androidx.collection.LruCache;

import com.airbnb.lottie.LottieComposition;

/**
 * Keeps recently used compositions by their cache key.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class ResourceCache {
  public static final ResourceCache instance = new ResourceCache();

  public final LruCache<String, LottieComposition> cache;

  public static ResourceCache getInstance() {
    return instance;
  }

  @VisibleForTesting
  public ResourceCache() {
    // Default LruCache sizing counts entries, so a 21st put evicts the least recently used
    // composition.
    cache = new LruCache<>(20);
  }

  @Nullable
  public LottieComposition getResource(@Nullable String cacheKey) {
    // LruCache rejects null keys, so a null key is handled here as a cache miss.
    if (cacheKey == null) {
      return null;
    }
    return cache.get(cacheKey);
  }

  public void putResource(@Nullable String cacheKey, LottieComposition composition) {
    if (cacheKey == null) {
      return;
    }
    cache.put(cacheKey, composition);
  }
}
