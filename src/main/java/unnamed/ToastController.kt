package unnamed

import android.content.Context
import android.graphics.Rect

/** A guide toast placed next to a view on screen. */
interface ToastController {
    fun initToast(context: Context)
    fun showAt(rect: Rect, type: Int)
    fun cancel()
    fun release()
}
