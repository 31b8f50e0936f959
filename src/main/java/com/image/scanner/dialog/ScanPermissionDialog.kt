package com.image.scanner.dialog

import android.app.AlertDialog
import android.content.Context
import com.image.scanner.R

/** Says why the text scan needs the camera and storage; its confirm button hands on to [Callback]. */
class ScanPermissionDialog(context: Context, callback: Callback) : AlertDialog(context) {

    interface Callback {
        fun requestScanPermission()
    }

    init {
        setMessage(context.getString(R.string.scan_permission_message))
        setButton(BUTTON_POSITIVE, context.getString(R.string.scan_permission_confirm)) { _, _ -> callback.requestScanPermission() }
        setButton(BUTTON_NEGATIVE, context.getString(R.string.scan_permission_cancel)) { _, _ -> }
    }
}
