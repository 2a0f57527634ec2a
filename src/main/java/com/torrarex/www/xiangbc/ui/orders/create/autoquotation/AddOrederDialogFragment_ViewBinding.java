/*
 * Wires AddOrederDialogFragment to its inflated layout: it fills 23 view fields and attaches a
 * click listener to 15 views, each of which calls the same onViewClicked with the clicked view.
 * Eleven of the clickable views are also fields. Four (ll_begin_time, ll_end_time, iv_time,
 * iv_close) are clickable only, and twelve fields get no listener. Each clickable view is also
 * kept in a private View field of its own so that unbind can detach its listener. unbind may run
 * only once.
 */
package com.torrarex.www.xiangbc.ui.orders.create.autoquotation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;

public class AddOrederDialogFragment_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind; a null here marks the binding as already released.
   */
  private AddOrederDialogFragment target;

  /**
   * These fifteen references exist only for unbind. The fragment fields cannot serve, because
   * unbind nulls them first and four clickable views have no fragment field at all.
   */
  private View tvTitleView;
  private View tvAirplaneView;
  private View tvDayView;
  private View tvShuttleView;
  private View tvSingleTripView;
  private View tvOrderCityView;
  private View tvStartAddressView;
  private View tvOrderPsgersAmountView;
  private View tvStartTimeView;
  private View tvEndAreaView;
  private View tvOverAreaView;
  private View llBeginTimeView;
  private View llEndTimeView;
  private View ivTimeView;
  private View ivCloseView;

  /**
   * Every lookup uses a required-view helper, so a layout that lacks any of these ids fails here.
   * The error carries the quoted field or method description instead of leaving a null field.
   */
  @UiThread
  public AddOrederDialogFragment_ViewBinding(final AddOrederDialogFragment target, View source) {
    this.target = target;

    // One local is reused for each clickable view in turn, and its value is copied into the
    // matching View field before the next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    tvTitleView = view;
    // Every listener in this constructor is ButterKnife's debouncing kind, so taps that come too
    // close together on any of these views are dropped before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Because all fifteen listeners forward to one method, onViewClicked has to tell the
        // sources apart by the view it receives.
        target.onViewClicked(p0);
      }
    });
    // tv_airplane, tv_day, tv_shuttle and tv_single_trip repeat the same steps: lookup, cast to
    // TextView, keep the view, attach a listener.
    view = Utils.findRequiredView(source, R.id.tv_airplane, "field 'tvAirplane' and method 'onViewClicked'");
    target.tvAirplane = Utils.castView(view, R.id.tv_airplane, "field 'tvAirplane'", TextView.class);
    tvAirplaneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_day, "field 'tvDay' and method 'onViewClicked'");
    target.tvDay = Utils.castView(view, R.id.tv_day, "field 'tvDay'", TextView.class);
    tvDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shuttle, "field 'tvShuttle' and method 'onViewClicked'");
    target.tvShuttle = Utils.castView(view, R.id.tv_shuttle, "field 'tvShuttle'", TextView.class);
    tvShuttleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_single_trip, "field 'tvSingleTrip' and method 'onViewClicked'");
    target.tvSingleTrip = Utils.castView(view, R.id.tv_single_trip, "field 'tvSingleTrip'", TextView.class);
    tvSingleTripView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_order_city, tv_start_address and tv_order_psgers_amount follow the same find, cast, keep
    // and listen steps.
    view = Utils.findRequiredView(source, R.id.tv_order_city, "field 'mTvOrderCity' and method 'onViewClicked'");
    target.mTvOrderCity = Utils.castView(view, R.id.tv_order_city, "field 'mTvOrderCity'", TextView.class);
    tvOrderCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_address, "field 'tvStartAddress' and method 'onViewClicked'");
    target.tvStartAddress = Utils.castView(view, R.id.tv_start_address, "field 'tvStartAddress'", TextView.class);
    tvStartAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_psgers_amount, "field 'mTvOrderPsgersAmount' and method 'onViewClicked'");
    target.mTvOrderPsgersAmount = Utils.castView(view, R.id.tv_order_psgers_amount, "field 'mTvOrderPsgersAmount'", TextView.class);
    tvOrderPsgersAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four are plain field bindings with no listener, so this binding handles no clicks on
    // mBtnNextStep, for example.
    target.mBtnNextStep = Utils.findRequiredViewAsType(source, R.id.btn_next_step, "field 'mBtnNextStep'", Button.class);
    target.tvShowSlogan = Utils.findRequiredViewAsType(source, R.id.tv_show_slogan, "field 'tvShowSlogan'", TextView.class);
    target.llAllUseType = Utils.findRequiredViewAsType(source, R.id.ll_all_use_type, "field 'llAllUseType'", LinearLayout.class);
    target.llSignalTime = Utils.findRequiredViewAsType(source, R.id.ll_singal_time, "field 'llSignalTime'", LinearLayout.class);
    // tv_start_time and tv_end_area are again both a field and a click source.
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    tvStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_area, "field 'tvEndArea' and method 'onViewClicked'");
    target.tvEndArea = Utils.castView(view, R.id.tv_end_area, "field 'tvEndArea'", TextView.class);
    tvEndAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Seven more fields without listeners follow, each type-checked as LinearLayout, EditText or
    // TextView to match its declaration.
    target.llRemake = Utils.findRequiredViewAsType(source, R.id.ll_remake, "field 'llRemake'", LinearLayout.class);
    target.etRemake = Utils.findRequiredViewAsType(source, R.id.et_remake, "field 'etRemake'", EditText.class);
    target.llMoreTime = Utils.findRequiredViewAsType(source, R.id.ll_more_time, "field 'llMoreTime'", LinearLayout.class);
    target.tvBeginTime = Utils.findRequiredViewAsType(source, R.id.tv_begin_time, "field 'tvBeginTime'", TextView.class);
    target.tvEndTimeLabel = Utils.findRequiredViewAsType(source, R.id.tv_end_time_label, "field 'tvEndTimeLabel'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.llOverArea = Utils.findRequiredViewAsType(source, R.id.ll_over_area, "field 'llOverArea'", LinearLayout.class);
    // tv_over_area is clickable, while tv_over_area_label, bound just after it, is not.
    view = Utils.findRequiredView(source, R.id.tv_over_area, "field 'tvOverArea' and method 'onViewClicked'");
    target.tvOverArea = Utils.castView(view, R.id.tv_over_area, "field 'tvOverArea'", TextView.class);
    tvOverAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOverAreaLabel = Utils.findRequiredViewAsType(source, R.id.tv_over_area_label, "field 'tvOverAreaLabel'", TextView.class);
    // From here on only the click is bound: the description names just the method, and the
    // fragment gets no field for these four views.
    view = Utils.findRequiredView(source, R.id.ll_begin_time, "method 'onViewClicked'");
    llBeginTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_end_time, "method 'onViewClicked'");
    llEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_time, "method 'onViewClicked'");
    ivTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last of the fifteen listeners, and it reaches onViewClicked like the others.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddOrederDialogFragment target = this.target;
    // A second unbind throws here, because the line below already nulled target during the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment fields are nulled first, 23 in all, matching the fields filled in the
    // constructor.
    target.tvTitle = null;
    target.tvAirplane = null;
    target.tvDay = null;
    target.tvShuttle = null;
    target.tvSingleTrip = null;
    target.mTvOrderCity = null;
    target.tvStartAddress = null;
    target.mTvOrderPsgersAmount = null;
    target.mBtnNextStep = null;
    target.tvShowSlogan = null;
    target.llAllUseType = null;
    target.llSignalTime = null;
    target.tvStartTime = null;
    target.tvEndArea = null;
    target.llRemake = null;
    target.etRemake = null;
    target.llMoreTime = null;
    target.tvBeginTime = null;
    target.tvEndTimeLabel = null;
    target.tvEndTime = null;
    target.llOverArea = null;
    target.tvOverArea = null;
    target.tvOverAreaLabel = null;

    // Listeners are detached through the kept references, which also covers the four views with no
    // fragment field; each reference is then dropped.
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    tvAirplaneView.setOnClickListener(null);
    tvAirplaneView = null;
    tvDayView.setOnClickListener(null);
    tvDayView = null;
    tvShuttleView.setOnClickListener(null);
    tvShuttleView = null;
    tvSingleTripView.setOnClickListener(null);
    tvSingleTripView = null;
    tvOrderCityView.setOnClickListener(null);
    tvOrderCityView = null;
    tvStartAddressView.setOnClickListener(null);
    tvStartAddressView = null;
    tvOrderPsgersAmountView.setOnClickListener(null);
    tvOrderPsgersAmountView = null;
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvEndAreaView.setOnClickListener(null);
    tvEndAreaView = null;
    tvOverAreaView.setOnClickListener(null);
    tvOverAreaView = null;
    llBeginTimeView.setOnClickListener(null);
    llBeginTimeView = null;
    llEndTimeView.setOnClickListener(null);
    llEndTimeView = null;
    ivTimeView.setOnClickListener(null);
    ivTimeView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
