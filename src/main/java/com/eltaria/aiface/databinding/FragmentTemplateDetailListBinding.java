package com.eltaria.aiface.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.eltaria.aiface.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding of fragment_template_detail_list: the vertical template pager and the two rows of saved faces.
 */
public final class FragmentTemplateDetailListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TextView searchView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView selectAllText;

  @NonNull
  public final ImageView topClearButton;

  @NonNull
  public final RecyclerView topList;

  @NonNull
  public final ImageView bottomClearButton;

  @NonNull
  public final RecyclerView bottomList;

  public FragmentTemplateDetailListBinding(@NonNull FrameLayout rootView, @NonNull SmartRefreshLayout refreshLayout, @NonNull ViewPager2 pager, @NonNull TextView searchView, @NonNull LinearLayout contentLayout, @NonNull TextView selectAllText, @NonNull ImageView topClearButton, @NonNull RecyclerView topList, @NonNull ImageView bottomClearButton, @NonNull RecyclerView bottomList) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.pager = pager;
    this.searchView = searchView;
    this.contentLayout = contentLayout;
    this.selectAllText = selectAllText;
    this.topClearButton = topClearButton;
    this.topList = topList;
    this.bottomClearButton = bottomClearButton;
    this.bottomList = bottomList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTemplateDetailListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTemplateDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_template_detail_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTemplateDetailListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView selectAllText = rootView.findViewById(id);
      if (selectAllText == null) {
        break missingId;
      }

      id = R.id.iv_top_clear;
      ImageView topClearButton = rootView.findViewById(id);
      if (topClearButton == null) {
        break missingId;
      }

      id = R.id.rv_top_list;
      RecyclerView topList = rootView.findViewById(id);
      if (topList == null) {
        break missingId;
      }

      id = R.id.iv_bottom_clear;
      ImageView bottomClearButton = rootView.findViewById(id);
      if (bottomClearButton == null) {
        break missingId;
      }

      id = R.id.rv_bottom_list;
      RecyclerView bottomList = rootView.findViewById(id);
      if (bottomList == null) {
        break missingId;
      }

      return new FragmentTemplateDetailListBinding((FrameLayout) rootView, refreshLayout, pager, searchView, contentLayout, selectAllText, topClearButton, topList, bottomClearButton, bottomList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
