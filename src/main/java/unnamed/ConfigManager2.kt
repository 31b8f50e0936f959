package unnamed

/** Whether the SDK's launch profile (its remote config) has come from the server yet. */
object ConfigManager2 {
    @JvmStatic
    fun isReady(): Boolean = AppStorage.getInstance().getProfile() != null
}
