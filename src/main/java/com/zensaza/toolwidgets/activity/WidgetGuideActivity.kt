package com.zensaza.toolwidgets.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import unnamed.StringDecoder
import unnamed.WidgetHelper

/**
 * Guides the user to add the app's widgets: asks the launcher to pin the one that is missing
 * (forced when the starter says so) and closes.
 */
class WidgetGuideActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val forceUpdate = intent.getBooleanExtra(StringDecoder.decode(""), false)
        WidgetHelper().updateWidgetsWithCallback(this, forceUpdate) { finish() }
        if (!isFinishing) finish()
    }
}
