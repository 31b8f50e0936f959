/*
 * Runs a block between the callback's onCancel and onConfirm calls.
 */
package unnamed

inline fun ConfirmCallback.runScoped(block: () -> Unit) {
    onCancel()
    block()
    onConfirm()
}
