package com.zensaza.toolwidgets.widgets

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.widget.RemoteViews
import com.calvevan.major.business.shortcut.ShortcutParcel
import com.calvevan.major.business.shortcut.ShortcutType
import com.zensaza.toolwidgets.R
import unnamed.ShortcutIntentHelper

/**
 * A widget that shows its label and opens the app at [type] when tapped, like the 4x1 widgets.
 */
abstract class ToolWidget(private val type: ShortcutType, private val labelRes: Int) : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        for (appWidgetId in appWidgetIds) {
            val rv = RemoteViews(context.packageName, R.layout.layout_widget_tool)
            val label = context.getString(labelRes)
            rv.setTextViewText(R.id.tv_label, label)
            rv.setOnClickPendingIntent(
                R.id.root,
                ShortcutIntentHelper.createPendingIntent(context, ShortcutParcel(type, label, type.name, ""))
            )
            appWidgetManager.updateAppWidget(appWidgetId, rv)
        }
    }
}
