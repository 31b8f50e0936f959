package com.eltaria.aiface.activity

import android.view.LayoutInflater
import androidx.activity.viewModels
import com.blizzard.tool.base.activity.AbstractActivity
import com.eltaria.aiface.databinding.ActivityTemplateDetailListBinding
import com.eltaria.aiface.vm.TemplateAdViewModel
import unnamed.AdDisplayController
import unnamed.EventTracker3
import unnamed.ShortcutDailyGate
import unnamed.StatusBarUtils
import unnamed.StringDecoder

class TemplateDetailListActivity : AbstractActivity<ActivityTemplateDetailListBinding>() {

    private var helper: AdDisplayController? = null

    private val viewModel: TemplateAdViewModel by viewModels()

    override fun onBackPressed() {
        super.onBackPressed()
        exitPage()
    }

    override fun initData() {
        helper = AdDisplayController()
        EventTracker3.register(StringDecoder.decode(""),this){
            showAd(it)
        }
        EventTracker3.register(StringDecoder.decode(""),this){
            onAdFinished(it)
        }
    }

    override fun initView() {
        StatusBarUtils.setLightStatusBar(this, true)
        binding.closeView.setOnClickListener {
            exitPage()
            finish()
        }
    }

    /**
     * 广告显示
     */
    private fun showAd(key: String) {
        viewModel.loadBannerAd(
            this,
            adPos = StringDecoder.decode(""),
            container = binding.adContainer,
            onLoaded = {
                EventTracker3.reportEvent(StringDecoder.decode(""), 0)
            },
            onFailed = {
                EventTracker3.reportEvent(StringDecoder.decode(""), 0)
            }
        )
    }

    private fun onAdFinished(key: String) {
        ShortcutDailyGate.setEnabled(false)

        helper?.loadAd()
    }

    /**
     * 退出页面
     */
    private fun exitPage() {
        // 清理事件监听
        EventTracker3.unregister(StringDecoder.decode(""), StringDecoder.decode(""))
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityTemplateDetailListBinding {
        return ActivityTemplateDetailListBinding.inflate(inflater)
    }

}
