package unnamed

import android.content.Context
import android.content.SharedPreferences

/** What the phone maker's system let the app do (e.g. whether it took a ringtone), kept in the app's preferences. */
class OemHelper private constructor(private val prefs: SharedPreferences) {

    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    companion object {
        private const val PREFS_NAME = "oem_abilities"

        @JvmStatic
        fun getInstance(context: Context) =
            OemHelper(context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE))
    }
}
