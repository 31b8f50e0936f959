package com.image.scanner.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.view.LifecycleCameraController
import androidx.camera.view.PreviewView

/**
 * The scan camera the text-scan entry opens: the back camera's preview, for the scan type it was opened with.
 * (What is done with the photo belongs to the scanner module, which this part of the app doesn't hold.)
 */
class ScanCameraNewActivity : AppCompatActivity() {

    val scanType: String get() = intent.getStringExtra(EXTRA_TYPE).orEmpty()

    val isImageExport: Boolean get() = intent.getBooleanExtra(EXTRA_IMAGE_EXPORT, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val preview = PreviewView(this)
        setContentView(preview)
        preview.setController(LifecycleCameraController(this).apply { bindToLifecycle(this@ScanCameraNewActivity) })
    }

    companion object {
        const val EXTRA_TYPE = "scan_type"
        const val EXTRA_IMAGE_EXPORT = "image_export"

        @JvmStatic
        @JvmOverloads
        fun openCamera(context: Context, type: String, isImageExport: Boolean = false) {
            val intent = Intent(context, ScanCameraNewActivity::class.java)
                .putExtra(EXTRA_TYPE, type)
                .putExtra(EXTRA_IMAGE_EXPORT, isImageExport)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
