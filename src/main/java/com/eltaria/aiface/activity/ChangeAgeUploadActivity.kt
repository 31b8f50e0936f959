/*
 * Drives a screen that turns one face photo into an age-changed picture and lets the user preview,
 * unlock and save the results. Starting generation compresses the current image in ChangeAgeVM,
 * and each step's LiveData starts the next request: the compressed path is uploaded, a successful
 * face check asks for the age change, and the final result fills the matching age entry. The age
 * list, the selected entry and two bitmap maps keyed by item name are shared state. Selecting an
 * entry shows its image and preloads a bitmap so that Save can write it to the gallery.
 */
package com.eltaria.aiface.activity

import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.blizzard.tool.base.activity.AbstractActivity
import com.eltaria.aiface.R
import com.eltaria.aiface.adapter.ChangeAgeAdapter
import com.eltaria.aiface.bean.AIFacePicCheckResult
import com.eltaria.aiface.bean.AgeBean
import com.eltaria.aiface.bean.ChangeAgeResultBean
import com.eltaria.aiface.databinding.ActivityChangeAgeUploadBinding
import com.eltaria.aiface.vm.ChangeAgeVM
import com.eltaria.aiface.vm.TemplateAdViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import java.io.File
import java.io.FileOutputStream
import unnamed.ActivityLauncher2
import unnamed.BitmapTarget
import unnamed.EventTracker
import unnamed.ImageLoader
import unnamed.ResourceTransition
import unnamed.StateChecks
import unnamed.StatusBarUtils
import unnamed.StringDecoder
import unnamed.hide
import unnamed.show
import unnamed.trackEventDetails

/**
 * ARouter opens this screen by this path and injects imagePath from the launch extras.
 */
@Route(path = "/aiface/ChangeAgeFaceUploadActivity")
class ChangeAgeUploadActivity : AbstractActivity<ActivityChangeAgeUploadBinding>() {
    /**
     * Both view models are scoped to this activity, so their LiveData survives configuration
     * changes along with it.
     */
    private val templateAdVMLazy by viewModels<TemplateAdViewModel>()
    private val changeAgeVMLazy by viewModels<ChangeAgeVM>()

    /**
     * Path of the photo to transform, filled in by ARouter injection; it stays empty if no extra
     * is passed.
     */
    @Autowired
    @JvmField
    var imagePath: String = ""

    /**
     * The age sent with upload and the age-change request; it starts at 6, and the unlock callback
     * changes it to 70.
     */
    private var targetAge: Int = 6
    private var ageList: ArrayList<AgeBean> = ArrayList()
    private var ageAdapter: ChangeAgeAdapter? = null
    private var selectedAge: AgeBean? = null
    /**
     * Becomes true once a result or an error is shown; until then onBackPressed ignores the back
     * key.
     */
    private var hasResult = false

    /**
     * 预加载的Bitmap缓存
     */
    private val bitmapCache = HashMap<String, Bitmap>()
    /**
     * Marks item names whose bitmap has finished loading; an entry is removed whenever that item's
     * image changes, so the next selection fetches it again.
     */
    private val bitmapLoaded = HashMap<String, Boolean>()

    private var loadingAnimator: ObjectAnimator? = null

    override fun initData() {}

    override fun inflateBinding(inflater: LayoutInflater): ActivityChangeAgeUploadBinding =
        ActivityChangeAgeUploadBinding.inflate(inflater)

    /**
     * Registers the observers before startGeneration so each step of the chain has a handler when
     * its LiveData emits.
     */
    override fun initView() {
        StatusBarUtils.setLightStatusBar(this, true)
        setupCornerBadge()

        setupAgeList()

        binding.closeButton.setOnClickListener(::onCloseClick)
        binding.saveButton.setOnClickListener(::onSaveClick)
        binding.pickButton.setOnClickListener(::onPickImageClick)

        createObserver()
        startGeneration()
    }

    private fun createObserver() {
        changeAgeVMLazy.pathLiveData.observe(this) { imgUrl ->
            onImageUrlReceived(imgUrl)
        }

        changeAgeVMLazy.checkResult.observe(this) { result ->
            onFaceCheckResult(result)
        }

        changeAgeVMLazy.resultLiveData.observe(this) { result ->
            onResultReceived(result)
        }

    }

    /**
     * 开始生成
     */
    private fun startGeneration() {
        // The overlay stays up until hideLoading runs from either onResultReceived or showError.
        setupLoadingView() // 显示Loading图并启动旋转动画
        binding.errorLayout.hide()
        hasResult = false

        // Starts the chain: compression posts to pathLiveData, which onImageUrlReceived turns into
        // an upload.
        changeAgeVMLazy.compressFileToPath(imagePath)
    }

    /**
     * 接收图片路径，并触发上传
     */
    private fun onImageUrlReceived(imgUrl: String?) {
        if (imgUrl.isNullOrEmpty()) {
            showError()
        } else {
            // The upload result arrives on checkResult and is handled by onFaceCheckResult.
            changeAgeVMLazy.upload(imgUrl, targetAge)
        }
    }

    /**
     * 接收人脸检测结果，并处理老化请求
     */

    private fun onFaceCheckResult(result: AIFacePicCheckResult?) {
        when (result) {
            null -> showError()
            else -> {
                if (result.success) {
                    // Sends the uploaded image's URL with the current targetAge; the answer comes
                    // back through resultLiveData.
                    changeAgeVMLazy.requestAgeChangeWithIndex(result.imgOssUrl, targetAge)
                } else {
                    showError()
                }
            }
        }
    }

    /**
     * 接收老化转换后的结果回调
     */
    private fun onResultReceived(result: ChangeAgeResultBean?) {
        // Loading is hidden and hasResult is set before the null check, so a null result still
        // ends the loading state and enables back.
        hideLoading()
        hasResult = true

        when (result) {
            null -> showError()
            else -> {
                // 显示广告
                templateAdVMLazy.loadAdIfAllowed(
                    this,
                    StringDecoder.decode(""),
                    {}
                )
                // Age 70 and every other age send different tracking events.
                when (targetAge) {
                    70 -> {
                        trackEventDetails(
                            StringDecoder.decode(""), null, StringDecoder.decode("")
                        )
                    }

                    else -> {
                        trackEventDetails(
                            StringDecoder.decode(""), null, StringDecoder.decode("")
                        )
                    }
                }
                updateAgeResult(result)
            }
        }
    }

    private fun setupLoadingView() {
        binding.loadingLayout.show()
        // A no-op click listener on the overlay consumes touches so the views underneath can't be
        // used while generating.
        binding.loadingLayout.setOnClickListener(::onOverlayClick)

        startLoadingAnimation(binding.loadingImage)
    }

    private fun hideLoading() {
        binding.loadingLayout.hide()
        stopLoadingAnimation()
    }

    private fun stopLoadingAnimation() {
        loadingAnimator?.cancel()
        loadingAnimator = null
    }

    /**
     * Gives the close button a 32dp square pinned to the top-start corner, with an 8dp start
     * margin and a top margin equal to the status bar height so it sits below the status bar.
     */
    private fun setupCornerBadge() {
        val lp = ConstraintLayout.LayoutParams(SizeUtils.dp2px(32f), SizeUtils.dp2px(32f))
        lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        lp.setMargins(SizeUtils.dp2px(8f), StatusBarUtils.getStatusBarHeightSafe(resources), 0, 0)
        binding.closeButton.layoutParams = lp
    }

    private fun setupAgeList() {
        ageList = AgeBean.getList()
        ageAdapter = ChangeAgeAdapter(ageList).apply {
            setOnItemClickListener(::onAgeItemClick)
        }
        binding.ageRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.ageRecyclerView.adapter = ageAdapter

        // 初始化图像列表
        ageList[0].imgUrl = imagePath
        select(ageList[0])
    }

    private fun startLoadingAnimation(view: ImageView) {
        // Animates the decoded property of the image from 0 to 360 over 3000 ms, restarting
        // forever at a constant speed until stopLoadingAnimation cancels it.
        val animator = ObjectAnimator.ofFloat(view, StringDecoder.decode(""), 0f, 360f).apply {
            duration = 3000
            interpolator = LinearInterpolator()
            repeatMode = ObjectAnimator.RESTART
            repeatCount = ObjectAnimator.INFINITE
        }
        loadingAnimator = animator
        animator.start()
    }

    /**
     * Ends loading, shows a long toast and the error layout, and sets hasResult so the user can
     * leave with back.
     */
    private fun showError() {
        hideLoading()
        Toast.makeText(this@ChangeAgeUploadActivity, StringDecoder.decode(""), Toast.LENGTH_LONG).show()

        binding.errorLayout.show()
        binding.errorLayout.setOnClickListener(::onErrorRetryClick)
        hasResult = true
    }

    /**
     * Finds the first entry whose age equals targetAge. For example, with targetAge 6 the age-6
     * entry gets result.imageUrl, its loaded flag is cleared so the new bitmap is fetched, and it
     * becomes the highlighted, selected entry.
     */
    private fun updateAgeResult(result: ChangeAgeResultBean) {
        for (item in ageList) {
            if (item.age == targetAge) {
                item.imgUrl = result.imageUrl
                bitmapLoaded.remove(item.name)
                ageAdapter?.setSelectedPosition(ageList.indexOf(item))
                select(item)
                break
            }
        }
    }

    private fun onAgeItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = ageAdapter?.getItem(position) ?: return
        select(item)
    }

    /**
     * Unlocked items are previewed and preloaded for saving. Locked items instead start a reward
     * video ad and change nothing until its callback runs.
     */
    private fun select(item: AgeBean) {
        selectedAge = item
        if (item.unlock) {
            // An item whose name equals the decoded name is shown from a local URI; every other
            // item is loaded by URL through ImageLoader with a placeholder.
            if (item.name == StringDecoder.decode("")) {
                binding.previewImage.setImageURI(Uri.parse(item.imgUrl))
                loadAgeBitmap(item)
            } else {
                ImageLoader.with(this).load(item.imgUrl)
                    .placeholder(R.drawable.icon_template_item_loading).into(binding.previewImage)
                loadAgeBitmap(item)
            }
        } else {
            trackEventDetails(StringDecoder.decode(""), null, StringDecoder.decode(""))

            templateAdVMLazy.loadRewardVideoAd(
                this,
                StringDecoder.decode(""),
                false,
                "",
                true,
                StringDecoder.decode(""),
                {
                    // The unlock callback always switches the icon to the age-70 drawable, sets
                    // the target to 70 and runs the whole generation chain again.
                    item.imgResId = R.drawable.change_age_upload_year_70
                    item.unlock = true
                    ageAdapter?.notifyDataSetChanged()
                    setTargetAge(70)
                    startGeneration()
                }
            )
        }
    }

    private fun loadAgeBitmap(item: AgeBean) {
        // Fetches a bitmap only when its name isn't marked loaded, so reselecting an entry doesn't
        // reload it.
        when (bitmapLoaded[item.name]) {
            true -> {}
            else -> {
                // 预先加载图像的Bitmap，用于保存
                ImageLoader.with(this).asBitmap()
                    .load(item.imgUrl)
                    .into(object : BitmapTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: ResourceTransition<in Bitmap>?) {
                            // Both maps are written only when loading succeeds; a failed load
                            // leaves the item unmarked, so it will be retried on its next
                            // selection.
                            bitmapCache[item.name] = resource
                            bitmapLoaded[item.name] = true
                        }
                    })
            }
        }
    }

    /**
     * Does nothing when no entry is selected or its bitmap hasn't finished loading yet.
     */
    private fun saveSelectedBitmap() {
        val item = selectedAge ?: return
        val bitmap = bitmapCache[item.name]
        if (bitmap != null) {
            saveBitmapToGallery(bitmap)
        }
    }

    private fun saveCurrentImage() {
        saveSelectedBitmap()
    }

    /**
     * Writes the bitmap to a subfolder of the external cache, registers it with MediaStore, then
     * shows a toast, tracks the event and navigates. Any exception along the way shows a different
     * toast instead.
     */
    private fun saveBitmapToGallery(bitmap: Bitmap) {
        val appDir = File(getExternalCacheDir(), StringDecoder.decode(""))
        if (!appDir.exists()) {
            // mkdir creates only this last folder, which is enough because the external cache
            // directory is its parent.
            appDir.mkdir()
        }

        // Millisecond timestamps keep names unique unless two saves happen in the same
        // millisecond.
        val fileName = System.currentTimeMillis().toString() + StringDecoder.decode("")
        val file = File(appDir, fileName)

        try {
            val fos = FileOutputStream(file)
            try {
                // JPEG at quality 90; the finally block closes the stream even when compress or
                // flush throws.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)
                fos.flush()
            } finally {
                fos.close()
            }

            MediaStore.Images.Media.insertImage(contentResolver, file.absolutePath, fileName, null)

            sendBroadcast(Intent(StringDecoder.decode(""), Uri.fromFile(File(file.path))))

            ToastUtils.showLong(StringDecoder.decode(""))

            // Only adapter positions 1 and 2 send a save event; other positions send none.
            when (ageAdapter?.getSelectedPosition()) {
                1 -> trackEventDetails(StringDecoder.decode(""), null, StringDecoder.decode(""))
                2 -> trackEventDetails(StringDecoder.decode(""), null, StringDecoder.decode(""))
            }

            EventTracker.navigate(StringDecoder.decode(""))
        } catch (e: Exception) {
            ToastUtils.showLong(StringDecoder.decode(""))
            e.printStackTrace()
        }
    }

    /**
     * While generation is still running the back key is swallowed; once hasResult is true it
     * optionally tracks an event and then closes normally.
     */
    override fun onBackPressed() {
        if (hasResult) {
            if (StateChecks.isEnabled()) {
                EventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""))
            }
            super.onBackPressed()
        }
    }

    fun setTargetAge(tag: Int) {
        this.targetAge = tag
    }

    fun onCloseClick(view: View) {
        if (StateChecks.isEnabled()) {
            EventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""))
        }
        finish()
    }

    fun onSaveClick(view: View) {
        saveCurrentImage()
    }

    fun onOverlayClick(view: View) {
        // 拦截点击，避免点到下层视图
    }

    /**
     * Like onOverlayClick, this only consumes clicks on the error layout and does not retry.
     */
    fun onErrorRetryClick(view: View) {
        // 拦截点击，避免点到下层视图
    }

    fun onPickImageClick(view: View) {
        // The request code 22 is passed to ActivityLauncher2 together with this activity.
        ActivityLauncher2.pickImage(this, this, 22)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful pick replaces the photo behind the first entry, clears its loaded flag so
        // the new bitmap is fetched, selects it and restarts generation with the current
        // targetAge.
        ActivityLauncher2.handleResult(this, this, requestCode, resultCode, data) { success, imagePath ->
            if (success) {
                this.imagePath = imagePath
                ageList[0].imgUrl = this.imagePath
                bitmapLoaded.remove(ageList[0].name)
                select(ageList[0])
                startGeneration()
            } else {
                Toast.makeText(this@ChangeAgeUploadActivity, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
