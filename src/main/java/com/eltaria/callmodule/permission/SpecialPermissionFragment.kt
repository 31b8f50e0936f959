/*
 * Headless fragment that, when its boolean argument is true, requests a role or the default dialer
 * and reports the outcome as (requestCode, resultCode, data) with request code 2345. Before Q it
 * always goes through DialerChecker. From Q on it asks RoleManager: it reports RESULT_OK at once
 * if the role is already held, launches the role request if not, and falls back to DialerChecker
 * when the role is unavailable. Results arriving in onActivityResult are passed to the callback
 * unchanged.
 */
package com.eltaria.callmodule.permission

import android.app.Activity
import android.app.role.RoleManager
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import com.blizzard.tool.base.fragment.AbstractFragment
import com.eltaria.callmodule.databinding.FragmentSpecialPermissionBinding

import unnamed.DialerChecker
import unnamed.FragmentArgs
import unnamed.StringDecoder

class SpecialPermissionFragment : AbstractFragment<FragmentSpecialPermissionBinding>() {


    companion object {

        fun create(
            manager: FragmentManager,
            supportCameraFlip: Boolean,
            callback: (Int, Int, Intent?) -> Unit
        ): SpecialPermissionFragment {
            val f = SpecialPermissionFragment()
            f.callback = callback
            FragmentArgs.putArgs(f, StringDecoder.decode("") to supportCameraFlip)
            val t = manager.beginTransaction()
            t.add(f, StringDecoder.decode(""))
            // The fragment is added without a container view. Allowing state loss lets the add go
            // through even after state is saved, but then the fragment may be missing on restore.
            t.commitAllowingStateLoss()
            return f
        }
    }

    // read from the arguments put in create()
    private val flag by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getBoolean(StringDecoder.decode("")) ?: false
    }

    var callback: ((Int, Int, Intent?) -> Unit)? = null

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSpecialPermissionBinding {
        return FragmentSpecialPermissionBinding.inflate(inflater)
    }

    override fun initView() {
    }


    fun isFlagEnabled(): Boolean {
        return flag
    }

    override fun initData() {
        if (!isFlagEnabled()) {
            return
        }

        // RoleManager exists only from API 29, so older versions use DialerChecker.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            DialerChecker.requestDefaultDialer(this, 2345)
        } else {
            val roleManager = requireContext().getSystemService(RoleManager::class.java)
            if (roleManager.isRoleAvailable(StringDecoder.decode(""))) {
                if (roleManager.isRoleHeld(StringDecoder.decode(""))) {
                    // When the role is already held, the callback fires synchronously inside
                    // initData with null data, and no activity is started.
                    callback?.invoke(2345, Activity.RESULT_OK, null)
                } else {
                    val request = roleManager.createRequestRoleIntent(StringDecoder.decode(""))
                    startActivityForResult(request, 2345)
                }
            } else {
                DialerChecker.requestDefaultDialer(this, 2345)
            }
        }
    }

    /**
     * Every request code reaches the callback, not only 2345.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        StringDecoder.decode("")
        StringDecoder.decode("") + requestCode + StringDecoder.decode("") + resultCode + StringDecoder.decode("") + data?.extras
        callback?.invoke(requestCode, resultCode, data)
    }

}
