/*
 * Styles a TabLayout whose tabs mirror the pages of a ViewPager2, with one custom tab view per
 * AIFaceCategoryBean. bindViewPager registers the internal selection listener, then attaches a
 * TabLayoutMediator whose callback inflates each tab's layout, stores the bean in the tab's tag
 * and applies the selected or unselected style. Later selection changes go through notifyTabState,
 * which reads the bean back from the tag and restyles the tab, and are then forwarded to the
 * listener set through setOnTabSelectListener.
 */
package com.eltaria.aiface.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.eltaria.aiface.R
import com.eltaria.aiface.bean.AIFaceCategoryBean
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import unnamed.StringDecoder
import unnamed.hide
import unnamed.makeInvisible
import unnamed.show

class TemplateCategoryTabView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TabLayout(context, attrs) {

    private val unselectedColor = Color.parseColor(StringDecoder.decode(""))
    private val selectedColor = Color.parseColor(StringDecoder.decode(""))

    /**
     * This index is styled as selected when the mediator builds tabs; it is updated on each
     * selection, so rebuilt tabs keep the current choice.
     */
    private var selectedPosition = 0
    var mOnTabSelectedListener: OnTabSelectedListener? = null

    private fun getLayoutId() = R.layout.view_template_tab

    fun setOnTabSelectListener(listener: OnTabSelectedListener) {
        mOnTabSelectedListener = listener
    }

    fun setupTabListener() {
        addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabReselected(tab: Tab?) {
                // 重复点击同一标签也按选中回调
                mOnTabSelectedListener?.onTabSelected(tab)
            }

            override fun onTabSelected(tab: Tab?) {
                // A null tab falls back to index 0.
                selectedPosition = tab?.position ?: 0
                notifyTabState(tab, true)
                mOnTabSelectedListener?.onTabSelected(tab)
            }

            override fun onTabUnselected(tab: Tab?) {
                notifyTabState(tab, false)
                mOnTabSelectedListener?.onTabUnselected(tab)
            }
        })
    }

    fun bindViewPager(
        viewPager2: ViewPager2, dataList: List<AIFaceCategoryBean>, position: Int
    ) {
        setupTabListener()
        selectedPosition = position

        // Both flags are true: tabs are rebuilt when the adapter's data changes, and page changes
        // from tab clicks scroll smoothly.
        TabLayoutMediator(this, viewPager2, true, true) { tab, index ->
            val bean = dataList[index]
            tab.setCustomView(getLayoutId()) // 添加自定义视图
            tab.tag = bean
            updateTabView(tab, bean = bean, isSelected = (index == selectedPosition))
        }.attach()
    }

    private fun notifyTabState(tab: Tab?, isSelected: Boolean) {
        tab?.let {
            // Relies on the tag set in bindViewPager; a tab with no bean tag makes this cast
            // throw.
            val bean = it.tag as AIFaceCategoryBean
            updateTabView(tab, bean, isSelected)
        }
    }

    private fun updateTabView(
        tab: Tab?,
        bean: AIFaceCategoryBean,
        isSelected: Boolean
    ) {
        tab?.run {
            val tv = customView?.findViewById<TextView>(R.id.tab_name)
            val topSpace = customView?.findViewById<View>(R.id.view_top_space)
            val ttw = customView?.findViewById<View>(R.id.ll_thumb)

            if (isSelected) {
                // 设置选中时的样式
                tv?.setTextColor(selectedColor)
                // Size is in dp, 20 when selected and 16 otherwise, so the label grows on
                // selection.
                tv?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f)
                tv?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)

                ttw?.show()
                topSpace?.hide()

            } else {
                // 设置未选中时的样式
                tv?.setTextColor(unselectedColor)
                tv?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                tv?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)

                ttw?.makeInvisible()
                topSpace?.show()
            }

            tv?.text = bean.name
        }
    }

}
