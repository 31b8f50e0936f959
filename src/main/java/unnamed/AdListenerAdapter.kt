/*
 * Gives empty bodies for the thirteen AdListener3 callbacks it overrides, so a subclass overrides
 * only the events it cares about.
 */
package unnamed

/**
 * Open and stateless, so callers can subclass it or use it as the base of an anonymous object.
 */
open class AdListenerAdapter :  AdListener3 {
    override    fun onAdClicked() {        }

    override    fun onAdClosed() {        }

    override    fun onAdFailed(msg: String?) {        }

    override    fun onAdLoaded() {        }

    override    fun onSkippedVideo() {        }

    override    fun onAdShow() {        }

    override    fun onAdReload() {        }

    override    fun onAdImpression() {        }

    override    fun onAdReceived(error: AdError2?) {        }

    override    fun onAdResult(error: AdError2?) {        }

    override    fun onAdDismissed() {        }

    override    fun onAdStatusChanged(payload: AdRewardPayload?) {        }

    override    fun onAdTimeout() {        }

}
