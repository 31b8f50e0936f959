/*
 * Prefetches the start of videos through a caching proxy so that playback can use a local proxy
 * URL. preload records one download task per URL and runs it on a small pool; each finished task
 * removes itself and starts the first task still in the map. getCachedUrl cancels any pending task
 * for a URL and returns the proxy URL only when enough of the file is cached.
 */
package unnamed

import android.content.Context
import com.danikula.videocache.ProxyCacheException
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class VideoPreloader(context: Context) {
    private val proxy: VideoCacheProxy
    private val threshold = 20
    /**
     * Three threads that may time out after 30 idle seconds, with an unbounded queue.
     */
    private val executor: ExecutorService = ThreadPoolExecutor(3, 3, 30,
            TimeUnit.SECONDS, LinkedBlockingQueue()).apply { allowCoreThreadTimeOut(true) }
    /**
     * Insertion-ordered, so onFinish starts the oldest remaining task.
     */
    private val tasks: LinkedHashMap<String, CacheDownloadTask> = LinkedHashMap<String, CacheDownloadTask>()

    private var enabled = true

    fun getCachedUrl(url: String): String {
        var cachedUrl = url
        val task: CacheDownloadTask? = tasks[url]
        if (task != null) {
            task.cancel()
            // If too little data is cached, the original URL is returned and is played from the
            // network.
            if (isCached(url, task.getPercent())) {
                cachedUrl = proxy.getProxyUrl(url)
            }
        }
        return cachedUrl
    }

    private fun isCached(url: String, percent: Int): Boolean {
        val file: File = proxy.getCacheFile(url)
        if (file.exists()) {
            var cached = true
            // Complete files under 1024 bytes are deleted and treated as not cached.
            if (file.length() < 1024) {
                cached = false
                file.delete()
            }
            return cached
        }
        val temFile: File = proxy.getTempCacheFile(url)
        if (temFile.exists()) {
            return try {
                val total: Long = proxy.getSourceInfo(url).sourceFile.file.length()
                // For example, percent 30 and a source of 10,000,000 bytes need at least 3,000,000
                // bytes in the temp file.
                temFile.length() >= abs(total) * (percent / 100.0)
            } catch (e: ProxyCacheException) {
                e.printStackTrace()
                false
            }
        }
        return false
    }

    fun preload(url: String, percent: Int) {
        if (isCached(url, percent)) return
        val task = CacheDownloadTask()
        task.setUrl(url)
        task.setPercent(percent)
        task.setProxyCache(proxy)
        // With more than six tracked tasks, the map is cleared before the new one is added;
        // running tasks are only forgotten, not cancelled.
        if (tasks.size > 6) tasks.clear()
        tasks[url] = task
        if (enabled) {
            task.start(executor)
            task.setListener(object : CacheDownloadTask.DownloadListener {
                override fun onStart() {}
                override fun onFinish() {
                    val activeTask: CacheDownloadTask? = tasks.get(task.getUrl())
                    if (activeTask != null){
                        tasks.remove(activeTask.getUrl())
                    }
                    this@VideoPreloader.enabled = true

                    // start a queued task if any is left
                    synchronized(this) {
                        for (entry in tasks) {
                            entry.value.start(executor)
                            return
                        }
                    }
                }

                override fun onSuccess() {}
                override fun onFail(errorCode: Int, errorMsg: String) {}
                override fun onCancel() {}
            })
        }

    }

    init {
        proxy = ProxyFactory.getProxy(context)
    }
}
