/*
 * Connects the fragment's view fields to the views with matching ids in the inflated layout.
 * ButterKnife's Utils throws if a required id is missing or has the wrong type. The description
 * text, the account row and the submit button all forward clicks to onViewClicked through
 * debouncing listeners. unbind nulls every field and removes those listeners, and may run only
 * once.
 */
package com.torrarex.www.xiangbc.ui.orders.cancel;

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

public class OrderCancelFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private OrderCancelFragment target;

  /**
   * The three clickable views are kept so unbind can remove their listeners after the fragment's
   * fields are cleared.
   */
  private View viewSubmit;

  private View viewCancelTypeDes;

  private View viewDrawbackAccount;

  public OrderCancelFragment_ViewBinding(final OrderCancelFragment target, View source) {
    this.target = target;

    // Reused for each clickable view, because it needs both the raw view for the listener and the
    // cast field.
    View view;
    target.mRcvCancelTypes = Utils.findRequiredViewAsType(source, R.id.rcv_cancel_types, "field 'mRcvCancelTypes'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel_type_des, "field 'mTvCancelTypeDes' and method 'onViewClicked'");
    target.mTvCancelTypeDes = Utils.castView(view, R.id.tv_cancel_type_des, "field 'mTvCancelTypeDes'", TextView.class);
    viewCancelTypeDes = view;
    // The debouncing listener from ButterKnife drops rapid repeat clicks, which keeps a double tap
    // on submit from sending twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlCancelRulesDetail = Utils.findRequiredViewAsType(source, R.id.ll_cancel_rules_detail, "field 'mLlCancelRulesDetail'", LinearLayout.class);
    target.mLlDrawbackAccount = Utils.findRequiredViewAsType(source, R.id.ll_drawback_account, "field 'mLlDrawbackAccount'", LinearLayout.class);
    target.mTvDrawbackAccountLabel = Utils.findRequiredViewAsType(source, R.id.tv_drawback_account_label, "field 'mTvDrawbackAccountLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_drawback_account, "field 'mTvDrawbackAccount' and method 'onViewClicked'");
    target.mTvDrawbackAccount = Utils.castView(view, R.id.tv_drawback_account, "field 'mTvDrawbackAccount'", TextView.class);
    viewDrawbackAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvCancelRuleDes = Utils.findRequiredViewAsType(source, R.id.tv_cancel_rule_des, "field 'mTvCancelRuleDes'", TextView.class);
    target.mEtCancelReason = Utils.findRequiredViewAsType(source, R.id.et_cancel_reason, "field 'mEtCancelReason'", EditText.class);
    target.mRcvPhotos = Utils.findRequiredViewAsType(source, R.id.rcv_photos, "field 'mRcvPhotos'", RecyclerView.class);
    target.mLlCancelReasonPhotos = Utils.findRequiredViewAsType(source, R.id.ll_cancel_reason_photos, "field 'mLlCancelReasonPhotos'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlAccount = Utils.findRequiredViewAsType(source, R.id.ll_account, "field 'mLlAccount'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderCancelFragment target = this.target;
    // A second call throws here, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcvCancelTypes = null;
    target.mTvCancelTypeDes = null;
    target.mLlCancelRulesDetail = null;
    target.mLlDrawbackAccount = null;
    target.mTvDrawbackAccountLabel = null;
    target.mTvDrawbackAccount = null;
    target.mTvCancelRuleDes = null;
    target.mEtCancelReason = null;
    target.mRcvPhotos = null;
    target.mLlCancelReasonPhotos = null;
    target.mBtnSubmit = null;
    target.mLlAccount = null;

    // Removing the listeners drops their references to the fragment held by the anonymous classes.
    viewCancelTypeDes.setOnClickListener(null);
    viewCancelTypeDes = null;
    viewDrawbackAccount.setOnClickListener(null);
    viewDrawbackAccount = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
