package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;
import androidx.collection.LruCache;

/**
 * Keeps recently used compositions by their cache key.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class ResourceCache {
  public static final ResourceCache instance = new ResourceCache();

  public final LruCache<String, AnimationComposition> cache;

  public static ResourceCache getInstance() {
    return instance;
  }

  @VisibleForTesting
  public ResourceCache() {
    cache = new LruCache<>(20);
  }

  @Nullable
  public AnimationComposition getResource(@Nullable String cacheKey) {
    if (cacheKey == null) {
      return null;
    }
    return cache.get(cacheKey);
  }

  public void putResource(@Nullable String cacheKey, AnimationComposition composition) {
    if (cacheKey == null) {
      return;
    }
    cache.put(cacheKey, composition);
  }
}
