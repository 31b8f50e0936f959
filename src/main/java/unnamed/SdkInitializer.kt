package unnamed

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Process
import com.blankj.utilcode.util.NetworkUtils
import com.calvevan.major.base.utils.CommonApp
import com.calvevan.major.business.web.fake.FakeCommonWebActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

/**
 * The SDK layer's view of the app: its context, debug flag, device id, process and consent, and
 * its event pipe (the app's analytics), and the app's web page.
 */
object SdkInitializer {

    /** Told when the ad SDK's set-up with the app's settings is done. */
    interface InitCallback

    private var appSettings: AppSettingsItem? = null

    @Volatile
    private var initDone = false

    /** Sets the ad SDK up with the app's ad settings (the Application calls it at start). */
    @JvmStatic
    fun init(settings: AppSettingsItem) {
        appSettings = settings
        initDone = true
    }

    /** The app's ad settings; default ones until the app gives its own. */
    @JvmStatic
    fun getAppSettings(): AppSettingsItem =
        appSettings ?: AppSettingsItem.newAdBuilder().build().also { appSettings = it }

    @JvmStatic
    fun isInitDone(): Boolean = initDone

    /** The version of the ad SDK (the engine in this app). */
    @JvmStatic
    fun getSdkVersionName(): String = SDK_VERSION_NAME

    @JvmStatic
    fun getAppSecret(): String? = getAppSettings().appSecret

    @JvmStatic
    fun getSdkAppSecret(): String? = getAppSettings().appSecretKey ?: getAppSecret()

    /** The app's channel as the settings give it (empty when they give none). */
    @JvmStatic
    fun getResolvedChannel(): String = getAppSettings().channelName ?: ""

    private const val SDK_VERSION_NAME = "1.0.0"

    @JvmStatic
    fun getAppContext(): Application = CommonApp.instance.context as Application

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

    /**
     * The SDK's start: takes the app's settings, starts the device's risk black box and fetches the device's OAID
     * (OaidManager, which tells AppLaunchManager) once the privacy terms are agreed, and tells the settings' listener
     * the device's address.
     */
    @JvmStatic
    fun initAfterPrivacy(app: Application, config: AdConfig) {
        if (config is AppSettingsItem) init(config)
        if (isPrivacyAccepted()) {
            BlackBoxManager.initialize(app)
            OaidManager.getInstance(app).getOaid(app, null)
        }
        NetworkUtils.getIPAddressAsync(true) { ip -> config.listener?.onResult(!ip.isNullOrEmpty(), ip) }
    }

    /** Reports the device's state (SIM, developer mode) to the app's analytics. */
    @JvmStatic
    fun reportEvent(data: JSONObject) = sendEvent("sdk_device_state", data)

    /** Hands [data] to the script function [name] of each of the app's open web pages. */
    @JvmStatic
    fun sendRequest(name: String, data: String) {
        val pages = synchronized(WebViewUtil::class.java) { WebViewUtil.webViews?.mapNotNull { it?.get() } } ?: return
        pages.forEach { page -> page.post { page.evaluateJavascript("$name($data)", null) } }
    }

    /** Kept for the SDK's older callers; does nothing. */
    @JvmStatic
    fun legacyNoop() {
    }

    @JvmStatic
    fun sendEvent(event: String, properties: JSONObject) {
        SensorsDataAPI.sharedInstance().track(event, properties)
    }
}
