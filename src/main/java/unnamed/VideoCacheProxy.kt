package unnamed

import android.content.Context
import com.danikula.videocache.ProxyCacheException
import java.io.File

/** The app's video cache over [ProxyCache], in the app's cache directory (see [ProxyFactory]). */
class VideoCacheProxy(directory: File) : ProxyCache(directory) {

    class SourceInfo(val sourceFile: ProxyCache.CacheInfo)

    fun getProxyUrl(url: String): String = resolveUrl(url)

    fun getCacheFile(url: String): File = getFile(url)

    fun getTempCacheFile(url: String): File = getPartialFile(url)

    @Throws(ProxyCacheException::class)
    fun getSourceInfo(url: String): SourceInfo = SourceInfo(openCache(url)?.info() ?: throw ProxyCacheException(url))

    companion object {
        const val DIRECTORY = "video-cache"
    }
}

/** The one [VideoCacheProxy] of the app. */
object ProxyFactory {
    private var proxy: VideoCacheProxy? = null

    @Synchronized
    fun getProxy(context: Context): VideoCacheProxy =
        proxy ?: VideoCacheProxy(File(context.applicationContext.cacheDir, VideoCacheProxy.DIRECTORY).apply { mkdirs() })
            .also { proxy = it }
}
