package unnamed

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.os.Build

/** Asks the launcher to add the widget of provider class [className] (vivo's path, without a callback). */
object WidgetUpdater2 {

    @JvmStatic
    fun updateWidget(context: Context, className: String): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return false
        val manager = AppWidgetManager.getInstance(context) ?: return false
        if (!manager.isRequestPinAppWidgetSupported) return false
        return manager.requestPinAppWidget(ComponentName(context.packageName, className), null, null)
    }
}
