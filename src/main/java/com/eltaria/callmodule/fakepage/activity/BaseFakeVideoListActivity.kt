/*
 * Hosts a video list fragment, supplied by the subclass, under a back button. `initView` sets a
 * light status bar, makes back finish the screen and swaps `getFragment()` into `R.id.container`.
 * It then applies the back icon and gravity that subclasses may override.
 */
package com.eltaria.callmodule.fakepage.activity

import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.blizzard.tool.base.activity.AbstractActivity
import com.eltaria.callmodule.R
import com.eltaria.callmodule.databinding.ActivityBaseFakeVideoListBinding
import com.eltaria.callmodule.fakepage.fragment.BaseFakeVideoListFragment
import unnamed.StatusBarUtils

abstract class BaseFakeVideoListActivity : AbstractActivity<ActivityBaseFakeVideoListBinding>() {

    override fun inflateBinding(inflater: LayoutInflater): ActivityBaseFakeVideoListBinding {
        return ActivityBaseFakeVideoListBinding.inflate(inflater)
    }

    override fun initData() {
    }

    override fun initView() {
        StatusBarUtils.setLightStatusBar(this, true)
        binding.backButton.setOnClickListener {
            finish()
        }
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.container, getFragment())
            .commit()

        binding.backButton.setImageResource(getBackIconRes())
        val layoutParams = binding.backButton.layoutParams
        // Gravity is set only when the parent gives `FrameLayout` params, but the params are
        // reassigned in every case so the view lays itself out again.
        layoutParams?.apply {
            if (this is FrameLayout.LayoutParams) {
                gravity = getGravity()
            }
            binding.backButton.layoutParams = this
        }
    }

    open fun getBackIconRes() = R.drawable.icon_common_back_white
    open fun getGravity() = Gravity.START

    /**
     * Called on each `initView`; `replace` removes whatever fragment the container held before.
     */
    abstract fun getFragment(): BaseFakeVideoListFragment<*>
}
