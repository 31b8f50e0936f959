package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import android.telephony.TelephonyManager
import com.calvevan.major.base.utils.CommonApp
import java.net.NetworkInterface
import java.util.UUID

/**
 * Device identifiers: the device id is ANDROID_ID, or a random id made once and kept where the
 * system gives none. A null context stands for the application's.
 */
object DeviceIdProvider {

    private const val KEY_GENERATED_ID = "device_id_provider.generated_id"

    @JvmStatic
    @SuppressLint("HardwareIds")
    fun getDeviceId(context: Context?): String {
        val androidId = Settings.Secure.getString(orApp(context).contentResolver, Settings.Secure.ANDROID_ID)
        if (!androidId.isNullOrEmpty()) return androidId
        var id = KeyValueStore2.getString(KEY_GENERATED_ID)
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString()
            KeyValueStore2.putString(KEY_GENERATED_ID, id)
        }
        return id
    }

    /** The SIM's subscriber id, or "" without the phone-state permission. */
    @JvmStatic
    @SuppressLint("MissingPermission", "HardwareIds")
    fun getImsi(context: Context?): String = try {
        (orApp(context).getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).subscriberId ?: ""
    } catch (e: SecurityException) {
        ""
    }

    /** The channel the app came from: the package that installed it, or "" when unknown. */
    @JvmStatic
    fun getChannel(context: Context?): String =
        orApp(context).let { it.packageManager.getInstallerPackageName(it.packageName) } ?: ""

    /** The Wi-Fi interface's hardware address (aa:bb:..), or "" when it has none. */
    @JvmStatic
    fun getMacAddress(context: Context?): String {
        val address = try {
            NetworkInterface.getByName("wlan0")?.hardwareAddress
        } catch (e: Exception) {
            null
        } ?: return ""
        return address.joinToString(":") { "%02x".format(it) }
    }

    private fun orApp(context: Context?): Context = context ?: CommonApp.instance.context
}
