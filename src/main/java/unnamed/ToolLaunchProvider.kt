/*
 * Reports whether data collection is enabled, asking SessionManager at most once per 15 seconds
 * and otherwise reusing the flag stored in PrivacyUtil. Success records the time and stores the
 * answer. Failure reports and stores true but leaves the time unchanged, so the next call asks
 * again. Enabling notifications is delegated to SessionManager.
 */
package unnamed

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.TimeUtils
import com.blizzard.tool.network.response.IResponse

@Route(path = "/toollaunch/provider/ToolLaunchService")
class ToolLaunchProvider : NotificationPermissionProvider {

    override fun init(context: Context?) {
    }

    override fun checkNotificationEnabled(function: (Boolean) -> Unit) {
        val now = TimeUtils.getNowMills()
        // 15 * 1000 ms is 15 seconds; since lastLaunchTime starts at 0, the first call takes the
        // request branch.
        if (now - lastLaunchTime > 15 * 1000) {
            val message = StringDecoder.decode("") + lastLaunchTime + StringDecoder.decode("") + (now - lastLaunchTime)
            SessionManager.getInstance().request(object : IResponse<Boolean> {
                override fun onSuccess(result: Boolean) {
                    lastLaunchTime = now
                    PrivacyUtil.setDataCollectEnabled(result)

                    function(result)
                }

                override fun onFailure(code: String, msg: String) {
                    function(true)

                    PrivacyUtil.setDataCollectEnabled(true)
                }
            })
        } else {
            val message = StringDecoder.decode("") + lastLaunchTime + StringDecoder.decode("") + (now - lastLaunchTime)
            function(PrivacyUtil.isDataCollectEnabled())
        }
    }

    override fun requestEnableNotification(context: Context, function: () -> Unit) {
        SessionManager.getInstance().requestEnableNotification(context, function)
    }

    companion object {
        /**
         * Shared by all instances and written only by the success callback.
         */
        var lastLaunchTime: Long = 0
            private set
    }
}
