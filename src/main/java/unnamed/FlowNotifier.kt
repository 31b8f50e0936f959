/*
 * Shows a flow notification with the launcher icon, whose tap fires a pending intent built from a
 * NOTIFY_FLOW shortcut parcel; showFlowNotification is the only entry point and keeps no state.
 */
package unnamed

import android.app.Application
import com.calvevan.major.business.R
import com.calvevan.major.business.shortcut.ShortcutParcel
import com.calvevan.major.business.shortcut.ShortcutType
import com.elravo.flownotify.FlowNotification
import kotlin.jvm.JvmStatic

object FlowNotifier {
    @JvmStatic
    fun showFlowNotification(application: Application) {
        val pendingIntent = ShortcutIntentHelper.createPendingIntent(
            application, ShortcutParcel(
                ShortcutType.NOTIFY_FLOW,
                "",
                StringDecoder.decode(""),
                ""
            )
        )
        FlowNotification.show(application, R.mipmap.ic_launcher, pendingIntent, null)
    }
}
