/*
 * Provides a home-screen widget whose whole surface opens a shortcut of type WIDGET_CALL_TIP_4X1
 * when tapped. The system calls onEnabled when the first instance is placed and onDisabled after
 * the last is removed, and each passes three decoded strings to trackWidgetEvent. onUpdate
 * rebuilds every listed instance from the same layout and click intent, keeping no state between
 * calls.
 */
package com.zensaza.toolwidgets.widgets

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.widget.RemoteViews

import com.calvevan.major.business.shortcut.ShortcutParcel
import com.calvevan.major.business.shortcut.ShortcutType
import com.zensaza.toolwidgets.R

import unnamed.ShortcutIntentHelper
import unnamed.StringDecoder
import unnamed.trackWidgetEvent

class Widget4x1CallTip : AppWidgetProvider() {
    override fun onDisabled(context: Context) {
        trackWidgetEvent(
            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")
        )
    }

    override fun onEnabled(context: Context) {
        trackWidgetEvent(
            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")
        )
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        for (appWidgetId in appWidgetIds) {
            // A fresh RemoteViews is built for each id, but every instance gets identical content,
            // so the loop differs only in which id it pushes to.
            val rv = RemoteViews(context.packageName, R.layout.layout_widget_4x1_call_tip)
            // Register an onClickListener
            rv.setOnClickPendingIntent(
                R.id.root, ShortcutIntentHelper.createPendingIntent(
                    context,
                    ShortcutParcel(
                        ShortcutType.WIDGET_CALL_TIP_4X1,
                        StringDecoder.decode(""), StringDecoder.decode(""), ""
                    )
                )
            )
            // Instruct the widget manager to update the widget
            appWidgetManager.updateAppWidget(appWidgetId, rv)
        }
    }
}
