/*
 * Supplies the ad layout and its child views for a theme-list feed ad, so that BaseFeedRender can
 * fill them in. Each getter looks up a view inside mAdContainer, and initBannerRender attaches an
 * AdvancedBannerRender to the banner container.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.eltaria.callmodule.R
import com.xiang.yun.component.views.banner_render.AdvancedBannerRender
import com.xiang.yun.component.views.style.BaseFeedRender

/**
 * The action button and the large image getters return null, so this layout supplies neither view.
 */
class ThemeListFeedRender(
        context: Context,
        parent: ViewGroup
) :  BaseFeedRender(context, parent) {
    override fun getAdContainerLayout(): Int {
        return R.layout.layout_theme_list_ad
    }

    /**
     * banner信息流广告容器
     */
    override fun getBannerContainer(): ViewGroup? {
        // Looks up the child inside mAdContainer each call; it returns null if the layout has no
        // view with that id.
        return mAdContainer.findViewById(R.id.advence_container)
    }

    /**
     * 点击item触发的view
     */
    override fun getClickView(): View {
        // The whole ad container is the click target, not one child view.
        return mAdContainer
    }

    /**
     * 关闭按钮
     */
    override fun getCloseBtn(): View? {
        return mAdContainer.findViewById(R.id.iv_close)
    }


    /**
     * ad 图标View
     */
    override fun getIconIV(): ImageView? {
        return mAdContainer.findViewById(R.id.iv_icon)
    }

    /**
     * 广告标题
     */
    override fun getAdTitleTV(): TextView? {
        return mAdContainer.findViewById(R.id.tv_title)
    }

    /**
     * 广告描述
     */
    override fun getDesTV(): TextView? {
        return mAdContainer.findViewById(R.id.tv_desc)
    }

    /**
     * 行动按钮
     */
    override fun getBtnTV(): TextView? {
        return null
    }

    /**
     * 广告标识
     */
    override fun getAdTagIV(): ImageView? {
        return mAdContainer.findViewById(R.id.iv_sign)
    }

    override fun initBannerRender() {
        // Builds the banner render over the banner container and passes it a size read from the
        // base_dp_8 dimension, converted to pixels for the current screen.
        val render = AdvancedBannerRender(bannerContainer, context.resources.getDimensionPixelSize(R.dimen.base_dp_8))
        render.setImageStyle(2)
        render.setVideoMode(0)
        // The image style and video mode are set before the render is handed over through
        // setBannerRender.
        setBannerRender(render)
    }

    //大图
    override fun getBannerIV(): ImageView? {
        return null
    }
}
