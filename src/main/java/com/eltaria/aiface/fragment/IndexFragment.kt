/*
 * Builds the home screen of the face feature: a looping banner, a five-column grid of function
 * buttons, and a container that holds a template list for the first category. initView sets up the
 * status bar, banner and grid, then observes the view model's categories before asking it to load
 * them, so each emitted list reaches showFirstCategory. The click listeners set here on the banner
 * and grid only send tracking events through EventTracker and SensorsTrack. The template list is a
 * child fragment swapped into fl_container.
 */
package com.eltaria.aiface.fragment

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.blizzard.tool.base.fragment.AbstractFragment
import com.eltaria.aiface.R
import com.eltaria.aiface.adapter.IndexBannerAdapter
import com.eltaria.aiface.adapter.IndexFuncAdapter
import com.eltaria.aiface.bean.AIFaceCategoryBean
import com.eltaria.aiface.bean.BannerBean
import com.eltaria.aiface.bean.IndexFuncBean
import com.eltaria.aiface.databinding.FragmentIndexBinding
import com.eltaria.aiface.vm.AIFaceTemplateViewModel
import com.youth.banner.indicator.CircleIndicator
import unnamed.EventTracker
import unnamed.SensorsTrack
import unnamed.StatusBarUtils
import unnamed.StringDecoder

/**
 * AI换脸主页 Fragment
 * 包含 Banner轮播、功能按钮网格和第一个分类的模版列表
 */
@Route(path = "/aiface/IndexFragment")
class IndexFragment : AbstractFragment<FragmentIndexBinding>() {

  /** 模版分类 ViewModel */
  val viewModel: AIFaceTemplateViewModel by viewModels()
  /**
   * Stays null until setupFuncGrid runs; each call builds a new adapter.
   */
  var funcAdapter: IndexFuncAdapter? = null
  /**
   * The empty initial list is replaced by setupFuncGrid, and the adapter is built from that new
   * list, not from this one.
   */
  var funcList = ArrayList<IndexFuncBean>()

  override fun inflateBinding(
      inflater: LayoutInflater,
      container: ViewGroup?,
  ): FragmentIndexBinding {
    // The container is not passed, so the view is not attached here; the fragment framework adds
    // the returned root.
    return FragmentIndexBinding.inflate(inflater)
  }

  override fun initView() {
    // Takes the host activity, so the setting applies to the whole activity window, and
    // requireActivity throws if the fragment is detached.
    StatusBarUtils.setLightStatusBar(requireActivity(), true)
    setupBanner()
    setupFuncGrid()
    // Tied to the view lifecycle, so the observer is removed when the view is destroyed and a
    // recreated view does not leave a duplicate behind.
    viewModel.categories.observe(viewLifecycleOwner) { categories ->
      showFirstCategory(categories)
    }
    viewModel.loadCategories()
  }

  /** 初始化 Banner 轮播 */
  fun setupBanner() {
    val bannerList = BannerBean.getList()
    // The banner advances on its own every 3000 ms and draws circle indicators, with the selected
    // one in white.
    binding.banner
        .setAdapter(IndexBannerAdapter(bannerList))
        .isAutoLoop(true)
        .setIndicator(CircleIndicator(binding.banner.context))
        .setLoopTime(3000)
        .setIndicatorSelectedColor(Color.WHITE)
        .setOnBannerListener { data, position ->
          // Banner点击事件日志
          when (position) {
            // Positions 0 and 1 send an event with two key-value pairs, position 2 sends one pair,
            // and any other position matches no branch and sends nothing.
            0 -> {
              EventTracker.track(
                  StringDecoder.decode(""),
                  StringDecoder.decode("") to StringDecoder.decode(""),
                  StringDecoder.decode("") to StringDecoder.decode(""),
              )
              SensorsTrack.trackKeyValue(StringDecoder.decode(""), StringDecoder.decode(""))
            }
            1 -> {
              EventTracker.track(
                  StringDecoder.decode(""),
                  StringDecoder.decode("") to StringDecoder.decode(""),
                  StringDecoder.decode("") to StringDecoder.decode(""),
              )
              SensorsTrack.trackKeyValue(StringDecoder.decode(""), StringDecoder.decode(""))
            }
            2 -> {
              EventTracker.track(
                  StringDecoder.decode(""),
                  StringDecoder.decode("") to StringDecoder.decode(""),
              )
              SensorsTrack.trackKeyValue(StringDecoder.decode(""), StringDecoder.decode(""))
            }
          }
        }
        .start()
  }

  /** 初始化功能按钮网格：5列 */
  fun setupFuncGrid() {
    funcList = IndexFuncBean.getList()
    // 功能按钮点击事件日志
    funcAdapter =
        IndexFuncAdapter(funcList).apply {
          // Position is the item's adapter index; only indexes 0 to 4 are tracked, and a tap on
          // any later item sends nothing.
          setOnItemClickListener { _, _, position ->
            when (position) {
              0 -> {
                EventTracker.track(
                    StringDecoder.decode(""),
                    StringDecoder.decode("") to StringDecoder.decode(""),
                )
                SensorsTrack.trackKeyValue(StringDecoder.decode(""), StringDecoder.decode(""))
              }
              1 -> {
                EventTracker.track(
                    StringDecoder.decode(""),
                    StringDecoder.decode("") to StringDecoder.decode(""),
                )
                SensorsTrack.trackKeyValue(StringDecoder.decode(""), StringDecoder.decode(""))
              }
              2 -> {
                EventTracker.track(
                    StringDecoder.decode(""),
                    StringDecoder.decode("") to StringDecoder.decode(""),
                )
                SensorsTrack.trackKeyValue(StringDecoder.decode(""), StringDecoder.decode(""))
              }
              3 -> {
                EventTracker.track(
                    StringDecoder.decode(""),
                    StringDecoder.decode("") to StringDecoder.decode(""),
                )
                SensorsTrack.trackKeyValue(StringDecoder.decode(""), StringDecoder.decode(""))
              }
              4 -> {
                EventTracker.track(
                    StringDecoder.decode(""),
                    StringDecoder.decode("") to StringDecoder.decode(""),
                )
                SensorsTrack.trackKeyValue(StringDecoder.decode(""), StringDecoder.decode(""))
              }
            }
          }
        }
    // With 5 spans, item i sits in row i / 5 and column i % 5; for example, item 7 lands in row 1,
    // column 2.
    binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 5, RecyclerView.VERTICAL, false)
    binding.recyclerView.adapter = funcAdapter
  }

  /** 分类数据加载完成后，切换到第一个分类的模版列表 */
  fun showFirstCategory(categories: List<com.eltaria.aiface.bean.AIFaceCategoryBean>) {
    // An empty list leaves the container unchanged.
    if (categories.isNotEmpty()) {
      val fragment = createTemplateFragment(0, categories[0])
      // Replace drops whatever child is in fl_container, so every new categories emission installs
      // a fresh list for index 0. commitAllowingStateLoss still commits after state is saved, but
      // then the change can be lost on restore.
      childFragmentManager.beginTransaction().replace(R.id.fl_container, fragment).commitAllowingStateLoss()
    }
  }

  /**
   * Arguments are bound before the fragment is added, so the new fragment already holds its
   * category and position when it starts.
   */
  fun createTemplateFragment(position: Int, category: com.eltaria.aiface.bean.AIFaceCategoryBean): TemplateListFragment {
    return TemplateListFragment().also { fragment ->
      TemplateListFragment.bindArguments(fragment, category, position)
    }
  }

  fun releaseResources() {}
}
