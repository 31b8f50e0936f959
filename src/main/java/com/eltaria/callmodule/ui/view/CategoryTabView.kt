/*
 * Tab strip that is driven by a ViewPager2, in which each tab shows a category's background image,
 * its name and a CategoryStrokeView outline. bindViewPager wires everything: it registers an
 * internal selection listener, preloads every background image, and attaches a TabLayoutMediator
 * that inflates each tab's custom layout, stores the category bean in the tab's tag and binds the
 * content. On selection changes the listener rebinds the tab with its new state, forwards the
 * event to the listener given to setOnTabSelectListener and reports it to the analytics helper.
 */
package com.eltaria.callmodule.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.eltaria.callmodule.R
import com.eltaria.callmodule.data.model.WallPaperCategoryBean
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import unnamed.ImageLoader

/**
 * 描述:分类Tab
 */
class CategoryTabView : TabLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Read only by the mediator callback, to decide which tab starts highlighted.
     */
    private var selectedPosition = 0
    private var tabSelectListener: OnTabSelectedListener? = null


    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Asks the parent and its ancestors not to intercept the gesture, and it is requested
        // again on every event.
        parent.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(ev)
    }

    fun setOnTabSelectListener(onTabSelectedListener: OnTabSelectedListener) {
        this.tabSelectListener = onTabSelectedListener
    }

    fun setTabSelected(tab: Tab?, selected: Boolean) {
        if (tab != null) {
            // The cast fails for a tab whose tag is not a WallPaperCategoryBean, such as a tab not
            // created through bindViewPager.
            val bean = tab.tag as WallPaperCategoryBean
            bindTabContent(tab = tab, bean = bean, selected = selected)
        }
    }


    /**
     * 预加载背景图片
     */
    private fun preloadBackgrounds(categoryList: List<WallPaperCategoryBean>) {
        categoryList.forEach {
            ImageLoader.with(context)
                    .load(it.getBackgroundUrl())
                    .preload()
        }
    }

    /**
     * 绑定Viewpager2 和 TabInfo
     */
    fun bindViewPager(viewPager2: ViewPager2, categoryList: List<WallPaperCategoryBean>, position: Int) {
        // Sets up the listener that rebinds tab content when the selection changes, together with
        // the outward forwarding and tracking.
        registerTabListener()
        selectedPosition = position
        preloadBackgrounds(categoryList)
        // With autoRefresh true, tabs are recreated when the pager adapter's data changes; with
        // smoothScroll false, tapping a tab moves the pager without animation.
        TabLayoutMediator(this, viewPager2, true, false) { tab, index ->
            val bean = categoryList[index]
            tab.setCustomView(R.layout.layout_category_tab)
            tab.tag = bean
            bindTabContent(
                    tab = tab,
                    bean = bean,
                    selected = index == selectedPosition)
        }.attach()
    }

    /**
     * Views are looked up in the tab's custom layout, and any view that is missing is skipped
     * through the safe calls.
     */
    fun bindTabContent(tab: Tab?, bean: WallPaperCategoryBean, selected: Boolean) {
        if (tab != null) {
            val tabPadding = context.resources.getDimensionPixelOffset(
                    R.dimen.base_dp_12)
            val txtName = tab.customView?.findViewById<TextView>(R.id.tv_name)
            val imgBg = tab.customView?.findViewById<ImageView>(R.id.iv_background)
            val imgStroke = tab.customView?.findViewById<CategoryStrokeView>(R.id.iv_stroke)
            imgStroke?.setSelect(selected)
            if (imgBg != null) {
                ImageLoader.with(context)
                        .load(bean.getBackgroundUrl())
                        .into(imgBg)
            }
            txtName?.text = bean.getName()
            // Only the first tab gets left padding, and this call also sets its top, right and
            // bottom padding to zero.
            if (tab.position == 0) {
                tab.customView?.setPadding(tabPadding, 0, 0, 0)
            }
        }
    }

    private fun registerTabListener() {
        addOnTabSelectedListener(
                object : OnTabSelectedListener {
                    @SensorsDataInstrumented
                    override fun onTabSelected(tab: Tab?) {
                        // The outline and content are rebound first, then the outside listener is
                        // told, then the selection is tracked.
                        setTabSelected(tab, true)
                        tabSelectListener?.onTabSelected(tab)
                        SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
                    }

                    override fun onTabUnselected(tab: Tab?) {
                        setTabSelected(tab, false)
                        tabSelectListener?.onTabUnselected(tab)
                    }

                    override fun onTabReselected(tab: Tab?) {
                        // A reselection reaches the outside listener as onTabSelected, without
                        // rebinding, so the tab stays highlighted.
                        tabSelectListener?.onTabSelected(tab)
                    }
                })

    }
}
