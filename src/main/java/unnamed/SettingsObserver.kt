/*
 * Forwards content changes to one ChangeListener on the Handler given to ContentObserver; changes
 * before setListener is called, or with a null Uri, are dropped.
 */
package unnamed

import android.database.ContentObserver
import android.net.Uri
import android.os.Handler

class SettingsObserver(handler: Handler) : ContentObserver(handler) {
    private lateinit var listener: ChangeListener
    override fun onChange(selfChange: Boolean, uri: Uri?) {
        super.onChange(selfChange, uri)
        if (this::listener.isInitialized && uri != null) {
            listener.onUriChanged(selfChange, uri)
        }
    }

    /**
     * Replaces any earlier listener, since only one is held.
     */
    fun setListener(listener: ChangeListener) {
        this.listener = listener
    }

    interface ChangeListener {
        fun onUriChanged(selfChange: Boolean, uri: Uri?)
    }
}
