/*
 * Routes media urls through a disk LRU cache in the app cache directory, capped at 1 GiB, with a
 * VideoPreloader for prefetching. init must run first. If construction throws, the helper stays
 * null, and every lookup then falls back to the url or null.
 */
package unnamed

import android.content.Context

object ImageCacheManager {

    private var cacheHelper: VideoPreloader? = null

    lateinit var diskLruCache: DiskLruCache

    private val requestedKeys = ArrayList<String>();

    fun init(context: Context) {
        try {
            diskLruCache = DiskLruCache.Builder(context).directory(
                context.cacheDir
            ).appVersion(66).maxSize(1024L * 1024 * 1024).build()
            cacheHelper = VideoPreloader(context)
        } catch (_: Exception) {
        }
    }

    // Falls back to the original url when no cached path is available.
    fun resolveUrl(url: String): String {
        if (cacheHelper == null) return url
        cacheHelper?.getCachedUrl(url)
        val filePath = diskLruCache.getPath(url)
        return if (filePath.isNotBlank()) filePath else url
    }

    fun lookupCached(url: String): String? {
        if (cacheHelper == null) return null
        return if ((url.isNotEmpty() && diskLruCache.contains(url))) {
            diskLruCache.getPath(url)
        } else {
            null
        }
    }

    fun prefetch(url: String) {
        if (cacheHelper == null) return
        // Each url is requested for preload at most once per process, and the list only grows.
        if (requestedKeys.contains(url)) return
        requestedKeys.add(url)
        cacheHelper?.preload(url, 12)
    }
}
