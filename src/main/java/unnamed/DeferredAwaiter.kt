/*
 * Exposes a coroutine's result: getValue casts its internal state to T, consume forwards to
 * consumeInternal, and the companion's await suspends on awaitInternal.
 */
package unnamed

open class DeferredAwaiter<T> protected constructor() :
    ScopedCoroutine<T>(null, false),
    ValueProvider<T>, ConsumerProvider<T> {
    public override fun getValue(): T = getInternalState() as T

    public override fun <R> consume(channel: Channel<R>, disposer: suspend (T) -> R) {
        consumeInternal(channel, disposer)
    }

    companion object {
        suspend fun <T> await(awaiter: DeferredAwaiter<T>): T = awaiter.awaitInternal() as T
    }
}
