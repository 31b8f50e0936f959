/*
 * Routed screen that shows a theme detail fragment under a back button. Its fields hold the values
 * the autowired injector reads from the intent. `initView` packs them into a `ThemeData` and
 * passes it, with the source page and both paddings, to `FakeWebThemeDetailFragment`. The
 * transaction commits at once, so the fragment is attached before `initView` returns.
 */
package com.eltaria.callmodule.fakepage.activity

import android.view.LayoutInflater
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blizzard.tool.base.activity.AbstractActivity
import com.eltaria.callmodule.R
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.databinding.ActivityFakeWebThemeDetailBinding
import com.eltaria.callmodule.fakepage.fragment.FakeWebThemeDetailFragment
import kotlin.jvm.JvmField
import unnamed.StatusBarUtils
import unnamed.StringDecoder

/**
 * 假页面包装的主题详情页
 */
@Route(path = "/fakepage/FakeWebThemeDetailActivity")
class FakeWebThemeDetailActivity : AbstractActivity<ActivityFakeWebThemeDetailBinding>() {

    @Autowired
    @JvmField
    var themeId: Long = -1

    @Autowired
    @JvmField
    var title: String = ""

    @Autowired
    @JvmField
    var videoUrl: String = ""

    @Autowired
    @JvmField
    var coverUrl: String = ""

    @Autowired
    @JvmField
    var sourcePage: String = ""

    @Autowired
    @JvmField
    var contentTopPadding: Int = 44 + 220

    @Autowired
    @JvmField
    var contentBottomPadding: Int = 52

    override fun inflateBinding(inflater: LayoutInflater): ActivityFakeWebThemeDetailBinding {
        return ActivityFakeWebThemeDetailBinding.inflate(inflater)
    }

    override fun initData() {
    }

    override fun initView() {
        StatusBarUtils.setLightStatusBar(this, false)
        binding.backButton.setOnClickListener {
            finish()
        }

        // `commitNow` applies the replace at once instead of queueing it, so the fragment exists
        // as soon as `initView` ends.
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.fl_container,
                FakeWebThemeDetailFragment.newInstance(
                    buildThemeData(),
                    sourcePage,
                    contentTopPadding,
                    contentBottomPadding
                ),
                StringDecoder.decode("")
            )
            .commitNow()
    }

    /**
     * Builds a new `ThemeData` on every call, marked as a theme of type 1, copying the id as text
     * plus the title, video URL and cover URL. The qualified `this` is needed because `ThemeData`
     * has its own `title` and `videoUrl` properties.
     */
    fun buildThemeData(): ThemeData {
        return ThemeData().apply {
            id = this@FakeWebThemeDetailActivity.themeId.toString()
            isTheme = true
            this.title = this@FakeWebThemeDetailActivity.title
            type = 1
            videoUrl = this@FakeWebThemeDetailActivity.videoUrl
            detailCoverUrl = this@FakeWebThemeDetailActivity.coverUrl
        }
    }
}
