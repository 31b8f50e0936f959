package unnamed

import kotlin.coroutines.CoroutineContext

internal abstract class DelayedDispatcher : MainCoroutineDispatcher(), Scheduler {
    override fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): Disposable3 {
        return super<Scheduler>.invokeOnTimeout(timeMillis, block, context)
    }
}
