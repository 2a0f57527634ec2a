/*
 * Fills the view fields of DemandCarUseActivity from its layout and routes clicks on six views to
 * its single onViewClicked method. The base class binds its own views first; this constructor then
 * assigns twenty-one fields and installs debounced listeners. unbind reverses this: it nulls the
 * fields, removes the listeners and finally lets the base class clear its part. The binding keeps
 * its own reference to each clicked view, so it can remove the listeners even after the target's
 * fields are nulled.
 */
package com.torrarex.www.xiangbc.ui.orders.create;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseNormalActivity_ViewBinding;

public class DemandCarUseActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
  private DemandCarUseActivity target;

  /**
   * There is one field per clickable view, kept so unbind can detach its listener; the two address
   * rows have no field on the activity, so these are their only references.
   */
  private View view2131297403;

  private View view2131297653;

  private View view2131297594;

  private View view2131296431;

  private View view2131296989;

  private View view2131296909;

  @UiThread
  public DemandCarUseActivity_ViewBinding(DemandCarUseActivity target) {
    // Uses the window's decor view as the search root, so the lookups cover the whole activity
    // content; the content view must already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DemandCarUseActivity_ViewBinding(final DemandCarUseActivity target, View source) {
    // Java requires super to come first, so the base binding fills its fields before any field of
    // this class is bound.
    super(target, source);

    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is absent or the view is not of the given
    // class, and names the field in its message, so a layout change shows up as soon as the
    // activity binds.
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
    target.mScvRoot = Utils.findRequiredViewAsType(source, R.id.scv_root, "field 'mScvRoot'", NestedScrollView.class);
    target.mLlTemplate = Utils.findRequiredViewAsType(source, R.id.ll_template_type, "field 'mLlTemplate'", LinearLayout.class);
    target.mTvSelectTemplateType = Utils.findRequiredViewAsType(source, R.id.tv_select_template_label, "field 'mTvSelectTemplateType'", TextView.class);
    target.mTvSelectTemplateDaysType = Utils.findRequiredViewAsType(source, R.id.tv_select_template_days_label, "field 'mTvSelectTemplateDaysType'", TextView.class);
    // A view that is both a field and a click target is looked up once and cast to CheckedTextView
    // for the field; the same untyped reference then receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_auto, "field 'mCtvAuto' and method 'onViewClicked'");
    target.mCtvAuto = Utils.castView(view, R.id.tv_auto, "field 'mCtvAuto'", CheckedTextView.class);
    view2131297403 = view;
    // As a DebouncingOnClickListener, it collapses rapid repeat taps before they reach
    // onViewClicked; it passes the tapped view on so the activity can tell which one was clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_real_time, "field 'mCtvRealTime' and method 'onViewClicked'");
    target.mCtvRealTime = Utils.castView(view, R.id.tv_real_time, "field 'mCtvRealTime'", CheckedTextView.class);
    view2131297653 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_not_fill, "field 'mCtvNotFill' and method 'onViewClicked'");
    target.mCtvNotFill = Utils.castView(view, R.id.tv_not_fill, "field 'mCtvNotFill'", CheckedTextView.class);
    view2131297594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mNotSelectLayout = Utils.findRequiredViewAsType(source, R.id.not_select_layout, "field 'mNotSelectLayout'", RelativeLayout.class);
    target.mTvTemplateTips = Utils.findRequiredViewAsType(source, R.id.tv_template_tips, "field 'mTvTemplateTips'", TextView.class);
    target.mRvRealTimeStroke = Utils.findRequiredViewAsType(source, R.id.rv_real_time_stroke, "field 'mRvRealTimeStroke'", RecyclerView.class);
    target.mRvTripDate = Utils.findRequiredViewAsType(source, R.id.rv_trip_date, "field 'mRvTripDate'", RecyclerView.class);
    target.mTvDateTrip = Utils.findRequiredViewAsType(source, R.id.tv_date_trip, "field 'mTvDateTrip'", TextView.class);
    target.mTvStartArea = Utils.findRequiredViewAsType(source, R.id.tv_start_area, "field 'mTvStartArea'", TextView.class);
    target.mTvEndArea = Utils.findRequiredViewAsType(source, R.id.tv_end_area, "field 'mTvEndArea'", TextView.class);
    target.mRvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'mRvType'", RecyclerView.class);
    target.mLlTypeMyself = Utils.findRequiredViewAsType(source, R.id.ll_type_myself, "field 'mLlTypeMyself'", LinearLayout.class);
    target.mLlTypeOther = Utils.findRequiredViewAsType(source, R.id.ll_type_other, "field 'mLlTypeOther'", LinearLayout.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    target.mTvServerHint = Utils.findRequiredViewAsType(source, R.id.tv_server_hint, "field 'mTvServerHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    view2131296431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The start and end address rows are click targets only; no activity field holds them.
    view = Utils.findRequiredView(source, R.id.ll_start_address, "method 'onViewClicked'");
    view2131296989 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_end_address, "method 'onViewClicked'");
    view2131296909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DemandCarUseActivity target = this.target;
    // The local copy lets this.target be nulled first, so a second unbind throws while this call
    // still clears the old target's fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlRoot = null;
    target.mScvRoot = null;
    target.mLlTemplate = null;
    target.mTvSelectTemplateType = null;
    target.mTvSelectTemplateDaysType = null;
    target.mCtvAuto = null;
    target.mCtvRealTime = null;
    target.mCtvNotFill = null;
    target.mNotSelectLayout = null;
    target.mTvTemplateTips = null;
    target.mRvRealTimeStroke = null;
    target.mRvTripDate = null;
    target.mTvDateTrip = null;
    target.mTvStartArea = null;
    target.mTvEndArea = null;
    target.mRvType = null;
    target.mLlTypeMyself = null;
    target.mLlTypeOther = null;
    target.mTvHint = null;
    target.mTvServerHint = null;
    target.mBtnSubmit = null;

    // Listeners are removed so the views stop referencing this binding and, through it, the
    // activity.
    view2131297403.setOnClickListener(null);
    view2131297403 = null;
    view2131297653.setOnClickListener(null);
    view2131297653 = null;
    view2131297594.setOnClickListener(null);
    view2131297594 = null;
    view2131296431.setOnClickListener(null);
    view2131296431 = null;
    view2131296989.setOnClickListener(null);
    view2131296989 = null;
    view2131296909.setOnClickListener(null);
    view2131296909 = null;

    // Called last, so the base binding clears its own fields after this subclass has finished.
    super.unbind();
  }
}
