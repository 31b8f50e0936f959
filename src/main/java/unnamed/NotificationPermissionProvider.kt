package unnamed

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

interface NotificationPermissionProvider : IProvider {
    /**
     * 检查通知是否已启用
     *
     * @param callback 回调函数，参数为一个布尔值，表示通知是否已启用
     *
     * 此方法用于检查应用程序的通知设置是否已启用，并根据检查结果通过回调函数返回通知状态
     */
    fun checkNotificationEnabled(callback: (enabled: Boolean) -> Unit)

    /**
     * 请求启用通知功能
     *
     * @param context 应用程序的上下文
     * @param onEnabled 通知功能启用后的回调函数
     */
    fun requestEnableNotification(
        context: Context,
        onEnabled: () -> Unit
    )
}
