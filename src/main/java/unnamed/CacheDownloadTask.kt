/*
 * Pre-fetches a cached media URL until a given percentage of its length is cached. Callers set
 * url, percent, listener and proxyCache, then call start(), which submits the task to an executor.
 * run() reports onStart and downloads only when too little is cached. It then clears running and
 * cancelled so the task can run again.
 */
package unnamed

import com.danikula.videocache.ProxyCacheException
import unnamed.StringDecoder.decode

import java.io.BufferedInputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ExecutorService

class CacheDownloadTask : Runnable {
    private var url: String = ""
    private var percent = 0
    private var running = false
    private var cancelled = false
    private lateinit var listener: DownloadListener
    private lateinit var proxyCache: ProxyCache

    override fun run() {
        if (::listener.isInitialized) listener.onStart()
        if (!cancelled) checkProgress()
        running = false
        cancelled = false
    }

    fun cancel() {
        if (running) cancelled = true
        if (::listener.isInitialized) listener.onCancel()
    }

    private fun checkProgress() {
        try {
            // A source that is already complete needs no download.
            val cacheFile = proxyCache.openCache(url)!!.info()
            if (cacheFile!!.source!!.isCompleted) return
            val fileSize = cacheFile.file!!.length()
            val cachedSize = cacheFile.source!!.available()
            // Example: a file length of 1,000,000 and percent 30 give a threshold of 300,000, so
            // 120,000 cached bytes trigger a download and 300,000 do not.
            if (cachedSize < Math.abs(fileSize) * (percent / 100.0)) {
                download(Math.abs(fileSize))
            }
        } catch (e: ProxyCacheException) {
            e.printStackTrace()
        }
    }

    private fun download(fileSize: Long) {
        var connection: HttpURLConnection? = null
        var position = -1
        try {
            // This is the same threshold as in checkProgress, truncated to Int.
            val finalPosition = (fileSize * (percent / 100.0)).toInt()
            val downurl = proxyCache.resolveUrl(url)
            val url = URL(downurl)
            connection = url.openConnection() as HttpURLConnection
            connection.connectTimeout = 5000
            connection.readTimeout = 5000
            connection.setRequestProperty(
                decode(""), String.format(
                    decode(""), 0,
                    finalPosition
                )
            )
            val buffer = BufferedInputStream(connection.inputStream)
            val bytes = ByteArray(8 * 1024)
            var count = 0
            // position starts at -1, so after n bytes it is n-1. Reading stops with onSuccess once
            // it reaches finalPosition or a cancel was raised. The bytes read are not kept here;
            // only their count is used.
            while (buffer.read(bytes).also { count = it } != -1) {
                position += count
                if (cancelled || position >= finalPosition) {
                    listener.onSuccess()
                    break
                }
            }
            // A value of -1 means the stream gave no bytes, so this url's cache file is deleted
            // and onFail(-1) is reported. If the stream ends short of finalPosition after some
            // bytes, only onFinish runs.
            if (position == -1) {
                val file = proxyCache.getFile(this.url)
                if (file.exists()) file.delete()
                listener.onFail(-1, this.url)
            }
        } catch (e: Exception) {
            // Here url is the task's string field, because the URL local is scoped to the try
            // block.
            listener.onFail(-2, url)
        } finally {
            connection?.disconnect()
            listener.onFinish()
        }
    }

    fun start(executorService: ExecutorService) {
        // A second start while running is ignored.
        if (running) return
        running = true
        try {
            executorService.submit(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getUrl(): String {
        return url
    }

    fun setUrl(url: String) {
        this.url = url
    }

    fun getPercent(): Int {
        return percent
    }

    fun setPercent(percent: Int) {
        this.percent = percent
    }

    fun getListener(): DownloadListener {
        return listener
    }

    fun setListener(listener: DownloadListener) {
        this.listener = listener
    }

    fun getProxyCache(): ProxyCache {
        return proxyCache
    }

    fun setProxyCache(proxyCache: ProxyCache) {
        this.proxyCache = proxyCache
    }

    interface DownloadListener {
        fun onSuccess()

        fun onFail(code: Int, msg: String)

        fun onStart()

        fun onFinish()

        fun onCancel()
    }
}
