/*
 * Text-recognition screen. initView loads two remote images, builds the "text" ScanItem and makes
 * the scan image call checkAndOpenCamera. The camera opens directly only when every permission
 * from ScanPermissions is granted and none needs a rationale; otherwise ScanPermissionDialog is
 * shown with this fragment as its Callback. requestScanPermission keeps a try counter in SPUtils
 * and sends the user to the app settings page once the counter reaches a platform-dependent limit.
 */
package com.image.scanner

import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SPUtils
import com.blizzard.tool.base.fragment.AbstractFragment
import com.image.scanner.activity.ScanCameraNewActivity
import com.image.scanner.databinding.FragmentScanTextBinding
import com.image.scanner.dialog.ScanPermissionDialog

import unnamed.ImageLoader
import unnamed.PermissionRequester
import unnamed.ScanItem
import unnamed.ScanPermissions

/**
 * 文字识别界面
 */
@Route(path = "/scanner/ScanTextFragment")
class ScanTextFragment : AbstractFragment<FragmentScanTextBinding>(), ScanPermissionDialog.Callback {

    /**
     * Set in initView; until then it is null, and the null-guarded camera calls do nothing.
     */
    private var scanTextItem: ScanItem? = null

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentScanTextBinding {
        return FragmentScanTextBinding.inflate(inflater)
    }

    override fun initView() {
        // 加载扫描图标和状态栏图片
        ImageLoader.with(requireContext())
            .load("https://assets.example/web_static_assets/androidApp/167013/rc-upload-1711616564269-5/home_scan_text.jpg")
            .into(binding.scanImage)

        ImageLoader.with(requireContext())
            .load("https://assets.example/web_static_assets/androidApp/167013/rc-upload-1711616564269-7/home_png_status_bar.jpg")
            .into(binding.statusBarImage)

        // 创建文字识别项
        scanTextItem = ScanItem(
            scanType = "text",
            title = "文字识别",
            description = "拍照即可提取文字",
            icon = R.mipmap.ic_scan_text
        )

        // 设置扫描按钮点击事件
        binding.scanImage.setOnClickListener {
            checkAndOpenCamera()
        }
    }

    override fun initData() {
    }

    /**
     * 检查权限并打开相机
     */
    private fun checkAndOpenCamera() {
        // Both checks must pass; if any permission is missing or any rationale is due, the
        // explanation dialog is shown instead of the camera.
        if (hasAllPermissions() && !shouldShowPermissionRationale()) {
            scanTextItem?.let { scanItem ->
                ScanCameraNewActivity.openCamera(requireContext(), scanItem.scanType, isImageExport = true)
            }
        } else {
            ScanPermissionDialog(requireContext(), this).show()
        }
    }

    /**
     * 检查是否拥有所有必要权限
     * @return true表示已获得所有权限
     */
    private fun hasAllPermissions(): Boolean {
        val requiredPermissions = ScanPermissions.getPermissions()
        return requiredPermissions.all { permission ->
            ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * 检查是否需要显示权限说明
     * @return true表示需要显示权限说明
     */
    private fun shouldShowPermissionRationale(): Boolean {
        val requiredPermissions = ScanPermissions.getPermissions()
        // Stops at the first permission for which Android reports that a rationale should be
        // shown; returns false for an empty list.
        return requiredPermissions.any { permission ->
            ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), permission)
        }
    }

    /**
     * 请求扫描所需的权限
     */
    override fun requestScanPermission() {
        // 获取尝试次数
        val tryCount = SPUtils.getInstance().getInt("scanPermissionTryCount", 0)
        
        // The limit is 1 on HarmonyOS and 2 otherwise; the stored count defaults to 0, so the
        // first call always reaches the system permission request.
        if (tryCount >= getMaxTryCount()) {
            // 超过最大尝试次数，引导到设置页面
            PermissionUtils.launchAppDetailsSettings()
        } else {
            // 请求权限
            PermissionRequester.request(requireActivity())
                .permissions(*ScanPermissions.getPermissions())
                .callback { allGranted, granted, denied ->
                    if (allGranted) {
                        // If all permissions are granted, the camera opens. A denial while a
                        // rationale is still due stores 3, which meets either limit, so the next
                        // call goes straight to settings. Any other denial adds one to the count.
                        scanTextItem?.let { scanItem ->
                            ScanCameraNewActivity.openCamera(requireContext(), scanItem.scanType, isImageExport = true)
                        }
                    } else if (shouldShowPermissionRationale()) {
                        // 记满尝试次数，下次直接引导到设置页面
                        SPUtils.getInstance().put("scanPermissionTryCount", 3)
                    } else {
                        // 增加尝试次数
                        val currentCount = SPUtils.getInstance().getInt("scanPermissionTryCount", 0)
                        // The count is re-read here instead of reusing tryCount. For example, off
                        // HarmonyOS two such denials take it from 0 to 2, so the third call opens
                        // the settings page.
                        SPUtils.getInstance().put("scanPermissionTryCount", currentCount + 1)
                    }
                }
        }
    }

    /**
     * 获取最大尝试次数
     */
    private fun getMaxTryCount(): Int {
        return if (isHarmonyOs()) 1 else 2
    }

    /**
     * 检查是否是鸿蒙系统
     */
    private fun isHarmonyOs(): Boolean {
        // Detects HarmonyOS by whether ohos.utils.system.SystemCapability can be loaded; any
        // Exception from Class.forName, such as ClassNotFoundException, gives false.
        return try {
            Class.forName("ohos.utils.system.SystemCapability")
            true
        } catch (e: Exception) {
            false
        }
    }
}
