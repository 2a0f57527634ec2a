/*
 * Connects the order fragment to its layout: each view is found by id and stored in the fragment's
 * fields. Four clickable views (start time, start address, passenger count and submit) get
 * debouncing listeners that call the fragment's onViewClicked. Those four views are also kept
 * here, so unbind can detach their listeners after nulling the fragment's fields. Construct once,
 * then unbind once.
 */
package com.torrarex.www.xiangbc.ui.discount.jyh;

import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;

public class JYHCreateOrderFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind and checked there to reject a second call.
   */
  private JYHCreateOrderFragment target;

  /**
   * The four view fields are kept separately because unbind nulls the fragment's own fields before
   * it removes the listeners.
   */
  private View viewLlStartTime;

  private View viewLlStartAddress;

  private View viewLlTakeCount;

  private View viewBtnSubmit;

  public JYHCreateOrderFragment_ViewBinding(final JYHCreateOrderFragment target, View source) {
    this.target = target;

    // Reused as a temporary for each clickable view, so the same lookup serves both the field and
    // the listener.
    View view;
    // Each required lookup throws if the id is missing or has another type; the message names the
    // field.
    target.tvStartTimeDay = Utils.findRequiredViewAsType(source, R.id.tv_start_time_day, "field 'tvStartTimeDay'", TextView.class);
    target.tvStartTimeDetail = Utils.findRequiredViewAsType(source, R.id.tv_start_time_detail, "field 'tvStartTimeDetail'", TextView.class);
    target.tvAreaCity = Utils.findRequiredViewAsType(source, R.id.tv_area_city, "field 'tvAreaCity'", TextView.class);
    target.tvAreaDetail = Utils.findRequiredViewAsType(source, R.id.tv_area_detail, "field 'tvAreaDetail'", TextView.class);
    target.etInputCount = Utils.findRequiredViewAsType(source, R.id.et_input_count, "field 'etInputCount'", EditText.class);
    target.tvServicesInclude = Utils.findRequiredViewAsType(source, R.id.tv_services_include, "field 'tvServicesInclude'", TextView.class);
    target.vTimeOutChargingStandards = Utils.findRequiredViewAsType(source, R.id.v_time_out_charging_standards, "field 'vTimeOutChargingStandards'", TextView.class);
    // The lookup requires an ImageView here, matching the fragment's field type.
    target.tvRuleIntro = Utils.findRequiredViewAsType(source, R.id.tv_rule_intro, "field 'tvRuleIntro'", ImageView.class);
    target.scrollViewTop = Utils.findRequiredViewAsType(source, R.id.scrollView_top, "field 'scrollViewTop'", NestedScrollView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tvAllPrice'", TextView.class);
    // findRequiredView, then castView, makes one lookup feed both the typed field and the click
    // wiring.
    view = Utils.findRequiredView(source, R.id.ll_start_time, "field 'llStartTime' and method 'onViewClicked'");
    target.llStartTime = Utils.castView(view, R.id.ll_start_time, "field 'llStartTime'", LinearLayout.class);
    viewLlStartTime = view;
    // The debouncing listener suppresses rapid repeated clicks before it forwards to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_start_address, "field 'llStartAddress' and method 'onViewClicked'");
    target.llStartAddress = Utils.castView(view, R.id.ll_start_address, "field 'llStartAddress'", LinearLayout.class);
    viewLlStartAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Passenger-count clicks are forwarded too, but the fragment's switch has no case for this id.
    view = Utils.findRequiredView(source, R.id.ll_take_count, "field 'llTakeCount' and method 'onViewClicked'");
    target.llTakeCount = Utils.castView(view, R.id.ll_take_count, "field 'llTakeCount'", LinearLayout.class);
    viewLlTakeCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Submit clicks also go through the debouncing listener before submit runs.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The service chip list and the bottom bar are fields only; they get no click handling.
    target.rvServiceInclude = Utils.findRequiredViewAsType(source, R.id.rv_service_include, "field 'rvServiceInclude'", RecyclerView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    JYHCreateOrderFragment target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field nulling, so the guard holds from this point on.
    this.target = null;

    target.tvStartTimeDay = null;
    target.tvStartTimeDetail = null;
    target.tvAreaCity = null;
    target.tvAreaDetail = null;
    target.etInputCount = null;
    target.tvServicesInclude = null;
    target.vTimeOutChargingStandards = null;
    target.tvRuleIntro = null;
    target.scrollViewTop = null;
    target.swipeRefreshLayout = null;
    target.tvPrice = null;
    target.tvAllPrice = null;
    target.llStartTime = null;
    target.llStartAddress = null;
    target.llTakeCount = null;
    target.btnSubmit = null;
    target.rvServiceInclude = null;
    target.llBottom = null;

    // Listeners are removed through the kept views, because the fragment's fields are already
    // null.
    viewLlStartTime.setOnClickListener(null);
    viewLlStartTime = null;
    viewLlStartAddress.setOnClickListener(null);
    viewLlStartAddress = null;
    viewLlTakeCount.setOnClickListener(null);
    viewLlTakeCount = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
