/*
 * Shows the user's photo beside a two-column grid of processed variants, sends it through a
 * compress, upload, check and transform pipeline, and can save the shown variant to the device
 * gallery. initView lays out the screen, registers observers on ChangeAgeVM's three LiveData
 * streams and calls startUpload. Each observer starts the next step, so one compressFileToPath
 * call drives the whole chain. The final image URL is written into the matching PictureBean, and
 * selectPicture both previews it and caches its bitmap by picture name. Saving writes only the
 * cached bitmap of currentPicture, so it does nothing until that bitmap has arrived.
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
import com.eltaria.aiface.databinding.ActivityFixPictureUploadBinding
import com.eltaria.aiface.vm.ChangeAgeVM
import com.eltaria.aiface.vm.TemplateAdViewModel
import java.io.File
import java.io.FileOutputStream
import unnamed.BitmapTarget
import unnamed.EventTracker
import unnamed.ImageLoader
import unnamed.ImageTransition
import unnamed.StateChecks
import unnamed.StatusBarUtils
import unnamed.StringDecoder
import unnamed.handleActivityResult
import unnamed.hide
import unnamed.show
import unnamed.startForResult
import unnamed.trackEventDetails

@Route(path = "/aiface/FIxPictureUploadActivity")
class FIxPictureUploadActivity : AbstractActivity<ActivityFixPictureUploadBinding>() {
    private val templateViewModel by viewModels<TemplateAdViewModel>()
    private val changeAgeVM by viewModels<ChangeAgeVM>()
    @JvmField
    @Autowired
    var imagePath: String = ""
    @JvmField
    @Autowired
    var sourceId: String = StringDecoder.decode("")
    /**
     * Its id is what upload sends, and applyChangeAgeResult finds the list entry to update by that
     * same id, so changing it mid-upload redirects the result.
     */
    var selectedPicture =
        PictureBean(101, R.drawable.fix_picture_after_image, StringDecoder.decode(""), true)
    private var pictures: ArrayList<PictureBean> = ArrayList()
    /**
     * The last picture shown in the preview and the one savePicture writes. Unlike
     * selectedPicture, it changes on every tap, even before a locked picture is unlocked.
     */
    private var currentPicture: PictureBean? = null
    /**
     * Both maps are keyed by picture name, so two pictures with the same name would share one
     * cache slot.
     */
    private val bitmapCache = HashMap<String, Bitmap>()
    private val bitmapLoaded = HashMap<String, Boolean>()
    /**
     * False while an upload is running and true once a result or error arrives. onBackPressed only
     * finishes the screen when it is true.
     */
    private var hasResult = false
    private var pictureAdapter: FixPictureAdapter? = null
    private var loadingAnimator: ObjectAnimator? = null

    override fun inflateBinding(inflater: LayoutInflater): ActivityFixPictureUploadBinding {
        return ActivityFixPictureUploadBinding.inflate(inflater)
    }

    override fun initData() {}

    private fun adjustButtonLayout() {
        // Gives a 32dp square pinned to the parent's top-start corner, with its top margin set to
        // the status bar height so it sits below the bar.
        val layoutParams = ConstraintLayout.LayoutParams(SizeUtils.dp2px(32f), SizeUtils.dp2px(32f)).apply {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            setMargins(SizeUtils.dp2px(8f), StatusBarUtils.getStatusBarHeightSafe(resources), 0, 0)
        }
        binding.backButton.layoutParams = layoutParams
    }

    override fun initView() {
        StringDecoder.decode("")
        StringDecoder.decode("") + selectedPicture.name
        StatusBarUtils.setLightStatusBar(this, true)
        adjustButtonLayout()
        setupRecycler()
        binding.backButton.setOnClickListener {
            if (StateChecks.isReady()) {
                EventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""))
            }
            finish()
        }
        binding.saveButton.setOnClickListener {
            savePicture()
        }
        binding.uploadButton.setOnClickListener {
            startForResult(this, 22)
        }
        observeViewModel()
        startUpload()
    }

    /**
     * Restarts the pipeline from imagePath: shows the spinner, hides any earlier error and clears
     * hasResult before compressing.
     */
    private fun startUpload() {
        setupUploadButton()
        binding.errorLayout.hide()
        hasResult = false
        changeAgeVM.compressFileToPath(imagePath)
    }

    private fun setupUploadButton() {
        binding.loadingLayout.show()
        // The empty listener consumes taps so they don't reach the views behind the overlay while
        // loading.
        binding.loadingLayout.setOnClickListener { }
        val loadingImage = binding.loadingImage
        startLoadingAnimation(loadingImage)
    }

    private fun setupRecycler() {
        pictures = PictureBean.getList()
        pictureAdapter = FixPictureAdapter(pictures).apply {
            setOnItemClickListener { _, _, position ->
                getItem(position)?.let {
                    selectPicture(it)
                }
            }
        }

        binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
        binding.recyclerView.adapter = pictureAdapter
        // The first entry stands for the user's own photo, so it takes imagePath and is shown
        // before any result exists.
        pictures[0].imgUrl = imagePath
        selectPicture(pictures[0])
    }

    private fun loadBitmap(picture: PictureBean) {
        // Skips the fetch once a bitmap is stored. A failed load never sets the flag, so a later
        // call tries again. Callers clear the flag whenever imgUrl changes.
        if (bitmapLoaded[picture.name] == true) return

        ImageLoader.getRequestManager(this)
            .asBitmap()
            .load(picture.imgUrl)
            .into(object : BitmapTarget<Bitmap>() {
                override fun onResourceReady(bitmap: Bitmap, transition: ImageTransition<in Bitmap>?) {
                    bitmapCache[picture.name] = bitmap
                    bitmapLoaded[picture.name] = true
                }
            })
    }

    private fun selectPicture(bean: PictureBean) {
        currentPicture = bean
        if (bean.unlock) {
            // One picture, matched by name, is previewed straight from its URI. Every other
            // picture goes through ImageLoader with a placeholder. Both paths also fill the bitmap
            // cache.
            if (bean.name == StringDecoder.decode("")) {
                binding.previewImage.setImageURI(Uri.parse(bean.imgUrl))
                loadBitmap(bean)
            } else {
                ImageLoader.getRequestManager(this)
                    .load(bean.imgUrl)
                    .placeholder(R.drawable.icon_template_item_loading)
                    .into(binding.previewImage)
                loadBitmap(bean)
            }
        } else {
            // A locked picture is unlocked through a reward ad. The callback unlocks it, refreshes
            // the grid, makes it the upload target and reruns the pipeline on the original photo.
            templateViewModel.loadRewardVideoAd(
                this,
                StringDecoder.decode(""),
                false,
                "",
                true,
                StringDecoder.decode(""),
                {
                    bean.unlock = true
                    pictureAdapter?.notifyDataSetChanged()
                    selectedPicture = bean
                    startUpload()
                }
            )
        }
    }

    private fun observeViewModel() {
        // Step one of the chain: an empty or null compressed path ends in the error state.
        // Otherwise the file is uploaded under selectedPicture's id.
        changeAgeVM.pathLiveData.observe(this) { path ->
            StringDecoder.decode("")
            StringDecoder.decode("") + path
            if (path.isNullOrEmpty()) {
                showError()
            } else {
                changeAgeVM.upload(path, selectedPicture.id)
            }
        }

        // Step two: only a successful check passes its imgOssUrl on to the transform request. A
        // null or failed check shows the error.
        changeAgeVM.checkResult.observe(this) { result ->
            if (result == null) {
                showError()
            } else if (result.success) {
                changeAgeVM.requestAgeChangeByPath(result.imgOssUrl)
            } else {
                showError()
            }
        }

        changeAgeVM.resultLiveData.observe(this) { result ->
            hasResult = true
            // showLoading hides the overlay and stops the spinner here, before the null check, so
            // it is cleared whether or not a result came back.
            showLoading()
            StringDecoder.decode("")
            StringDecoder.decode("") + result
            if (result == null) {
                showError()
            } else {
                templateViewModel.loadAdIfAllowed(
                    this@FIxPictureUploadActivity,
                    StringDecoder.decode(""),
                    { }
                )
                trackEventDetails(sourceId, null, StringDecoder.decode(""))
                applyChangeAgeResult(result)
            }
        }
    }

    private fun showError() {
        // Ends the loading state, shows the error overlay, which also swallows taps, and sets
        // hasResult so back navigation works again.
        showLoading()

        // 错误信息提示
        Toast.makeText(
            this@FIxPictureUploadActivity,
            StringDecoder.decode(""),
            Toast.LENGTH_LONG
        ).show()
        binding.errorLayout.show()
        binding.errorLayout.setOnClickListener { }
        hasResult = true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // On success the new path replaces the first entry's image, its cached bitmap is dropped
        // so the new file is fetched, and the pipeline runs again.
        handleActivityResult(this, requestCode, resultCode, data) { success, path ->
            if (success) {
                imagePath = path
                pictures[0].imgUrl = imagePath
                bitmapLoaded.remove(pictures[0].name)
                selectPicture(pictures[0])
                startUpload()
            } else {
                Toast.makeText(this@FIxPictureUploadActivity, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun applyChangeAgeResult(result: ChangeAgeResultBean) {
        // If no entry has selectedPicture's id, the result is dropped and the grid stays
        // unchanged. Removing the loaded flag stops saving from writing the bitmap of the old URL.
        pictures.firstOrNull { it.id == selectedPicture.id }?.let { picture ->
            picture.imgUrl = result.imageUrl
            bitmapLoaded.remove(picture.name)
            pictureAdapter?.setSelectedPosition(pictures.indexOf(picture))
            selectPicture(picture)
        }
    }

    override fun onBackPressed() {
        // While hasResult is false, back presses are ignored and the activity stays open.
        if (hasResult) {
            if (StateChecks.isReady()) {
                EventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""))
            }
            super.onBackPressed()
        }
    }

    private fun savePicture() {
        saveCurrentPicture()
    }

    private fun saveCurrentPicture() {
        // Does nothing when no picture is shown or its bitmap is not cached yet.
        currentPicture?.let { currentPicture ->
            bitmapCache[currentPicture.name]?.let { bitmap ->
                saveBitmap(bitmap)
            }
        }
    }

    private fun saveBitmap(bitmap: Bitmap) {
        val filePath = File(externalCacheDir, StringDecoder.decode(""))
        if (!filePath.exists()) {
            // mkdir creates only this one folder under externalCacheDir. If that fails, the stream
            // below throws and the catch block reports it.
            filePath.mkdir()
        }

        val timeMillis = System.currentTimeMillis()
        // The name is the current time in milliseconds plus a decoded suffix, so two saves within
        // the same millisecond target the same file.
        val fileName = "${timeMillis}${StringDecoder.decode("")}"
        val imageFile = File(filePath, fileName)

        try {
            // Written as JPEG at quality 90. use closes the stream even if compress throws.
            FileOutputStream(imageFile).use { fos ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)
                fos.flush()
            }

            // Copies the cached file into the MediaStore image collection, then broadcasts its
            // file URI.
            MediaStore.Images.Media.insertImage(
                contentResolver,
                imageFile.absolutePath,
                fileName,
                null
            )

            sendBroadcast(
                Intent(
                    StringDecoder.decode(""),
                    Uri.fromFile(File(imageFile.path))
                )
            )

            ToastUtils.showLong(StringDecoder.decode(""))

            trackEventDetails(sourceId, null, StringDecoder.decode(""))

            EventTracker.trackEvent(StringDecoder.decode(""))

        } catch (e: Exception) {
            // Any failure in writing, inserting or broadcasting ends here, with a toast and a
            // stack trace, and the success tracking above is skipped.
            ToastUtils.showLong(StringDecoder.decode(""))
            e.printStackTrace()
        }
    }

    private fun showLoading() {
        binding.loadingLayout.hide()
        stopLoadingAnimation()
    }

    private fun startLoadingAnimation(view: ImageView) {
        // Turns the spinner through 0 to 360 every 3000 ms at constant speed and repeats until
        // stopLoadingAnimation cancels it.
        val animator = ObjectAnimator.ofFloat(view, StringDecoder.decode(""), 0f, 360f).apply {
            duration = 3000
            interpolator = LinearInterpolator()
            repeatMode = ObjectAnimator.RESTART
            repeatCount = ObjectAnimator.INFINITE
        }
        loadingAnimator = animator
        animator.start()
    }

    private fun stopLoadingAnimation() {
        loadingAnimator?.cancel()
        loadingAnimator = null
    }
}
