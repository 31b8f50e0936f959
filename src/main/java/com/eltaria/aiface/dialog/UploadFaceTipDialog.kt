package com.eltaria.aiface.dialog

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.eltaria.aiface.R
import com.eltaria.aiface.databinding.DialogUploadFaceTipBinding
import com.eltaria.callmodule.dialog.BaseFragmentDialog
import kotlin.LazyThreadSafetyMode
import unnamed.AdDisplayController
import unnamed.AppDispatchers
import unnamed.DeviceIdProvider
import unnamed.PermissionHelper2
import unnamed.StringDecoder
import unnamed.putArgs
import kotlinx.coroutines.delay
import unnamed.hide
import kotlinx.coroutines.launch
import unnamed.trackEventDetails

class UploadFaceTipDialog : BaseFragmentDialog<DialogUploadFaceTipBinding>() {

    companion object {
        fun newInstance(
            owner: LifecycleOwner,
            manager: FragmentManager,
            fromSource: Int, name: String,
            itemClick: () -> Unit
        ): UploadFaceTipDialog {
            val dialog = UploadFaceTipDialog()
            owner.lifecycleScope.launchWhenResumed {
                dialog.dismissCallback = itemClick
                dialog.putArgs(StringDecoder.decode("") to fromSource, StringDecoder.decode("") to name)
                dialog.show(manager, StringDecoder.decode(""))
            }
            return dialog
        }

    }

    private val fromSource: Int by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(StringDecoder.decode("")) as Int
    }

    private val name: String by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(StringDecoder.decode("")) as String
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DialogUploadFaceTipBinding.inflate(inflater)

    override fun shouldCancel() = false

    override fun initViews() {
        if (StringDecoder.decode("") != DeviceIdProvider.getDeviceId(context)) {
            // Request the permission on its own after 3 seconds unless the user already did
            lifecycleScope.launch(AppDispatchers.main) {
                delay(3000)
                if (!permissionRequested) {
                    requestPermission()
                }
            }
        }

    }

    var permissionRequested = false
    private fun requestPermission() {
        permissionRequested = true
        PermissionHelper2.requestWithTipAndDialog(
            requireActivity(),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            object : PermissionHelper2.PermissionCallback2() {
                override fun onGranted() {
                    dismissAllowingStateLoss()
                    dismissCallback?.invoke()
                }

                override fun onDenied() {
                    super.onDenied()
                    dismissAllowingStateLoss()
                }
            })
    }

    override fun getContentPadding(): Rect {
        resources.getDimensionPixelOffset(R.dimen.base_dp_32).let {
            return Rect(it, 0, it, 0)
        }
    }

    override fun restoreState(bundle: Bundle?) {
        trackEventDetails(
            StringDecoder.decode(""),
            name,
            StringDecoder.decode(""),
            AdDisplayController.getSourceName(fromSource)
        )
        binding.btnConfirm.setOnClickListener {
            if (!permissionRequested) {
                requestPermission()
            }
        }
        if (fromSource != 1) {
            binding.ivClose.hide()
        }
        binding.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }
}
