/*
 * Shows a theme list for one category. When the fragment first becomes visible it asks the home
 * view model to load categories of sourceType 1. It then takes the first category returned and
 * uses it to set up the page-list view model and request a page. When that page arrives it hides
 * the loading indicator and adds a ThemeShowFragment into the fragment container. The showAll flag
 * passes from the arguments bundle into that child.
 */
package com.eltaria.callmodule.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.eltaria.callmodule.R
import com.eltaria.callmodule.databinding.FragmentCommonShowBinding
import com.eltaria.callmodule.vm.CommonPageListViewModel
import com.eltaria.callmodule.vm.LazyHomeViewModel
import unnamed.SdkInitializer
import unnamed.StringDecoder

class CommonShowFragment : SimpleFragment<FragmentCommonShowBinding>() {

    val pageListViewModel by viewModels<CommonPageListViewModel>()

    val homeViewModel by viewModels<LazyHomeViewModel>()

    var showAll = false

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup?) {
        binding = FragmentCommonShowBinding.inflate(inflater, container, false)
    }

    fun setupObservers() {
        //观察设置分类结果
        homeViewModel.getCategoryList()?.observe(this) {
            it?.let {
                if (!it.isNullOrEmpty()) {
                    it[0].let {
                        pageListViewModel.pageText = it.id.toString()
                        pageListViewModel.keyword = it.name
                        pageListViewModel.maxPage = 1
                        pageListViewModel.themeType = sourceType
                        pageListViewModel.getNextPageThemeList()
                    }
                }
            }
        }
        //加载分类数据
        binding.fragmentContainer.showLoading(StringDecoder.decode(""))
        homeViewModel.loadCategoryList(sourceType)
        //观察数据加载结果，更新显示
        pageListViewModel.themeLiveData.observe(viewLifecycleOwner){
            binding.fragmentContainer.hideLoading()
            pageListViewModel.loading = false
            it?.let {
                if (!it.isNullOrEmpty()) {
                    if(it[0]==null){
                        return@observe
                    }
                    // In debug mode sel is a decoded string; otherwise it is empty.
                    val sel = if(SdkInitializer.isDebugMode()){
                        StringDecoder.decode("")
                    }else {
                        ""
                    }
                    // The transaction runs synchronously and is allowed even after the fragment's
                    // state has been saved.
                    childFragmentManager.beginTransaction()
                        .add(
                            R.id.fragment_container, ThemeShowFragment.newInstance(
                                pageListViewModel.getSelectData(),0, sel,1, sourceType,
                                StringDecoder.decode(""), "", StringDecoder.decode(""), false,
                                false, showAll, pageListViewModel.getExtraData()))
                        .commitNowAllowingStateLoss()
                }
            }
        }
    }
    /**
     * The category load, the page-list request and the child fragment all receive this same
     * sourceType.
     */
    val sourceType = 1
    override fun onFirstVisible() {
        super.onFirstVisible()
        // showAll must be read before setupObservers so the child fragment receives it. It
        // defaults to false when there are no arguments or the key is absent.
        showAll = arguments?.getBoolean(StringDecoder.decode(""),false)?:false
        //获取主题列表
        setupObservers()
    }

    override fun initView() {

    }

    companion object {
        fun newInstance(showAll:Boolean) =
            CommonShowFragment().apply {
                arguments = Bundle().apply {
                    // The key here must match the one read in onFirstVisible.
                    putBoolean(StringDecoder.decode(""), showAll)
                }
            }
    }

}
