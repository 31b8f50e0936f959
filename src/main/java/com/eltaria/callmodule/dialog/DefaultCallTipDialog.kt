/*
 * Tip dialog whose title and body are chosen by dialogType; the body places the app name between
 * two fixed text pieces.
 */
package com.eltaria.callmodule.dialog

import android.app.Activity
import com.blankj.utilcode.util.AppUtils
import com.eltaria.callmodule.databinding.DialogDefaultcallTipBinding
import unnamed.StringDecoder

class DefaultCallTipDialog(
    val dialogType: Int, val activity: Activity
) : BindingDialog<DialogDefaultcallTipBinding>(activity) {

    override fun createBinding() {
        binding = DialogDefaultcallTipBinding.inflate(layoutInflater)
    }

    override fun bindViews() {
        // Type 1 uses the running app's name, type 2 looks up the name by the activity's package,
        // and other values leave the layout text unchanged.
        when (dialogType) {
            1 -> {
                binding.tvTitle.text = StringDecoder.decode("")
                binding.tvContent.text = StringDecoder.decode("") + AppUtils.getAppName() + StringDecoder.decode("")
            }
            2 -> {
                binding.tvTitle.text = StringDecoder.decode("")
                binding.tvContent.text = StringDecoder.decode("") + AppUtils.getAppName(activity.packageName) + StringDecoder.decode("")
            }
            else -> {

            }
        }
    }
}
