/*
 * Clears privacy acceptance, region and ready flag in DeviceInfo4, then resets the optional
 * callback.
 */
package unnamed

class ResetTask(private val callback: Resettable?) :
    Resettable {
    override fun reset() {
        DeviceInfo4.setPrivacyAccepted(false)
        DeviceInfo4.setRegion("")
        DeviceInfo4.setReady(false)

        callback?.reset()
    }
}
