/*
 * Conditional add operation for a coroutines lock-free list. The node is inserted only if the
 * watched JobSupport still holds the expected state; otherwise the insertion is refused.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")
@file:OptIn(InternalCoroutinesApi::class)

package unnamed

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.JobSupport
import kotlinx.coroutines.internal.CONDITION_FALSE
import kotlinx.coroutines.internal.LockFreeLinkedListNode as BaseCallback

internal class GateCallback(
    callbackAndFlag: BaseCallback,
    callback: BaseCallback,
    private val gate: JobSupport,
    private val expectedState: Any?
) : BaseCallback.CondAddOp(callback) {

    // Proceeds only while the gate is still in the expected state.
    override fun prepare(callback: BaseCallback): Any? {
        // Reference identity is compared, so an equal but distinct state object still fails the
        // condition.
        return if (gate.state === expectedState) null else CONDITION_FALSE;
    }
}
