package unnamed

import android.content.Context
import java.io.File
import java.security.MessageDigest

/**
 * The video cache's file store: one file per url, named by the url's MD5, in `<directory>/video-cache`
 * (the directory [VideoCacheProxy] writes to). A file counts once it is complete (no ".download" suffix).
 */
class DiskLruCache private constructor(val directory: File, val appVersion: Int, val maxSize: Long) {

    fun fileFor(key: String): File = File(directory, md5(key))

    fun contains(key: String): Boolean = fileFor(key).isFile

    /** The cached file's path, or "" when the url isn't cached. */
    fun getPath(key: String): String = fileFor(key).takeIf { it.isFile }?.absolutePath ?: ""

    class Builder(private val context: Context) {
        private var directory: File = context.cacheDir
        private var appVersion = 1
        private var maxSize = Long.MAX_VALUE

        fun directory(directory: File) = apply { this.directory = directory }
        fun appVersion(appVersion: Int) = apply { this.appVersion = appVersion }
        fun maxSize(maxSize: Long) = apply { this.maxSize = maxSize }
        fun build() = DiskLruCache(File(directory, VideoCacheProxy.DIRECTORY).apply { mkdirs() }, appVersion, maxSize)
    }

    companion object {
        fun md5(text: String): String =
            MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
    }
}
