/*
 * Reports traffic from the platform's network statistics service: a device-wide mobile total, a
 * per-app mobile list, and a day report with Wi-Fi and mobile totals for the day and the month.
 * Each public entry point first caches the stats service from the given context, and for the list
 * also the package manager; the query helpers then read only those cached fields. Service failures
 * are turned into zero bytes rather than errors.
 */
package unnamed

import android.app.usage.NetworkStats
import android.app.usage.NetworkStatsManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.os.RemoteException
import androidx.annotation.RequiresApi
import androidx.annotation.WorkerThread
import java.util.Calendar

@RequiresApi(Build.VERSION_CODES.M)
class NetworkUsageProvider : UsageStatsProvider {

    @JvmField
    var statsManager: NetworkStatsManager? = null
    @JvmField
    var packageManager: PackageManager? = null

    /**
     * Keeps the first manager obtained; contexts passed later are ignored.
     */
    fun ensurePackageManager(context: Context) {
        if (packageManager == null) {
            packageManager = context.packageManager
        }
    }

    // 按流量从大到小排列的非系统应用列表
    fun listAppUsage(type: Int, begin: Long, end: Long): List<AppUsageItem> {
        val list = mutableListOf<AppUsageItem>()
        // A null package manager leaves the list empty; a null stats manager skips every package.
        packageManager?.getInstalledPackages(0)?.forEach { packageInfo ->
            val usage = try {
                // The query is per uid, so packages sharing a uid each receive the same total.
                var stats = statsManager?.queryDetailsForUid(
                    type,
                    null,
                    begin,
                    end,
                    packageInfo.applicationInfo.uid
                ) ?: return@forEach
                var huge = 0L
                // use closes the stats object even when reading throws; the do-while reads one
                // bucket before checking for more, summing sent and received bytes.
                stats.use {
                    do {
                        val summary = NetworkStats.Bucket()
                        stats.getNextBucket(summary)
                        huge += summary.txBytes
                        huge += summary.rxBytes
                    } while (stats.hasNextBucket())
                }
                huge
            } catch (e: RemoteException) {
                // A failed query counts as zero, which drops the package below.
                0L
            }
            // Apps with no traffic are left out, and system apps are then excluded by their flag.
            if (usage != 0L) {
                val flags = packageInfo.applicationInfo.flags
                // 跳过系统应用
                if (flags and ApplicationInfo.FLAG_SYSTEM != 0) {
                    return@forEach
                }
                list += AppUsageItem(
                    name = packageInfo.applicationInfo.loadLabel(packageManager!!).toString(),
                    packageName = packageInfo.packageName,
                    iconBase64 = packageInfo.applicationInfo.loadIcon(packageManager!!)
                        .iconToString(),
                    bytes = usage
                )
            }
        }
        // Largest first, e.g. totals of 500 and 1200 bytes come out as 1200, 500.
        return list.sortedByDescending { it.bytes }
    }

    fun querySummaryBytes(type: Int, begin: Long, end: Long): Long {
        try {
            // Sum of sent and received bytes, e.g. 300 + 700 = 1000; a missing manager or bucket
            // gives 0.
            return statsManager?.querySummaryForDevice(type, null, begin, end)
                ?.run { txBytes + rxBytes } ?: 0L
        } catch (e: RemoteException) {
            return 0L
        }
    }

    fun ensureStatsManager(context: Context) {
        if (statsManager == null) {
            statsManager =
                context.getSystemService(Context.NETWORK_STATS_SERVICE) as NetworkStatsManager
        }
    }

    /**
     * Mobile traffic only, across the whole device.
     */
    override fun getTotalUsage(context: Context, begin: Long, end: Long): Long {
        ensureStatsManager(context)
        return querySummaryBytes(ConnectivityManager.TYPE_MOBILE, begin, end)
    }

    override fun getUsageList(context: Context, begin: Long, end: Long): List<AppUsageItem> {
        ensureStatsManager(context)
        ensurePackageManager(context)
        return listAppUsage(ConnectivityManager.TYPE_MOBILE, begin, end)
    }

    @WorkerThread
    override fun getUsageForDay(context: Context, date: Calendar): DayUsageReport {
        ensureStatsManager(context)
        // Four separate summary queries: the day bounds come from the calendar extensions, the
        // month bounds from the range utilities.
        val todayWifi = querySummaryBytes(
            ConnectivityManager.TYPE_WIFI,
            date.dayStart(),
            date.dayEnd()
        )
        val todayMobile = querySummaryBytes(
            ConnectivityManager.TYPE_MOBILE,
            date.dayStart(),
            date.dayEnd()
        )
        val monthWifi = querySummaryBytes(
            ConnectivityManager.TYPE_WIFI,
            TimeRangeUtils.getMonthStart(date),
            TimeRangeUtils.getMonthEnd(date)
        )
        val monthMobile = querySummaryBytes(
            ConnectivityManager.TYPE_MOBILE,
            TimeRangeUtils.getMonthStart(date),
            TimeRangeUtils.getMonthEnd(date)
        )
        return DayUsageReport(todayWifi, todayMobile, monthWifi, monthMobile)
    }
}
