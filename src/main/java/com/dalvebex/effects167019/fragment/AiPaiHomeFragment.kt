/*
 * Shows a template list where tapping an item stores its type and opens a dialog to choose camera
 * or gallery. Each choice first checks a permission group. If that is missing, an explanation
 * dialog appears, and confirming it starts the runtime request. Once granted, the camera writes to
 * a FileProvider temp URI or the picker returns a content URI. Either URI goes into the static
 * AiPaiCombineActivity.imageUri before the combine route opens with the stored type. The temp URI
 * and type are kept in the saved-instance bundle so they are still set if the fragment is
 * recreated before a result arrives.
 */
package com.dalvebex.effects167019.fragment

import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.blizzard.tool.base.fragment.AbstractFragment
import com.dalvebex.effects167019.AipaiAdapter
import com.dalvebex.effects167019.activity.AiPaiCombineActivity
import com.dalvebex.effects167019.databinding.AipaiFragmentHomeBinding
import com.dalvebex.effects167019.dialog.AiPaiPermissionDialog
import com.dalvebex.effects167019.dialog.AiPaiSelectDialog
import java.io.File
import unnamed.EventTracker
import unnamed.PermissionHelper2
import unnamed.PermissionHelper2.hasPermissions

@Route(path = "/167019/HomeFragment")
class AiPaiHomeFragment : AbstractFragment<AipaiFragmentHomeBinding>() {
    /**
     * Both launchers are assigned in initView and must be registered there before launchCamera or
     * launchPicturePicker can use them.
     */
    private lateinit var takePicturePreview: ActivityResultLauncher<Uri>
    private lateinit var selectPicturePreview: ActivityResultLauncher<String>
    /**
     * Target file for the camera, read back only when TakePicture reports success.
     */
    private var tempImageUri: Uri? = null
    /**
     * Type of the last tapped template, sent as "type" to the combine screen; 0 until an item is
     * tapped or a saved value is restored.
     */
    private var selectedType: Int = 0

    override fun initView() {
        binding.rvTemplate.adapter = AipaiAdapter().apply {
            // Only the template's type is kept; position is ignored.
            onItemClickListener = { position, template ->
                selectedType = template.type
                onItemSelect()
            }
        }

        takePicturePreview = registerForActivityResult(ActivityResultContracts.TakePicture()) { isSuccess ->
            if (isSuccess) {
                AiPaiCombineActivity.imageUri = tempImageUri
                startCombineActivity()
            }
        }
        selectPicturePreview = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            uri?.let {
                AiPaiCombineActivity.imageUri = it
                startCombineActivity()
            }
        }
    }

    private fun onItemSelect() {
        AiPaiSelectDialog.Launcher.show(childFragmentManager).onSelected = { selectIndex ->
            when (selectIndex) {
                0 -> requestCameraPermission()
                1 -> requestStoragePermission()
            }
        }
    }

    private fun requestCameraPermission() {
        if (hasPermissions(requireContext(), PermissionHelper2.PHONE_PERMISSIONS)) {
            launchCamera()
        } else {
            val dialog = AiPaiPermissionDialog.Launcher.show(childFragmentManager, "该功能需要自行拍摄照片后完成制作，需要授予拍摄权限后访问相机，请问是否继续？")
            // The system request starts only after the explanation is confirmed, so dismissing
            // that dialog ends the flow.
            dialog.onConfirm = {
                PermissionHelper2.requestWithTip(dialog.requireActivity(), "<b>相机权限使用说明</b><br>用于用户拍摄照片", "shengxin_camera_permission", object : PermissionHelper2.PermissionCallback2() {
                    override fun onGranted() {
                        super.onGranted()
                        launchCamera()
                    }
                })
            }
        }
    }

    private fun requestStoragePermission() {
        if (hasPermissions(requireContext(), PermissionHelper2.DEFAULT_PERMISSIONS)) {
            launchPicturePicker()
        } else {
            val dialog = AiPaiPermissionDialog.Launcher.show(childFragmentManager, "该功能需要自行上传照片后完成制作，需要授予存储权限后访问相册，请问是否继续？")
            dialog.onConfirm = {
                PermissionHelper2.requestWithTipAndDialog(dialog.requireActivity(), "<b>存储权限使用说明</b><br>用于获取用户选择的相册图片", "shengxin_storage_permission", object : PermissionHelper2.PermissionCallback2() {
                    override fun onGranted() {
                        super.onGranted()
                        launchPicturePicker()
                    }
                })
            }
        }
    }

    private fun launchCamera() {
        // Each launch gets a fresh file, set before launching so the result callback reads the
        // same URI.
        tempImageUri = createTempImageUri()
        takePicturePreview.launch(tempImageUri)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If nothing was saved under this key, the field stays null.
        savedInstanceState?.getParcelable<Uri>("temp_image_uri")?.let { tempImageUri = it }
        // getInt yields 0 when the key is absent.
        savedInstanceState?.let { selectedType = it.getInt("selected_type") }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("temp_image_uri", tempImageUri)
        outState.putInt("selected_type", selectedType)
    }

    private fun launchPicturePicker() {
        // The MIME filter limits the picker to images.
        selectPicturePreview.launch("image/*")
    }

    // Temporary file in the external cache when mounted, otherwise the internal cache
    private fun createTempImageUri(): Uri {
        val imageFile = File.createTempFile(
            "tmp_image_file",
            ".png",
            if ("mounted" == Environment.getExternalStorageState()) requireContext().externalCacheDir else requireContext().cacheDir
        )
        imageFile.createNewFile()
        imageFile.deleteOnExit()
        // getUriForFile requires this authority, the package name plus ".fileprovider", to match a
        // declared provider.
        return FileProvider.getUriForFile(requireContext(), requireContext().packageName + ".fileprovider", imageFile)
    }

    override fun onLazyLoad() {

    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): AipaiFragmentHomeBinding {
        // Inflated without a parent, so the root is not attached to container.
        return AipaiFragmentHomeBinding.inflate(inflater)
    }

    private fun startCombineActivity() {
        // selectedType is read when navigation happens; the image reaches the next screen only
        // through the static field set just before.
        EventTracker.navigate("/167019/CombineActivity", "type" to selectedType)
    }
}
