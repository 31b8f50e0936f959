/*
 * Answers state questions from DeviceInfo4 and PlatformFlags. isReady needs accepted privacy and a
 * non-empty region, where TextUtils treats null as empty, and four aliases return it. Two methods
 * compare the region with decoded strings. isSpecialActive needs one of three platform flags
 * together with accepted privacy.
 */
package unnamed

import android.text.TextUtils
import unnamed.StringDecoder.decode

object StateChecks {
    @JvmStatic
    fun isReady(): Boolean {
        return DeviceInfo4.isPrivacyAccepted() && !TextUtils.isEmpty(DeviceInfo4.getRegion())
    }

    @JvmStatic
    fun isStateOne(): Boolean {
        return DeviceInfo4.getRegion() == decode("HA==")
    }

    @JvmStatic
    fun isSpecialActive(): Boolean {
        return (PlatformFlags.isFlag5() || PlatformFlags.isFlag2() || PlatformFlags.isFlag3()) && DeviceInfo4.isPrivacyAccepted()
    }

    @JvmStatic
    fun isStateTwo(): Boolean {
        return DeviceInfo4.getRegion() == decode("GwE=")
    }

    // the names the screens ask the same state by
    @JvmStatic
    fun isEnabled(): Boolean = isReady()

    @JvmStatic
    fun isTrackingEnabled(): Boolean = isReady()

    @JvmStatic
    fun isOnClick(): Boolean = isReady()

    @JvmStatic
    fun isCallShowSet(): Boolean = isReady()
}
