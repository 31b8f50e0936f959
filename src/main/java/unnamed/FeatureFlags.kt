package unnamed

/** Whether the theme list mixes flow-ad slots in among the themes (a switch kept on the device; off unless set). */
object FeatureFlags {
    private const val KEY_THEME_LIST_FLOW_ADS = "theme_list_flow_ads"

    @JvmStatic
    fun isEnabled(): Boolean = KeyValueStore2.getBoolean(KEY_THEME_LIST_FLOW_ADS, false)
}
