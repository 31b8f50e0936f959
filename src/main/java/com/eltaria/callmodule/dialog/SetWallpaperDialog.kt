/*
 * Shows a wallpaper-setting dialog whose text is rendered from an HTML string, plays an animation
 * and closes from its close button; an optional ad handler set by the caller is destroyed each
 * time dismiss runs, after the dialog itself is closed.
 */
package com.eltaria.callmodule.dialog

import android.view.View

import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentActivity

import com.eltaria.callmodule.databinding.DialogSetWallpaperBinding
import com.xiang.yun.major.adcore.core.XYAdHandler

import unnamed.StringDecoder

/**
 * 设置壁纸弹窗
 */
class SetWallpaperDialog(private val activity: FragmentActivity): BindingDialog<DialogSetWallpaperBinding>(activity) {

    var adHandler: XYAdHandler? = null

    fun showAnimation() {
        binding.animationView.setImageAssetsFolder(StringDecoder.decode(""))
        binding.animationView.setAnimation(StringDecoder.decode(""))
        binding.animationView.visibility = View.VISIBLE
        binding.animationView.playAnimation()
    }

    override fun bindViews() {
        // Compact mode separates block-level HTML elements with a single line break rather than
        // blank lines.
        binding.contentText.text = HtmlCompat.fromHtml(StringDecoder.decode(""), HtmlCompat.FROM_HTML_MODE_COMPACT)
        showAnimation()
        binding.closeButton.setOnClickListener {
            dismiss()
        }
    }

    override fun createBinding() {
        binding = DialogSetWallpaperBinding.inflate(layoutInflater)
    }

    override fun dismiss() {
        super.dismiss()
        adHandler?.destroy()
    }
}
