package unnamed

import android.os.Handler
import android.os.Looper
import android.text.Html
import android.widget.Toast
import com.blankj.utilcode.util.Utils

/**
 * The tip that stays over a settings page after a permission guide closed: shown a moment later
 * (once the settings page is in front), and taken away when the app comes back.
 */
object GuideToastHelper {
    private const val DELAY_MS = 500L
    private val handler = Handler(Looper.getMainLooper())
    private var toast: Toast? = null
    private var lastText: CharSequence? = null

    @JvmStatic
    fun scheduleToast(text: CharSequence?) {
        release()
        lastText = text
        if (text.isNullOrEmpty()) return
        handler.postDelayed({ show(text) }, DELAY_MS)
    }

    /** The tip naming the permission's switch (vivo's guide). */
    @JvmStatic
    fun scheduleGuideToast(text: CharSequence?) = scheduleToast(text)

    /** Shows the last tip again, read as HTML, when [show] is true. */
    @JvmStatic
    fun showHtmlTip(show: Boolean) {
        val text = lastText?.toString()
        if (!show || text.isNullOrEmpty()) return
        release()
        handler.postDelayed({ show(Html.fromHtml(text)) }, DELAY_MS)
    }

    @JvmStatic
    fun release() {
        handler.removeCallbacksAndMessages(null)
        toast?.cancel()
        toast = null
    }

    private fun show(text: CharSequence) {
        toast = Toast.makeText(Utils.getApp(), text, Toast.LENGTH_LONG).also { it.show() }
    }
}
