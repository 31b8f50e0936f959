/*
 * Drives a widget that shows one of five pictures and opens a WIDGET_CALL shortcut on tap.
 * KeyValueStore2 holds the state shared by all instances under two keys: the time of the last
 * picture change and a running change count. onEnabled stamps the current time. onUpdate advances
 * the count at most once per day, when that stamp is older than startOfDayMillis, and buildViews
 * maps the count to a drawable through getBeautyIconRes. onEnabled and onDisabled also send
 * decoded event pairs through SensorsEventUtils.
 */
package com.zensaza.toolwidgets.widgets

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.widget.RemoteViews

import com.calvevan.major.business.shortcut.ShortcutParcel
import com.calvevan.major.business.shortcut.ShortcutType
import com.zensaza.toolwidgets.R

import java.util.Calendar

import unnamed.KeyValueStore2
import unnamed.SensorsEventUtils
import unnamed.ShortcutIntentHelper
import unnamed.StringDecoder
import unnamed.startOfDayMillis

class WidgetCall : AppWidgetProvider() {

    companion object {
        @JvmField
        val lastRefreshTimeKey: String = StringDecoder.decode("")

        @JvmField
        val refreshCountKey: String = StringDecoder.decode("")
    }

    override fun onDisabled(context: Context) {
        SensorsEventUtils.trackEventPairs(
            StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""), ""
        )
    }

    override fun onEnabled(context: Context) {
        // Stamping the time here keeps the picture from advancing on the day the first instance is
        // placed; without it, the 0L default would trigger an advance on the first update.
        KeyValueStore2.putLong(lastRefreshTimeKey, Calendar.getInstance().timeInMillis)

        SensorsEventUtils.trackEventPairs(
            StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""), ""
        )
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        for (appWidgetId in appWidgetIds) {
            // The stored time is read inside the loop, so once the first id writes the current
            // time, later ids in the same pass fail the day check and the count advances at most
            // once per pass.
            val lastRefreshTime = KeyValueStore2.getLong(lastRefreshTimeKey, 0L)
            var refreshCount = KeyValueStore2.getLong(refreshCountKey, 0L)
            val calendarCurrent = Calendar.getInstance()
            // Advance to the next picture once per day
            if (lastRefreshTime < calendarCurrent.startOfDayMillis()) {
                StringDecoder.decode("")
                refreshCount++
                KeyValueStore2.putLong(refreshCountKey, refreshCount)
                KeyValueStore2.putLong(lastRefreshTimeKey, Calendar.getInstance().timeInMillis)
            }
            appWidgetManager.updateAppWidget(appWidgetId, buildViews(context, refreshCount))
        }
    }

    fun buildViews(context: Context, refreshCount: Long): RemoteViews {
        val rv = RemoteViews(context.packageName, R.layout.layout_widget_call)
        // Register an onClickListener
        rv.setOnClickPendingIntent(
            R.id.root, ShortcutIntentHelper.createPendingIntent(
                context,
                ShortcutParcel(
                    ShortcutType.WIDGET_CALL,
                    StringDecoder.decode(""), StringDecoder.decode(""), ""
                )
            )
        )
        // Example: a count of 7 gives 7 % 5 = 2, which selects icon_widget_call_beauty2; the count
        // keeps growing while the remainder cycles through 0 to 4.
        rv.setImageViewResource(R.id.iv_picture, getBeautyIconRes(refreshCount % 5))
        return rv
    }

    fun getBeautyIconRes(index: Long): Int {
        return when (index) {
            0L -> R.drawable.icon_widget_call_beauty
            1L -> R.drawable.icon_widget_call_beauty1
            2L -> R.drawable.icon_widget_call_beauty2
            3L -> R.drawable.icon_widget_call_beauty3
            else -> R.drawable.icon_widget_call_beauty4
        }
    }
}
