package com.calvevan.major.module.main

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.calvevan.major.MajorApplication
import com.calvevan.major.R
import com.calvevan.major.business.ad.CashRedPacketInsertAd
import com.calvevan.major.module.main.bean.MainTabBean
import unnamed.MainTabPresenter
import unnamed.MainTabView
import unnamed.PatchConfig
import unnamed.PrivacyDialogHelper
import unnamed.PrivacyUtil
import unnamed.ShortcutIntentHelper

/**
 * The launcher: the tab bar the server sends (through [MainTabPresenter]) over the selected tab's page, and the
 * float window with the rewards left. It hands the click that opened it (widget, notification, shortcut) to
 * [ShortcutIntentHelper], and on first start asks the privacy terms where the channel has a dialog for them.
 */
class MainActivity : AppCompatActivity(), MainTabView {

    private lateinit var presenter: MainTabPresenter
    private lateinit var tabBar: LinearLayout
    private lateinit var floatWindow: TextView
    private lateinit var loading: View
    private val tabs = mutableListOf<Pair<MainTabBean, Fragment>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        tabBar = ActivityCompat.requireViewById(this, R.id.main_tab_bar)
        floatWindow = ActivityCompat.requireViewById(this, R.id.main_float_window)
        loading = ActivityCompat.requireViewById(this, R.id.main_loading)
        presenter = MainTabPresenter(this, this)
        CashRedPacketInsertAd().observeLifecycle(this)
        showLoading()
        presenter.init()
        ShortcutIntentHelper.parseParcel(this, intent)
        // first start: the privacy step of the app's channel; the answer is kept and agreeing runs what waits for it
        if (savedInstanceState == null && !PatchConfig.isPrivacyAgreed() && !PrivacyUtil.isRejected() &&
            PrivacyDialogHelper.shouldShowPrivacy()
        ) {
            PrivacyDialogHelper.showPrivacyDialog(supportFragmentManager) { agreed ->
                (application as MajorApplication).onPrivacyAnswered(agreed)
            }
        }
    }

    override fun onDestroy() {
        presenter.destroyed = true
        super.onDestroy()
    }

    override fun showTabs(tabs: List<MainTabBean>, fromCache: Boolean) {
        loading.visibility = View.GONE
        this.tabs.clear()
        // one tab at a time, so each page keeps its tab (the presenter leaves out a tab it has no page for)
        for (tab in tabs.sortedBy { it.index }) {
            presenter.buildFragments(mutableListOf(tab))?.firstOrNull()?.let { this.tabs += tab to it }
        }
        tabBar.removeAllViews()
        this.tabs.forEachIndexed { index, (tab, _) ->
            tabBar.addView(TextView(this).apply {
                text = tab.title
                gravity = Gravity.CENTER
                setOnClickListener { onTabClicked(index) }
            }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
        }
        if (this.tabs.isNotEmpty()) selectTab(presenter.defaultIndex.coerceIn(0, this.tabs.lastIndex))
    }

    private fun onTabClicked(index: Int) {
        if (!presenter.launchStyleTab(tabs[index].first, this)) selectTab(index)
    }

    private fun selectTab(index: Int) {
        presenter.selectedIndex = index
        presenter.updateTabSelection(index)
        supportFragmentManager.beginTransaction().replace(R.id.main_tab_container, tabs[index].second).commit()
        for (i in 0 until tabBar.childCount) {
            (tabBar.getChildAt(i) as TextView).setTextColor(ContextCompat.getColor(this,
                if (i == index) R.color.main_tab_selected else R.color.main_tab_normal))
        }
    }

    override fun showLoading() {
        loading.visibility = View.VISIBLE
    }

    override fun showRewardTimes(times: Int) {
        floatWindow.text = getString(R.string.main_float_window_times, times)
        floatWindow.visibility = View.VISIBLE
    }

    override fun setFloatWindowVisible(visible: Boolean) {
        floatWindow.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
