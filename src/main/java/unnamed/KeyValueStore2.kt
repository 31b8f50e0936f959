package unnamed

import android.content.SharedPreferences

/**
 * Key-value settings kept in the app's preferences file (the one PreferenceUtils uses). As in MMKV, a typed read of
 * a key that holds a value of another type answers the default.
 */
object KeyValueStore2 {

    private val prefs: SharedPreferences get() = PreferenceUtils.getPrefs()

    @JvmStatic
    @JvmOverloads
    fun getInt(key: String, defaultValue: Int = 0): Int = typed(key, defaultValue)

    /** A null value removes the key, so readers get their default. */
    @JvmStatic
    fun putInt(key: String, value: Int?) {
        if (value == null) prefs.edit().remove(key).apply() else prefs.edit().putInt(key, value).apply()
    }

    @JvmStatic
    @JvmOverloads
    fun getLong(key: String, defaultValue: Long = 0L): Long = typed(key, defaultValue)

    @JvmStatic
    fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()

    @JvmStatic
    @JvmOverloads
    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean = typed(key, defaultValue)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    @JvmStatic
    @JvmOverloads
    fun getString(key: String, defaultValue: String = ""): String = typed(key, defaultValue)

    @JvmStatic
    fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()

    /** Stores [value] under its own type. */
    @JvmStatic
    fun put(key: String, value: Any) {
        when (value) {
            is Int -> putInt(key, value)
            is Long -> putLong(key, value)
            is Boolean -> putBoolean(key, value)
            else -> putString(key, value.toString())
        }
    }

    private inline fun <reified T> typed(key: String, defaultValue: T): T = prefs.all[key] as? T ?: defaultValue
}
