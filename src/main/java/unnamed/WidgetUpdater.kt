package unnamed

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager

/** Turns the app's widget providers on and off. */
object WidgetUpdater {

    @JvmStatic
    fun setComponentEnabled(context: Context, component: ComponentName, enabled: Boolean) {
        val state = if (enabled) PackageManager.COMPONENT_ENABLED_STATE_ENABLED else PackageManager.COMPONENT_ENABLED_STATE_DISABLED
        context.packageManager.setComponentEnabledSetting(component, state, PackageManager.DONT_KILL_APP)
    }
}
