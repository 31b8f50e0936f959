package com.eltaria.callmodule.ui.fragment

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.eltaria.callmodule.adapter.ThemeListAdapter
import com.eltaria.callmodule.ui.activity.ThemeDetailAct
import com.eltaria.callmodule.vm.ThemeListViewModel
import unnamed.FragmentArgs
import unnamed.params

/** One category's themes in a grid (ThemeListViewModel's list); a theme opens its full-screen detail. */
class ThemeListFragment : SimpleFragment<ViewBinding>() {

    private val viewModel by viewModels<ThemeListViewModel>()
    private val categoryId by params<Int>(KEY_CATEGORY)
    private val themeType by params<Int>(KEY_THEME_TYPE)
    private lateinit var adapter: ThemeListAdapter

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup?) {
        val list = RecyclerView(inflater.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            layoutManager = GridLayoutManager(inflater.context, COLUMNS)
        }
        binding = ViewBinding { list }
    }

    override fun initView() {
        adapter = ThemeListAdapter(requireActivity())
        adapter.setOnItemClickListener { theme, _ ->
            startActivity(
                Intent(requireContext(), ThemeDetailAct::class.java)
                    .putExtra(KEY_THEME_ID, theme.id)
                    .putExtra(KEY_CATEGORY, categoryId)
            )
        }
        (binding.root as RecyclerView).adapter = adapter
        viewModel.themeListData.observe(viewLifecycleOwner) { adapter.setItems(it) }
    }

    override fun onFirstVisible() {
        super.onFirstVisible()
        ThemeListViewModel.currentCategory = themeType
        viewModel.getThemeList(categoryId)
    }

    companion object {
        private const val COLUMNS = 3
        private const val KEY_THEME_TYPE = "themeType"
        private const val KEY_CATEGORY = "categoryId"
        private const val KEY_THEME_ID = "themeId"

        /** Whether the user moved to another category tab (the list then starts without auto-play). */
        var isJump = false

        /** Whether the call-show tab is the one shown. */
        var tabSelected = false
            private set

        fun setTabSelected(selected: Boolean) {
            tabSelected = selected
        }

        fun newInstance(
            source: String, themeType: Int, categoryId: Int, name: String, startIndex: Int,
            showTitle: Boolean, showCompact: Boolean, autoPlay: Boolean, position: Int,
        ) = ThemeListFragment().apply {
            FragmentArgs.putArgs(this, KEY_THEME_TYPE to themeType, KEY_CATEGORY to categoryId)
        }
    }
}
