package unnamed

import androidx.fragment.app.FragmentActivity

/**
 * 隐私提示接口
 */
fun interface PrivacyPrompt {

    /**
     * 显示隐私提示弹窗
     * @param activity Activity 实例
     * @param callback 隐私政策处理结果回调
     */
    fun show(activity: FragmentActivity, callback: (Boolean) -> Unit)
}
