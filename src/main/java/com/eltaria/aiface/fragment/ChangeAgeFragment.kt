package com.eltaria.aiface.fragment

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SizeUtils
import com.blizzard.tool.base.fragment.AbstractFragment
import com.eltaria.aiface.databinding.FragmentChangeAgeBinding
import com.eltaria.aiface.dialog.ChangeFaceUploadFaceTipDialog
import com.eltaria.aiface.vm.TemplateAdViewModel
import kotlin.jvm.JvmField
import unnamed.ActivityLauncher2
import unnamed.EventTracker3
import unnamed.EventReporter
import unnamed.EventTracker
import unnamed.StateChecks
import unnamed.StatusBarUtils
import unnamed.StringDecoder

@Route(path = "/aiface/ChangeAgeFragment")
class ChangeAgeFragment : AbstractFragment<FragmentChangeAgeBinding>() {

    @Autowired
    @JvmField
    var imageUrl: String = StringDecoder.decode("")

    val viewModel by viewModels<TemplateAdViewModel>()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val context = requireContext()
        ActivityLauncher2.registerForActivityForResult(
            this, context, requestCode, resultCode, data
        ) { isSuccess, imageUriPath ->
            EventTracker.track(
                StringDecoder.decode(""), null, StringDecoder.decode("")
            )
            if (isSuccess) {
                EventReporter.report(
                    StringDecoder.decode(""), StringDecoder.decode("") to imageUriPath
                )
            } else {
                Toast.makeText(
                    this@ChangeAgeFragment.context, StringDecoder.decode(""), Toast.LENGTH_SHORT
                ).show()
                if (StateChecks.isEnabled()) {
                    EventTracker3.trackPair(
                        StringDecoder.decode(""), StringDecoder.decode("")
                    )
                }
            }
        }
    }

    // Called once the reward ad unlocks the feature; the flag is not used
    fun onPhotoPermissionResult(isGrant: Boolean) {
        openPhotoSelect(22)
    }

    override fun inflateBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ) = FragmentChangeAgeBinding.inflate(inflater)

    fun adjustLottieMargin() {
        // 创建新的布局参数
        val layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            setMargins(
                0, // left
                StatusBarUtils.getStatusBarHeightSafe(resources) + SizeUtils.dp2px(5f),
                0, // right
                0  // bottom
            )
        }
        // 应用新的布局参数
        binding.topTip.layoutParams = layoutParams
    }

    override fun initView() {
        adjustLottieMargin()
        binding.scrollView.post {
            binding.scrollView.fullScroll(View.FOCUS_DOWN)
        }
        binding.lottieView.apply {
            setAnimationFromUrl(StringDecoder.decode(""))
            playAnimation()
        }
    }

    override fun initData() {
        binding.uploadButton.setOnClickListener {
            EventTracker.track(
                StringDecoder.decode(""), null, StringDecoder.decode("")
            )
            viewModel.loadRewardVideoAd(
                requireActivity(),
                StringDecoder.decode(""),
                false,
                "",
                true,
                StringDecoder.decode(""),
                { onPhotoPermissionResult(it) },
            )
        }
    }

    fun openPhotoSelect(requestCode: Int) {
        ChangeFaceUploadFaceTipDialog.newInstance(
            this, childFragmentManager, 1, "", StringDecoder.decode("")
        ) {
            ActivityLauncher2.openPhotoPicker(
                this@ChangeAgeFragment, requireContext(), requestCode
            )
        }
    }
}
