package unnamed

import android.app.Dialog

/** The loading dialog a sign-in step shows while it waits ([shown]), closed when the answer comes. */
object LoadingDialogs {
    @JvmStatic
    var shown: Dialog? = null

    @JvmStatic
    fun dismiss() {
        shown?.takeIf { it.isShowing }?.dismiss()
        shown = null
    }
}
