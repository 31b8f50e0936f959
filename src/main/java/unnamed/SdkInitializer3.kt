/*
 * Sets up Bugly crash reporting and Umeng analytics and sharing. Keys come from
 * RouterServiceManager's config and toolConfig, and the channel comes from DeviceIdProvider. Bugly
 * setup runs in the background on ThreadUtils2. Umeng can be pre-initialised or fully initialised,
 * either directly or after a 3000 ms delay. The Bugly and Umeng paths dereference config with !!,
 * so it must be loaded before they run.
 */
package unnamed

import android.app.Application
import com.tencent.bugly.crashreport.CrashReport
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig

object SdkInitializer3 {

    fun initBuglyInBackground(application: Application?) {
        ThreadUtils2.execute {
            initBugly(application)
        }
    }

    fun initUmengSdk(isPreInit: Boolean, application: Application?) {
        // Pre-init registers only the app key and channel. The full branch also supplies
        // messageSecret, share settings and WeChat credentials.
        if (isPreInit) {
            UMConfigure.preInit(application,
                RouterServiceManager.getInstance().config!!.appKey, DeviceIdProvider.getChannel(application))
            UMConfigure.setLogEnabled(NetworkGate.isEnabled())
        } else {
            UMConfigure.setLogEnabled(NetworkGate.isEnabled())
            UMConfigure.init(
                application,
                RouterServiceManager.getInstance().config!!.appKey,
                DeviceIdProvider.getChannel(application),
                1,
                RouterServiceManager.getInstance().config!!.messageSecret
            )
            val config = UMShareConfig()
            // Requires authorisation when fetching user info through UMShareAPI.
            config.isNeedAuthOnGetUserInfo(true)
            UMShareAPI.get(application).setShareConfig(config)

            PlatformConfig.setWeixin(
                RouterServiceManager.getInstance().toolConfig!!.wxAppId,
                RouterServiceManager.getInstance().toolConfig!!.wxAppSecret
            )
            // application is forced non-null here, so a null Application throws in this branch.
            PlatformConfig.setWXFileProvider(
                application!!.packageName + StringDecoder.decode("")
            )
        }
    }



    /**
     * 延迟 3 秒后初始化 Umeng
     */
    fun initUmengDelayed(application: Application?, isPreInit: Boolean) {
        ThreadUtils2.executeDelayed({
            initUmengSdk(isPreInit, application)
        }, 3000L)
    }

    fun initNoop(application: Application?) {
    }

    private fun initBugly(application: Application?) {
        val strategy = CrashReport.UserStrategy(application)
        strategy.setAppChannel(DeviceIdProvider.getChannel(application))
        strategy.setDeviceModel(DeviceInfo.getModel())
        // Debug mode follows NetworkGate.isEnabled(), the same flag that drives Umeng logging.
        CrashReport.initCrashReport(
            application,
            RouterServiceManager.getInstance().config!!.buglyAppId,
            NetworkGate.isEnabled(),
            strategy
        )
    }
}
