/*
 * Declares an ARouter IProvider contract for app-wide UI actions: toasts, privacy and update
 * dialogs, a loading indicator, dismissing dialogs, cache clearing and a debug switch.
 */
package unnamed

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

interface AppDialogService : IProvider {

    fun showToast(normal: Boolean, text: String)

    fun setDebugEnabled(enabled: Boolean)

    fun showPrivacyDialog(context: Context, newVersion: Boolean, block: () -> Unit)
    fun showUpdateDialog(context: Context, enabled: Boolean)

    fun dismissDialogs(context: Context)

    fun clearCache()

    fun showLoading(context: Context)

}
