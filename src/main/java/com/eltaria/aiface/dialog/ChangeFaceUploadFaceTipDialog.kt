/*
 * A dialog that asks for two permissions before a face upload and runs the caller's callback only
 * when they are held. The request starts when the confirm button is tapped, or on its own three
 * seconds after the views are set up. newInstance stores the callback and arguments and shows the
 * dialog once the owner is resumed. requestPermission takes one of three branches: it dismisses
 * and runs the callback if the permissions are already held, it shows a toast if an earlier denial
 * was stored, or it starts the helper's request flow. The permissionRequested flag lets the timer
 * and the button share one request.
 */
package com.eltaria.aiface.dialog

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.eltaria.aiface.R
import com.eltaria.aiface.databinding.DialogUploadFaceTipChangeAgeBinding
import com.eltaria.callmodule.dialog.BaseFragmentDialog
import unnamed.AppDispatchers
import kotlinx.coroutines.delay
import unnamed.DeviceIdProvider
import unnamed.KeyValueStore2
import unnamed.PermissionHelper2
import unnamed.StringDecoder
import unnamed.hide
import kotlinx.coroutines.launch
import unnamed.params
import unnamed.putArgs

class ChangeFaceUploadFaceTipDialog :
    BaseFragmentDialog<DialogUploadFaceTipChangeAgeBinding>() {

    private val fromSource: Int by params(StringDecoder.decode(""))
    private val name: String by params(StringDecoder.decode(""))
    private val title: String by params(StringDecoder.decode(""))
    private val permissions = arrayOf(StringDecoder.decode(""), StringDecoder.decode(""))
    /**
     * Set first thing in requestPermission, and both callers check it, so the request flow runs at
     * most once per dialog instance.
     */
    private var permissionRequested = false

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DialogUploadFaceTipChangeAgeBinding.inflate(inflater)

    override fun getContentPadding(): Rect {
        return Rect(
            resources.getDimensionPixelOffset(R.dimen.base_dp_32),
            0,
            resources.getDimensionPixelOffset(R.dimen.base_dp_32),
            0
        )
    }

    override fun shouldCancel(): Boolean = false

    override fun restoreState(savedInstanceState: Bundle?) {
        binding.confirmButton.setOnClickListener { onConfirmClick(it) }
        // The close button stays visible only when fromSource is 1. With 0 or 2 it is hidden, so
        // confirm or the timed request is the way out.
        if (fromSource != 1) {
            binding.closeButton.hide()
        }
        binding.closeButton.setOnClickListener { onCancelClick(it) }
        binding.titleText.text = title
    }

    override fun initViews() {
        // The timed request is skipped when the device id equals the decoded value. In that case
        // only the confirm button starts the request.
        if (StringDecoder.decode("") != DeviceIdProvider.getDeviceId(context)) {
            // Request the permissions on its own after three seconds unless that already happened.
            lifecycleScope.launch(AppDispatchers.main) {
                // The coroutine runs in the fragment's lifecycleScope, so it is cancelled if the
                // dialog is destroyed before the three seconds pass.
                delay(3000L)
                if (!permissionRequested) {
                    requestPermission()
                }
            }
        }
    }

    private fun onConfirmClick(view: View) {
        if (!permissionRequested) {
            requestPermission()
        }
    }

    private fun onCancelClick(view: View) {
        dismissAllowingStateLoss()
    }

    private fun requestPermission() {
        permissionRequested = true
        if (PermissionHelper2.hasPermissions(requireContext(), permissions)) {
            dismissAllowingStateLoss()
            dismissCallback?.invoke()
        } else if (KeyValueStore2.getBoolean(StringDecoder.decode(""), false)) {
            ToastUtils.showShort(StringDecoder.decode(""))
            dismissAllowingStateLoss()
        } else {
            PermissionHelper2.requestWithTipAndDialog(
                requireActivity(),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                object : PermissionHelper2.PermissionCallback2() {
                    override fun onGranted() {
                        super.onGranted()
                        dismissAllowingStateLoss()
                        dismissCallback?.invoke()
                    }

                    override fun onDenied() {
                        super.onDenied()
                        // The denial is saved so that later dialogs take the toast branch instead
                        // of prompting again.
                        KeyValueStore2.putBoolean(StringDecoder.decode(""), true)
                        dismissAllowingStateLoss()
                    }
                })
        }
    }

    companion object {

        fun newInstance(
            owner: LifecycleOwner,
            manager: FragmentManager,
            fromSource: Int,
            name: String,
            title: String,
            itemClick: () -> Unit,
        ): ChangeFaceUploadFaceTipDialog {
            val dialog = ChangeFaceUploadFaceTipDialog()
            // The callback, the arguments and show() wait until the owner is resumed. The returned
            // dialog may have no arguments and not be showing yet when newInstance returns.
            owner.lifecycleScope.launchWhenResumed {
                dialog.dismissCallback = itemClick
                dialog.putArgs(
                    StringDecoder.decode("") to fromSource,
                    StringDecoder.decode("") to name,
                    StringDecoder.decode("") to title
                )
                dialog.show(manager, StringDecoder.decode(""))
            }
            return dialog
        }
    }
}
