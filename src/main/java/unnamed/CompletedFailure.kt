@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.atomicfu.atomic
import kotlinx.coroutines.classSimpleName

/**
 * Holds the cause of an exceptional completion and whether it has been handled.
 *
 * @param cause the exceptional completion cause.
 */
open class CompletedFailure constructor(
    @JvmField val cause: Throwable,
    handled: Boolean = false,
) {
    private val _handled = atomic(if (handled) 1 else 0)

    val isHandled: Boolean get() = _handled.value != 0

    fun makeHandled(): Boolean = _handled.compareAndSet(0, 1)

    override fun toString(): String = "$classSimpleName[$cause]"
}
