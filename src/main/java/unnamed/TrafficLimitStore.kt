/*
 * Persists a daily and a monthly traffic limit as longs in the "traffic_limit" SharedPreferences;
 * a limit that was never set reads as 0.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

/**
 * 用于存储流量限制
 */
object TrafficLimitStore {

    @JvmField
    var preferences: SharedPreferences? = null

    fun getPreferences(context: Context): SharedPreferences {
        // The first context passed in opens and caches the preferences; later calls reuse them and
        // ignore their context.
        if (preferences == null) {
            preferences = context.getSharedPreferences("traffic_limit", Context.MODE_PRIVATE)
        }
        return preferences!!
    }

    fun getMonthTrafficLimit(context: Context): Long {
        return getPreferences(context).getLong("KEY_MONTH_TRAFFIC_LIMIT", 0L)
    }

    fun setMonthTrafficLimit(context: Context, limit: Long) {
        getPreferences(context).edit().putLong("KEY_MONTH_TRAFFIC_LIMIT", limit).apply()
    }

    fun getDayTrafficLimit(context: Context): Long {
        return getPreferences(context).getLong("KEY_DAY_TRAFFIC_LIMIT", 0L)
    }

    fun setDayTrafficLimit(context: Context, limit: Long) {
        getPreferences(context).edit().putLong("KEY_DAY_TRAFFIC_LIMIT", limit).apply()
    }
}
