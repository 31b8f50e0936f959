/*
 * Hosts the detail page shown after a successful face swap, opened through an ARouter route that
 * injects a template preview and a numeric sourceType. initView records a tracking event and, when
 * a template was passed, adds a SwapSuccessDetailFragment built from it to fl_container. initData
 * preloads an ad for the template's category unless sourceType is 5. Back press and the close
 * button both go through handleExit, whose page-exit tracking depends on sourceType and isClick.
 */
package com.eltaria.aiface.activity

import android.view.LayoutInflater
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blizzard.tool.base.activity.AbstractActivity
import com.eltaria.aiface.R
import com.eltaria.aiface.bean.AIFaceTemplatePreview
import com.eltaria.aiface.databinding.ActivitySwapSuccessDetailBinding
import com.eltaria.aiface.fragment.AbstractVideoDetailFragment
import com.eltaria.aiface.fragment.SwapSuccessDetailFragment
import com.eltaria.aiface.vm.TemplateAdViewModel
import kotlin.jvm.JvmField
import unnamed.TemplateTypeNames
import unnamed.CategoryChecker
import unnamed.EventTracker3
import unnamed.StatusBarUtils
import unnamed.StringDecoder
import unnamed.trackEventDetails

@Route(path = "/aiface/SwapSuccessDetailActivity")
class SwapSuccessDetailActivity : AbstractActivity<ActivitySwapSuccessDetailBinding>() {

    @JvmField
    @Autowired
    var templatePreview: AIFaceTemplatePreview? = null

    /**
     * Defaults to 1 when the caller supplies none; handleExit, the tracking call and initData all
     * branch on it.
     */
    @JvmField
    @Autowired
    var sourceType: Int = 1

    /** Set by the detail fragment once its video is applied as call show. */
    var applied = false

    private val viewModel: TemplateAdViewModel by viewModels()

    /**
     * With sourceType 1, isClick true also finishes the page, and trackPageExit runs either way;
     * with any other value, trackPageExit runs only when isClick is false, and the page is never
     * finished here.
     */
    private fun handleExit(isClick: Boolean = false) {
        if (sourceType == 1) {
            if (isClick){
                finish()
            }

            EventTracker3.trackPageExit(StringDecoder.decode(""), "")
        } else {
            if (!isClick){
                EventTracker3.trackPageExit(StringDecoder.decode(""), StringDecoder.decode(""))
            }
        }
    }

    override fun onBackPressed() {
        // Runs before super so the tracking happens before the default back handling finishes the
        // activity.
        handleExit()
        super.onBackPressed()
    }

    override fun initView() {
        StatusBarUtils.setLightStatusBar(this, true)
        trackEventDetails(
            StringDecoder.decode(""),
            templatePreview?.templateName.orEmpty(),
            StringDecoder.decode(""),
            TemplateTypeNames.typeName(sourceType)
        )

        // 加载详情页面
        templatePreview?.let {
            val detailFragment = SwapSuccessDetailFragment()
            // The template is handed to the fragment before the transaction adds it; with a null
            // templatePreview no fragment is added at all.
            AbstractVideoDetailFragment.launch(detailFragment, it)
            supportFragmentManager.beginTransaction()
                .add(R.id.fl_container, detailFragment, StringDecoder.decode(""))
                .commit()
        }

        binding.closeButton.setOnClickListener {
            // Uses the default isClick false, so the page is closed by the explicit finish call
            // that follows.
            handleExit()
            finish()
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivitySwapSuccessDetailBinding {
        return ActivitySwapSuccessDetailBinding.inflate(inflater)
    }

    override fun initData() {
        // 预加载广告
        if (sourceType != 5) {
            // Skipped both for sourceType 5 and when no template was injected.
            templatePreview?.let {
                viewModel.preloadAd(this, 当前分类(it))
            }
        }
    }

    private fun 当前分类(template: AIFaceTemplatePreview): String {
        // Picks between two decoded strings depending on whether CategoryChecker.matches accepts
        // the template's categoryId.
        return when {
            CategoryChecker.matches(template.categoryId) -> StringDecoder.decode("")
            else -> StringDecoder.decode("")
        }
    }


}
