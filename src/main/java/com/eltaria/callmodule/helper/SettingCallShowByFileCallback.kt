/*
 * Acts on a boolean result: true sets the call show from an already chosen file, and false reports
 * failure through the helper's callback.
 */
package com.eltaria.callmodule.helper

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.eltaria.callmodule.data.model.ThemeData
import java.io.File
import unnamed.AppDispatchers
import kotlinx.coroutines.launch

class SettingCallShowByFileCallback(
    private val activity: FragmentActivity,
    private val helper: CallShowSettingHelper,
    private val themeData: ThemeData,
    private val file: File?
): (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        if (result) {
            // Runs off the main thread, as settingCallShow's @WorkerThread needs.
            activity.lifecycleScope.launch(AppDispatchers.getDefault()) {
                helper.settingCallShow(activity, themeData, file)
            }
        } else {
            helper.resultCallback?.invoke(false)
        }
    }
}
