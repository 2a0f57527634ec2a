/*
 * Binds BaseAccountFragment's account-entry views (the account-type list, the bank-card and
 * mLlAliPay input groups, and the submit button) from a root view. It also routes clicks on the
 * belong-area text, the history-account text and the submit button to the fragment's single
 * onViewClicked. The constructor fills every field and installs the three listeners. unbind
 * reverses both, and it can run only once per binding.
 */
package com.torrarex.www.xiangbc.ui.common.account;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.widget.ClearEditText;

public class BaseAccountFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views. unbind sets it to null, and that null is the marker that the
   * bindings were already cleared.
   */
  private BaseAccountFragment target;

  /**
   * Belong-area view, kept so unbind can detach its click listener later.
   */
  private View view2131297418;

  /**
   * History-account view, kept for the same listener cleanup in unbind.
   */
  private View view2131297524;

  /**
   * Submit-button view, kept for the same listener cleanup in unbind.
   */
  private View view2131296431;

  public BaseAccountFragment_ViewBinding(final BaseAccountFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the layout lacks the id or the view has a
    // different type, so the layout must contain all of these views. The quoted text only names
    // the field in that error message.
    target.mRvAccountTypes = Utils.findRequiredViewAsType(source, R.id.rv_account_types, "field 'mRvAccountTypes'", RecyclerView.class);
    target.mLlBankCard = Utils.findRequiredViewAsType(source, R.id.ll_bank_card, "field 'mLlBankCard'", LinearLayout.class);
    target.mEtCardHolder = Utils.findRequiredViewAsType(source, R.id.et_card_holder, "field 'mEtCardHolder'", ClearEditText.class);
    target.mEtCardNum = Utils.findRequiredViewAsType(source, R.id.et_card_num, "field 'mEtCardNum'", ClearEditText.class);
    target.mEtBelongBank = Utils.findRequiredViewAsType(source, R.id.et_belong_bank, "field 'mEtBelongBank'", ClearEditText.class);
    // The view is fetched untyped first because it both fills a field and gets a click listener.
    // castView then checks its type.
    view = Utils.findRequiredView(source, R.id.tv_belong_area, "field 'mTvBelongArea' and method 'onViewClicked'");
    target.mTvBelongArea = Utils.castView(view, R.id.tv_belong_area, "field 'mTvBelongArea'", TextView.class);
    view2131297418 = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All three listeners call the same method with the clicked view, so onViewClicked has to
        // branch on the view's id.
        target.onViewClicked(clicked);
      }
    });
    target.mLlOpenBank = Utils.findRequiredViewAsType(source, R.id.ll_open_bank, "field 'mLlOpenBank'", LinearLayout.class);
    target.mEtOpenBank = Utils.findRequiredViewAsType(source, R.id.et_open_bank, "field 'mEtOpenBank'", ClearEditText.class);
    target.mEtAliPayTrueName = Utils.findRequiredViewAsType(source, R.id.et_ali_pay_true_name, "field 'mEtAliPayTrueName'", ClearEditText.class);
    target.mEtAliPayAccount = Utils.findRequiredViewAsType(source, R.id.et_ali_pay_account, "field 'mEtAliPayAccount'", ClearEditText.class);
    target.mLlAliPay = Utils.findRequiredViewAsType(source, R.id.ll_ali_pay, "field 'mLlAliPay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_history_account, "field 'mTvHistoryAccount' and method 'onViewClicked'");
    target.mTvHistoryAccount = Utils.castView(view, R.id.tv_history_account, "field 'mTvHistoryAccount'", TextView.class);
    view2131297524 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    view2131296431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BaseAccountFragment target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later call hits the guard above.
    this.target = null;

    // Dropping these references stops the fragment from holding on to views from a destroyed
    // layout.
    target.mRvAccountTypes = null;
    target.mLlBankCard = null;
    target.mEtCardHolder = null;
    target.mEtCardNum = null;
    target.mEtBelongBank = null;
    target.mTvBelongArea = null;
    target.mLlOpenBank = null;
    target.mEtOpenBank = null;
    target.mEtAliPayTrueName = null;
    target.mEtAliPayAccount = null;
    target.mLlAliPay = null;
    target.mTvHistoryAccount = null;
    target.mBtnSubmit = null;

    // Removing the listeners stops the old views from holding anonymous listeners that still
    // capture the fragment.
    view2131297418.setOnClickListener(null);
    view2131297418 = null;
    view2131297524.setOnClickListener(null);
    view2131297524 = null;
    view2131296431.setOnClickListener(null);
    view2131296431 = null;
  }
}
