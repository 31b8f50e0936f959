package unnamed

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import org.greenrobot.eventbus.EventBus

/**
 * The app's event bus. Values are posted under a key and reach the observers of that key whose
 * type they match, on the main thread, while the observer's owner is started; an observer sees
 * only what is posted after it subscribed. [getInstance] is the type-keyed bus for @Subscribe objects.
 */
object EventBusHelper {

    private class Channel : MutableLiveData<Any?>() {
        var version = 0
        val observers = mutableListOf<Observer<Any?>>()

        override fun setValue(value: Any?) {
            version++
            super.setValue(value)
        }
    }

    private val channels = HashMap<String, Channel>()
    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun getInstance(): EventBus = EventBus.getDefault()

    inline fun <reified T> observe(key: String, owner: LifecycleOwner, noinline observer: (T) -> Unit) {
        @Suppress("UNCHECKED_CAST")
        observeMatching(key, owner, { it is T }) { observer(it as T) }
    }

    @PublishedApi
    internal fun observeMatching(key: String, owner: LifecycleOwner, matches: (Any?) -> Boolean, observer: (Any?) -> Unit) {
        val channel = synchronized(channels) { channels.getOrPut(key) { Channel() } }
        val since = channel.version
        val wrapper = Observer<Any?> { value -> if (channel.version > since && matches(value)) observer(value) }
        channel.observers += wrapper
        channel.observe(owner, wrapper)
    }

    fun post(key: String, value: Any?) = onMain {
        synchronized(channels) { channels.getOrPut(key) { Channel() } }.value = value
    }

    /** Drops every observer of the keys. */
    fun unregister(vararg keys: String) = onMain {
        for (key in keys) {
            val channel = synchronized(channels) { channels.remove(key) } ?: continue
            channel.observers.forEach(channel::removeObserver)
        }
    }

    private fun onMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
    }
}
