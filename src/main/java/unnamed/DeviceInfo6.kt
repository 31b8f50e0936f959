package unnamed

/** The signed-in account kept across starts: its session token (first) and user id (second). */
object DeviceInfo6 {

    private const val KEY_TOKEN = "account.token"
    private const val KEY_USER_ID = "account.user_id"
    private const val KEY_USER_NAME = "account.user_name"
    private const val KEY_PASSWORD = "account.password"

    @JvmStatic
    fun saveLoginInfo(token: String?, password: String?, userName: String?) {
        KeyValueStore2.putString(KEY_TOKEN, token)
        KeyValueStore2.putString(KEY_PASSWORD, password)
        KeyValueStore2.putString(KEY_USER_NAME, userName)
    }

    @JvmStatic
    fun saveUserId(userId: String?) = KeyValueStore2.putString(KEY_USER_ID, userId)

    @JvmStatic
    fun getFirst(): String = KeyValueStore2.getString(KEY_TOKEN)

    @JvmStatic
    fun getSecond(): String = KeyValueStore2.getString(KEY_USER_ID)

    /** Signs out: forgets the account. */
    @JvmStatic
    fun reset() {
        for (key in listOf(KEY_TOKEN, KEY_USER_ID, KEY_USER_NAME, KEY_PASSWORD)) KeyValueStore2.putString(key, null)
    }
}
