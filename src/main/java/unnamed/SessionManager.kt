package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import com.blizzard.tool.network.response.IResponse
import com.calvevan.major.base.utils.CommonApp

/** The tool-launch session: asks the server whether this device's data may be collected, and turns notifications on. */
class SessionManager private constructor() {

    fun request(response: IResponse<Boolean>) {
        val context = CommonApp.instance.context
        HttpClient.post(ReportParamsBuilder.withHost(DATA_COLLECT_PATH))
            .addParam("deviceId", DeviceIdProvider.getDeviceId(context))
            .addParam("channel", DeviceIdProvider.getChannel(context))
            .execute(response)
    }

    /** Calls [onEnabled] when the app's notifications are on; else opens their settings page. */
    fun requestEnableNotification(context: Context, onEnabled: () -> Unit) {
        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            onEnabled()
            return
        }
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    companion object {
        const val DATA_COLLECT_PATH = "tool-launch-api/api/data-collect"

        private val instance = SessionManager()

        @JvmStatic
        fun getInstance(): SessionManager = instance
    }
}
