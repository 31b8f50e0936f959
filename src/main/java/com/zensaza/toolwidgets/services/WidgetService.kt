package com.zensaza.toolwidgets.services

import android.appwidget.AppWidgetManager
import android.content.Intent
import com.calvevan.major.base.utils.CommonApp

/**
 * Redraws the app's widgets that are on the home screen, e.g. after the user's state changed.
 */
object WidgetService {

    /** The user's state changed ([isUser]: signed in): the widgets are redrawn. */
    @JvmStatic
    fun update(isUser: Boolean) = refresh()

    /** Sends each of the app's widget providers with widgets on the home screen an update for their ids. */
    @JvmStatic
    fun refresh() {
        val context = CommonApp.instance.context
        val manager = AppWidgetManager.getInstance(context) ?: return
        for (info in manager.getInstalledProvidersForPackage(context.packageName, null)) {
            val ids = manager.getAppWidgetIds(info.provider)
            if (ids.isEmpty()) continue
            context.sendBroadcast(
                Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                    .setComponent(info.provider)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
            )
        }
    }
}
