/*
 * Connects the fragment's view fields to the views in its layout and routes taps on the clear,
 * cancel and current-city views to CitySelectFragment.onClick. The constructor looks up each
 * required view by id and casts it to the field's type. It keeps the three clickable views so that
 * unbind can detach their listeners. unbind nulls every field and can run only once.
 */
package com.torrarex.www.xiangbc.ui.address.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.widget.CusRecyclerView;
import com.torrarex.www.xiangbc.widget.MyAppBarLayout;
import com.torrarex.www.xiangbc.widget.SideBar;

/**
 * The target is held only until unbind, which sets it to null.
 */
public class CitySelectFragment_ViewBinding implements Unbinder {
  private CitySelectFragment target;

  private View ivClearView;

  private View tvCancelView;

  private View tvNowCityView;

  /**
   * Each lookup fails if the view is missing from the layout or has the wrong type, so the layout
   * must contain every id listed here.
   */
  @UiThread
  public CitySelectFragment_ViewBinding(final CitySelectFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerResult = Utils.findRequiredViewAsType(source, R.id.recycler_result, "field 'recyclerResult'", RecyclerView.class);
    target.recyclerHistory = Utils.findRequiredViewAsType(source, R.id.recycler_history, "field 'recyclerHistory'", RecyclerView.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    target.recyclerRecommend = Utils.findRequiredViewAsType(source, R.id.recycler_recommend, "field 'recyclerRecommend'", RecyclerView.class);
    target.llRecommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'llRecommend'", LinearLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", MyAppBarLayout.class);
    target.scrollViewTop = Utils.findRequiredViewAsType(source, R.id.scrollView_top, "field 'scrollViewTop'", CoordinatorLayout.class);
    target.etKeywords = Utils.findRequiredViewAsType(source, R.id.et_keywords, "field 'etKeywords'", AutoCompleteTextView.class);
    // The view is kept in ivClearView so unbind can remove its listener later; the cancel and
    // current-city views below follow the same pattern.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onClick'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    ivClearView = view;
    // The debouncing listener passes one tap and ignores further taps until the next main-thread
    // turn, so a fast double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_now_city, "field 'tvNowCity' and method 'onClick'");
    target.tvNowCity = Utils.castView(view, R.id.tv_now_city, "field 'tvNowCity'", TextView.class);
    tvNowCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llSearchHeader = Utils.findRequiredViewAsType(source, R.id.ll_search_header, "field 'llSearchHeader'", LinearLayout.class);
    target.recyclerViewAllCity = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerViewAllCity'", CusRecyclerView.class);
    target.contactIndexBar = Utils.findRequiredViewAsType(source, R.id.contact_indexBar, "field 'contactIndexBar'", SideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CitySelectFragment target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerResult = null;
    target.recyclerHistory = null;
    target.llHistory = null;
    target.recyclerRecommend = null;
    target.llRecommend = null;
    target.appBarLayout = null;
    target.scrollViewTop = null;
    target.etKeywords = null;
    target.ivClear = null;
    target.tvCancel = null;
    target.tvNowCity = null;
    target.llSearchHeader = null;
    target.recyclerViewAllCity = null;
    target.contactIndexBar = null;

    // Removing the listeners stops these views from keeping the fragment reachable after unbind.
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvNowCityView.setOnClickListener(null);
    tvNowCityView = null;
  }
}
