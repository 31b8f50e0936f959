package unnamed

import com.danikula.videocache.ProxyCacheException
import java.io.File

/**
 * The video cache's files for urls: the complete file, and the partial one (".download") while a video is
 * being fetched. There is no local proxy server here: a video plays from its source url until it is cached.
 */
open class ProxyCache(val directory: File) {

    /** The cached state of a url. */
    class CacheInfo(val file: File?, val source: CacheSource?)

    /** How much of a url's video is cached, and whether all of it is. */
    class CacheSource(private val complete: File, private val partial: File) {
        val isCompleted: Boolean get() = complete.isFile

        @Throws(ProxyCacheException::class)
        fun available(): Long = when {
            complete.isFile -> complete.length()
            partial.isFile -> partial.length()
            else -> 0L
        }
    }

    class CacheHandle(private val info: CacheInfo) {
        fun info(): CacheInfo? = info
    }

    fun getFile(url: String): File = File(directory, DiskLruCache.md5(url))

    fun getPartialFile(url: String): File = File(directory, DiskLruCache.md5(url) + ".download")

    @Throws(ProxyCacheException::class)
    fun openCache(url: String): CacheHandle? {
        if (url.isEmpty()) throw ProxyCacheException("no url")
        val complete = getFile(url)
        val partial = getPartialFile(url)
        return CacheHandle(CacheInfo(if (complete.isFile) complete else partial, CacheSource(complete, partial)))
    }

    /** The url to read a video from: its cached file once complete, else the source. */
    fun resolveUrl(url: String): String = getFile(url).takeIf { it.isFile }?.absolutePath ?: url
}
