package com.eltaria.aiface.activity

import android.os.CountDownTimer
import android.view.LayoutInflater
import android.widget.Toast
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blizzard.tool.base.activity.AbstractActivity
import com.eltaria.aiface.R
import com.eltaria.aiface.bean.AIFaceTemplatePreview
import com.eltaria.aiface.databinding.ActivityFaceSwapBinding
import com.eltaria.aiface.vm.FaceSwapViewModel
import unnamed.AdDisplayController
import unnamed.AiFaceTemplateUtils
import unnamed.BlzSpCore
import unnamed.ClickHandlers
import unnamed.EventTracker
import unnamed.EventTracker3
import unnamed.ImageLoader
import unnamed.StatusBarUtils
import unnamed.StringDecoder
import unnamed.hide
import unnamed.show
import unnamed.SensorsTrack
import unnamed.trackEventDetails

/**
 * 换脸Activity
 */
@Route(path = "/aiface/FaceSwapActivity")
class FaceSwapActivity : AbstractActivity<ActivityFaceSwapBinding>() {
    @Autowired
    @JvmField
    var imagePath: String = ""

    @Autowired
    @JvmField
    var imagePaths: ArrayList<String>? = null

    @Autowired
    @JvmField
    var template: AIFaceTemplatePreview? = null

    @Autowired
    @JvmField
    var source: Int = 1

    private var progressTimer: CountDownTimer? = null
    private var progressCounter = 0
    private var swapCompleted = false

    private val viewModel by viewModels<FaceSwapViewModel>()

    override fun inflateBinding(inflater: LayoutInflater) = ActivityFaceSwapBinding.inflate(inflater)

    override fun initView() {
        StatusBarUtils.setLightStatusBar(this, true)
        binding.ivBack.setOnClickListener {
            trackEventDetails(
                StringDecoder.decode(""),
                template?.templateName.orEmpty(),
                StringDecoder.decode(""),
                AdDisplayController.showAd(source)
            )
            trackExit()
            finish()
        }
        ImageLoader.with(this).load(template?.templateLink)
            .placeholder(R.drawable.icon_template_item_loading)
            .listener(ClickHandlers.defaultListener)
            .into(binding.ivTemplate)
        binding.lottieLoading.setAnimationFromUrl(StringDecoder.decode(""))
        binding.lottieLoading.playAnimation()
    }

    override fun onBackPressed() {
        if (swapCompleted) {
            trackEventDetails(
                StringDecoder.decode(""),
                template?.templateName.orEmpty(),
                StringDecoder.decode(""),
                AdDisplayController.showAd(source)
            )
            trackExit()
            super.onBackPressed()
        }
    }

    override fun initData() {
        viewModel.state.observe(this) { state ->
            swapCompleted = true
            binding.progressBar.show()
            binding.ivBack.show()
            startProgressTimer()
            // status 2: swap succeeded, status 3: swap failed
            when (state.status) {
                2 -> {
                    val templateInfo = template
                    if (templateInfo != null) {
                        cancelProgressTimer()
                        binding.progressBar.setProgress(100)
                        state.picComps?.let { comps ->
                            val trackTemplate = AiFaceTemplateUtils.copyWithLink(templateInfo, comps[0].url)
                            EventTracker.track(
                                StringDecoder.decode(""),
                                StringDecoder.decode("") to trackTemplate,
                                StringDecoder.decode("") to source
                            )
                        }
                        finish()
                    }
                }
                3 -> {
                    swapError(state.message)
                }
            }
        }
        setupTemplateView()
        viewModel.loadBannerAd(this, binding.flAdContainer)
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelProgressTimer()
    }

    private fun setupTemplateView() {
        trackEventDetails(
            StringDecoder.decode(""),
            template?.templateName.orEmpty(),
            StringDecoder.decode(""),
            AdDisplayController.showAd(source)
        )
        binding.llLoading.show()
        binding.llError.hide()
        template?.let { tp ->
            if (1 == source) {
                StringDecoder.decode("")
                // request details, built but not logged
                val requestInfo = StringDecoder.decode("") + imagePaths + StringDecoder.decode("") + imagePath + StringDecoder.decode("")
                if (imagePaths.isNullOrEmpty()) {
                    viewModel.startSwap(this, tp, arrayListOf(imagePath))
                } else {
                    imagePaths?.let { viewModel.startSwap(this, tp, it) } ?: return
                }
            } else {
                StringDecoder.decode("")
                // request details, built but not logged
                val requestInfo = StringDecoder.decode("") + imagePaths + StringDecoder.decode("") + imagePath + StringDecoder.decode("")
                viewModel.startSwap(this, tp, arrayListOf(imagePath))
            }
        }
    }

    private fun startProgressTimer() {
        if (isDestroyed) return
        cancelProgressTimer()
        progressTimer = object : CountDownTimer(9900L, 100L) {
            override fun onTick(millisUntilFinished: Long) {
                if (!isDestroyed) {
                    binding.progressBar.setProgress(++progressCounter)
                }
            }

            override fun onFinish() {}
        }.apply { start() }
    }

    private fun cancelProgressTimer() {
        progressTimer?.cancel()
        progressTimer = null
    }

    private fun swapError(message: String) {
        trackEventDetails(
            StringDecoder.decode(""),
            template?.templateName.orEmpty(),
            StringDecoder.decode(""),
            AdDisplayController.showAd(source)
        )
        if (message == StringDecoder.decode("")) {
            binding.llLoading.hide()
            binding.tvErrorMessage.text = message
            binding.llError.show()
            binding.tvErrorAction.text = StringDecoder.decode("")
            binding.tvErrorAction.setOnClickListener {
                trackExit()
                finish()
            }
        } else {
            binding.llLoading.hide()
            binding.tvErrorMessage.text = message
            binding.llError.show()
            binding.tvErrorAction.text = StringDecoder.decode("")
            binding.tvErrorAction.setOnClickListener {
                SensorsTrack.track(
                    StringDecoder.decode(""),
                    StringDecoder.decode("") to StringDecoder.decode(""),
                    StringDecoder.decode("") to StringDecoder.decode("")
                )
                viewModel.showInterstitial(this) { shown ->
                    val intervalReached = BlzSpCore.isDailyCheckDue()
                    val shouldCelebrate = intervalReached && !shown
                    StringDecoder.decode("")
                    // callback state, built but not logged
                    val callbackInfo = StringDecoder.decode("") + shouldCelebrate + StringDecoder.decode("") + intervalReached + StringDecoder.decode("") + !shown
                    if (shouldCelebrate) {
                        Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
                    } else {
                        setupTemplateView()
                    }
                }
            }
        }
    }

    private fun trackExit() {
        if (source == 1) {
            EventTracker3.trackExitEvent(StringDecoder.decode(""), "")
        } else {
            EventTracker3.trackExitEvent(StringDecoder.decode(""), StringDecoder.decode(""))
        }
    }
}
