/*
 * Shows a non-cancelable retain dialog whose buttons report the user's choice through a boolean
 * callback: give-up and close report false, open reports true, each after a tracking click and
 * before dismissing. create() wires up the callback and a boolean argument, then shows the dialog.
 * When that argument is true, onViewCreated rewrites the text of the root's TextView children.
 */
package com.eltaria.callmodule.permission

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.eltaria.callmodule.R
import com.test.rommatch.dialog.PermissionRetainDialog

import unnamed.FragmentArgs
import unnamed.SensorsTrack
import unnamed.StringDecoder

class PermissionRequestAgainDialog(activity: FragmentActivity) : PermissionRetainDialog(activity) {

    companion object {
        /**
         * The callback and argument are set before show() so that the lazy flag and the button
         * handlers find them once the view exists.
         */
        fun create(
            activity: FragmentActivity,
            supportCameraFlip: Boolean,
            callback: (Boolean) -> Unit
        ): PermissionRequestAgainDialog {
            val d = PermissionRequestAgainDialog(activity)
            d.callback = callback
            d.isCancelable = false
            FragmentArgs.putArgs(d, StringDecoder.decode("") to supportCameraFlip)
            d.show(StringDecoder.decode(""))
            return d
        }
    }

    // read from the arguments put in create()
    private val flag by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getBoolean(StringDecoder.decode("")) ?: false
    }

    var callback: ((Boolean) -> Unit)? = null

    /**
     * Any other id is ignored, and the dialog stays open.
     */
    override fun onButtonClick(id: Int) {
        when (id) {
            R.id.giveup, R.id.close_iv -> {
                SensorsTrack.trackClick(StringDecoder.decode(""), StringDecoder.decode(""))
                callback?.invoke(false)
                this.dismiss()
            }

            R.id.open -> {
                SensorsTrack.trackClick(StringDecoder.decode(""), StringDecoder.decode(""))
                callback?.invoke(true)
                this.dismiss()
            }
        }
    }


    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)
        SensorsTrack.trackExpose(StringDecoder.decode(""))

        if (isFlagEnabled()) {
            if (view is ViewGroup) {
                // Only direct children are visited, so TextViews nested in inner layouts keep
                // their text.
                for (i in 0 until view.childCount) {
                    val child = view.getChildAt(i)
                    if (child is TextView) {
                        child.text = StringDecoder.decode("")
                    }
                }
            }
        }
    }


    fun isFlagEnabled(): Boolean {
        return flag
    }

}
