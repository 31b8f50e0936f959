package unnamed

/**
 * The SDK's kept device values: the OAID and its token, the cached resource path, kept across starts
 * (SdkInitializer.getCache).
 */
class CacheStore internal constructor() {

    fun getOaid(): String = KeyValueStore2.getString(KEY_OAID)

    fun setOaid(oaid: String) = KeyValueStore2.putString(KEY_OAID, oaid)

    fun getOaidToken(): String = KeyValueStore2.getString(KEY_OAID_TOKEN)

    fun setOaidToken(token: String) = KeyValueStore2.putString(KEY_OAID_TOKEN, token)

    fun getCachedPath(): String? = KeyValueStore2.getString(KEY_PATH).ifEmpty { null }

    /** What is kept, for the logs. */
    fun getSummary(): String = "oaid=${getOaid()}, token=${getOaidToken()}, path=${getCachedPath()}"

    private companion object {
        const val KEY_OAID = "cache_store.oaid"
        const val KEY_OAID_TOKEN = "cache_store.oaid_token"
        const val KEY_PATH = "cache_store.path"
    }
}
