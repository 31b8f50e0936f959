/*
 * Supplies BaseFeedRender with the views of one feed ad layout. Each getter looks up a child of
 * mAdContainer by id. The icon and banner image getters return null, so no such images are bound,
 * and the whole container serves as the click target.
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

class FlashFlowAdRender(
    context: Context, parent: ViewGroup
) : BaseFeedRender(context, parent) {
    override fun getAdContainerLayout(): Int {
        return R.layout.layout_flash_flow_ad
    }

    override fun getBannerContainer(): ViewGroup? {
        return mAdContainer.findViewById(R.id.advence_container)
    }

    override fun getIconIV(): ImageView? {
        return null
    }

    override fun getBannerIV(): ImageView? {
        return null
    }

    override fun getAdTagIV(): ImageView? {
        return mAdContainer.findViewById(R.id.iv_sign)
    }

    override fun getAdTitleTV(): TextView? {
        return mAdContainer.findViewById(R.id.tv_title)
    }

    override fun getDesTV(): TextView? {
        return mAdContainer.findViewById(R.id.tv_desc)
    }

    override fun getBtnTV(): TextView? {
        return mAdContainer.findViewById(R.id.tv_btn)
    }

    override fun getClickView(): View {
        return mAdContainer
    }

    override fun getCloseBtn(): View? {
        return mAdContainer.findViewById(R.id.iv_close)
    }

    /**
     * Builds the banner renderer on whatever getBannerContainer finds inside mAdContainer. If
     * advence_container is absent, the null result is passed on as is.
     */
    override fun initBannerRender() {
        bannerRender = AdvancedBannerRender(getBannerContainer())
    }
}
