/*
 * Shows a full-screen tips dialog that records a tracking event once when it is created and closes
 * when the confirm button is tapped.
 */
package com.eltaria.callmodule.dialog

import android.content.Context
import android.os.Bundle

import com.eltaria.callmodule.databinding.DialogPermissionDisagreeTipsBinding

import unnamed.StringDecoder
import unnamed.trackEvent

/**
 * 权限拒绝提示弹窗
 */
class PermissionDisagreeTipsDialog(context: Context) : BindingDialog<DialogPermissionDisagreeTipsBinding>(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackEvent(StringDecoder.decode(""))
        applyFullScreen()
    }

    override fun bindViews() {
        binding.confirmButton.setOnClickListener {
            // The tap only closes the dialog; no event is recorded for it.
            dismiss()
        }
    }

    override fun createBinding() {
        binding = DialogPermissionDisagreeTipsBinding.inflate(layoutInflater)
    }
}
