/*
 * Holds display strings as eagerly computed static fields and picks among them using runtime
 * checks. Each field is computed once, when the object is first accessed, by passing a literal
 * through StringDecoder.decode. The picker methods check ConnectionGate.shouldReport or
 * isDebugBuild on every call. Their results can change between calls, while the strings themselves
 * never do.
 */
package unnamed

object StringConstants {
    @JvmField
    val bannerText: String = StringDecoder.decode("")
    @JvmField
    val launchText: String = StringDecoder.decode("")
    @JvmField
    val hostText: String = StringDecoder.decode("")
    @JvmField
    val enabledText: String = StringDecoder.decode("")
    @JvmField
    val disabledText: String = StringDecoder.decode("")
    @JvmField
    val titleText: String = StringDecoder.decode("")
    @JvmField
    val subtitleText: String = StringDecoder.decode("")
    @JvmField
    val footerText: String = StringDecoder.decode("")
    @JvmField
    val legalText: String = StringDecoder.decode("")
    @JvmField
    val hintText: String = StringDecoder.decode("")
    @JvmField
    val labelText: String = StringDecoder.decode("")
    @JvmField
    val noticeText: String = StringDecoder.decode("")
    @JvmField
    val warningText: String = StringDecoder.decode("")
    @JvmField
    val errorText: String = StringDecoder.decode("")
    @JvmField
    val fallbackText: String = StringDecoder.decode("")
    @JvmField
    val primaryText: String = StringDecoder.decode("")
    @JvmField
    val secondaryText: String = StringDecoder.decode("")

    /**
     * Returns true only when the host resolved for NetworkGate.enabled equals the configured
     * appLabel, compared with string equality.
     */
    @JvmStatic
    fun isDebugBuild(): Boolean {
        return ReportParamsBuilder.resolveHost(NetworkGate.enabled) == ConfigCenter2.config.appLabel
    }

    @JvmStatic
    fun pickLaunchText(): String {
        return if (ConnectionGate.shouldReport()) {
            enabledText
        } else {
            disabledText
        }
    }

    /**
     * Uses the same check as pickLaunchText but returns launchText or hostText instead.
     */
    fun hostName(): String {
        return if (ConnectionGate.shouldReport()) {
            launchText
        } else {
            hostText
        }
    }

    /**
     * Calls isDebugBuild each time, so the choice follows the current host resolution and config.
     */
    fun bannerName(): String {
        return if (isDebugBuild()) {
            primaryText
        } else {
            fallbackText
        }
    }
}
