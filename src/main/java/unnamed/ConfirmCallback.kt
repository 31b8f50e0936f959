/*
 * Callback contract reporting whether the user confirmed or cancelled a prompt.
 */
package unnamed

interface ConfirmCallback {
    /**
     * 确定
     */
    fun onConfirm()

    /**
     * 取消
     */
    fun onCancel()
}
