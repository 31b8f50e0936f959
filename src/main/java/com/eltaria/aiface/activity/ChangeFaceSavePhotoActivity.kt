/*
 * Shows a full-screen page that loads one ad into its container when StateChecks reports ready.
 * The page closes only through its own back button, because the system back key is ignored.
 */
package com.eltaria.aiface.activity

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.blizzard.tool.base.activity.AbstractActivity
import com.eltaria.aiface.databinding.ActivityChangeFaceSaveBinding
import com.xiang.yun.major.adcore.core.XYAdHandler
import unnamed.AdLoader2
import unnamed.StateChecks
import unnamed.StringDecoder

@Route(path = "/aiface/ChangeFaceSavePhotoActivity")
class ChangeFaceSavePhotoActivity : AbstractActivity<ActivityChangeFaceSaveBinding>() {

    /**
     * Holds the handler returned by AdLoader2, and stays null if the readiness check fails.
     */
    private var adHandler: XYAdHandler? = null


    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityChangeFaceSaveBinding {
        return ActivityChangeFaceSaveBinding.inflate(layoutInflater)
    }


    override fun initView() {
        setFullScreen()
        loadAd(binding.adContainer)
        binding.backButton.setOnClickListener {
            finish()
        }
    }

    override fun initData() {

    }


    private fun loadAd(adContainer: ViewGroup) {
        if (!StateChecks.isReady()) return
        adHandler = AdLoader2.loadAd(this, StringDecoder.decode(""), adContainer)
    }


    override fun onBackPressed() {
        // 屏蔽返回键
    }


    private fun setFullScreen() {
        // Clearing the decor view padding and setting match-parent width and height makes the
        // window fill the screen.
        with(window) {
            decorView.setPadding(0, 0, 0, 0)
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT
        }
    }
}
