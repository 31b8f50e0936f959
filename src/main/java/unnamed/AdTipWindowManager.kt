/*
 * Shows and removes two kinds of overlay tip views, adding them straight to an activity's window
 * manager above its content. The forbid tip uses whichever activity is on top at call time, sits
 * 100 dp from the top and lets every touch pass through. The second tip is full width and
 * animated, sits 28 dp down, accepts taps and reports show and click events. Each show first
 * dismisses any tip of its own kind, and views and activities are held only through weak
 * references. Removal is skipped when a view has no parent, which means it was never attached.
 */
package unnamed

import android.app.Activity
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.calvevan.major.R
import java.lang.ref.WeakReference
import kotlin.jvm.JvmStatic

object AdTipWindowManager {

    /**
     * Values are in dp and are converted to pixels once, by offsetForbidTips and offsetWechatTips.
     */
    private const val offset = 100
    private const val wechatOffset = 28

    @JvmStatic
    fun showForbidTip() {
        dismissForbidTip()
        tipViewRef = WeakReference(
            LayoutInflater.from(ActivityUtils.getTopActivity())
                .inflate(R.layout.layout_ad_forbid_tips, null)
        )
        try {
            // With no top activity this returns after inflating, which leaves tipViewRef pointing
            // at an unattached view that dismissForbidTip later drops.
            val windowManager = topWindowManager ?: return
            val tipView = tipViewRef?.get() ?: return
            // If the layout has no tv_tip, the !! throws, and the catch below absorbs it before
            // addView runs.
            tipView.findViewById<TextView>(R.id.tv_tip)!!.text =
                StringDecoder.decode("")
            windowManager.addView(tipView, createForbidLayoutParams())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun createForbidLayoutParams(): WindowManager.LayoutParams = WindowManager.LayoutParams().apply {
        format = PixelFormat.TRANSPARENT
        width = WindowManager.LayoutParams.WRAP_CONTENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        y = offsetForbidTips
        gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        windowAnimations = 0
        // Not focusable and not touchable, so key presses and taps all reach the activity
        // underneath.
        flags =
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        type = WindowManager.LayoutParams.TYPE_APPLICATION
    }

    @JvmField
    var tipViewRef: WeakReference<View>? = null

    /**
     * Evaluated again on each read: it is null when there is no top activity, and it throws
     * NullPointerException if the service lookup returns null.
     */
    val topWindowManager: WindowManager?
        get() = ActivityUtils.getTopActivity()?.let {
            (it.getSystemService(StringDecoder.decode(""))
                ?: throw NullPointerException(StringDecoder.decode(""))) as WindowManager
        }

    @JvmStatic
    fun dismissForbidTip() {
        if (tipViewRef == null) {
            return
        }
        // Taken from whichever activity is on top when the tip is dismissed.
        val windowManager = topWindowManager
        val viewRef = tipViewRef
        if (viewRef != null) {
            viewRef.get()?.run {
                // A null parent means addView never succeeded, so there is nothing to remove.
                if (parent != null && windowManager != null) {
                    try {
                        windowManager.removeView(this)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
        // Cleared whether or not removal worked, so the next show starts from an empty state.
        tipViewRef?.clear()
        tipViewRef = null
    }

    @JvmField
    var activityTipPair: Pair<WeakReference<Activity>, WeakReference<View>>? = null

    @JvmStatic
    fun dismissWechatTip() {
        try {
            val pair = activityTipPair ?: return
            // Uses the activity saved with the view; if that activity has been collected, the
            // whole block is skipped and only the pair is dropped below.
            pair.first.get()?.let { activity ->
                val windowManager = getWindowManager(activity)
                activityTipPair?.second?.get()?.run {
                    if (parent != null && windowManager != null) {
                        try {
                            windowManager.removeView(this)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                activityTipPair?.first?.clear()
                activityTipPair?.second?.clear()
            }
            activityTipPair = null
        } catch (ignore: Exception) {
        }
    }

    fun getWindowManager(activity: Activity) =
        (activity.getSystemService(StringDecoder.decode(""))
            ?: throw NullPointerException(
                StringDecoder.decode("")
            )) as WindowManager

    @JvmStatic
    fun showWechatTip() {
        dismissWechatTip()
        val activity = ActivityUtils.getTopActivity()
        val weakReferencePair = Pair(
            WeakReference(activity),
            WeakReference(
                LayoutInflater.from(activity)
                    .inflate(R.layout.layout_ad_wechat_info, null)
            )
        )
        // Stored before addView, so a failed add still leaves an unattached view for
        // dismissWechatTip to drop.
        activityTipPair = weakReferencePair
        try {
            val windowManager = getWindowManager(activity) ?: return
            val tipView = activityTipPair?.second?.get() ?: return
            tipView.findViewById<TextView>(R.id.tv_tip)!!.text = StringDecoder.decode("")
            windowManager.addView(tipView, createWechatLayoutParams())
            trackEventDetails(StringDecoder.decode(""), StringDecoder.decode(""))
            // Each tap reports another event.
            tipView.setOnClickListener {
                trackEventDetails(StringDecoder.decode(""), StringDecoder.decode(""))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun createWechatLayoutParams(): WindowManager.LayoutParams = WindowManager.LayoutParams().apply {
        format = PixelFormat.TRANSPARENT
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        y = offsetWechatTips
        gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        windowAnimations = R.style.AdTipWindowAnimation
        // Only FLAG_NOT_TOUCH_MODAL is set, so this window takes focus and taps inside its bounds,
        // while touches outside go to the activity behind it.
        flags =
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        type = WindowManager.LayoutParams.TYPE_APPLICATION
    }

    /**
     * Converted with the display density when the object is first used; at density 3, 100 dp gives
     * 300 px and 28 dp gives 84 px.
     */
    @JvmField
    val offsetForbidTips = SizeUtils.dp2px(offset.toFloat())

    @JvmField
    val offsetWechatTips = SizeUtils.dp2px(wechatOffset.toFloat())
}
