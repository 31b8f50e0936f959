/*
 * Hosts a tab strip over a ViewPager2 whose pages are classify or show fragments, picked from one
 * of two title lists. On first visibility it reads an argument flag that may swap in the alternate
 * titles, reverses the title list, builds the page adapter and binds tabs through
 * TabLayoutMediator. Each tab gets a custom view whose title color, Lottie indicator and tip view
 * are switched by updateTabStyle when selection changes, and that method also sends tracking
 * events. tabTitles and useAlternateTabs are shared state, so readArguments must run before
 * setupViewPager.
 */
package com.eltaria.callmodule.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.facade.annotation.Route
import com.eltaria.callmodule.R
import com.eltaria.callmodule.databinding.FragmentCallShowTabBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import unnamed.SensorsTracker
import unnamed.SensorsTrack
import unnamed.StateChecks
import unnamed.StatusBarUtils
import unnamed.StringDecoder
import unnamed.hide
import unnamed.show

/**
 * Registers this fragment with ARouter under this path, so it can be created by route lookup.
 */
@Route(path = "/callshow/ThemeListFragment")
class CallShowTabFragment : SimpleFragment<FragmentCallShowTabBinding>() {
    /**
     * Set only by readArguments; it decides both the title list and how createFragment maps
     * positions to pages.
     */
    private var useAlternateTabs = false
    /**
     * A var so readArguments can point it at alternateTabTitles; the adapter's item count and the
     * tab labels both read it.
     */
    private var tabTitles =
        mutableListOf(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
        ) // 默认选项卡标题

    private val alternateTabTitles =
        mutableListOf(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
        ) // 备用选项卡标题

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Applied before the parent builds the view, each time the view is created.
        StatusBarUtils.setLightStatusBar(requireActivity(), true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }
    /**
     * The first event is sent only when the tab is selected and its tag is a String, which
     * setupTabs sets to the tab title. The Lottie animation is set again on every call, then shown
     * and played when selected, or cancelled and hidden otherwise. The tip view is hidden while
     * selected. Title alpha is 255 when selected and 153, about 60 percent, when not.
     */
    fun updateTabStyle(
        tab: TabLayout.Tab,
        isSelected: Boolean,
    ) {
        val priceTextView = tab.customView?.findViewById<TextView>(R.id.tv_coin_tip)
        val lottieAnimationView = tab.customView?.findViewById<LottieAnimationView>(R.id.lv_nav)
        val view = tab.customView?.findViewById<View>(R.id.v_coin_tip)

        val title = tab.tag
        if (title != null && isSelected && title is String) {
            SensorsTrack.track(
                StringDecoder.decode(""),
                title,
            )
        }

        lottieAnimationView?.setAnimation(R.raw.tab_nav)
        if (isSelected) {
            lottieAnimationView?.show()
            lottieAnimationView?.playAnimation()
            view?.visibility = View.GONE
            priceTextView?.setTextColor(Color.argb(255, 255, 255, 255))
        } else {
            lottieAnimationView?.cancelAnimation()
            lottieAnimationView?.hide()
            view?.visibility = View.VISIBLE
            priceTextView?.setTextColor(Color.argb(153, 255, 255, 255))
        }
        if (isSelected) {
            SensorsTracker.trackEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                tab.text.toString(),
                "",
            )
        }
    }

    fun readArguments() {
        // getBoolean gives false when the key is missing, and the elvis covers null arguments.
        useAlternateTabs = arguments?.getBoolean(StringDecoder.decode("")) ?: false
        if (useAlternateTabs) {
            // Assigns the same list object, so the later reverse in onFirstVisible also reorders
            // alternateTabTitles.
            tabTitles = alternateTabTitles
        }
    }

    override fun initView() {
    }

    override fun inflateView(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
    ) {
        binding = FragmentCallShowTabBinding.inflate(this.layoutInflater, container, false)
    }

    fun setupViewPager() {
        val pagerAdapter =
            object : FragmentStateAdapter(this) {
                // Read on each call, so the count follows whichever list tabTitles points to.
                override fun getItemCount(): Int = tabTitles.size

                override fun createFragment(position: Int): Fragment {
                    // In alternate mode the page depends only on position; in default mode it is
                    // chosen by matching the title at that position, so reversing tabTitles
                    // changes which position gets CommonShowFragment.
                    val fragment =
                        if (useAlternateTabs) {
                            if (position == 0) {
                                CommonClassifyFragment.newInstance(
                                    StringDecoder.decode(""),
                                    2,
                                    56,
                                    StringDecoder.decode(""),
                                    3,
                                    false,
                                    true,
                                )
                            } else {
                                CommonClassifyFragment.newInstance(
                                    StringDecoder.decode(""),
                                    2,
                                    56,
                                    StringDecoder.decode(""),
                                    2,
                                    true,
                                    true,
                                )
                            }
                        } else {
                            when (tabTitles[position]) {
                                StringDecoder.decode("") ->
                                    CommonShowFragment.newInstance(true)

                                else ->
                                    CommonClassifyFragment.newInstance(
                                        StringDecoder.decode(""),
                                        1,
                                        62,
                                        StringDecoder.decode(""),
                                        1,
                                        false,
                                        false,
                                    )
                            }
                        }

                    // Reuses the new fragment's arguments when it has any, then copies one string
                    // from this fragment's arguments, falling back to an empty value when absent.
                    val args = fragment.arguments ?: Bundle()

                    args.putString(StringDecoder.decode(""), arguments?.getString(StringDecoder.decode("")) ?: "");

                    return fragment
                }
            }


        setupTabs(tabTitles, pagerAdapter)


    }

    fun setupTabs(dynamicTabTitles: List<String>, pagerAdapter: FragmentStateAdapter) {
        dynamicTabTitles.forEach { _ ->
            binding.tabLayout.addTab(binding.tabLayout.newTab())
        }

        binding.viewPager.adapter = pagerAdapter
        // For each position the mediator inflates the custom tab layout, sets its label and tag
        // from the same title, and starts it in the dimmed color.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.setCustomView(R.layout.custom_tab_layout_style1)
            tab.customView?.findViewById<TextView>(R.id.tv_coin_tip)?.text = dynamicTabTitles[position]
            tab.tag = dynamicTabTitles[position]
            tab.customView?.findViewById<TextView>(R.id.tv_coin_tip)?.setTextColor(Color.argb(153, 255, 255, 255))
            // The selection listener is only added after attach, so the first tab is styled as
            // selected here directly.
            if (position == 0) {
                updateTabStyle(tab, true)
            }
        }.attach()

        // onTabSelected also reports the selection through ThemeListFragment.setTabSelected before
        // restyling the tab.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                ThemeListFragment.setTabSelected(true)
                updateTabStyle(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabStyle(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        // Starts on the first page, matching the tab styled as selected in the mediator.
        binding.viewPager.setCurrentItem(0)
    }

    override fun onFirstVisible() {
        super.onFirstVisible()
        readArguments()
        // Reverses in place after readArguments, so the reversal applies to whichever list was
        // chosen; setupViewPager then builds tabs and pages in the reversed order.
        tabTitles.reverse()
        setupViewPager()
        // The nav layout is only shown when StateChecks.isReady is true; otherwise it keeps the
        // visibility the layout gives it.
        if (StateChecks.isReady()) {
            binding.navLayout.show()
        }
    }

    companion object
}
