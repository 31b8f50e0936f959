package com.calvevan.major.business.web.fake

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment

/** A web page in a tab (or in [FakeCommonWebActivity]): shows [url], keeping links inside. */
class NewFakeFragment : Fragment() {
    var url: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(inflater.context).apply {
            webViewClient = WebViewClient()
            settings.javaScriptEnabled = true
            url.takeUnless { it.isNullOrEmpty() }?.let { loadUrl(it) }
        }
}
