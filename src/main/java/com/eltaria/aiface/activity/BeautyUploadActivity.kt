/*
 * Lets the user apply face-edit styles to an uploaded photo, browse the results in a grid and save
 * the shown image to the gallery. On start, and after each new photo or unlocked style,
 * resetResultView shows a spinning overlay and asks ChangeAgeVM to compress uploadedUrl. The
 * observers in observeViewModels then chain the steps: a non-empty path is uploaded, a successful
 * check triggers requestAgeChange, and a non-null result is written by applyChangeAgeResult into
 * the grid item matching currentPicture. selectPicture displays an item and caches its bitmap in
 * the background so that saveBitmap can later write it out.
 */
package com.eltaria.aiface.activity

import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.blizzard.tool.base.activity.AbstractActivity
import com.eltaria.aiface.R
import com.eltaria.aiface.adapter.FixPictureAdapter
import com.eltaria.aiface.bean.ChangeAgeResultBean
import com.eltaria.aiface.bean.PictureBean
import com.eltaria.aiface.databinding.ActivityBeautyUploadBinding
import com.eltaria.aiface.vm.ChangeAgeVM
import com.eltaria.aiface.vm.TemplateAdViewModel
import java.io.File
import java.io.FileOutputStream
import kotlin.jvm.JvmField
import unnamed.ActivityLauncher2
import unnamed.BitmapTarget
import unnamed.EventTracker
import unnamed.ImageLoader
import unnamed.ImageTransition
import unnamed.StateChecks
import unnamed.StatusBarUtils
import unnamed.StringDecoder
import unnamed.hide
import unnamed.show
import unnamed.trackEventDetails

@Route(path = "/aiface/BeautyUploadActivity")
class BeautyUploadActivity : AbstractActivity<ActivityBeautyUploadBinding>() {

    /**
     * Injected by the router when the activity is created, then replaced by the path of each newly
     * picked photo; it is also copied into the first grid item.
     */
    @Autowired
    @JvmField
    var uploadedUrl: String = ""

    @JvmField
    @Autowired
    var sourceId: String = StringDecoder.decode("")

    private val templateViewModel: TemplateAdViewModel by viewModels()

    /**
     * Style being generated; it starts as the item with id 101 and changes only when a locked item
     * is unlocked through a reward ad.
     */
    var currentPicture = PictureBean(101, R.drawable.fix_picture_after_image, StringDecoder.decode(""), true)
    var selectedPicture: PictureBean? = null
    var pictureList = ArrayList<PictureBean>()
    var isGenerating = false
    var rotateAnimator: ObjectAnimator? = null
    private val vm: ChangeAgeVM by viewModels()
    /**
     * Holds bitmaps keyed by item name for saving; bitmapLoadedFlags marks which names hold a
     * current bitmap so loads are not repeated, and clearing a flag forces a reload after the
     * item's URL changes.
     */
    private val bitmapCache = HashMap<String, Bitmap>()
    private val bitmapLoadedFlags = HashMap<String, Boolean>()


    override fun inflateBinding(inflater: LayoutInflater): ActivityBeautyUploadBinding {
        return ActivityBeautyUploadBinding.inflate(inflater)
    }

    override fun initView() {
        StatusBarUtils.setLightStatusBar(this, true)
        // 调整返回按钮
        adjustButtonLayout()
        // 初始化RecyclerView
        setupPictureList()
        binding.backImage.setOnClickListener {
            if (StateChecks.isTrackingEnabled()) {
                EventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""))
            }
            finish()
        }
        binding.saveImage.setOnClickListener {
            saveCurrentPicture()
        }
        binding.selectLayout.setOnClickListener {
            // Opens a picker with request code 22; the chosen file comes back through
            // onActivityResult.
            ActivityLauncher2.launchForResult(this, this, 22)
        }
        observeViewModels()

        resetResultView()
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // On success the first grid item points at the new file and its loaded flag is cleared so
        // its bitmap is fetched again; generation then restarts for currentPicture.
        ActivityLauncher2.handleActivityResult(
            this,
            this,
            requestCode,
            resultCode,
            data
        ) { isSuccess, filePath ->
            if (isSuccess) {
                uploadedUrl = filePath
                pictureList[0].imgUrl = uploadedUrl
                bitmapLoadedFlags.remove(pictureList[0].name)
                selectPicture(pictureList[0])
                resetResultView()
            } else {
                Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
            }
        }
    }


    private fun observeViewModels() {
        // A null or empty path means compression gave nothing, so the error frame is shown instead
        // of uploading.
        vm.pathLiveData.observe(this) {
            if (!it.isNullOrEmpty()) {
                vm.upload(it, currentPicture.id)
            } else {
                showError()
            }
        }
        // 监听 AI 脸部检查结果，决定是否触发年龄变换任务
        vm.checkResult.observe(this) {
            if (it == null) {
                showError()
                return@observe
            }
            if (it.success) {
                vm.requestAgeChange(it.imgOssUrl)
            } else {
                showError()
            }
        }

        // 监听结果
        vm.resultLiveData.observe(this) { it ->
            isGenerating = true
            // Any result ends the wait: showLoading hides the spinner overlay despite its name,
            // and isGenerating set to true lets back navigation work again.
            showLoading()
            it?.let {
                templateViewModel.loadAdIfAllowed(
                    this,
                    StringDecoder.decode("")
                ) {}
                trackEventDetails(sourceId, null, StringDecoder.decode(""))
                applyChangeAgeResult(it)
            } ?: run {
                showError()
            }
        }
    }

    private fun applyChangeAgeResult(bean: ChangeAgeResultBean) {
        // Only the first item whose id matches currentPicture is updated, and the early return
        // skips the rest; if none matches, the result is dropped and nothing new is shown.
        pictureList.forEach { item ->
            if (item.id == currentPicture.id) {
                item.imgUrl = bean.imageUrl
                bitmapLoadedFlags.remove(item.name)
                // Moves the adapter's highlight to the updated item before selectPicture displays
                // it.
                pictureAdapter?.setSelectedPosition(pictureList.indexOf(item))
                selectPicture(item)
                return
            }
        }
    }


    private var pictureAdapter: FixPictureAdapter? = null

    private fun setupPictureList() {
        // Item 0 holds the user's own photo, so it takes uploadedUrl and is shown first; code here
        // and in onActivityResult assumes the list is not empty.
        pictureList = PictureBean.getList4Beauty()
        pictureAdapter = FixPictureAdapter(pictureList)
        pictureAdapter?.setOnItemClickListener { adapter, view, position ->
            pictureAdapter?.getItem(position)?.let { item ->
                selectPicture(item)
            }
        }
        // Two columns, scrolling vertically.
        binding.recyclerView.layoutManager = GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false)
        binding.recyclerView.setAdapter(pictureAdapter)
        pictureList[0].imgUrl = uploadedUrl
        selectPicture(pictureList[0])
    }

    private fun resetResultView() {
        setupResultView()
        binding.uploadErrorFrame.hide()
        isGenerating = false
        // Starts the pipeline; the compressed path arrives through pathLiveData and drives the
        // observers.
        vm.compressFileToPath(uploadedUrl)
    }

    private fun loadPictureBitmap(item: PictureBean) {
        // The flag is set only once a load completes, so calls made before then each start their
        // own load.
        if (bitmapLoadedFlags[item.name] == true) return

        ImageLoader.with(this@BeautyUploadActivity)
            .asBitmap()
            .load(item.imgUrl)
            .into(object : BitmapTarget<Bitmap>() {
                override fun onResourceReady(bitmap: Bitmap, transition: ImageTransition<in Bitmap>?) {
                    bitmapCache[item.name] = bitmap
                    bitmapLoadedFlags[item.name] = true
                }
            })
    }

    private fun selectPicture(item: PictureBean) {
        selectedPicture = item
        if (item.unlock) {
            // An item with this name shows imgUrl directly as a URI; any other goes through
            // ImageLoader with a placeholder. Both branches also cache a bitmap for saving.
            if (item.name == StringDecoder.decode("")) {
                binding.ageImage.setImageURI(Uri.parse(item.imgUrl))
                loadPictureBitmap(item)
            } else {
                ImageLoader.with(this@BeautyUploadActivity).load(item.imgUrl).placeholder(R.drawable.icon_template_item_loading).into(binding.ageImage)
                loadPictureBitmap(item)
            }
        } else {
            // A locked item is not displayed. After the reward ad callback it is unlocked, the
            // grid is redrawn, it becomes currentPicture and a new generation starts, whose result
            // is then shown through applyChangeAgeResult.
            templateViewModel.loadRewardVideoAd(this, StringDecoder.decode(""), false, "", true, StringDecoder.decode(""), {
                item.unlock = true
                pictureAdapter?.notifyDataSetChanged()
                currentPicture = item
                resetResultView()
            })
        }
    }

    private fun saveCurrentPicture() {
        saveSelectedBitmap()
    }

    private fun saveSelectedBitmap() {
        // Nothing is saved if no item is selected or if its bitmap has not finished loading.
        selectedPicture?.let { pic ->
            bitmapCache[pic.name]?.let { bmp ->
                saveBitmap(bmp)
            }
        }
    }

    private fun saveBitmap(bitmap: Bitmap) {
        val tmpDir = File(externalCacheDir, StringDecoder.decode(""))
        if (!tmpDir.exists()) tmpDir.mkdir()

        // The current time in milliseconds makes each saved file name distinct.
        val dateStr = System.currentTimeMillis().toString()
        val photoName = dateStr + StringDecoder.decode("")
        val file = File(tmpDir, photoName)

        try {
            FileOutputStream(file).use { out ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
                out.flush()
            }

            MediaStore.Images.Media.insertImage(contentResolver, file.absolutePath, photoName, null)
            sendBroadcast(Intent(StringDecoder.decode(""), Uri.fromFile(File(file.path))))

            ToastUtils.showLong(StringDecoder.decode(""))
            trackEventDetails(sourceId, null, StringDecoder.decode(""))
            EventTracker.navigate(StringDecoder.decode(""))
        } catch (e: Exception) {
            ToastUtils.showLong(StringDecoder.decode(""))
            e.printStackTrace()
        }
    }

    private fun setupResultView() {
        binding.loadingLayout.show()
        //避免点击穿透
        binding.loadingLayout.setOnClickListener {}
        startRotateAnimation(binding.loadingImage)
    }

    private fun startRotateAnimation(view: ImageView) {
        // Animates from 0 to 360 over 3000 ms at linear speed, restarting without end until
        // stopRotateAnimation cancels it.
        rotateAnimator = ObjectAnimator.ofFloat(view, StringDecoder.decode(""), 0f, 360f).apply {
            duration = 3000
            interpolator = LinearInterpolator()
            repeatMode = ObjectAnimator.RESTART
            repeatCount = ObjectAnimator.INFINITE
            start()
        }
    }

    private fun stopRotateAnimation() {
        rotateAnimator?.cancel()
        // Clearing the reference lets the next setupResultView create a fresh animator.
        rotateAnimator = null
    }

    private fun showLoading() {
        binding.loadingLayout.hide()
        stopRotateAnimation()
    }

    private fun showError() {
        showLoading()
        Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_LONG).show()
        binding.uploadErrorFrame.show()
        //避免点击穿透
        binding.uploadErrorFrame.setOnClickListener {}
        // Marks the run as finished so that a back press is allowed.
        isGenerating = true
    }

    override fun onBackPressed() {
        // While a run is in progress the back press is ignored; it passes through only once
        // isGenerating is true.
        if (isGenerating) {
            if (StateChecks.isTrackingEnabled()) {
                EventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""))
            }
            super.onBackPressed()
        }
    }

    /**抵消状态栏高度*/
    private fun adjustButtonLayout() {
        // A 32 dp square pinned to the top-start corner, with an 8 dp start margin and a top
        // margin equal to the status bar height so the button sits below the bar.
        val buttonSize = SizeUtils.dp2px(32f)
        val layoutParams = ConstraintLayout.LayoutParams(buttonSize, buttonSize).apply {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            setMargins(
                SizeUtils.dp2px(8f),
                StatusBarUtils.getStatusBarHeightSafe(resources),
                0,
                0
            )
        }
        binding.backImage.layoutParams = layoutParams
    }

    override fun initData() {}

}
