/*
 * Builds a set of permission entries that depends on the device ROM and passes it, together with
 * playback settings, to the ROM permission manager. applyRingtoneSettings calls
 * buildPermissionMap, which keys each AutoPermission by its type number, so a later ROM branch
 * replaces an entry an earlier branch set. The path lists are decoded once, when the object is
 * first accessed.
 */
package unnamed

import android.content.Context
import android.os.Build
import com.blankj.utilcode.util.RomUtils
import com.eltaria.callmodule.R
import com.eltaria.callmodule.util.videoringtone.VideoRingtoneHelper
import com.test.rommatch.entity.AutoPermission

object PermissionRules {

    var packageNames = mutableListOf<String>().apply {
        add(StringDecoder.decode(""))
        add(StringDecoder.decode(""))
    }

    val settingsPaths = mutableListOf<String>().apply {
        add(StringDecoder.decode(""))
        add(StringDecoder.decode(""))
    }

    val floatWindowPaths = listOf(
        StringDecoder.decode(""),
        StringDecoder.decode("")
    )

    val ringtonePaths = listOf(
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode("")
    )

    val overlayPaths = mutableListOf<String>().apply {
        add(StringDecoder.decode(""))
    }

    val alertPaths = mutableListOf<String>().apply {
        add(StringDecoder.decode(""))
        add(StringDecoder.decode(""))
        add(StringDecoder.decode(""))
    }

     /**
      * Returns a new HashMap on each call. The map is empty when the device matches neither ROM
      * branch. If both checks pass, the second branch runs last and replaces entries 1 and 31.
      */
     fun buildPermissionMap(context: Context): Map<Int, AutoPermission> {
       var permissionMap=  HashMap<Int, AutoPermission>()
        if (RomUtils.isHuawei() || RomBrandDetector.isHuaweiBrand()) {

            // Type 1 is added here only when video ringtones are unsupported and the SDK is below
            // O (API 26). For example, API 25 without support gets types 1 and 31, while API 28
            // gets only type 31.
            if (!VideoRingtoneHelper.isSupported(context)  && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                permissionMap[1] =
                    AutoPermission().apply {
                        setPermissionType(1)
                        setIconRes(R.mipmap.ic_permission_floatwindow)
                        setTitle(StringDecoder.decode(""))
                    }

            }
            permissionMap[31] =
                AutoPermission().apply {
                    setPermissionType(31)
                    setIconRes(R.mipmap.ic_permission_set_ring)
                    setTitle(StringDecoder.decode(""))
                }


        }
        // These ROMs get both types unconditionally.
        if (RomUtils.isVivo() || RomUtils.isOppo()) {
            permissionMap[1] =
                AutoPermission().apply {
                    setPermissionType(1)
                    setIconRes(R.mipmap.ic_permission_floatwindow)
                    setTitle(StringDecoder.decode(""))
                }
            permissionMap[31] =
                AutoPermission().apply {
                    setPermissionType(31)
                    setIconRes(R.mipmap.ic_permission_set_ring)
                    setTitle(StringDecoder.decode(""))
                }

        }
         return permissionMap
    }

    fun applyRingtoneSettings(context: Context) {
        // The request is built and submitted only while the manager reports itself unsupported;
        // otherwise this call does nothing.
        if (!RomPermissionManager.getInstance().isSupported()) {

            val settings = ConfigCenter2.getSettings()
            val req = RingtoneRequest.Builder()
                .setLooping(false)
                .setSilent(true)
                .setSource(settings.source)
                .setTarget(DeviceInfo4.getDeviceId())
                .setPath(SdkInitializer.getCache().getCachedPath() ?: "")
                .setType(9)
                .setPermissions(buildPermissionMap(context))
                .build()
        RomPermissionManager.getInstance().initialize(context, req)
        }
    }
}
