/*
 * Hands out and reclaims per-subscriber slots held in a lazily created array that doubles when
 * full and is scanned circularly from nextIndex. Both allocateSlot and freeSlot change the array,
 * count and nextIndex under the object's lock. They update the optional observable counter only
 * after leaving the lock, and freeSlot also resumes continuations then.
 */
package unnamed

import kotlin.coroutines.resume

internal abstract class AbstractSharedFlow<S : AbstractSharedFlowSlot<*>> {
    private var slots: Array<S?>? = null // allocated when needed

    var nextIndex = 0

    private var subscriptionCount = 0

    private var subscriptionCountState: SharedCounter<Int>? = null

    abstract fun newSlotArray(size: Int): Array<S?>

    abstract fun newSlot(): S

    fun allocateSlot(): S {
        // Actually create slot under lock
        var counter: SharedCounter<Int>?
        val slot = synchronized(this) {
            val current = this.slots
            val slots: Array<S?>
            if (current == null) {
                slots = newSlotArray(2)
                this.slots = slots
            } else if (subscriptionCount >= current.size) {
                // grow the slot array when all slots are taken
                slots = current.copyOf(current.size * 2)
                // Doubling keeps subscriptionCount below the array size, so the scan can reach a
                // slot; the new half starts as nulls that are filled on demand.
                this.slots = slots
            } else {
                slots = current
            }
            var index = nextIndex
            var slot: S
            // Example: with two slots in use and the array grown to four, if slots 0 and 1 refuse
            // tryAllocate, a new slot is created at index 2 and nextIndex becomes 3.
            while (true) {
                slot = slots[index] ?: newSlot().also { slots[index] = it }

                index++
                if (index >= slots.size) index = 0
                if (slot.tryAllocate(this)) break // break when found and allocated free slot
            }
            nextIndex = index // update nextIndex
            subscriptionCount++
            counter = subscriptionCountState // retrieve state under lock
            slot
        }
        // increments subscription count
        counter?.let { CounterUtils.increment(it, 1) }
        return slot
    }

    public fun getSubscriptionCount(): StateFlow<Int> = synchronized(this) {
        subscriptionCountState ?: CounterUtils.create(subscriptionCount).also { subscriptionCountState = it }
    }

    public fun getSlots(): Array<S?>? = slots

    fun freeSlot(slot: S) {
        // Remove slot from allocated under lock
        var counter: SharedCounter<Int>?
        val emitters = synchronized(this) {
            subscriptionCount--
            counter = subscriptionCountState
            // With no subscribers left, the next scan restarts at index 0.
            if (subscriptionCount == 0) nextIndex = 0
            slot.takeContinuations(this)
        }
        // Null continuations are skipped.
        for (cont in emitters) cont?.resume(Unit)
        // decrements subscription count
        counter?.let { CounterUtils.increment(it, -1) }
    }
}
