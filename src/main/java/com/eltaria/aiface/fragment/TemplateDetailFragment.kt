/*
 * Detail screen for one template preview that adds the photo-apply flow on top of
 * AbstractVideoDetailFragment. The apply button requests a reward ad, and the ad callback goes to
 * checkModelPermission, which either shows a toast or picks the single or double face flow by
 * category. The double flow starts two face lookups whose callbacks each set a completion flag and
 * call submitModelRequest; that method acts only once both flags are set and nothing has been
 * submitted yet. When no face is found, the upload tip dialog opens photo selection, and
 * onActivityResult reports the picked image. The source* flags decide when the loading hooks show
 * or hide the video view.
 */
package com.eltaria.aiface.fragment

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import com.eltaria.aiface.bean.AIFaceTemplatePreview
import com.eltaria.aiface.databinding.FragmentTemplateDetailBinding
import com.eltaria.aiface.dialog.UploadFaceTipDialog

import unnamed.ActivityLauncher2
import unnamed.CategoryChecker
import unnamed.EventBusHelper
import unnamed.EventTracker
import unnamed.ShortcutDailyGate
import unnamed.StateChecks
import unnamed.StringDecoder
import unnamed.UserFaceManager
import unnamed.UserFaceRepository
import unnamed.trackEventDetails

/**
 * 写真模板详情 Fragment
 * 继承 AbstractVideoDetailFragment，包含写真特有业务：照片选择、双逻辑、模板应用
 */
class TemplateDetailFragment : AbstractVideoDetailFragment<FragmentTemplateDetailBinding>() {

    // === 写真特有状态 ===
    var isDoubleLogicOneCompleted: Boolean = false
    /**
     * Set by the UserFaceRepository lookup in startDoubleLogicFlow. It and the flag above must
     * both be true before submitModelRequest goes past its gate, and both are reset to false at
     * each start of the double flow.
     */
    var isDoubleLogicTwoCompleted: Boolean = false
    /**
     * Both double-flow callbacks call submitModelRequest, so this flag lets only the first call
     * that finds both flags set do the work.
     */
    private var hasSubmitted = false
    /**
     * An empty string marks "no face found". submitModelRequest checks isNotEmpty on these two
     * URLs and never checks for null.
     */
    var faceUrlOne: String = ""
    var faceUrlTwo: String = ""
    /**
     * True while showProgress has shown the video view; showVideo hides the view and clears the
     * flag.
     */
    private var sourceLayoutPlay = false
    /**
     * Set by onDownloadStart and cleared by onPermissionDenied. While it is true, showProgress
     * does not show the video view.
     */
    private var sourceLoadlayoutLoadingShow = false
    /**
     * Set by showLoading and cleared by hideLoading. Like the flag above, it blocks showProgress.
     */
    private var sourceErrorLayoutLoadFail = false

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ) = FragmentTemplateDetailBinding.inflate(inflater)

    /**
     * The base class reads these two views through the overrides, so they must stay bound to views
     * in this layout.
     */
    override val previewImage: ImageView get() = binding.ivPreviewImage
    override val container: ViewGroup get() = binding.frameLayout

    override fun initView() {
        binding.videoView.setOnClickListener { }
        binding.btnCollect.setOnClickListener {
            trackEventDetails(
                StringDecoder.decode(""),
                preview?.templateName ?: "",
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            applyCallShow()
        }
        binding.btnDownload.setOnClickListener {
            trackEventDetails(
                StringDecoder.decode(""),
                preview?.templateName ?: "",
                StringDecoder.decode("")
            )
            downloadVideo()
        }
        binding.btnApply.setOnClickListener {
            // Copying preview into a local value allows the smart cast and hands the same object
            // to the ad callback, even if the property changes before the ad finishes.
            val preview = preview
            if (preview != null) {
                trackEventDetails(
                    StringDecoder.decode(""),
                    preview.templateName,
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
                reportEvent(StringDecoder.decode(""))
                // The last lambda gets whether the ad loaded, and checkModelPermission uses that
                // flag to decide whether to block the apply.
                adViewModel.loadRewardVideoAd(
                    requireActivity(),
                    getUploadPhotoType(preview),
                    false,
                    "",
                    true,
                    StringDecoder.decode(""),
                    { isAdLoaded -> checkModelPermission(isAdLoaded, preview) }
                )
            }
        }
    }

    override fun initData() {
        // Observed with viewLifecycleOwner, so it stops when the view is destroyed. Only the
        // instance whose index equals the posted index opens the tip, and it passes request code
        // 23.
        EventBusHelper.observe(StringDecoder.decode(""), viewLifecycleOwner) { index: Int? ->
            if (index != null && this@TemplateDetailFragment.index == index) {
                showUploadPhotoTip(23)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val context = requireContext()
        // The callback gets a completion flag and the image URL. isTip and isTool are true only
        // for request code 22, the code the apply flows use; for 23, from the event bus, both are
        // false.
        ActivityLauncher2.handleActivityResult(this, context, requestCode, resultCode, data) { isCompleted, imageUrl ->
            if (isCompleted) {
                val currentModel = preview
                if (currentModel != null) {
                    val result = StringDecoder.decode("") to imageUrl
                    val type = StringDecoder.decode("") to currentModel
                    val isTip = StringDecoder.decode("") to (requestCode == 22)
                    val isTool = StringDecoder.decode("") to (requestCode == 22)
                    EventTracker.track(StringDecoder.decode(""), result, type, isTip, isTool)
                }
            } else {
                // Reached whenever handleActivityResult reports not completed, so a cancelled pick
                // also shows this toast.
                Toast.makeText(getContext(), StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onCallShowSuccess() {
        trackEventDetails(
            StringDecoder.decode(""),
            preview?.templateName ?: "",
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        launchSuccessPreview()
    }

    /**
     * The dialog's confirm lambda opens photo selection with the same requestCode, and the result
     * comes back through onActivityResult.
     */
    private fun showUploadPhotoTip(requestCode: Int) {
        val modelName = preview?.templateName ?: ""
        UploadFaceTipDialog.newInstance(
            this, childFragmentManager, 1, modelName
        ) { ActivityLauncher2.launchPhotoSelect(this, requireContext(), requestCode) }
    }

    /**
     * Every read of this property records a tracking event before returning the base value, so
     * each access counts.
     */
    override val isCallShowSet: Boolean get() {
        trackEventDetails(
            StringDecoder.decode(""),
            preview?.templateName ?: "",
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        return super.isCallShowSet
    }

    override fun onDownloadStart(modelFileName: String) {
        reportEvent(modelFileName)
        sourceLoadlayoutLoadingShow = true
    }

    override fun onPermissionDenied() {
        reportExposure()
        if (sourceLoadlayoutLoadingShow) {
            sourceLoadlayoutLoadingShow = false
        }
    }

    override fun showLoading(videoUrl: String) {
        reportEvent(videoUrl)
        sourceErrorLayoutLoadFail = true
    }

    override fun showProgress(videoUrl: String) {
        // Either blocking flag stops the video from showing. For example, after onDownloadStart
        // and before onPermissionDenied, progress updates leave the view hidden.
        if (sourceErrorLayoutLoadFail || sourceLoadlayoutLoadingShow) return
        sourceLayoutPlay = true
        binding.videoView.show(videoUrl)
    }

    override fun showVideo() {
        if (sourceLayoutPlay) {
            sourceLayoutPlay = false
            binding.videoView.hide()
        }
    }

    override fun hideLoading() {
        reportExposure()
        if (sourceErrorLayoutLoadFail) {
            sourceErrorLayoutLoadFail = false
        }
    }

    /**
     * 获取上传照片类型
     */
    private fun getUploadPhotoType(model: AIFaceTemplatePreview): String {
        // A double-model category and a single one get different type strings for
        // loadRewardVideoAd.
        return if (CategoryChecker.isDoubleModel(model.categoryId)) StringDecoder.decode("") else StringDecoder.decode("")
    }

    // === 写真特有业务 ===

    // 双逻辑的两张人脸都已取回且尚未提交时才提交
    private fun submitModelRequest(model: AIFaceTemplatePreview) {
        StringDecoder.decode("")
        StringDecoder.decode("")
        val faceUrls = ArrayList<String>()

        // Returns until both lookups have reported and no submit has happened yet.
        if (!isDoubleLogicOneCompleted || !isDoubleLogicTwoCompleted || hasSubmitted) {
            return
        }

        // If both URLs are set, the list is [one, two]. If only faceUrlOne is "a", it becomes [a,
        // a], so the list always holds two entries or none.
        if (faceUrlOne.isNotEmpty() && faceUrlTwo.isNotEmpty()) {
            faceUrls.add(faceUrlOne)
            faceUrls.add(faceUrlTwo)
        } else if (faceUrlOne.isNotEmpty()) {
            faceUrls.add(faceUrlOne)
            faceUrls.add(faceUrlOne)
        } else if (faceUrlTwo.isNotEmpty()) {
            faceUrls.add(faceUrlTwo)
            faceUrls.add(faceUrlTwo)
        }

        // Both lookups found nothing, so the user is asked to upload a photo with request code 22.
        if (faceUrls.isEmpty()) {
            showUploadPhotoTip(22)
        } else {
            val result = StringDecoder.decode("") to ""
            val type = StringDecoder.decode("") to faceUrls
            val isTip = StringDecoder.decode("") to model
            EventTracker.track(StringDecoder.decode(""), result, type, isTip)
            StringDecoder.decode("")
            StringDecoder.decode("") + faceUrls
        }
        // Set in both branches, so a later call returns at the gate even after the tip dialog was
        // shown.
        hasSubmitted = true
    }

    private fun checkModelPermission(isAdLoaded: Boolean, model: AIFaceTemplatePreview) {
        val neverPrompt = ShortcutDailyGate.isGroupB
        val callShowHasSet = StateChecks.isCallShowSet()
        // Blocks only when call show is already set, isGroupB is true and the ad did not load. For
        // example, true, true and a loaded ad gives false, so the flow continues.
        val showDialog = callShowHasSet && neverPrompt && !isAdLoaded
        StringDecoder.decode("")
        val log = StringDecoder.decode("") + showDialog +
            StringDecoder.decode("") + callShowHasSet +
            StringDecoder.decode("") + neverPrompt +
            StringDecoder.decode("") + !isAdLoaded
        if (showDialog) {
            Toast.makeText(requireContext(), StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
            return
        }
        reportExposure()
        executeApiForModel(model)
    }

    private fun executeApiForModel(model: AIFaceTemplatePreview) {
        // The same category test as getUploadPhotoType, so the ad type and the flow chosen always
        // agree.
        val isDouble = CategoryChecker.isDoubleModel(model.categoryId)
        if (isDouble) {
            startDoubleLogicFlow(model)
        } else {
            startSingleLogicFlow(model)
        }
        StringDecoder.decode("")
        val log = StringDecoder.decode("") + isDouble + StringDecoder.decode("") + model.categoryId
    }

    private fun startSingleLogicFlow(model: AIFaceTemplatePreview) {
        StringDecoder.decode("")
        StringDecoder.decode("")
        // The empty check runs first, then the first selected face is fetched. An empty user list
        // and a null face both lead to tip 22.
        UserFaceManager.checkIsEmptyAsync(requireContext()) { isUserEmpty ->
            if (isUserEmpty) {
                showUploadPhotoTip(22)
            } else {
                UserFaceManager.getFirstSelectedAsync(requireContext()) { faceBean ->
                    if (faceBean == null) {
                        showUploadPhotoTip(22)
                    } else {
                        EventTracker.track(
                            StringDecoder.decode(""),
                            StringDecoder.decode("") to faceBean.sourceUrl,
                            StringDecoder.decode("") to arrayListOf(faceBean.sourceUrl),
                            StringDecoder.decode("") to model
                        )
                    }
                }
            }
        }
    }

    private fun startDoubleLogicFlow(model: AIFaceTemplatePreview) {
        StringDecoder.decode("")
        StringDecoder.decode("")
        // These resets must come before both lookups start, because the lookups' callbacks write
        // these fields and old values would pass the submit gate.
        hasSubmitted = false
        faceUrlOne = ""
        faceUrlTwo = ""
        isDoubleLogicOneCompleted = false
        isDoubleLogicTwoCompleted = false
        UserFaceManager.checkIsEmptyAsync(requireContext()) { isUserEmpty ->
            if (isUserEmpty) {
                // Marks this half done with no URL, so submitModelRequest can still go ahead on
                // the other half's face.
                isDoubleLogicOneCompleted = true
                submitModelRequest(model)
            } else {
                UserFaceManager.getFirstSelectedAsync(requireContext()) { faceOneBean ->
                    isDoubleLogicOneCompleted = true
                    if (faceOneBean != null) {
                        faceUrlOne = faceOneBean.sourceUrl
                    }
                    StringDecoder.decode("")
                    StringDecoder.decode("") + faceOneBean
                    submitModelRequest(model)
                }
            }
        }
        // Started right after the first lookup without waiting for it. Whichever callback
        // completes second passes the gate in submitModelRequest.
        UserFaceRepository.hasFacesAsync(requireContext()) { isEmpty ->
            if (isEmpty) {
                isDoubleLogicTwoCompleted = true
                submitModelRequest(model)
            } else {
                UserFaceRepository.getSelectedFaceAsync(requireContext()) { repoFaceBean ->
                    isDoubleLogicTwoCompleted = true
                    if (repoFaceBean != null) {
                        faceUrlTwo = repoFaceBean.sourceUrl
                    }
                    StringDecoder.decode("")
                    StringDecoder.decode("") + repoFaceBean
                    submitModelRequest(model)
                }
            }
        }
    }
}
