/*
 * Shows a CameraX preview, saves one photo into MediaStore and returns that image's file path as
 * the activity result. When the permission request succeeds, startCamera binds a
 * LifecycleCameraController to the activity and to the preview view. The shutter button then acts
 * on captureState: 1 takes a photo, 2 means a capture is in progress, and 3 means a photo is shown
 * and the next press returns its path. Retry sets the state back to 1 and restores the camera
 * views.
 */
package com.eltaria.aiface.activity

import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.view.LayoutInflater
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.view.LifecycleCameraController
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.blizzard.tool.base.activity.AbstractActivity
import com.eltaria.aiface.R
import com.eltaria.aiface.databinding.ActivityCameraBinding
import java.text.SimpleDateFormat
import java.util.Locale
import unnamed.AppDispatchers
import unnamed.CoroutineLauncher
import unnamed.ImageLoader
import unnamed.PermissionHelper2
import unnamed.StatusBarUtils
import unnamed.StringDecoder
import unnamed.UriPathUtils
import unnamed.hide
import unnamed.show

class CameraActivity : AbstractActivity<ActivityCameraBinding>() {

    companion object {
        private val FILENAME_PATTERN: String = StringDecoder.decode("")
    }

    /**
     * Null until startCamera runs after permission is granted.
     */
    private var cameraController: LifecycleCameraController? = null

    //拍照结果保存的 Uri
    private var savedUri: Uri? = null

    // 当前使用的是否是后置摄像头
    private var backCamera = true

    // 状态
    private var captureState: Int = 1
    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityCameraBinding {
        return ActivityCameraBinding.inflate(layoutInflater)
    }


    override fun initView() {

    }

    override fun initData() {
        StatusBarUtils.setLightStatusBar(this, true)
        PermissionHelper2.requestWithTip(
            this,
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            object : PermissionHelper2.PermissionCallback2() {
                override fun onGranted() {
                    super.onGranted()
                    startCamera()
                }

                override fun onDenied() {
                    super.onDenied()
                    finish()
                }
            },
        )
        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding.takePhotoImage.setOnClickListener {
            // While the state is 2, a press only shows a toast, so a second capture cannot start
            // before a callback changes the state.
            when (captureState) {
                1 -> takePhoto()

                2 -> ToastUtils.showShort(StringDecoder.decode(""))

                else -> handleBack()
            }
        }
        binding.backImage.setOnClickListener { finish() }
        binding.changeLayout.setOnClickListener {
            backCamera = !backCamera
            switchCamera(backCamera)
        }

        binding.photoAlbumLayout.setOnClickListener { finish() }
        // Going back to state 1 discards the shown result, but savedUri keeps its old value until
        // the next successful capture overwrites it.
        binding.retryLayout.setOnClickListener {
            captureState = 1
            binding.cameraGroup.show()
            binding.captureGroup.hide()
            binding.takePhotoImage.setImageResource(R.drawable.icon_take_photo)
        }
    }

    private fun startCamera() {
        val cameraController = LifecycleCameraController(this)
        // The listener runs on the main thread once the controller has initialised. If no camera
        // matches the controller's selector, the activity closes.
        cameraController.initializationFuture.addListener({
            if (!cameraController.hasCamera(cameraController.cameraSelector)) {
                ToastUtils.showShort(StringDecoder.decode(""))
                finish()
            }
        }, ContextCompat.getMainExecutor(this))

        // Bind to lifecycle and set up PreviewView
        cameraController.bindToLifecycle(this)
        binding.viewFinder.controller = cameraController
        this.cameraController = cameraController
    }

    private fun switchCamera(isBackCamera: Boolean) {
        val newCameraSelector = if (isBackCamera) {
            CameraSelector.DEFAULT_BACK_CAMERA
        } else {
            CameraSelector.DEFAULT_FRONT_CAMERA
        }

        // Availability is checked first, so the selector only changes to a lens the device
        // reports.
        if (cameraController?.hasCamera(newCameraSelector) == true) {
            cameraController?.cameraSelector = newCameraSelector
        } else {
            ToastUtils.showShort(StringDecoder.decode(""))
        }
    }


    private fun takePhoto() {
        // The state is set to in progress before the asynchronous call, so further shutter presses
        // are ignored until a callback runs.
        captureState = 2
        // The name is the current time formatted with FILENAME_PATTERN under Locale.US, so it does
        // not depend on the device locale.
        val name = SimpleDateFormat(FILENAME_PATTERN, Locale.US)
            .format(System.currentTimeMillis())
        val contentValues = ContentValues().apply {
            put(StringDecoder.decode(""), name)
            put(StringDecoder.decode(""), StringDecoder.decode(""))
            // This extra value is added only when SDK_INT is above P, that is on API 29 and later.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                put(
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            }
        }

        // The photo is written through the content resolver into external image storage, and the
        // values above describe the new entry.
        val outputOptions = ImageCapture.OutputFileOptions
            .Builder(
                contentResolver,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                contentValues
            )
            .build()

        // Set up image capture listener, which is triggered after photo has
        // been taken
        cameraController?.takePicture(
            outputOptions,
            ContextCompat.getMainExecutor(this),
            object : ImageCapture.OnImageSavedCallback {
                override fun onError(exc: ImageCaptureException) {
                    // Returning to state 1 lets the user press the shutter again after a failure.
                    captureState = 1
                    StringDecoder.decode("") + exc.message
                }

                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    val msg = StringDecoder.decode("") + output.savedUri
                    // The URI is kept for handleBack, the preview group is swapped for the result
                    // group, and the saved image is loaded.
                    savedUri = output.savedUri
                    captureState = 3
                    binding.cameraGroup.hide()
                    binding.captureGroup.show()
                    binding.takePhotoImage.setImageResource(R.drawable.icon_camera_photo_finish)
                    ImageLoader.with(this@CameraActivity).load(savedUri)
                        .into(binding.captureImage)
                }
            }
        )
    }

    private fun handleBack() {
        // The URI is resolved to a path on the Default dispatcher. If savedUri is null, the path
        // extra keeps its initial value.
        CoroutineLauncher.launch(
            lifecycleScope,
            AppDispatchers.Default,
        ) {
            var path = ""
            savedUri?.let {
                path = UriPathUtils.getPath(this@CameraActivity, it)
            }
            val intent = Intent().apply {
                putExtra(StringDecoder.decode(""), path)
            }
            setResult(RESULT_OK, intent)
            finish()
        }
    }
}
