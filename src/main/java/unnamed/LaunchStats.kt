package unnamed

/**
 * The app's start count, kept in KeyValueStore2 (ThemeDetailAct reads it). Each process counts its start once,
 * when this object is first used.
 */
object LaunchStats {
    private const val KEY_STARTS = "launch_stats_starts"

    init {
        KeyValueStore2.putInt(KEY_STARTS, KeyValueStore2.getInt(KEY_STARTS) + 1)
    }

    fun count(): Int = KeyValueStore2.getInt(KEY_STARTS)
}
