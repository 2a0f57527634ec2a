/*
 * Connects DemandCancelFragment to its layout. The constructor looks up each annotated view by id
 * in the given root, stores it in the fragment's fields, and routes submit-button clicks to
 * onViewClicked. unbind reverses this by clearing the fields and the click listener so the
 * fragment no longer holds the views; it may run only once per binding.
 */
package com.torrarex.www.xiangbc.ui.orders.cancel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;

/**
 * 取消订单Fragment
 */
public class DemandCancelFragment_ViewBinding implements Unbinder {
  private DemandCancelFragment target;

  private View btnSubmitView;

  @UiThread
  public DemandCancelFragment_ViewBinding(final DemandCancelFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or has the wrong type; the quoted text names the
    // field in that error.
    target.mLlCreditValueWarn = Utils.findRequiredViewAsType(source, R.id.ll_credit_value_warn, "field 'mLlCreditValueWarn'", LinearLayout.class);
    target.mTvCreditValueWarn = Utils.findRequiredViewAsType(source, R.id.tv_credit_value_warn, "field 'mTvCreditValueWarn'", TextView.class);
    target.mTvCancelRuleDes = Utils.findRequiredViewAsType(source, R.id.tv_cancel_rule_des, "field 'mTvCancelRuleDes'", TextView.class);
    target.mRcvCancelReasons = Utils.findRequiredViewAsType(source, R.id.rcv_cancel_reasons, "field 'mRcvCancelReasons'", RecyclerView.class);
    target.mEtOtherReasons = Utils.findRequiredViewAsType(source, R.id.et_other_reasons, "field 'mEtOtherReasons'", EditText.class);
    // The button is looked up once and kept in btnSubmitView so that unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    btnSubmitView = view;
    // The debouncing listener suppresses rapid repeat clicks, so one quick double tap does not
    // submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DemandCancelFragment target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlCreditValueWarn = null;
    target.mTvCreditValueWarn = null;
    target.mTvCancelRuleDes = null;
    target.mRcvCancelReasons = null;
    target.mEtOtherReasons = null;
    target.mBtnSubmit = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
