/*
 * Declares three usage queries, over a start/end range or one calendar day; each is marked
 * @WorkerThread, so callers must keep them off the main thread.
 */
package unnamed

import android.content.Context
import androidx.annotation.WorkerThread
import java.util.Calendar

interface UsageStatsProvider {
    @WorkerThread
    fun getTotalUsage(context: Context, start: Long, end: Long): Long

    @WorkerThread
    fun getUsageList(context: Context, start: Long, end: Long): List<AppUsageItem>

    @WorkerThread
    fun getUsageForDay(context: Context, calendar: Calendar): DayUsageReport
}
