/*
 * Decides from the current channel, read from the ad switch settings, whether a privacy dialog
 * applies, and shows the dialog class tied to that channel. Channel keys are decoded once when the
 * object initializes and compared by string equality. Because the check and the dialog choice
 * cover the same eleven keys, shouldShowPrivacy returns true exactly when showPrivacyDialog would
 * create a dialog.
 */
package unnamed

import androidx.fragment.app.FragmentManager
import com.calvevan.major.base.function.privacy.dialog.BasePrivacyDialog
import com.calvevan.major.base.function.privacy.dialog.GeologyPrivacyDialog
import com.calvevan.major.base.function.privacy.dialog.HaiyuanyuPrivacyDialog
import com.calvevan.major.base.function.privacy.dialog.HeyuPrivacyDialog
import com.calvevan.major.base.function.privacy.dialog.HezexinPrivacyDialog
import com.calvevan.major.base.function.privacy.dialog.IndignantPrivacyDialog
import com.calvevan.major.base.function.privacy.dialog.LonglongPrivacyDialog
import com.calvevan.major.base.function.privacy.dialog.RallyPrivacyDialog
import com.calvevan.major.base.function.privacy.dialog.ShuhongPrivacyDialog
import com.calvevan.major.base.function.privacy.dialog.TanfengPrivacyDialog
import com.calvevan.major.base.function.privacy.dialog.YouyuPrivacyDialog
import com.calvevan.major.base.function.privacy.dialog.ZhenzhenPrivacyDialog

object PrivacyDialogHelper {

    // 渠道标识（加密存储）
    @JvmField val zhenzhenKey = StringDecoder.decode("")
    /**
     * Each key is matched against the channel by both methods below, so adding a channel means
     * updating both.
     */
    @JvmField val hezexinKey = StringDecoder.decode("")
    @JvmField val shuhongKey = StringDecoder.decode("")
    @JvmField val heyuKey = StringDecoder.decode("")
    @JvmField val haiyuanyuKey = StringDecoder.decode("")
    @JvmField val tanfengKey = StringDecoder.decode("") 
    @JvmField val longlongKey = StringDecoder.decode("")
    @JvmField val geologyKey = StringDecoder.decode("")
    @JvmField val indignantKey = StringDecoder.decode("")
    @JvmField val rallyKey = StringDecoder.decode("")
    @JvmField val youyuKey = StringDecoder.decode("")

    /**
     * 检查当前渠道是否需要显示隐私弹窗
     * @return true 表示需要显示隐私弹窗，false 表示不需要
     */
    @JvmStatic
    fun shouldShowPrivacy(): Boolean {
        val channel = AdSwitchManager.get().settings.channel

        // 当前渠道是以下任何一个时返回 true
        val privacyChannels = setOf(
            zhenzhenKey,
            hezexinKey,
            shuhongKey,
            heyuKey,
            tanfengKey,
            longlongKey,
            geologyKey,
            indignantKey,
            rallyKey,
            youyuKey
        )

        // The set is rebuilt on every call; the remaining key is tested separately, so together
        // they cover all eleven keys.
        return channel in privacyChannels || channel == haiyuanyuKey
    }

    /**
     * 显示隐私弹窗
     * @param fm FragmentManager
     * @param callback 隐私政策回调
     */
    @JvmStatic
    fun showPrivacyDialog(fm: FragmentManager, callback: PrivacyCallback) {
        val channel = AdSwitchManager.get().settings.channel

        // The first matching branch wins, so if two keys decode to the same value the earlier
        // dialog is chosen; an unknown channel yields null.
        val dialog: BasePrivacyDialog<*>? = when (channel) {
            zhenzhenKey -> ZhenzhenPrivacyDialog()
            hezexinKey -> HezexinPrivacyDialog()
            shuhongKey -> ShuhongPrivacyDialog()
            heyuKey -> HeyuPrivacyDialog()
            haiyuanyuKey -> HaiyuanyuPrivacyDialog()
            tanfengKey -> TanfengPrivacyDialog()
            longlongKey -> LonglongPrivacyDialog()
            geologyKey -> GeologyPrivacyDialog()
            indignantKey -> IndignantPrivacyDialog()
            rallyKey -> RallyPrivacyDialog()
            youyuKey -> YouyuPrivacyDialog()
            else -> null
        }

        // The callback is attached before showing; with no dialog both calls do nothing.
        dialog?.setCallback(callback)
        // The fragment tag is also decoded at show time.
        dialog?.show(fm, StringDecoder.decode(""))
    }
}
