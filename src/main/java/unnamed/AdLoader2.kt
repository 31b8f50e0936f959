/*
 * Creates XYAdHandler objects for an ad id and runs show on them, with each public step first
 * checking StateChecks.isReady(). The loadAd overloads go through createHandler, bind the result
 * into the AdListener, and then show it. When loading finishes, the listener calls 斍尒仲 on the top
 * Activity.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.blankj.utilcode.util.ActivityUtils
import com.xiang.yun.common.base.common.ad.XYAdRequest
import com.xiang.yun.major.adcore.core.XYAdHandler
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

/**
 * 广告加载的便捷工具
 */
object AdLoader2 {

    /**
     * Holds the handler given by bindHandler. If onAdLoaded arrives before binding, or after a
     * null was bound, handler is null and nothing runs.
     */
    abstract class AdListener : AdEventListener() {
        @JvmField
        var handler: XYAdHandler? = null

        override fun onAdLoaded() {
            handler?.斍尒仲(ActivityUtils.getTopActivity())
        }

        fun bindHandler(handler: XYAdHandler?) {
            this.handler = handler
        }
    }

    @JvmOverloads
    @JvmStatic
    fun createHandler(
        context: Context, request: XYAdRequest, container: AdContainer?, callback: AdCallback2?
    ): XYAdHandler? {
        // When not ready, this returns null without building a handler, and every loadAd and
        // preload caller passes that null on.
        if (!StateChecks.isReady()) return null

        return XYAdHandler(context, request, container, callback)
    }

    @JvmOverloads
    @JvmStatic
    fun loadAd(context: Context, adId: String, group: ViewGroup, config: AdListener = object : AdListener() {}): XYAdHandler? {
        val container = AdContainer().apply { attach(group) }

        // bindHandler runs even on a null result, so a reused listener drops its old handler; show
        // runs only for a non-null handler.
        return createHandler(context, XYAdRequest(adId), container, config).also {
            config.bindHandler(it)
        }?.also(AdLoader2::show)
    }

    @JvmOverloads
    @JvmStatic
    fun loadAd(context: Context, adId: String, config: AdListener = object : AdListener() {}): XYAdHandler? {
        return createHandler(context, XYAdRequest(adId), null, config).also {
            config.bindHandler(it)
        }?.also(AdLoader2::show)
    }

    /**
     * 预加载广告（加载完成不展示）
     */
    @JvmStatic
    fun preload(context: Context, adId: String): XYAdHandler? {
        return createHandler(context, XYAdRequest(adId), null, null)?.also(AdLoader2::show)
    }

    fun show(handler: XYAdHandler) {
        if (!StateChecks.isReady()) return

        handler.碐呱枼侷屧鹼植娫騝隗埽睝()
    }

    /**
     * 在未销毁的Activity中显示广告（带容器）
     */
    fun showWithListener(handler: XYAdHandler, activity: Activity, container: AdContainer) {
        if (!StateChecks.isReady()) return

        // An activity that is being torn down is skipped without any signal to the caller.
        if (activity.isDestroyed || activity.isFinishing) {
            return
        }

        handler.哮軡纩桨柁兏縭瘠硾脖(activity, container)
    }

    /**
     * 在指定Activity中显示广告
     */
    fun showInActivity(handler: XYAdHandler, activity: Activity) {
        if (!StateChecks.isReady()) return

        if (activity.isDestroyed || activity.isFinishing) {
            return
        }

        handler.斍尒仲(activity)
    }
}
