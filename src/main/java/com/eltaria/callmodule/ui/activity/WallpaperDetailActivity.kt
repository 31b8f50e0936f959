/*
 * Screen that previews a wallpaper and applies it. initView wires the back and set buttons and,
 * for a still image, shows the loading view and loads mediaUrl into the preview as a bitmap.
 * Tapping set shows the loading view again, builds a ThemeData from the route fields and passes it
 * to WallpaperSettingHelper. The helper's result callback hides the loading view on the UI thread
 * and also shows a toast when the wallpaper was applied.
 */
package com.eltaria.callmodule.ui.activity

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.blizzard.tool.base.activity.AbstractActivity
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.databinding.ActivityWallpaperDetailBinding
import com.eltaria.callmodule.helper.WallpaperSettingHelper
import com.bumptech.glide.request.target.CustomViewTarget
import unnamed.ClickHandlers
import unnamed.Continuation2
import unnamed.ImageLoader
import unnamed.StringDecoder
import unnamed.ThreadUtils2
import unnamed.hide

@Route(path = "/fakepage/WallpaperDetailActivity")
class WallpaperDetailActivity : AbstractActivity<ActivityWallpaperDetailBinding>() {

    @JvmField @Autowired var isVideo = false
    @JvmField @Autowired var themeId = 0L
    @JvmField @Autowired var title: String = StringDecoder.decode("")
    @JvmField @Autowired var mediaUrl: String = StringDecoder.decode("")
    @JvmField @Autowired var coverUrl: String = StringDecoder.decode("")

    /**
     * Built on first access, normally the first setWallpaper call, so the callback is registered
     * just once per activity.
     */
    val wallpaperSettingHelper by lazy {
        WallpaperSettingHelper().apply {
            // The result may arrive off the main thread; switch before touching the views.
            setResultCallback { success ->
                ThreadUtils2.runOnUiThread {
                    if (success) ToastUtils.showLong(StringDecoder.decode(""))
                    // Runs on failure as well, so the loading view shown by setWallpaper is always
                    // cleared.
                    binding.loadingView.hide()
                }
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater) = ActivityWallpaperDetailBinding.inflate(inflater)

    override fun initView() {
        binding.backButton.setOnClickListener { finish() }
        binding.setWallpaperButton.setOnClickListener { setWallpaper() }
        // Video items get no preview or loading view here.
        if (!isVideo) {
            binding.loadingView.showLoading(StringDecoder.decode(""))
            ImageLoader.with(this).asBitmap().load(mediaUrl)
                .apply(ClickHandlers.options)
                .into(object : CustomViewTarget<View, Bitmap>(binding.wallpaperImage) {
                    // Sets the bitmap on the view directly and ends the loading view that was
                    // shown just before the load.
                    override fun onResourceReady(resource: Bitmap, transition: Continuation2<in Bitmap>?) {
                        binding.wallpaperImage.setImageBitmap(resource)
                        binding.loadingView.hideLoading()
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                    }

                    override fun onResourceCleared(placeholder: Drawable?) {
                    }
                })
        }
    }

    override fun initData() {
    }

    fun setWallpaper() {
        binding.loadingView.showLoading(StringDecoder.decode(""))
        wallpaperSettingHelper.applyWallpaper(this, lifecycleScope, "", buildThemeData(), isVideo)
    }

    /**
     * Trace: a video with themeId 42 gets id "42", videoUrl = mediaUrl and detailCoverUrl =
     * coverUrl. An image with the same id gets detailCoverUrl = mediaUrl, and coverUrl is not
     * copied.
     */
    fun buildThemeData(): ThemeData = ThemeData().apply {
        id = themeId.toString()
        isTheme = true
        // Inside apply, a bare title names the ThemeData property, so the activity's field must be
        // qualified.
        this.title = this@WallpaperDetailActivity.title
        type = 2
        if (isVideo) {
            this.videoUrl = mediaUrl
            this.detailCoverUrl = coverUrl
        } else {
            detailCoverUrl = mediaUrl
        }
    }
}
