/*
 * Attaches the city-select fragment's views from an inflated layout to the fragment's fields and
 * routes clicks back to it, using Butter Knife. The constructor finds each required view in the
 * source view by id, assigns it to the matching field on the target, and sets debounced click
 * listeners on the clear, cancel and current-city views that all call the same onClick method.
 * unbind nulls every field and removes those listeners. It may be called only once per binding,
 * because a second call throws.
 */
package com.torrarex.www.xiangbc.ui.address.base;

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
import com.torrarex.www.xiangbc.widget.MyAppBarLayout;
import com.torrarex.www.xiangbc.widget.SideBar;

public class CitySelectAbroadFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; unbind uses a null value to detect a repeated
   * call.
   */
  private CitySelectAbroadFragment target;

  /**
   * Holds the clickable views separately from the target's fields so unbind can still detach their
   * listeners after those fields are nulled.
   */
  private View ivClearClickedView;

  private View tvCancelClickedView;

  private View tvNowCityClickedView;

  public CitySelectAbroadFragment_ViewBinding(final CitySelectAbroadFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from source or the view is not of the given class; the quoted
    // field description only feeds that error message.
    target.recyclerResult = Utils.findRequiredViewAsType(source, R.id.recycler_result, "field 'recyclerResult'", RecyclerView.class);
    target.recyclerHistory = Utils.findRequiredViewAsType(source, R.id.recycler_history, "field 'recyclerHistory'", RecyclerView.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    target.recyclerRecommend = Utils.findRequiredViewAsType(source, R.id.recycler_recommend, "field 'recyclerRecommend'", RecyclerView.class);
    target.llRecommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'llRecommend'", LinearLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", MyAppBarLayout.class);
    target.scrollViewTop = Utils.findRequiredViewAsType(source, R.id.scrollView_top, "field 'scrollViewTop'", CoordinatorLayout.class);
    target.etKeywords = Utils.findRequiredViewAsType(source, R.id.et_keywords, "field 'etKeywords'", AutoCompleteTextView.class);
    // The view is fetched untyped and then cast, so the same reference can be kept for the
    // listener as well as stored in the typed field.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onClick'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    ivClearClickedView = view;
    // The debouncing listener drops rapid repeat clicks; all three views share target.onClick,
    // which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_now_city, "field 'tvNowCity' and method 'onClick'");
    target.tvNowCity = Utils.castView(view, R.id.tv_now_city, "field 'tvNowCity'", TextView.class);
    tvNowCityClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llSearchHeader = Utils.findRequiredViewAsType(source, R.id.ll_search_header, "field 'llSearchHeader'", LinearLayout.class);
    target.recyclerContinent = Utils.findRequiredViewAsType(source, R.id.rv_continent, "field 'recyclerContinent'", RecyclerView.class);
    target.recyclerCountry = Utils.findRequiredViewAsType(source, R.id.rv_country, "field 'recyclerCountry'", RecyclerView.class);
    target.recyclerCity = Utils.findRequiredViewAsType(source, R.id.recycler_city, "field 'recyclerCity'", RecyclerView.class);
    target.contactIndexBar = Utils.findRequiredViewAsType(source, R.id.contact_indexBar, "field 'contactIndexBar'", SideBar.class);
  }

  @Override
  public void unbind() {
    CitySelectAbroadFragment target = this.target;
    // Guards against unbinding twice, which would otherwise dereference the nulled click-view
    // fields below.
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
    target.recyclerContinent = null;
    target.recyclerCountry = null;
    target.recyclerCity = null;
    target.contactIndexBar = null;

    // The anonymous listeners capture the fragment, so removing them keeps the views from holding
    // it after unbinding.
    ivClearClickedView.setOnClickListener(null);
    ivClearClickedView = null;
    tvCancelClickedView.setOnClickListener(null);
    tvCancelClickedView = null;
    tvNowCityClickedView.setOnClickListener(null);
    tvNowCityClickedView = null;
  }
}
