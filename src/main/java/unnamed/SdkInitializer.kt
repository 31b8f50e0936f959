package unnamed

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Process
import com.calvevan.major.base.utils.CommonApp
import com.calvevan.major.business.web.fake.FakeCommonWebActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

/**
 * The SDK layer's view of the app: its context, debug flag, device id, process and consent, and
 * its event pipe (the app's analytics), and the app's web page.
 */
object SdkInitializer {

    @JvmStatic
    fun getAppContext(): Context = CommonApp.instance.context

    /** True for a debuggable build. */
    @JvmStatic
    fun isDebugMode(): Boolean = getAppContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    @JvmStatic
    fun getDeviceId(context: Context?): String = DeviceIdProvider.getDeviceId(context)

    @JvmStatic
    fun isPrivacyAccepted(): Boolean = DeviceInfo4.isPrivacyAccepted()

    /** True in the app's main process (the one named after the package). */
    @JvmStatic
    fun isMainProcess(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val name = manager.runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }?.processName
        return name == null || name == context.packageName
    }

    /** Opens [url] in the app's web page. */
    @JvmStatic
    fun launchWebPage(context: Context?, url: String?) = FakeCommonWebActivity.start(context ?: getAppContext(), url)

    private val cache = CacheStore()

    /** The SDK's kept device values (OAID and its token). */
    @JvmStatic
    fun getCache(): CacheStore = cache

    /** Keeps the OAID the device gave. */
    @JvmStatic
    fun cacheSetting(oaid: String) = cache.setOaid(oaid)

    /** Keeps the OAID token the app had cached. */
    @JvmStatic
    fun putToken(token: String) = cache.setOaidToken(token)

    /** Reports one of the SDK's numbered statistics (e.g. 13: the day's count) to the app's analytics. */
    @JvmStatic
    fun reportEvent(type: Int, value: String) =
        sendEvent("sdk_statistic", JSONObject().put("statistic_type", type).put("statistic_value", value))

    @JvmStatic
    fun sendEvent(event: String, properties: JSONObject) {
        SensorsDataAPI.sharedInstance().track(event, properties)
    }
}
