package unnamed

/**
 * The app's start options (product, channel, SDK keys, analytics servers, launch classes), built by
 * PatchConfig.buildOptions and kept by ConfigCenter2.
 */
class Options private constructor(b: Builder) : BaseOptions {
    val productId = b.productId
    val isDebugMode = b.isDebugMode
    val defaultChannel = b.defaultChannel
    val buglyAppId = b.buglyAppId
    val umengAppKey = b.umengAppKey
    val saTag = b.saTag
    val saProjectId = b.saProjectId
    val saServerUrl = b.saServerUrl
    val saServerUrlTest = b.saServerUrlTest
    val xmAppId = b.xmAppId
    val xmAppKey = b.xmAppKey
    val appIconId = b.appIconId
    val wxAppId = b.wxAppId
    val wxAppSecret = b.wxAppSecret
    val oppoAppKey = b.oppoAppKey
    val oppoAppSecret = b.oppoAppSecret
    val meizuAppId = b.meizuAppId
    val meizuAppKey = b.meizuAppKey
    val debug = b.debug
    val enableLog = b.enableLog
    val releaseFlag = b.releaseFlag
    val hwAppId = b.hwAppId
    val channelId = b.channelId
    val extraInfo = b.extraInfo
    val originalLaunchCls = b.originalLaunchCls
    val newLaunchCls = b.newLaunchCls
    val emptyChannel = b.emptyChannel
    val sdkVersion = b.sdkVersion
    val autoInit = b.autoInit
    val provider = b.provider

    /** The channel set, else the default one. */
    val channel: String = b.channel.ifEmpty { b.defaultChannel }

    // the names the SDK code reads these options by
    val prdId get() = productId
    val appKey get() = umengAppKey
    val primaryUrl get() = saServerUrl
    val fallbackUrl get() = saServerUrlTest
    val source get() = channelId

    /** Umeng's push secret: the options carry none. */
    val messageSecret get() = ""

    /** The app's label as the system shows it. */
    val appLabel: String
        get() = ConfigCenter2.getApp().let { it.applicationInfo.loadLabel(it.packageManager).toString() }

    class Builder {
        internal var productId = ""
        internal var isDebugMode = false
        internal var defaultChannel = ""
        internal var buglyAppId = ""
        internal var umengAppKey = ""
        internal var saTag = ""
        internal var saProjectId = ""
        internal var saServerUrl = ""
        internal var saServerUrlTest = ""
        internal var xmAppId = ""
        internal var xmAppKey = ""
        internal var appIconId = 0
        internal var wxAppId = ""
        internal var wxAppSecret = ""
        internal var oppoAppKey = ""
        internal var oppoAppSecret = ""
        internal var meizuAppId = ""
        internal var meizuAppKey = ""
        internal var debug = false
        internal var enableLog = false
        internal var releaseFlag = 1
        internal var hwAppId = ""
        internal var channelId = ""
        internal var extraInfo = ""
        internal var originalLaunchCls: Class<*>? = null
        internal var newLaunchCls: Class<*>? = null
        internal var emptyChannel = false
        internal var sdkVersion = 0
        internal var channel = ""
        internal var autoInit = false
        internal var provider: PatchConfig.ExceptionHandlerProvider? = null

        fun productId(v: String) = apply { productId = v }
        fun isDebugMode(v: Boolean) = apply { isDebugMode = v }
        fun defaultChannel(v: String) = apply { defaultChannel = v }
        fun buglyAppId(v: String) = apply { buglyAppId = v }
        fun umengAppKey(v: String) = apply { umengAppKey = v }
        fun saTag(v: String) = apply { saTag = v }
        fun saProjectId(v: String) = apply { saProjectId = v }
        fun saServerUrl(v: String) = apply { saServerUrl = v }
        fun saServerUrlTest(v: String) = apply { saServerUrlTest = v }
        fun xmAppId(v: String) = apply { xmAppId = v }
        fun xmAppKey(v: String) = apply { xmAppKey = v }
        fun appIconId(v: Int) = apply { appIconId = v }
        fun wxAppId(v: String) = apply { wxAppId = v }
        fun wxAppSecret(v: String) = apply { wxAppSecret = v }
        fun oppoAppKey(v: String) = apply { oppoAppKey = v }
        fun oppoAppSecret(v: String) = apply { oppoAppSecret = v }
        fun meizuAppId(v: String) = apply { meizuAppId = v }
        fun meizuAppKey(v: String) = apply { meizuAppKey = v }
        fun debug(v: Boolean) = apply { debug = v }
        fun enableLog(v: Boolean) = apply { enableLog = v }
        fun releaseFlag(v: Int) = apply { releaseFlag = v }
        fun hwAppId(v: String) = apply { hwAppId = v }
        fun channelId(v: String) = apply { channelId = v }
        fun extraInfo(v: String) = apply { extraInfo = v }
        fun originalLaunchCls(v: Class<*>) = apply { originalLaunchCls = v }
        fun newLaunchCls(v: Class<*>) = apply { newLaunchCls = v }
        fun emptyChannel(v: Boolean) = apply { emptyChannel = v }
        fun sdkVersion(v: Int) = apply { sdkVersion = v }
        fun channel(v: String) = apply { channel = v }
        fun autoInit(v: Boolean) = apply { autoInit = v }
        fun provider(v: PatchConfig.ExceptionHandlerProvider) = apply { provider = v }
        fun build() = Options(this)
    }
}
