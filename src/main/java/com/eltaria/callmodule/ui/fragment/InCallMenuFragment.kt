/*
 * Hosts the in-call menu by inflating its binding; initView does no setup.
 */
package com.eltaria.callmodule.ui.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import com.eltaria.callmodule.databinding.FragmentIncallMenuBinding

/**
 * 通话中菜单
 */
class InCallMenuFragment : SimpleFragment<FragmentIncallMenuBinding>() {

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup?) {
        // Inflates with the fragment's own layoutInflater, not attached to the container.
        binding = FragmentIncallMenuBinding.inflate(layoutInflater, container, false)
    }

    override fun initView() {

    }
}
