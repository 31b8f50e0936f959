/*
 * Runs a hairstyle screen: the user's photo sits first in a horizontal list of hair types, the
 * chosen entry shows in the large preview, and a newly picked photo is compressed, uploaded,
 * face-checked and submitted through ChangeAgeVM. Each LiveData handler starts the next viewmodel
 * call, and a null or failed step ends in the tap-blocking error layer. Locked entries open a
 * reward video whose callback unlocks, selects and re-uploads. Preview bitmaps are cached per item
 * name, so saving writes the current one to the external cache dir and the shared image store.
 */
package com.eltaria.aiface.activity

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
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
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.blizzard.tool.base.activity.AbstractActivity
import com.eltaria.aiface.R
import com.eltaria.aiface.adapter.ChangeHairAdapter
import com.eltaria.aiface.bean.AIFacePicCheckResult
import com.eltaria.aiface.bean.ChangeAgeResultBean
import com.eltaria.aiface.bean.HairTypeBean
import com.eltaria.aiface.databinding.ActivityChangeHairUploadBinding
import com.eltaria.aiface.vm.ChangeAgeVM
import com.eltaria.aiface.vm.TemplateAdViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import java.io.File
import java.io.FileOutputStream
import kotlin.jvm.JvmField
import unnamed.ActivityLauncher2
import unnamed.BitmapTarget
import unnamed.EventTracker
import unnamed.EventTracker3
import unnamed.ImageLoader
import unnamed.ImageTransition
import unnamed.StateChecks
import unnamed.StatusBarUtils
import unnamed.StringDecoder
import unnamed.hide
import unnamed.show

@Route(path = "/aiface/ChangeHairUploadActivity")
class ChangeHairUploadActivity : AbstractActivity<ActivityChangeHairUploadBinding>() {
    private val templateAdViewModel: TemplateAdViewModel by viewModels()
    private val changeAgeViewModel: ChangeAgeVM by viewModels()
    /**
     * Path or URI of the user's photo; setupHairList copies it onto the first list entry, and a
     * successful pick overwrites it before startUpload compresses it.
     */
    @Autowired
    @JvmField
    var imageUrl = ""

    /**
     * Passed as the id argument to each EventTracker.trackEventDetails call.
     */
    @Autowired
    @JvmField
    var picId = StringDecoder.S("")
    /**
     * Hair type sent with submitAgeChange; it changes only through setSelectedHairType, which only
     * the reward unlock callback calls, so until an unlock the companion's default is used.
     */
    private var selectedHairType = getDefaultHairType()
    /**
     * Last item passed to applyHairType, locked or not; saveSelectedBitmap looks up its cached
     * bitmap by name.
     */
    private var currentHairType: HairTypeBean? = null
    private var hairTypeList = ArrayList<HairTypeBean>()
    private var hairAdapter: ChangeHairAdapter? = null
    /**
     * Decoded bitmaps keyed by item name; items with the same name share one entry, and entries
     * stay for the life of the activity.
     */
    private val bitmapCache = HashMap<String, Bitmap>()
    /**
     * True once a bitmap for that name has arrived; removing a key makes loadBitmap fetch again
     * after the item's imgUrl has changed.
     */
    private val loadedFlags = HashMap<String, Boolean>()
    private var animator: ObjectAnimator? = null
    /**
     * Gates onBackPressed: false at start and while an upload runs, set true once a result or an
     * error has been handled.
     */
    var errorShown = false

    override fun inflateBinding(inflater: LayoutInflater): ActivityChangeHairUploadBinding {
        return ActivityChangeHairUploadBinding.inflate(inflater)
    }

    override fun initView() {
        StatusBarUtils.setLightStatusBar(this, true)
        adjustTitleLayout()
        setupHairList()

        binding.backButton.setOnClickListener { onBackClick(it) }
        binding.saveButton.setOnClickListener { onSaveClick(it) }
        binding.changePhotoButton.setOnClickListener { onPickImageClick(it) }

        // Observers are registered after the list exists, since the result handler walks
        // hairTypeList.
        observeViewModel()
    }

    private fun adjustTitleLayout() {
        // Replaces the back button's layout params entirely: a 32dp square pinned to the parent's
        // top-start, 8dp from the start edge and pushed down by the status bar height so it sits
        // below the status bar.
        val params = ConstraintLayout.LayoutParams(
            SizeUtils.dp2px(32f),
            SizeUtils.dp2px(32f)
        )
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        params.setMargins(
            SizeUtils.dp2px(8f),
            StatusBarUtils.getStatusBarHeightSafe(resources),
            0,
            0
        )
        binding.backButton.layoutParams = params
    }

    fun onBackClick(view: View) {
        // The tracking event fires only when isOnClick allows it; the screen closes either way.
        if (StateChecks.isOnClick()) {
            EventTracker3.trackEventPair(StringDecoder.S(""), StringDecoder.S(""))
        }
        finish()
    }

    fun onSaveClick(view: View) {
        saveCurrentResult()
    }

    fun onPickImageClick(view: View) {
        // Request code 22 is what handleResult receives back in onActivityResult.
        ActivityLauncher2.launch(this, this, 22)
    }

    /**
     * Positions with no item are ignored.
     */
    fun onHairItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val item = hairAdapter?.getItem(position)
        if (item != null) {
            applyHairType(item)
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // On success the picked path replaces the first entry's image, its loaded flag is cleared
        // so a fresh bitmap gets cached, the preview switches to it and the upload starts;
        // otherwise only a toast shows.
        ActivityLauncher2.handleResult(this, this, requestCode, resultCode, data) { result: Boolean, path: String ->
            if (result) {
                imageUrl = path
                hairTypeList[0].imgUrl = imageUrl
                loadedFlags.remove(hairTypeList[0].name)
                applyHairType(hairTypeList[0])
                startUpload()
            } else {
                Toast.makeText(this, StringDecoder.S(""), Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onBackPressed() {
        // Back presses are swallowed until errorShown is true, for example while the first upload
        // is still running.
        if (!errorShown) return

        if (StateChecks.isOnClick()) {
            EventTracker3.trackEventPair(StringDecoder.S(""), StringDecoder.S(""))
        }
        super.onBackPressed()
    }

    private fun observeViewModel() {
        // The handlers chain the pipeline: a compressed path leads to upload, a passing face check
        // leads to submitAgeChange, and the final result updates the list.
        changeAgeViewModel.pathLiveData.observe(this) { filePath ->
            handleUploadUrl(filePath)
        }

        changeAgeViewModel.checkResult.observe(this) { result ->
            handleFacePicCheck(result)
        }

        changeAgeViewModel.resultLiveData.observe(this) { result ->
            handleAgeResult(result)
        }
    }

    private fun startUpload() {
        // Shows the blocking spinner and resets errorShown, so back is swallowed until this run
        // ends.
        setupUploadViews()
        binding.errorLayout.hide()
        errorShown = false
        changeAgeViewModel.compressFileToPath(imageUrl)
    }

    private fun handleUploadUrl(url: String?) {
        // A null or empty path from compression counts as failure.
        if (url.isNullOrEmpty()) {
            showError()
        } else {
            changeAgeViewModel.upload(url, 0)
        }
    }

    private fun handleFacePicCheck(result: AIFacePicCheckResult?) {
        if (result == null) {
            showError()
        } else if (result.success) {
            // The checked image's OSS URL is sent with selectedHairType, not currentHairType, so
            // browsing the list does not change what is requested.
            changeAgeViewModel.submitAgeChange(result.imgOssUrl, selectedHairType.hairType)
        } else {
            showError()
        }
    }

    private fun handleAgeResult(bean: ChangeAgeResultBean?) {
        // Set before the null check, so back is re-enabled on both outcomes; on null, showError
        // hides the spinner again and shows the error layer.
        errorShown = true
        showLoading()
        if (bean != null) {
            templateAdViewModel.loadAdIfAllowed(this, StringDecoder.S("")) { }
            EventTracker.trackEventDetails(picId, null, StringDecoder.S(""))
            updateHairResult(bean)
        } else {
            showError()
        }
    }

    private fun setupUploadViews() {
        binding.loadingLayout.show()
        // Consume taps so the overlay blocks the views beneath it
        binding.loadingLayout.setOnClickListener { }
        startRotateAnimation(binding.loadingImage)
    }

    /**
     * Hides the spinner, toasts, shows the tap-blocking error layer and re-enables back.
     */
    private fun showError() {
        showLoading()
        Toast.makeText(this, StringDecoder.S(""), Toast.LENGTH_LONG).show()
        binding.errorLayout.show()
        // Consume taps so the overlay blocks the views beneath it
        binding.errorLayout.setOnClickListener { }
        errorShown = true
    }

    private fun showLoading() {
        // Hides the loading overlay and stops the spinner.
        binding.loadingLayout.hide()
        stopRotateAnimation()
    }

    private fun updateHairResult(bean: ChangeAgeResultBean) {
        // Only the first entry whose hairType matches the selection gets the result URL; with no
        // match nothing changes. Clearing its flag lets loadBitmap cache the new image, and the
        // adapter selection moves to that index before the preview updates.
        for (item in hairTypeList) {
            if (item.hairType == selectedHairType.hairType) {
                item.imgUrl = bean.imageUrl
                loadedFlags.remove(item.name)
                hairAdapter?.setSelectedPosition(hairTypeList.indexOf(item))
                applyHairType(item)
                break
            }
        }
    }

    private fun setupHairList() {
        // Index 0 is used as the user's own photo throughout, so the list from getList must not be
        // empty.
        hairTypeList = HairTypeBean.getList()
        hairAdapter = ChangeHairAdapter(hairTypeList)
        hairAdapter?.setOnItemClickListener { adapter, view, position ->
            onHairItemClick(adapter, view, position)
        }

        binding.hairRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.hairRecyclerView.adapter = hairAdapter

        hairTypeList[0].imgUrl = imageUrl
        applyHairType(hairTypeList[0])
    }

    fun setSelectedHairType(bean: HairTypeBean) {
        selectedHairType = bean
    }

    private fun applyHairType(bean: HairTypeBean) {
        currentHairType = bean
        // Unlocked items update the preview and cache a bitmap; locked items leave the preview
        // alone and open a reward video, though currentHairType already points at them.
        if (bean.unlock) {
            // The entry whose name equals this string is shown with setImageURI straight from its
            // imgUrl; any other entry goes through ImageLoader with a loading placeholder.
            if (bean.name == StringDecoder.S("")) {
                binding.resultImage.setImageURI(Uri.parse(bean.imgUrl))
                loadBitmap(bean)
            } else {
                val loadListener = ImageLoader.with(this)
                    .load(bean.imgUrl)
                    .placeholder(R.drawable.icon_template_item_loading)

                loadListener.into(binding.resultImage)
                loadBitmap(bean)
            }
        } else {
            // The callback ignores its Boolean, so any call unlocks the item, refreshes the whole
            // list, makes it the selection and uploads imageUrl again.
            templateAdViewModel.loadRewardVideoAd(
                this,
                StringDecoder.S(""),
                false,
                "",
                true,
                StringDecoder.S(""),
                { _: Boolean ->
                    bean.unlock = true
                    hairAdapter?.notifyDataSetChanged()
                    setSelectedHairType(bean)
                    startUpload()
                }
            )
        }
    }

    private fun loadBitmap(bean: HairTypeBean) {
        // Skips the fetch once this name is cached; the flag is set only in onResourceReady, so a
        // fetch still in flight can be started a second time.
        if (loadedFlags[bean.name] == true) return
        ImageLoader.with(this)
            .asBitmap()
            .load(bean.imgUrl)
            .into(object : BitmapTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: ImageTransition<in Bitmap>?) {
                    // A later bitmap for the same name replaces the earlier one.
                    bitmapCache[bean.name] = resource
                    loadedFlags[bean.name] = true
                }
            })
    }

    private fun saveCurrentResult() {
        saveSelectedBitmap()
    }

    private fun saveSelectedBitmap() {
        // Nothing is saved if no item was applied or its bitmap has not arrived, for example right
        // after choosing a locked item.
        currentHairType?.let {
            val bitmap = bitmapCache[it.name]
            if (bitmap != null) {
                saveBitmapToFile(bitmap)
            }
        }
    }

    private fun saveBitmapToFile(bitmap: Bitmap) {
        // If the directory cannot be made, opening the stream below throws and the catch shows the
        // failure toast.
        val dir = File(getExternalCacheDir(), StringDecoder.S(""))
        if (!dir.exists()) {
            dir.mkdir()
        }

        // Names come from the current millisecond, so two saves in the same millisecond write the
        // same file.
        val fileName = System.currentTimeMillis().toString() +
                StringDecoder.S("")
        val file = File(dir, fileName)

        try {
            FileOutputStream(file).use { out ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
                out.flush()
            }

            // Copies the file into the shared image store under fileName; the cache copy stays in
            // place.
            MediaStore.Images.Media.insertImage(
                getContentResolver(),
                file.getAbsolutePath(),
                fileName,
                null
            )

            // The broadcast carries the saved file's URI.
            val intent = Intent(StringDecoder.S(""), Uri.fromFile(File(file.path)))
            sendBroadcast(intent)
            ToastUtils.showLong(StringDecoder.S(""))
            EventTracker.trackEventDetails(picId, null, StringDecoder.S(""))
            EventTracker.trackEventOnly(StringDecoder.S(""))
        } catch (e: Exception) {
            ToastUtils.showLong(StringDecoder.S(""))
            e.printStackTrace()
        }
    }

    private fun startRotateAnimation(view: ImageView?) {
        // Going from 0 to 360 over 3000 ms with a linear interpolator and infinite restart gives
        // one full turn every 3 seconds at constant speed.
        animator = ObjectAnimator.ofFloat(view, StringDecoder.S(""), 0f, 360f).apply {
            duration = 3000
            interpolator = LinearInterpolator()
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            start()
        }
    }

    private fun stopRotateAnimation() {
        // Cancelling leaves the view at its current angle; clearing the field lets the next
        // startRotateAnimation create a fresh animator.
        animator?.cancel()
        animator = null
    }

    override fun initData() {}

    companion object {
        /**
         * Placeholder selection used until a reward unlock calls setSelectedHairType; its hairType
         * is what an upload from a picked photo submits before then.
         */
        private fun getDefaultHairType(): HairTypeBean {
            return HairTypeBean(
                StringDecoder.S(""),
                R.drawable.hair_type_liu_hai_image,
                StringDecoder.S(""), false
            )
        }
    }
}
