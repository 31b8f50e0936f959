/*
 * Full-screen, untitled dialog that renders an HTML tip from its string argument into the layout's
 * toast TextView. setTipText replaces that text later, but only after the view exists. Calls made
 * before that are dropped, and onViewCreated then shows the argument text instead.
 */
package com.eltaria.callmodule.permission

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment

import com.eltaria.callmodule.R

import unnamed.StringDecoder

class PermissionTipsDialog : DialogFragment() {
    lateinit var toastView: TextView

    // read from the fragment arguments
    private val tipTextParam: String by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString(StringDecoder.decode("")).orEmpty()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogFullScreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_permission_request, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toastView = requireView().findViewById(R.id.tv_permission_toast)
        // Flag 0 is the legacy HTML mode.
        toastView.text = HtmlCompat.fromHtml(getTipText(), 0)
    }

    fun getTipText(): String {
        return tipTextParam;
    }

    fun setTipText(text: String) {
        // Skips calls made before onViewCreated has assigned toastView.
        if (::toastView.isInitialized) {
            toastView.text = HtmlCompat.fromHtml(text, 0)
        }
    }

}
