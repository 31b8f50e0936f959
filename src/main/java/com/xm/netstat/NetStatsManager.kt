package com.xm.netstat

import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.net.TrafficStats
import android.os.Build
import android.os.Process
import android.os.SystemClock
import android.provider.Settings
import com.blankj.utilcode.util.Utils
import unnamed.AppUsageItem
import unnamed.NetSpeed
import unnamed.NetworkTrafficStats
import unnamed.NetworkUsageProvider
import unnamed.UsageStatsProvider

/**
 * The device's data traffic: by the system's usage stats where the app may read them (per app too), else from the
 * totals the app records itself; and the current speed from the device's byte counters.
 */
object NetStatsManager {
    private var lastRx = -1L
    private var lastTx = -1L
    private var lastTime = 0L

    @JvmStatic
    fun hasUsagePermission(context: Context): Boolean {
        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        val mode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            appOps.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName)
        } else {
            @Suppress("DEPRECATION")
            appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName)
        }
        return mode == AppOpsManager.MODE_ALLOWED
    }

    /** Opens the system page where the user lets the app read the usage stats. */
    @JvmStatic
    fun requestUsagePermission() {
        Utils.getApp().startActivity(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** The apps' mobile traffic between the times, largest first (empty without the usage stats). */
    @JvmStatic
    fun getAppTrafficList(context: Context, startTime: Long, endTime: Long): List<AppUsageItem> =
        provider(context).getUsageList(context, startTime, endTime)

    /** The device's mobile traffic between the times, in bytes. */
    @JvmStatic
    fun getMobileTraffic(context: Context, startTime: Long, endTime: Long): Long =
        provider(context).getTotalUsage(context, startTime, endTime)

    /** Bytes per second received and sent since the last call (0 on the first). */
    @JvmStatic
    @Synchronized
    fun getCurrentNetSpeed(): NetSpeed {
        val rx = TrafficStats.getTotalRxBytes()
        val tx = TrafficStats.getTotalTxBytes()
        val now = SystemClock.elapsedRealtime()
        val seconds = (now - lastTime) / 1000.0
        val speed = if (lastRx < 0 || seconds <= 0) NetSpeed(0, 0)
        else NetSpeed(((rx - lastRx) / seconds).toLong().coerceAtLeast(0), ((tx - lastTx) / seconds).toLong().coerceAtLeast(0))
        lastRx = rx
        lastTx = tx
        lastTime = now
        return speed
    }

    private fun provider(context: Context): UsageStatsProvider =
        if (hasUsagePermission(context)) NetworkUsageProvider() else recorded

    private val recorded = NetworkTrafficStats()
}
