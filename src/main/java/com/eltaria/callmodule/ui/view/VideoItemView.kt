/*
 * Shows one theme-video page inside a list driven by ThemeDetailsAdapter, with like, mute, pause
 * and expand controls plus two paged ads. bind() stores the item's position and data, then tries
 * both ads. setPlayerView() attaches a VideoPlayerView whose callbacks show or hide the cover and
 * status view. Expanded, muted and duration state live in the companion object, so they are shared
 * by every instance: toggleExpanded() flips that state, refreshes the other list items and then
 * updates this one through updateViewVisibility(). Call setVideoAdapter() before toggleExpanded()
 * and bind() before the like or count methods, because both fields are lateinit.
 */
package com.eltaria.callmodule.ui.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.TranslateAnimation
import android.widget.TextView
import androidx.core.view.isVisible
import com.eltaria.callmodule.R
import com.eltaria.callmodule.adapter.ThemeDetailsAdapter
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.data.model.ThemeData_
import com.eltaria.callmodule.databinding.ItemThemeDetailBinding
import com.eltaria.callmodule.ui.fragment.ThemeShowFragment
import com.eltaria.callmodule.ui.media.VideoPlayerView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.xiang.yun.common.base.common.ad.XYAdRequest
import com.xiang.yun.component.views.style.INativeAdRender
import com.xiang.yun.major.adcore.core.XYAdHandler
import io.objectbox.query.QueryBuilder
import unnamed.AdContainer
import unnamed.AdEventListener
import unnamed.AppDispatchers
import unnamed.CoroutineLauncher
import unnamed.DeviceIdProvider
import unnamed.DeviceInfo4
import unnamed.KeyValueStore2
import unnamed.NativeAdItem
import unnamed.FlashFlowAdRender
import unnamed.StateChecks
import unnamed.StringDecoder
import unnamed.ThemeRepository
import unnamed.VideoFileHelper
import unnamed.ConnectionGate
import kotlinx.coroutines.CoroutineScope as createScope
import unnamed.hide
import unnamed.show
import unnamed.trackDualEvent

class VideoItemView : BaseConstraintLayout<ItemThemeDetailBinding>{
    /**
     * Adapter index set by bind(). It filters player callbacks and marks the one item that
     * notifyAdjacentItems() skips.
     */
    private var position: Int = 0
    private var fromTabPage: Boolean = false
    private var classifyTitle: String = ""

    private lateinit var adapter: ThemeDetailsAdapter

    /**
     * Read by launchLikeRequest() and both count methods, which throw
     * UninitializedPropertyAccessException if bind() has not run yet; getData() checks this first.
     */
    private lateinit var data: ThemeData

    private var isLiked: Boolean = false
    /**
     * Seeded with a random number in init() rather than from data, and changed by one on each like
     * tap.
     */
    private var likeCount: Int = 0

    /**
     * Flipped by each tap on the pause area; setClickPauseStatus() lets the owner set it from
     * outside.
     */
    private var clickPause = false
    private var isRecommend = false

    private lateinit var playerView: VideoPlayerView

    private val animation: TranslateAnimation by lazy {
        TranslateAnimation(
           0f,
            0f,
            0f,
            0f
        )
    }


    /**
     * Companion fields are shared by all instances, so expanding or muting from one item changes
     * the state that every other item reads.
     */
    companion object {
        var sExpanded: Boolean = false
        var sDuration: Long = 0
        var sPlaying: Boolean = false
        var sMuted: Boolean = false
    }

    /**
     * 视频状态
     */
    private val playerListener = object : VideoPlayerView.VideoStateListener {
        override fun onStop(position: Int) {
            // Each handler reacts only when the reported position equals this view's position, so
            // events for other positions leave this item's views unchanged.
            if (position == this@VideoItemView.position) {
                binding.statusView.show(StringDecoder.decode(""))
            }
        }

        override fun onResume() {
        }

        override fun onPause() {
        }

        override fun onProgress(position: Int) {
            if (position == this@VideoItemView.position) {
                binding.statusView.hide()
            }
        }

        override fun onStart(position: Int) {
            if (position == this@VideoItemView.position) {
                // Stored in the shared companion field, so the item that starts playing most
                // recently overwrites it.
                sDuration = playerView.getDuration()
                binding.coverImage.hide()
            }
        }
    }


    constructor(context: Context) : super(context) {
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    }

    private fun setShowRecommendTab(show: Boolean) {
        if (!isRecommend) {
        }
    }


    override fun getLayoutId(): Int = R.layout.item_theme_detail

    override fun beforeSetup() {
        super.beforeSetup()
        // Inflates with no parent and attachToRoot false, so this call does not add the views to
        // this layout by itself.
        binding = ItemThemeDetailBinding.inflate(LayoutInflater.from(context), null, false)
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun init(context: Context, attrs: AttributeSet?) {
        // Making the parent clickable and focusable lets it take taps itself.
        findViewById<View>(R.id.view_video_item_video_parent).apply {
            isClickable = true
            isFocusable = true
        }


        binding.expandButton.setOnClickListener {
            onToggleClick(it)
        }

        binding.clickBlocker.setOnClickListener {
            onViewClick(it)
        }

        binding.muteButton.setOnClickListener {
            onMuteClick(it)
        }

        binding.pauseArea.setOnClickListener {
            onPauseClick(it)
        }


        // When ready, primary actions are swapped for secondary ones. Further down, init() sets
        // primaryActions again from isRestricted(), so after init() they stay hidden only on
        // restricted devices.
        if(StateChecks.isReady()){
            binding.primaryActions.visibility = View.GONE
            binding.secondaryActions.visibility = View.VISIBLE
        }

        // The marker text is shown only when the device id equals the decoded constant.
        if (StringDecoder.decode("") == DeviceIdProvider.getDeviceId(context)) {
            binding.markerText.show()
        } else {
            binding.markerText.hide()
        }

        binding.muteButton.visibility = View.VISIBLE
        binding.expandButton.visibility = View.VISIBLE
        binding.primaryActions.visibility = if(DeviceInfo4.isRestricted()) View.GONE else View.VISIBLE
        // fromTabPage is still false here unless it was set earlier, so the header starts visible
        // until setFromTabPage(true) is called.
        binding.headerView.visibility = if (!fromTabPage) View.VISIBLE else View.GONE
        // The range is inclusive on both ends and is drawn again each time init() runs, so the
        // count is neither stored nor tied to the theme.
        likeCount = (938..98755).random()
        binding.likeCountText.text = likeCount.toString()
        binding.likeCountText.setOnClickListener {
            onLikeClick(it)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The cover is shown again on every attach. Only the player's onStart for this position
        // hides it.
        binding.coverImage.visibility = View.VISIBLE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels the hint animation when the view leaves the window, so it does not keep running
        // off screen.
        stopAnimation()
    }

    fun setClassifyTitle(title: String) {
        this.classifyTitle = title
    }

    fun setClickPauseStatus(result: Boolean) {
        this.clickPause = result
    }

    fun setFromTabPage(it: Boolean) {
        this.fromTabPage = it
        // Applied right away. updateViewVisibility() also respects fromTabPage and leaves the
        // header alone on tab pages.
        binding.headerView.visibility = if (this.fromTabPage) View.GONE else View.VISIBLE
    }

    fun setPlayerView(videoPlayerView: VideoPlayerView) {
        binding.playerPlaceholder.isVisible = false
        this.playerView = videoPlayerView
        // Until this runs, playerView is uninitialized, and the mute and pause handlers return
        // early.
        this.playerView.addListener(this.playerListener)
    }

    private var tipText = StringDecoder.decode("")

    fun setRecommendStyle(recommend: Boolean) {
        tipText = StringDecoder.decode("")
        this.isRecommend = recommend
        // In recommend style the mute button is hidden.
        binding.muteButton.visibility = if (isRecommend) View.GONE else View.VISIBLE
    }

    fun setVideoAdapter(mThemeDetailsAdapter: ThemeDetailsAdapter) {
        this.adapter = mThemeDetailsAdapter
    }

    private fun onViewClick(view: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onToggleClick(view: View) {
        toggleExpanded()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onMuteClick(view: View) {
        trackDualEvent(
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        if (!::playerView.isInitialized) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        // Flipping the shared flag changes the mute state that every item reads; the icon and the
        // player are then updated to match.
        sMuted = !sMuted

        updateVoiceIcon()

        playerView.setIsMute(sMuted)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onPauseClick(view: View) {

        // The flag is flipped before the player check, so a tap with no player attached still
        // changes clickPause.
        clickPause = !clickPause

        val isPause = clickPause

        if (!::playerView.isInitialized) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }

        // A true flag calls setPaused(true), and a false flag calls setFrozen(true) instead.
        if (isPause) {
            playerView.setPaused(true)
        } else {
            playerView.setFrozen(true)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onLikeClick(view: View) {

        // Example: a count of 500 becomes 501 on the first tap (liked) and 500 on the second
        // (unliked).
        isLiked = !isLiked
        if (isLiked) {
            likeCount++
        } else {
            likeCount--
        }

        // Needs data to be bound. The count text is updated right away, without waiting for the
        // request.
        launchLikeRequest()

        binding.likeCountText.text = likeCount.toString()

        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
    private val scope = createScope(AppDispatchers.getDefault())

    fun playAnimation() {
        binding.expandedHint.startAnimation(animation)
    }

    fun stopAnimation() {
        animation.cancel()
        binding.expandedHint.clearAnimation()
    }

     fun launchLikeRequest() {
        // toggleLike runs on the default-dispatcher scope, then the view work hops to the
        // application scope. The icon follows data.isLike after the toggle, and the burst
        // animation plays only when the item is now liked.
        CoroutineLauncher.launch(scope) {
            ThemeRepository.toggleLike(data)
            CoroutineLauncher.runOn(AppDispatchers.getApplicationScope()) {
                    findViewById<TextView>(R.id.view_video_item_like).setCompoundDrawablesRelativeWithIntrinsicBounds(0, if(data.isLike) R.mipmap.ic_video_like_sel else R.mipmap.ic_video_like_nor, 0, 0)
                if(data.isLike) {
                    startLikeAnimation()
                }
            }
        }
    }

    /**
     * Requires setVideoAdapter() to have run. When expanding, the placeholder is hidden and the
     * player frozen before the shared flag flips. Both branches then notify the adapter, refresh
     * the other items and restyle this one.
     */
    fun toggleExpanded() {


        if(sExpanded){
            sExpanded = false
            adapter.onExpandToggled()
            notifyAdjacentItems()
            updateViewVisibility()
            setShowRecommendTab(true)
        }
        else{

            binding.playerPlaceholder.isVisible = false
            if (::playerView.isInitialized) {
                playerView.setFrozen(true)
            }
            sExpanded = true
            adapter.onExpandToggled()
            notifyAdjacentItems()
            updateViewVisibility()
            setShowRecommendTab(false)
        }
        // On restricted devices primary actions are always hidden; otherwise they show only while
        // collapsed.
        if (DeviceInfo4.isRestricted()) {
            binding.primaryActions.visibility = View.GONE
        } else {
            binding.primaryActions.isVisible = !sExpanded
        }

    }

    /**
     * Sends two range-change notices around this position so the other items rebind and read the
     * shared flags. Example: position 3 and itemCount 10 give (0, 3) for indices 0 to 2, then a
     * range that starts at 4 with a count of 7.
     */
    fun notifyAdjacentItems(){
        val itemCount = adapter.itemCount
        if ((position - 0) > 0){
            adapter.notifyItemRangeChanged(0,(position - 0))
        }
        if ((itemCount - (position + 1) + 1) > 0){
            adapter.notifyItemRangeChanged((position + 1),(itemCount - (position + 1) + 1))
        }
    }




    fun countCurrentThemeVideos() {
        // The URL match ignores letter case, so URLs that differ only in case count together.
        val query = ThemeRepository.themeBox.query()
            .equal(ThemeData_.isCurrentTheme, true)
            .and()
            .equal(ThemeData_.videoUrl, data.videoUrl, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            .build()

        val count = query.count()


    }

    fun countWechatThemeVideos() {
        // Returns straight away on restricted devices, before any query is built.
        if(DeviceInfo4.isRestricted()){
            return
        }

        val query = ThemeRepository.themeBox.query()
            .equal(ThemeData_.isCurrentWechatTheme, true)
            .and()
            .equal(ThemeData_.videoUrl, data.videoUrl, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            .build()

        val count = query.count()


    }

    /**
     * Each handler is built once per view and reused by later loads.
     */
    private var adHandler: XYAdHandler? = null
    private var recommendAdHandler: XYAdHandler? = null

    fun bind(data: ThemeData, position: Int) {
        this.position = position
        this.data = data
        // isLike is recomputed on every bind from whether the liked list contains this item under
        // ThemeData's equality.
        data.isLike = VideoFileHelper.getLikedList().contains(data)
        loadFeedAd()
        loadRecommendAd()
        binding.titleText.text = data.title
    }

    fun loadFeedAd() {
        // The container is cleared and hidden first, so every early return leaves no earlier ad on
        // screen.
        binding.adContainer.removeAllViews()
        binding.adContainer.visibility = View.GONE

        if (!ConnectionGate.shouldReport()) {
            return
        }
        val activity = context as? Activity ?: return

         // Shows an ad only once the stored counter reaches the threshold (default 6). Example:
         // count 4 and threshold 6 return early; count 6 resets the counter to 0 and goes on.
         val thres = KeyValueStore2.getInt(
            StringDecoder.decode(""), 6
        )
        val count = KeyValueStore2.getInt(
            ThemeShowFragment.feedAdCountKey(),
            0
        )

        if (count < thres) {
            return
        }

        StringDecoder.decode("")
        val log =
            StringDecoder.decode("") + count +
                    StringDecoder.decode("") + thres +
                    StringDecoder.decode("")

        // The counter is reset before the request, so a load that fails still uses up this turn.
        KeyValueStore2.putInt(ThemeShowFragment.feedAdCountKey(), 0)

        adHandler = adHandler ?: XYAdHandler(
            activity,
            XYAdRequest(StringDecoder.decode("")),
            AdContainer().apply {
                // Native ads render into adContainer through createNativeAdRender().
                setContainer(binding.adContainer)
                setNativeAdRenderFactory {type, ctx, container, item ->
                    createNativeAdRender(type, ctx, container, item)
                }
            },
            object : AdEventListener(){
                override fun onAdFailed(msg: String) {
                    StringDecoder.decode("")
                    StringDecoder.decode("")
                }

                override fun onAdLoaded() {
                    // Does nothing if the activity was destroyed while the ad was loading.
                    if (activity.isDestroyed) {
                        return
                    }

                    StringDecoder.decode("")
                    StringDecoder.decode("")

                    // The container becomes visible only after a successful load.
                    binding.adContainer.visibility = View.VISIBLE
                    adHandler?.斍尒仲(activity)
                }

                override fun onAdClicked() {
                }

                override fun onAdClosed() {
                }

                override fun onAdShowed() {
                }

                override fun onAdShowFailed() {
                }

            }
        )

        adHandler?.碐呱枼侷屧鹼植娫騝隗埽睝();
    }

    /**
     * Follows loadFeedAd() with its own counter and a default threshold of 3. It does not clear a
     * container or change visibility, and its AdContainer gets no view or render factory.
     */
    fun loadRecommendAd() {

        if (!ConnectionGate.shouldReport()) {
            return
        }
        val activity = context as? Activity ?: return

        val thres =
            KeyValueStore2.getInt(StringDecoder.decode(""), 3)
        val count = KeyValueStore2.getInt(
            ThemeShowFragment.recommendAdCountKey(),
            0
        )

        if (count < thres) {
            return
        }


        StringDecoder.decode("")
        val log =
            StringDecoder.decode("") + count +
                    StringDecoder.decode("") + thres +
                    StringDecoder.decode("")

        KeyValueStore2.putInt(ThemeShowFragment.recommendAdCountKey(), 0)

        recommendAdHandler = recommendAdHandler ?: XYAdHandler(
            activity,
            XYAdRequest(StringDecoder.decode("")),
            AdContainer(),
            object : AdEventListener() {
                override fun onAdFailed(msg: String) {
                    StringDecoder.decode("")
                    StringDecoder.decode("")
                }

                override fun onAdLoaded() {
                    if (activity.isDestroyed) {
                        return
                    }

                    StringDecoder.decode("")
                    StringDecoder.decode("")

                    recommendAdHandler?.斍尒仲(activity)
                }

                override fun onAdClicked() {
                }

                override fun onAdClosed() {
                }

                override fun onAdShowed() {
                }

                override fun onAdShowFailed() {
                }

            }
        )
        recommendAdHandler?.碐呱枼侷屧鹼植娫騝隗埽睝()
    }

    private fun createNativeAdRender(
        type: Int,
        context: Context,
        container: ViewGroup,
        item: NativeAdItem<*>?
    ): INativeAdRender {
        // Every type returns a FlashFlowAdRender; type and item are not used.
        val render = FlashFlowAdRender(context, container)
        return render
    }

    fun updateViewVisibility() {
        // When collapsed, the block is skipped if bottomPanel is already VISIBLE. When expanded,
        // bottomPanel is set INVISIBLE, never GONE, so the check passes and the block runs on
        // every call.
        if (binding.bottomPanel.visibility != if (sExpanded) View.GONE else View.VISIBLE) {

            binding.adContainer.visibility = if (sExpanded) View.GONE else View.VISIBLE
            binding.titleText.visibility = if (sExpanded) View.GONE else View.VISIBLE
            if (!fromTabPage) {
                binding.headerView.visibility = if (sExpanded) View.GONE else View.VISIBLE
            }
            binding.muteButton.visibility = if (sExpanded) View.GONE else View.VISIBLE
            binding.likeCountText.visibility = if (sExpanded) View.GONE else View.VISIBLE
            binding.bottomPanel.visibility = if (sExpanded) View.INVISIBLE else View.VISIBLE
            // Secondary actions need both the collapsed state and StateChecks.isReady().
            binding.secondaryActions.isVisible = !sExpanded && StateChecks.isReady()
            binding.expandedOverlay.visibility = if (sExpanded) View.VISIBLE else View.GONE
            binding.expandedHeader.visibility = if (sExpanded) View.VISIBLE else View.GONE
            binding.expandedFooter.visibility = if (sExpanded) View.VISIBLE else View.GONE
            binding.expandedContent.visibility = if (sExpanded) View.VISIBLE else View.GONE
            binding.expandedHint.visibility = if (sExpanded) View.VISIBLE else View.GONE

            if(sExpanded){
                playAnimation()
            }
            else{
                stopAnimation()
            }
        }
    }

    fun updateVoiceIcon() {
        // The icon follows the shared sMuted flag, so any item that redraws it shows the current
        // state.
        binding.muteButton.setImageResource(if (sMuted) R.mipmap.ic_view_video_item_voice_close else R.mipmap.ic_view_video_item_voice_open)
    }

    fun startLikeAnimation() {
        // Old listeners are removed and any running animation is cancelled before restarting, so
        // repeated likes do not stack end handlers.
        binding.likeAnimationView.removeAllAnimatorListeners()
        binding.likeAnimationView.cancelAnimation()
        binding.likeAnimationView.setAnimation(StringDecoder.decode(""))
        binding.likeAnimationView.setImageAssetsFolder(StringDecoder.decode(""))
        binding.likeAnimationView.isVisible = true
        binding.likeAnimationView.playAnimation()
        binding.likeAnimationView.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)

                // The animation view hides itself once playback ends.
                binding.likeAnimationView.isVisible = false
            }
        })
    }

    // Null until bind() has been called.
    fun getData(): ThemeData? {
        return if (::data.isInitialized) data else null
    }
}
