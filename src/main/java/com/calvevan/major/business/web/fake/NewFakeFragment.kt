package com.calvevan.major.business.web.fake

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import unnamed.NetTrafficBridge
import unnamed.WebViewUtil
import wendu.dsbridge.DWebView

/** A web page in a tab (or in [FakeCommonWebActivity]): shows [url], keeping links inside; its script may ask the data-traffic bridge. */
class NewFakeFragment : Fragment() {
    var url: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DWebView(inflater.context).apply {
            addJavascriptObject(NetTrafficBridge(inflater.context), null)
            webViewClient = WebViewClient()
            WebViewUtil.setupWebView(inflater.context, this, false)
            url.takeUnless { it.isNullOrEmpty() }?.let { loadUrl(it) }
        }
}
