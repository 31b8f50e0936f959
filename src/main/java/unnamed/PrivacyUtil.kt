package unnamed

/** The user's answer to the privacy terms and the data-collection switch the server sets, kept across starts. */
object PrivacyUtil {

    private const val KEY_DATA_COLLECT = "privacy.data_collect"

    @JvmStatic
    fun isAgreed(): Boolean = DeviceInfo4.isPrivacyAccepted()

    /** Answered, and not accepted. */
    @JvmStatic
    fun isRejected(): Boolean = !KeyValueStore2.getBoolean(DeviceInfo4.KEY_PRIVACY_ACCEPTED, true)

    @JvmStatic
    fun isDataCollectEnabled(): Boolean = KeyValueStore2.getBoolean(KEY_DATA_COLLECT, true)

    @JvmStatic
    fun setDataCollectEnabled(enabled: Boolean) = KeyValueStore2.putBoolean(KEY_DATA_COLLECT, enabled)
}
