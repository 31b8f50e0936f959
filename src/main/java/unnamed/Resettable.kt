package unnamed

/** Something that can be put back to its first state. */
interface Resettable {
    fun reset()
}
