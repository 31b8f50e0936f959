package unnamed

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.calvevan.major.base.utils.CommonApp
import com.xiang.yun.common.base.common.ad.XYAdRequest

object AdHelper {

    /**
     * Creates an [AdSlot3] from a pre-built [XYAdRequest], with a fully
     * parameterized [AdListenerAdapter] callback set.
     *
     * @param context       Android context
     * @param request       Ad request configuration
     * @param container     Optional ad container
     * @param onLoaded      Called when ad finishes loading
     * @param onClosed      Called when ad is closed
     * @param onFailed      Called with the error message on failure (not called for a null message)
     * @param onClicked     Called when ad is clicked
     * @param onSkipped     Called when video ad is skipped
     */
    @JvmStatic
    @JvmOverloads
    fun createAdFromRequest(
        context: Context,
        request: XYAdRequest,
        container: AdContainer? = null,
        onLoaded: (() -> Unit)? = null,
        onClosed: (() -> Unit)? = null,
        onFailed: ((String) -> Unit)? = null,
        onReload: (() -> Unit)? = null,
        onClicked: (() -> Unit)? = null,
        onSkipped: (() -> Unit)? = null,
        onTimeout: (() -> Unit)? = null,
        onDismissed: (() -> Unit)? = null,
        onImpression: (() -> Unit)? = null
    ): AdSlot3 {
        return AdSlot3(context, request, container, object : AdListenerAdapter() {
            override fun onAdResult(error: AdError2?) {}
            override fun onAdLoaded() { super.onAdLoaded(); onLoaded?.invoke() }
            override fun onAdClosed() { super.onAdClosed(); onClosed?.invoke() }
            override fun onAdFailed(msg: String?) { super.onAdFailed(msg); msg?.let { onFailed?.invoke(it) } }
            override fun onAdStatusChanged(payload: AdRewardPayload?) {}
            override fun onAdShow() { super.onAdShow() }
            override fun onAdReceived(error: AdError2?) { super.onAdReceived(error) }
            override fun onAdDismissed() { super.onAdDismissed(); onDismissed?.invoke() }
            override fun onAdReload() { super.onAdReload(); onReload?.invoke() }
            override fun onAdImpression() { super.onAdImpression(); onImpression?.invoke() }
            override fun onAdClicked() { super.onAdClicked(); onClicked?.invoke() }
            override fun onSkippedVideo() { super.onSkippedVideo(); onSkipped?.invoke() }
            override fun onAdTimeout() { super.onAdTimeout(); onTimeout?.invoke() }
        })
    }

    /**
     * Creates an ad from an ID string.
     *
     * Convenience overload that builds the ad request internally
     * and wraps the parent group, if given, in an [AdContainer].
     *
     * @param context   Android context
     * @param appId     ID passed to the [XYAdRequest]
     * @param group     Optional parent ViewGroup (null = no container)
     * @param onLoaded  Called when ad is loaded
     * @param onClosed  Called when ad is closed
     * @param onFailed  Called with error message on failure
     * @param onClicked Called on ad click
     * @param onSkipped Called on video skip
     */
    @JvmStatic
    @JvmOverloads
    fun createAd(
        context: Context,
        appId: String,
        group: ViewGroup? = null,
        onLoaded: (() -> Unit)? = null,
        onClosed: (() -> Unit)? = null,
        onFailed: ((String) -> Unit)? = null,
        onReload: (() -> Unit)? = null,
        onClicked: (() -> Unit)? = null,
        onSkipped: (() -> Unit)? = null,
        onTimeout: (() -> Unit)? = null,
        onDismissed: (() -> Unit)? = null,
        onImpression: (() -> Unit)? = null
    ): AdSlot3 {
        val container = group?.let { AdContainer().apply { setGroup(it) } }
        return createAdFromRequest(
            context = context,
            request = XYAdRequest(appId),
            container = container,
            onLoaded = onLoaded,
            onClosed = onClosed,
            onFailed = onFailed,
            onReload = onReload,
            onClicked = onClicked,
            onSkipped = onSkipped,
            onTimeout = onTimeout,
            onDismissed = onDismissed,
            onImpression = onImpression
        )
    }

    /**
     * Creates and loads the ad of a scene (an ad position) in an activity, with the callbacks of its load, its
     * close and its errors (a reward video's close also ends in [adRewardClose]).
     */
    fun createAd(
        activity: Activity,
        adScenesName: String,
        adContainer: ViewGroup? = null,
        adLoadSuccess: (() -> Unit)? = null,
        adRewardClose: (() -> Unit)? = null,
        adLoadFail: ((String) -> Unit)? = null,
        onAdClose: (() -> Unit)? = null,
        onAdError: (() -> Unit)? = null
    ): AdSlot3 {
        val container = adContainer?.let { AdContainer().apply { setGroup(it) } }
        val slot = AdSlot3(activity, XYAdRequest(adScenesName), container, object : AdListenerAdapter() {
            override fun onAdLoaded() = adLoadSuccess?.invoke() ?: Unit
            override fun onAdFailed(msg: String?) = adLoadFail?.invoke(msg ?: "") ?: Unit
            override fun onAdError(error: AdError2?) = onAdError?.invoke() ?: Unit
            override fun onAdClosed() {
                onAdClose?.invoke()
                adRewardClose?.invoke()
            }
        })
        slot.load()
        return slot
    }

    /**
     * Creates an ad with the application context and starts loading it.
     *
     * @param appId ID passed to the [XYAdRequest]
     */
    fun preloadAd(appId: String) {
        val ad = AdSlot3(
            CommonApp.instance.context,
            XYAdRequest(appId)
        )
        // message string, result unused
        StringDecoder.decode("") + appId
        ad.load()
    }

    /**
     * Hides and then destroys an ad.
     *
     * @param ad The [AdSlot3] to destroy
     */
    @JvmStatic
    fun destroyAd(ad: AdSlot3?) {
        ad?.hide()
        ad?.destroy()
    }

    /**
     * Creates an ad with load, close, failure and reload callbacks.
     *
     * @param context   Android context
     * @param appId     ID passed to the [XYAdRequest]
     * @param group     Optional parent ViewGroup
     * @param onLoaded  Called when ad is loaded
     * @param onClosed  Called when ad is closed
     * @param onFailed  Called with error message on failure
     */
    @JvmStatic
    fun showAd(
        context: Context,
        appId: String,
        group: ViewGroup?,
        onLoaded: (() -> Unit)?,
        onClosed: (() -> Unit)?,
        onFailed: ((String) -> Unit)?,
        onReload: (() -> Unit)?
    ): AdSlot3 {
        return createAd(
            context = context,
            appId = appId,
            group = group,
            onLoaded = onLoaded,
            onClosed = onClosed,
            onFailed = onFailed,
            onReload = onReload
        )
    }

    /**
     * Creates an ad with a single load callback.
     *
     * @param context  Android context
     * @param appId    ID passed to the [XYAdRequest]
     * @param group    Optional parent ViewGroup
     * @param onLoaded Called when ad is loaded
     */
    @JvmStatic
    fun showAdWithCallback(
        context: Context,
        appId: String,
        group: ViewGroup?,
        onLoaded: (() -> Unit)?
    ): AdSlot3 {
        return createAd(
            context = context,
            appId = appId,
            group = group,
            onLoaded = onLoaded
        )
    }

    /**
     * Creates an ad with no callbacks.
     *
     * @param context Android context
     * @param appId   ID passed to the [XYAdRequest]
     * @param group   Optional parent ViewGroup
     */
    @JvmStatic
    fun showAdInGroup(
        context: Context,
        appId: String,
        group: ViewGroup?
    ): AdSlot3 {
        return createAd(context = context, appId = appId, group = group)
    }

    /**
     * Gets the items loaded by [AdSettings] for the given key and location,
     * keeps those with at least the minimum priority and sorts them by
     * priority (highest first). Returns an empty list when the feature
     * switch is off.
     *
     * @param cacheKey          Key passed to [AdSettings] when loading
     * @param displayLocation   Location passed to [AdSettings] when loading
     * @param minPriority       Minimum priority threshold (filters out low-priority ads)
     * @return Sorted list of qualifying [AdItem] objects
     */
    @JvmStatic
    fun getSortedItems(
        cacheKey: String,
        displayLocation: Int,
        minPriority: Int
    ): List<AdItem> {
        if (!FeatureSwitches.isEnabledForDevice) return arrayListOf()

        val itemList = AdSettings.getSingleton().loadItems(cacheKey, displayLocation)

        // message string, result unused
        val loadedMessage = cacheKey + StringDecoder.decode("") + itemList.size

        // Filter by priority and sort descending
        var filteredList: List<AdItem> = itemList
            .filter { it.priority >= minPriority }
            .sortedByDescending { it.priority }

        // message string, result unused
        val filteredMessage = cacheKey + StringDecoder.decode("") + minPriority +
            StringDecoder.decode("") + filteredList.size

        return filteredList
    }
}
