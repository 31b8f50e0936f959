package unnamed

import android.os.Build
import com.calvevan.major.base.utils.CommonApp
import java.io.File

/**
 * The device's consent and risk state, kept across starts, and a few device facts. The region,
 * restriction, suspicion, token and tag values are written by code outside this source tree; until
 * then they read as empty or false.
 */
object DeviceInfo4 {

    private const val KEY_REGION = "device_info.region"
    const val KEY_PRIVACY_ACCEPTED = "device_info.privacy_accepted"
    private const val KEY_READY = "device_info.ready"
    private const val KEY_RESTRICTED = "device_info.restricted"
    private const val KEY_SUSPICIOUS = "device_info.suspicious"
    private const val KEY_TOKEN = "device_info.token"
    private const val KEY_TAG = "device_info.tag"

    @JvmStatic
    fun getRegion(): String = KeyValueStore2.getString(KEY_REGION)

    @JvmStatic
    fun setRegion(region: String) = KeyValueStore2.putString(KEY_REGION, region)

    @JvmStatic
    fun isPrivacyAccepted(): Boolean = KeyValueStore2.getBoolean(KEY_PRIVACY_ACCEPTED)

    @JvmStatic
    fun setPrivacyAccepted(accepted: Boolean) = KeyValueStore2.putBoolean(KEY_PRIVACY_ACCEPTED, accepted)

    @JvmStatic
    fun setReady(ready: Boolean) = KeyValueStore2.putBoolean(KEY_READY, ready)

    @JvmStatic
    fun isRestricted(): Boolean = KeyValueStore2.getBoolean(KEY_RESTRICTED)

    @JvmStatic
    fun isSuspicious(): Boolean = KeyValueStore2.getBoolean(KEY_SUSPICIOUS)

    @JvmStatic
    fun getDeviceToken(): String = KeyValueStore2.getString(KEY_TOKEN)

    @JvmStatic
    fun getDeviceTag(): String = KeyValueStore2.getString(KEY_TAG)

    @JvmStatic
    fun getDeviceId(): String = DeviceIdProvider.getDeviceId(CommonApp.instance.context)

    /** The id of the current boot, which changes on every restart. */
    @JvmStatic
    fun getBootId(): String = try {
        File("/proc/sys/kernel/random/boot_id").readText().trim()
    } catch (e: Exception) {
        ""
    }

    @JvmStatic
    fun getDeviceInfo(): String = "${Build.MANUFACTURER} ${Build.MODEL}; Android ${Build.VERSION.RELEASE}"
}
