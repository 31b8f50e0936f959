package com.eltaria.callmodule.dialog

import android.content.Context
import android.os.Bundle

import com.eltaria.callmodule.databinding.DialogIsSetThemeBinding

import unnamed.StringDecoder
import unnamed.trackSimple
import unnamed.trackWithOptional

class IsSetThemeDialog(context: Context) : BindingDialog<DialogIsSetThemeBinding>(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyWrapContent()
    }

    override fun bindViews() {
        trackSimple(StringDecoder.decode(""))
        binding.confirmButton.setOnClickListener {
            trackWithOptional(StringDecoder.decode(""), StringDecoder.decode(""))
            dismiss()
        }
    }

    override fun createBinding() {
        binding = DialogIsSetThemeBinding.inflate(layoutInflater)
    }
}
