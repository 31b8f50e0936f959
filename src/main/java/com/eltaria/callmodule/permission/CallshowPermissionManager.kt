/*
 * Chooses a per-ROM permission implementation for the given permission and shows it on the
 * activity, passing its granted result straight to the caller's callback.
 */
package com.eltaria.callmodule.permission

import androidx.fragment.app.FragmentActivity

import com.blankj.utilcode.util.RomUtils

import unnamed.PermissionRules
import unnamed.RomBrandDetector
import unnamed.XiaomiPermissionImpl

object CallshowPermissionManager {
    fun checkAndRequestPermission(
        activity: FragmentActivity,
        permission: String,
        callback: (Boolean) -> Unit
    ) {
        PermissionRules.applyRingtoneSettings(activity)
        val impl = when {
            // Huawei is matched by either detector; anything that is neither Huawei nor Xiaomi
            // falls through to OVPermissionImpl.
            RomUtils.isHuawei() || RomBrandDetector.isHuaweiBrand() -> {
                HuaweiPermissionImpl(permission)
            }

            RomUtils.isXiaomi() -> XiaomiPermissionImpl(permission)
            else -> OVPermissionImpl(permission)
        }
        impl.show(activity) { granted -> callback(granted) }
    }
}
