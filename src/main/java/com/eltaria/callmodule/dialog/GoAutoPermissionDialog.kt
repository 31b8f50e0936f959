/*
 * Shows a dialog that plays an animation in animationView and may hold an ad handler tied to its
 * lifetime; createBinding inflates the layout, bindViews starts the animation, and dismiss closes
 * the dialog before destroying the handler.
 */
package com.eltaria.callmodule.dialog

import android.view.View

import androidx.fragment.app.FragmentActivity

import com.eltaria.callmodule.databinding.DialogGoAutopermissionBinding
import com.xiang.yun.major.adcore.core.XYAdHandler

import unnamed.StringDecoder

class GoAutoPermissionDialog(private val activity: FragmentActivity): BindingDialog<DialogGoAutopermissionBinding>(activity) {

    /**
     * Set from outside; when it is null, dismiss only closes the dialog.
     */
    var adHandler: XYAdHandler? = null

    fun showAnimation() {
        binding.animationView.setImageAssetsFolder(StringDecoder.decode(""))
        binding.animationView.setAnimation(StringDecoder.decode(""))
        binding.animationView.visibility = View.VISIBLE
        binding.animationView.playAnimation()
    }

    override fun bindViews() {
        showAnimation()
    }

    override fun createBinding() {
        binding = DialogGoAutopermissionBinding.inflate(layoutInflater)
    }

    override fun dismiss() {
        super.dismiss()
        adHandler?.destroy()
    }
}
