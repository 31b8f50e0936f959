/*
 * Shows a wrap-content dialog that records one tracking event when its views are bound and
 * another, with a second detail argument, when the confirm button is tapped, after which it closes
 * itself.
 */
package com.eltaria.callmodule.dialog

import android.content.Context
import android.os.Bundle

import com.eltaria.callmodule.databinding.DialogIsSetThemeBinding

import unnamed.StringDecoder
import unnamed.trackEventDetails

class IsSetThemeDialog(context: Context) : BindingDialog<DialogIsSetThemeBinding>(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sizes the window to its content once base setup has run.
        applyWrapContent()
    }

    override fun bindViews() {
        trackEventDetails(StringDecoder.decode(""))
        binding.confirmButton.setOnClickListener {
            trackEventDetails(StringDecoder.decode(""), StringDecoder.decode(""))
            dismiss()
        }
    }

    override fun createBinding() {
        binding = DialogIsSetThemeBinding.inflate(layoutInflater)
    }
}
