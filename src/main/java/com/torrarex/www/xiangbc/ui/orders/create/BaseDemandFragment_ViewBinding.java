/*
 * Binds BaseDemandFragment's demand form to its fields and click handler. The constructor looks up
 * each view by id in the inflated layout and stores it in a fragment field. It gives eleven views
 * a debounced click listener, and every one of them calls the same onViewClicked. unbind must run
 * once, after which the fragment's view fields and listeners are cleared.
 */
package com.torrarex.www.xiangbc.ui.orders.create;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.widget.ClearEditText;

/**
 * Holds the fragment and the clicked views between binding and unbind. Every lookup is required,
 * so a layout missing any listed id throws during construction.
 */
public class BaseDemandFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Its being null is how a second unbind is detected.
   */
  private BaseDemandFragment target;

  /**
   * This and the ten fields below keep each view that received a click listener, so that unbind
   * can detach exactly those views.
   */
  private View view2131297416;

  private View view2131297411;

  private View view2131297414;

  private View view2131297502;

  private View view2131297497;

  private View view2131297500;

  private View view2131297405;

  private View view2131297386;

  private View view2131297322;

  private View view2131296431;

  private View view2131297192;

  /**
   * Must run on the UI thread with the fragment's inflated view as source. The lookups happen in
   * layout order, and the first missing or wrongly typed view throws with the field description
   * passed in.
   */
  @UiThread
  public BaseDemandFragment_ViewBinding(final BaseDemandFragment target, View source) {
    this.target = target;

    // Reused for each clickable view, so the field and the listener are set from a single lookup.
    View view;
    // Plain field bindings like this one use findRequiredViewAsType, which checks both that the
    // view exists and that it is of the given class, for example LinearLayout here.
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
    target.mScvRoot = Utils.findRequiredViewAsType(source, R.id.scv_root, "field 'mScvRoot'", ScrollView.class);
    target.mEtContactName = Utils.findRequiredViewAsType(source, R.id.et_contact_name, "field 'mEtContactName'", EditText.class);
    target.mEtContactPhone = Utils.findRequiredViewAsType(source, R.id.et_contact_phone, "field 'mEtContactPhone'", EditText.class);
    target.mEtPeopleAmount = Utils.findRequiredViewAsType(source, R.id.et_people_amount, "field 'mEtPeopleAmount'", EditText.class);
    target.mEtVehicleAmount = Utils.findRequiredViewAsType(source, R.id.et_vehicle_amount, "field 'mEtVehicleAmount'", EditText.class);
    target.mRcvVehicleModels = Utils.findRequiredViewAsType(source, R.id.rcv_vehicle_models, "field 'mRcvVehicleModels'", RecyclerView.class);
    target.mLlDemandTrip = Utils.findRequiredViewAsType(source, R.id.ll_demand_trip, "field 'mLlDemandTrip'", LinearLayout.class);
    target.mRcvUseTypes = Utils.findRequiredViewAsType(source, R.id.rcv_use_types, "field 'mRcvUseTypes'", RecyclerView.class);
    target.mTvUseTypeDes = Utils.findRequiredViewAsType(source, R.id.tv_use_type_des, "field 'mTvUseTypeDes'", TextView.class);
    target.mLlTimeAreaAddresses = Utils.findRequiredViewAsType(source, R.id.ll_time_area_addresses, "field 'mLlTimeAreaAddresses'", LinearLayout.class);
    // Views that are both a field and a click target are found once. castView on the next line
    // then checks the type, so both roles share the same view.
    view = Utils.findRequiredView(source, R.id.tv_begin_time, "field 'mTvBeginTime' and method 'onViewClicked'");
    target.mTvBeginTime = Utils.castView(view, R.id.tv_begin_time, "field 'mTvBeginTime'", TextView.class);
    // Stored before the listener is attached, so unbind has a reference to every view that got
    // one.
    view2131297416 = view;
    // The debouncing listener filters rapid repeat taps before they reach the handler. All eleven
    // listeners pass the clicked view, so onViewClicked has to tell them apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_begin_area, "field 'mTvBeginArea' and method 'onViewClicked'");
    target.mTvBeginArea = Utils.castView(view, R.id.tv_begin_area, "field 'mTvBeginArea'", TextView.class);
    view2131297411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_begin_county, "field 'mTvBeginCounty' and method 'onViewClicked'");
    target.mTvBeginCounty = Utils.castView(view, R.id.tv_begin_county, "field 'mTvBeginCounty'", TextView.class);
    view2131297414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as ClearEditText, not EditText, so the layout must use that widget for the begin
    // address, and the same holds for et_end_address.
    target.mEtBeginAddress = Utils.findRequiredViewAsType(source, R.id.et_begin_address, "field 'mEtBeginAddress'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'mTvEndTime' and method 'onViewClicked'");
    target.mTvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    view2131297502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlEndTime = Utils.findRequiredViewAsType(source, R.id.ll_end_time, "field 'mLlEndTime'", LinearLayout.class);
    target.mLlDayTrips = Utils.findRequiredViewAsType(source, R.id.ll_day_trips, "field 'mLlDayTrips'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_end_area, "field 'mTvEndArea' and method 'onViewClicked'");
    target.mTvEndArea = Utils.castView(view, R.id.tv_end_area, "field 'mTvEndArea'", TextView.class);
    view2131297497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_county, "field 'mTvEndCounty' and method 'onViewClicked'");
    target.mTvEndCounty = Utils.castView(view, R.id.tv_end_county, "field 'mTvEndCounty'", TextView.class);
    view2131297500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtEndAddress = Utils.findRequiredViewAsType(source, R.id.et_end_address, "field 'mEtEndAddress'", ClearEditText.class);
    target.mLlEndArea = Utils.findRequiredViewAsType(source, R.id.ll_end_area, "field 'mLlEndArea'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_back_time, "field 'mTvBackTime' and method 'onViewClicked'");
    target.mTvBackTime = Utils.castView(view, R.id.tv_back_time, "field 'mTvBackTime'", TextView.class);
    view2131297405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlBackTime = Utils.findRequiredViewAsType(source, R.id.ll_back_time, "field 'mLlBackTime'", LinearLayout.class);
    target.mLlPassAddresses = Utils.findRequiredViewAsType(source, R.id.ll_pass_addresses, "field 'mLlPassAddresses'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add_pass_address, "field 'mTvAddPassAddress' and method 'onViewClicked'");
    target.mTvAddPassAddress = Utils.castView(view, R.id.tv_add_pass_address, "field 'mTvAddPassAddress'", TextView.class);
    view2131297386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlAddresses = Utils.findRequiredViewAsType(source, R.id.ll_addresses, "field 'mLlAddresses'", LinearLayout.class);
    // The invoice switch is a CheckedTextView. It gets only a click listener here, and any
    // toggling of its checked state is left to onViewClicked.
    view = Utils.findRequiredView(source, R.id.swt_issue_invoice, "field 'mSwtIssueInvoice' and method 'onViewClicked'");
    target.mSwtIssueInvoice = Utils.castView(view, R.id.swt_issue_invoice, "field 'mSwtIssueInvoice'", CheckedTextView.class);
    view2131297322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtRemarkDes = Utils.findRequiredViewAsType(source, R.id.et_remark_des, "field 'mEtRemarkDes'", EditText.class);
    // The submit button is routed to the same handler as the form's pickers, not to a separate
    // method.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    view2131296431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_contact has a click listener but no fragment field, so unbind clears only this binding's
    // reference to it.
    view = Utils.findRequiredView(source, R.id.rl_contact, "method 'onViewClicked'");
    view2131297192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the 30 view fields on the fragment and then removes the 11 click listeners. Views kept
   * elsewhere no longer call into the fragment after this.
   */
  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken so the fragment's fields can still be reached after this.target is set
    // to null.
    BaseDemandFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work, so a second call fails at the check above even if the steps
    // below throw.
    this.target = null;

    // Only the fragment's fields are nulled. The views themselves stay in the hierarchy until the
    // fragment tears it down.
    target.mLlRoot = null;
    target.mScvRoot = null;
    target.mEtContactName = null;
    target.mEtContactPhone = null;
    target.mEtPeopleAmount = null;
    target.mEtVehicleAmount = null;
    target.mRcvVehicleModels = null;
    target.mLlDemandTrip = null;
    target.mRcvUseTypes = null;
    target.mTvUseTypeDes = null;
    target.mLlTimeAreaAddresses = null;
    target.mTvBeginTime = null;
    target.mTvBeginArea = null;
    target.mTvBeginCounty = null;
    target.mEtBeginAddress = null;
    target.mTvEndTime = null;
    target.mLlEndTime = null;
    target.mLlDayTrips = null;
    target.mTvEndArea = null;
    target.mTvEndCounty = null;
    target.mEtEndAddress = null;
    target.mLlEndArea = null;
    target.mTvBackTime = null;
    target.mLlBackTime = null;
    target.mLlPassAddresses = null;
    target.mTvAddPassAddress = null;
    target.mLlAddresses = null;
    target.mSwtIssueInvoice = null;
    target.mEtRemarkDes = null;
    target.mBtnSubmit = null;

    // Each listener is removed before its reference is dropped. The ten views that are also
    // fragment fields are reached through these references, since those fields are already null.
    view2131297416.setOnClickListener(null);
    view2131297416 = null;
    view2131297411.setOnClickListener(null);
    view2131297411 = null;
    view2131297414.setOnClickListener(null);
    view2131297414 = null;
    view2131297502.setOnClickListener(null);
    view2131297502 = null;
    view2131297497.setOnClickListener(null);
    view2131297497 = null;
    view2131297500.setOnClickListener(null);
    view2131297500 = null;
    view2131297405.setOnClickListener(null);
    view2131297405 = null;
    view2131297386.setOnClickListener(null);
    view2131297386 = null;
    view2131297322.setOnClickListener(null);
    view2131297322 = null;
    view2131296431.setOnClickListener(null);
    view2131296431 = null;
    view2131297192.setOnClickListener(null);
    view2131297192 = null;
  }
}
