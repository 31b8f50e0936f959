/*
 * Uploads a face photo through FaceUploadViewModel, waits for the check result, then either stores
 * the face and closes or shows a result panel. resetViews switches to the upload layout and starts
 * each upload. The checkResult observer registered in initData picks the outcome. Picking a new
 * image stores its path in fromPage and uploads again. The isResultShown flag is set by
 * showTemplateInfo, cleared by resetViews and read by onBackPressed, so the back key is ignored
 * while an upload is pending.
 */
package com.eltaria.aiface.activity

import android.content.Intent
import android.view.LayoutInflater
import android.widget.Toast
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blizzard.tool.base.activity.AbstractActivity
import com.eltaria.aiface.bean.AIFaceTemplatePreview
import com.eltaria.aiface.database.UserFaceDataBean
import com.eltaria.aiface.databinding.ActivityFaceUploadBinding
import com.eltaria.aiface.fragment.TemplateDetailListFragment
import com.eltaria.aiface.vm.FaceUploadViewModel
import unnamed.ActivityLauncher2
import unnamed.CategoryChecker
import unnamed.EventTracker
import unnamed.EventTracker3
import unnamed.StatusBarUtils
import unnamed.StringDecoder
import unnamed.TemplateTypeNames
import unnamed.UserFaceManager
import unnamed.UserFaceRepository
import unnamed.hide
import unnamed.makeInvisible
import unnamed.show
import unnamed.trackEventDetails

@Route(path = "/aiface/FaceUploadActivity")
class FaceUploadActivity : AbstractActivity<ActivityFaceUploadBinding>() {

    /**
     * Passed as the first argument to upload; after a successful pick it holds the picked path.
     */
    @Autowired
    @JvmField
    var fromPage: String = ""

    @Autowired
    @JvmField
    var templatePreview: AIFaceTemplatePreview? = null

    @Autowired
    @JvmField
    var showUpload: Boolean = false

    /**
     * Defaults to 1; trackExit sends a different second event when the value is exactly 1.
     */
    @Autowired
    @JvmField
    var templateType: Int = 1

    private val viewModel: FaceUploadViewModel by viewModels()
    /**
     * True only while the result layout is visible; it gates onBackPressed.
     */
    private var isResultShown = false

    override fun inflateBinding(inflater: LayoutInflater): ActivityFaceUploadBinding {
        return ActivityFaceUploadBinding.inflate(inflater)
    }

    override fun initView() {
        StatusBarUtils.setLightStatusBar(this, true)
        // Shows the upload layout and starts the first upload right away, using the injected
        // fields.
        resetViews()

        binding.backButton.setOnClickListener {
            finish()
            trackExit()
        }

        binding.pickButton.setOnClickListener {
            // Request code 22 goes to ActivityLauncher2; the picked result comes back through
            // onActivityResult.
            ActivityLauncher2.launchPicker(this, this, 22)
        }

        binding.loadingAnim.setAnimationFromUrl(StringDecoder.decode(""))
        binding.loadingAnim.playAnimation()
    }

    override fun initData() {
        // 处理审核结果
        viewModel.checkResult.observe(this) { result ->
            if (result == null) {
                // A null result is handled like a failure: the result panel is shown and the
                // screen stays open.
                showTemplateInfo()

            } else {
                if (result.success) {
                    if (templatePreview!=null) {
                        // The tag comparison chooses between inserting the face and selecting it;
                        // both receive the uploaded imgOssUrl.
                        if (TemplateDetailListFragment.currentTag == StringDecoder.decode("")) {
                            UserFaceManager.insertAsync(
                                this,
                                UserFaceDataBean(
                                    sourceUrl = result.imgOssUrl
                                )
                            )
                        } else {
                            UserFaceRepository.selectFaceAsync(
                                this,
                                UserFaceDataBean(
                                    sourceUrl = result.imgOssUrl
                                )
                            )
                        }
                        if (showUpload){
                            // When the category is allowed, the same url is sent twice in a list
                            // plus once on its own; otherwise only the single url is sent.
                            if (CategoryChecker.isCategoryAllowed(templatePreview!!.categoryId)) {
                                EventTracker.track(StringDecoder.decode(""),
                                    StringDecoder.decode("")  to arrayListOf(result.imgOssUrl,result.imgOssUrl) ,
                                    StringDecoder.decode("") to result.imgOssUrl,
                                    StringDecoder.decode("") to templatePreview!!, StringDecoder.decode("") to templateType
                                )
                            }else{
                                EventTracker.track(StringDecoder.decode(""),
                                    StringDecoder.decode("") to result.imgOssUrl,
                                    StringDecoder.decode("") to templatePreview!!,
                                    StringDecoder.decode("") to templateType
                                )
                            }
                        }
                        // Closes the screen on every successful result that has a template,
                        // whether or not tracking ran above.
                        finish()
                    }else{
                        showTemplateInfo()

                    }
                } else {
                    showTemplateInfo()
                }
            }
        }

        // 加载广告
        viewModel.loadAd(
            activity = this,
            layout = binding.adContainer
        )
    }

    /**
     * Reports the result, swaps the upload layout for the result layout and sets the flag that
     * lets back presses through.
     */
    private fun showTemplateInfo() {
        //上报结果数据
        trackEventDetails(
            StringDecoder.decode(""),
            templatePreview?.templateName ?: "",
            StringDecoder.decode(""),
            TemplateTypeNames.typeName(templateType)
        )
        binding.uploadLayout.hide()
        binding.resultLayout.show()
        binding.backButton.show()
        isResultShown = true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // On success the new path replaces fromPage and resetViews restarts the upload; on failure
        // only a toast is shown and the current state is kept.
        ActivityLauncher2.handleActivityResult(this, this, requestCode, resultCode, data) { success, path ->
            if (success) {
                // 处理图片路径
                fromPage =path
                // 重新上传
                resetViews()
            }else{
                Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun resetViews() {
        // 初始化视图状态
        binding.uploadLayout.show()
        binding.resultLayout.hide()
        // Hidden but still taking space during upload, so the back button cannot be used until a
        // result is shown.
        binding.backButton.makeInvisible()
        isResultShown = false

        // 上传
        viewModel.upload(fromPage, templatePreview, templateType)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // While the upload layout is showing, back presses are swallowed, so trackExit runs only
        // when the screen actually closes.
        if (isResultShown) {
            super.onBackPressed()
            trackExit()
        }
    }

    private fun trackExit(){
        trackEventDetails(
            StringDecoder.decode(""),
            templatePreview?.templateName ?: "",
            StringDecoder.decode(""),
            TemplateTypeNames.typeName(templateType)
        )
        // Type 1 sends an empty second value and returns early; every other type sends a decoded
        // value instead.
        if(templateType == 1){
            EventTracker3.track(
                StringDecoder.decode(""),
                ""
            )
            return
        }
        EventTracker3.track(
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
    }

}
