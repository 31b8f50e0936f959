package unnamed

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import com.blankj.utilcode.util.AppUtils
import com.calvevan.major.base.utils.CommonApp
import java.util.Locale

/**
 * Holds the app's start options (PatchConfig.init) and answers the SDK's config questions from them and
 * from the device. Before init, the options are the builder's defaults.
 */
object ConfigCenter2 {

    private var application: Application? = null
    private var options: Options = Options.Builder().build()

    @JvmStatic
    fun init(application: Application, options: Options) {
        this.application = application
        this.options = options
    }

    @JvmStatic
    fun getOptions(): Options = options

    @JvmStatic
    fun getSettings(): Options = options

    @JvmStatic
    val config: Options get() = options

    @JvmStatic
    fun getApp(): Application = application ?: CommonApp.instance.context as Application

    @JvmStatic
    fun getInstance(): ConfigCenter2 = this

    fun getPrdId(): String = options.productId

    /** 0: the test servers, else production. */
    fun getNetMode(): Int = options.releaseFlag

    fun getDeviceKey(): String = DeviceInfo4.getDeviceToken()

    fun getDeviceId(): String = DeviceIdProvider.getDeviceId(getApp())

    @SuppressLint("HardwareIds")
    @Suppress("DEPRECATION")
    fun getSerialNumber(): String = Build.SERIAL ?: ""

    fun getCountryCode(): String = Locale.getDefault().country

    fun getLanguage(): String = Locale.getDefault().language

    fun getAppKey(): String = options.umengAppKey

    fun getChannel(): String = options.channel

    /** The platform the app runs on: 1 for Android. */
    fun getPlatformType(): Int = 1

    fun getAppId(): String = getApp().packageName

    fun getProductName(): String = options.appLabel

    fun getBuildNumber(): String = AppUtils.getAppVersionCode().toString()

    fun getRegion(): String = DeviceInfo4.getRegion()

    /** The active network's type (ConnectivityManager.TYPE_*), or -1 without one. */
    @Suppress("DEPRECATION")
    fun getConnectionType(): Int {
        val manager = getApp().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        return manager?.activeNetworkInfo?.type ?: -1
    }
}
