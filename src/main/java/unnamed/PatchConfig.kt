/*
 * Turns a SingletonHolder of app ids, keys and launch classes into an Options object and registers
 * it with ConfigCenter2 through init. The remaining static methods forward reads and settings to
 * other singletons. getOptions reads back from the same ConfigCenter2 store that init fills.
 */
package unnamed

import android.app.Application
import android.content.Context

/**
 * 相关配置类
 */
object PatchConfig {

    /**
     * A marker type: it adds nothing to BaseOptions, and buildOptions hands it unchanged to the
     * builder's provider setter.
     */
    interface ExceptionHandlerProvider : BaseOptions

    /**
     * isDebugMode and debug are separate flags. isDebugMode feeds only the builder's isDebugMode,
     * while debug drives debug, enableLog and releaseFlag.
     */
    data class SingletonHolder(
        val productId: String,
        val isDebugMode: Boolean,
        val defaultChannel: String,
        val buglyAppId: String,
        val umengAppKey: String,
        val saServerUrl: String,
        val saServerUrlTest: String,
        val xmAppId: String,
        val xmAppKey: String,
        val appIconId: Int,
        val wxAppId: String,
        val wxAppSecret: String,
        val oppoAppKey: String,
        val oppoAppSecret: String,
        val meizuAppId: String,
        val meizuAppKey: String,
        val debug: Boolean,
        val hwAppId: String,
        val originalLaunchCls : Class<*>,
        val newLaunchCls : Class<*>,
    )
    @JvmStatic
    fun buildOptions(
        context: Context,
        bean: SingletonHolder,
        exceptionHandlerProvider: ExceptionHandlerProvider
    ): Options {
        /**
         * releaseFlag inverts debug, so debug true gives 0 and false gives 1. productId fills both
         * saProjectId and the end of saTag, where an underscore follows it. For example, productId
         * "abc" gives a tag ending "abc_". emptyChannel is the only field read from the device,
         * through DeviceIdProvider with the given context.
         */
        return Options.Builder()
            .productId(bean.productId)
            .isDebugMode(bean.isDebugMode)
            .defaultChannel(bean.defaultChannel)
            .buglyAppId(bean.buglyAppId)
            .umengAppKey(bean.umengAppKey)
            .saTag("${StringDecoder.decode("")}${bean.productId}_")
            .saProjectId(bean.productId)
            .saServerUrl(bean.saServerUrl)
            .saServerUrlTest(bean.saServerUrlTest)
            .xmAppId(bean.xmAppId)
            .xmAppKey(bean.xmAppKey)
            .appIconId(bean.appIconId)
            .wxAppId(bean.wxAppId)
            .wxAppSecret(bean.wxAppSecret)
            .oppoAppKey(bean.oppoAppKey)
            .oppoAppSecret(bean.oppoAppSecret)
            .meizuAppId(bean.meizuAppId)
            .meizuAppKey(bean.meizuAppKey)
            .debug(bean.debug)
            .enableLog(bean.debug)
            .releaseFlag(if (bean.debug) 0 else 1)
            .hwAppId(bean.hwAppId)
            .channelId(StringDecoder.decode(""))
            .extraInfo(StringDecoder.decode(""))
            .originalLaunchCls(bean.originalLaunchCls)
            .newLaunchCls(bean.newLaunchCls)
            .emptyChannel(DeviceIdProvider.getChannel(context).equals(StringDecoder.decode("")))
            .sdkVersion(49)
            .channel(StringDecoder.decode(""))
            .autoInit(true)
            .provider(exceptionHandlerProvider)
            .build()
    }

    @JvmStatic
    fun init(
        application: Application,
        bean: SingletonHolder,
        exceptionHandlerProvider: ExceptionHandlerProvider
    ) {
        // The application serves as the context for buildOptions.
        ConfigCenter2.init(
            application, buildOptions(
                context = application,
                bean = bean,
                exceptionHandlerProvider
            )
        )
    }

    @JvmStatic
    fun getOptions(): Options {
        return ConfigCenter2.getOptions()
    }

    /**
     * 初始化平台相关配置
     */
    @JvmStatic
    fun initPlatform(context: Context) {
        // If moduleInitializer is null, the safe call skips init and nothing happens.
        RouterServiceManager.getInstance().moduleInitializer?.init(context)
    }

    @JvmStatic
    fun getInstance(): PatchConfig = this

    /** The build flavor, as the app module names it. */
    fun getFlavorName(): String = AppModuleService().flavor

    @JvmStatic
    fun setExtraInfo(extra: String) {
        ReportParamsBuilder.setExtraInfo(extra)
    }

    @JvmStatic
    fun getDeviceInfo(): String {
        return DeviceInfo4.getDeviceInfo()
    }

    @JvmStatic
    fun isPrivacyAgreed(): Boolean {
        return DeviceInfo4.isPrivacyAccepted()
    }

    @JvmStatic
    fun setLogEnabled(enabled: Boolean) {
        // This toggles NetworkGate at runtime. It does not change the enableLog value, which
        // buildOptions fixed from debug.
        NetworkGate.setEnabled(enabled)
    }

    @JvmStatic
    fun addActivityListener(activityListener: ActivityTracker3.ActivityListener) {
        // Registration goes straight to ActivityTracker3 and does not depend on init having run.
        ActivityTracker3.addListener(activityListener)
    }

}
