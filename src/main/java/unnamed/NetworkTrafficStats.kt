/*
 * Tracks Wi-Fi and mobile traffic without per-app stats by sampling the device's cumulative byte
 * counters, storing positive deltas as NetStat rows and summing rows over day and month ranges.
 * The overridden queries call initPreferences and then updateUsage before reading, so each query
 * first records the traffic since the previous sample. The last counters seen are kept in
 * SharedPreferences; until initPreferences has run, they read as 0 and writes are dropped.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import java.util.Calendar

// 无UsageStats版：直接查总流量，无分应用
class NetworkTrafficStats : UsageStatsProvider {

    @JvmField
    var preferences: SharedPreferences? = null

    fun initPreferences(context: Context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("net_work_all_bytes", Context.MODE_PRIVATE)
        }
    }

    override fun getTotalUsage(context: Context, startTime: Long, endTime: Long): Long {
        initPreferences(context)
        updateUsage(context)

        // 流量类型：1 为 Wi-Fi，2 为移动网络
        return queryBytes(context, 2, startTime, endTime)
    }

    fun getDailyBytes(
        context: Context,
        type: Int,
        当前日期: Calendar
    ): Long {
        return queryBytes(
            context,
            type,
            TimeRangeUtils.getDayStart(当前日期),
            TimeRangeUtils.getDayEnd(当前日期)
        )
    }

    fun getLastMobileBytes(): Long {
        return preferences?.getLong("last_time_mobile_bytes",0L) ?: 0L
    }

    fun setLastMobileBytes(value: Long) {
        preferences?.edit()?.putLong("last_time_mobile_bytes", value)?.apply()
    }

    fun queryBytes(
        context: Context,
        type: Int,
        startTime: Long,
        endTime: Long
    ): Long {
        val stats = NetStatDatabaseHolder.getDatabase(context)?.netStatDao()
            ?.queryByRangeAndType(startTime, endTime, type)

        // Sums the bytes of every row in the range for the type; a missing database or no matching
        // rows gives 0.
        return stats?.sumOf { it.bytes } ?: 0L
    }

    override fun getUsageList(context: Context, startTime: Long, endTime: Long): List<AppUsageItem> {
        // 无UsageStats，无法查每个应用的流量
        return ArrayList()
    }

    /**
     * Synchronized so two overlapping calls can't read the same baseline and insert the same delta
     * twice.
     */
    @Synchronized
    fun updateUsage(context: Context){
        val lastMobileTrafficBytes = getLastMobileBytes()
        val lastWifiTrafficBytes = getLastWifiBytes()

        val currentMobileTraffic = TimeRangeUtils.getMobileTotalBytes()
        // Wi-Fi is taken as the total minus mobile rather than read directly.
        val currentWifiTraffic = TimeRangeUtils.getTotalBytes() - currentMobileTraffic

        val mobileUsage = currentMobileTraffic - lastMobileTrafficBytes
        val wifiUsage = currentWifiTraffic - lastWifiTrafficBytes

        // A zero baseline means there is no earlier sample, so nothing is inserted and only the
        // baseline is saved. A counter that drops (mobile 1500, then 200, gives -1300) also skips
        // the insert. Example: baseline 1000 and current 1500 inserts a 500-byte mobile row.
        if (lastMobileTrafficBytes != 0L && mobileUsage > 0) {
            NetStatDatabaseHolder.getDatabase(context)?.netStatDao()
                ?.insert(
                    NetStat(
                        timestamp = System.currentTimeMillis(),
                        bytes = mobileUsage,
                        type = 2
                    )
                )
        }

        if (lastWifiTrafficBytes != 0L && wifiUsage > 0) {
            NetStatDatabaseHolder.getDatabase(context)?.netStatDao()
                ?.insert(
                    NetStat(
                        timestamp = System.currentTimeMillis(),
                        bytes = wifiUsage,
                        type = 1
                    )
                )
        }

        // Baselines are saved even when no row was inserted, so the next call measures from this
        // sample.
        setLastMobileBytes(currentMobileTraffic)
        setLastWifiBytes(currentWifiTraffic)
    }

    // 最后一次查询的值
    fun getLastWifiBytes(): Long {
        return preferences?.getLong("last_time_wifi_bytes",0L) ?: 0L
    }

    fun setLastWifiBytes(value: Long) {
        preferences?.edit()?.putLong("last_time_wifi_bytes", value)?.apply()
    }

    fun getMonthlyBytes(
        context: Context,
        type: Int,
        当前日期: Calendar
    ): Long {
        return queryBytes(
            context,
            type,
            TimeRangeUtils.getMonthStart(当前日期),
            TimeRangeUtils.getMonthEnd(当前日期)
        )
    }

    override fun getUsageForDay(context: Context, calendar: Calendar): DayUsageReport {
        initPreferences(context)
        updateUsage(context)

        return DayUsageReport(
            dayWifi = getDailyBytes(context, 1, calendar),
            dayMobile = getDailyBytes(context, 2, calendar),
            monthWifi = getMonthlyBytes(context, 1, calendar),
            monthMobile = getMonthlyBytes(context, 2, calendar)
        )
    }

    companion object
}
