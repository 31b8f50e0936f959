package unnamed

/** An item of a list with several item kinds: its kind. */
interface MultiItem {
    val itemType: Int
}
