/*
 * Binds DemandAutoQuotationVehicleActivity. Fourteen views go into activity fields, among them the
 * use type, kilometre and start time texts, a vehicle list, countdown hint texts, a refresh
 * layout, quote containers and an app bar. tv_quote is both a field and a click target, while
 * tv_detail, fdv_img and ll_quote_analysis are click-only. All four clicks call onViewClicked,
 * which must tell them apart by id. Construction fails on any missing id or wrong widget type, and
 * unbind clears everything and may run only once.
 */
package com.torrarex.www.xiangbc.ui.orders.create.autoquotation;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseNormalActivity_ViewBinding;
import com.torrarex.www.xiangbc.widget.MyAppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DemandAutoQuotationVehicleActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
  private DemandAutoQuotationVehicleActivity target;

  /**
   * Each click target is kept here so unbind can detach its listener, including the three with no
   * activity field.
   */
  private View viewTvQuote;

  private View viewTvDetail;

  private View viewFdvImg;

  private View viewLlQuoteAnalysis;

  @UiThread
  public DemandAutoQuotationVehicleActivity_ViewBinding(DemandAutoQuotationVehicleActivity target) {
    // The decor view is the search root, so the layout must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DemandAutoQuotationVehicleActivity_ViewBinding(final DemandAutoQuotationVehicleActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mTvUseType = Utils.findRequiredViewAsType(source, R.id.tv_use_type, "field 'mTvUseType'", TextView.class);
    target.mTvKilometer = Utils.findRequiredViewAsType(source, R.id.tv_kilometer, "field 'mTvKilometer'", TextView.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    target.mRvVehicle = Utils.findRequiredViewAsType(source, R.id.rv_vehicle, "field 'mRvVehicle'", RecyclerView.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    target.mTvHintEndTime = Utils.findRequiredViewAsType(source, R.id.tv_hint_end_time, "field 'mTvHintEndTime'", TextView.class);
    // The lowercase-t field name mtvHintCountDownDes must match the activity's declaration
    // exactly, or this binding no longer compiles.
    target.mtvHintCountDownDes = Utils.findRequiredViewAsType(source, R.id.tv_hint_count_down_des, "field 'mtvHintCountDownDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_quote, "field 'mTvQuote' and method 'onViewClicked'");
    target.mTvQuote = Utils.castView(view, R.id.tv_quote, "field 'mTvQuote'", TextView.class);
    viewTvQuote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view is checked against SmartRefreshLayout, so the layout must use that class or a
    // subclass, or the lookup fails.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
    target.mLlQuote = Utils.findRequiredViewAsType(source, R.id.ll_quote, "field 'mLlQuote'", LinearLayout.class);
    // The field tvQuoteTip maps to the id tv_real_time_quote_tip. The names differ, so search by
    // id when tracing it in the layout.
    target.tvQuoteTip = Utils.findRequiredViewAsType(source, R.id.tv_real_time_quote_tip, "field 'tvQuoteTip'", TextView.class);
    target.mLlHint = Utils.findRequiredViewAsType(source, R.id.ll_hint, "field 'mLlHint'", LinearLayout.class);
    target.mLlHintCountDownDes = Utils.findRequiredViewAsType(source, R.id.ll_hint_count_down_des, "field 'mLlHintCountDownDes'", LinearLayout.class);
    // The view is checked against the app's MyAppBarLayout, so a plain app bar in the layout fails
    // here.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", MyAppBarLayout.class);
    // tv_detail, fdv_img and ll_quote_analysis are found only to attach listeners; no activity
    // field receives them.
    view = Utils.findRequiredView(source, R.id.tv_detail, "method 'onViewClicked'");
    viewTvDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fdv_img, "method 'onViewClicked'");
    viewFdvImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_quote_analysis, "method 'onViewClicked'");
    viewLlQuoteAnalysis = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DemandAutoQuotationVehicleActivity target = this.target;
    // Throws on a second unbind because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvUseType = null;
    target.mTvKilometer = null;
    target.mTvStartTime = null;
    target.mRvVehicle = null;
    target.mTvHint = null;
    target.mTvHintEndTime = null;
    target.mtvHintCountDownDes = null;
    target.mTvQuote = null;
    target.mSwipeRefreshLayout = null;
    target.mLlQuote = null;
    target.tvQuoteTip = null;
    target.mLlHint = null;
    target.mLlHintCountDownDes = null;
    target.appBarLayout = null;

    // Listeners are removed through the binding's copies, which covers the click-only views the
    // activity never held.
    viewTvQuote.setOnClickListener(null);
    viewTvQuote = null;
    viewTvDetail.setOnClickListener(null);
    viewTvDetail = null;
    viewFdvImg.setOnClickListener(null);
    viewFdvImg = null;
    viewLlQuoteAnalysis.setOnClickListener(null);
    viewLlQuoteAnalysis = null;

    super.unbind();
  }
}
