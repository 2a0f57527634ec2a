/*
 * Binds DepositPaySucceedFragment's annotated fields to the views in its inflated layout. It
 * routes clicks on six of those views to onViewClicked through debouncing listeners, and unbind
 * reverses both steps. Every lookup is required, so a layout that lacks an id fails at binding
 * time with a message naming the field. The listener views are kept in their own fields so unbind
 * can detach them after the fragment's fields are cleared. The constructor runs on the UI thread,
 * and unbind may be called once per binding.
 */
package com.torrarex.www.xiangbc.ui.pay;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.widget.TopToolBarView;

import de.hdodenhof.circleimageview.CircleImageView;

public class DepositPaySucceedFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that as its already-cleared check.
   */
  private DepositPaySucceedFragment target;

  /**
   * These six references exist only so unbind can remove the click listeners it installed.
   */
  private View viewBtnBackToHome;

  private View viewBtnSeeOrder;

  private View viewTvPhone;

  private View viewBtnCopy;

  private View viewIvQrcode;

  private View viewRlInsuranceRoot;

  @UiThread
  public DepositPaySucceedFragment_ViewBinding(final DepositPaySucceedFragment target,
      View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener.
    View view;
    target.mTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'mTvOrderNumber'", TextView.class);
    target.mTvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'mTvPayTime'", TextView.class);
    target.mLlBalanceDesWithUnpaid = Utils.findRequiredViewAsType(source, R.id.ll_balance_des_with_unpaid, "field 'mLlBalanceDesWithUnpaid'", LinearLayout.class);
    target.mTvBalanceMoneyStatus = Utils.findRequiredViewAsType(source, R.id.tv_balance_money_status, "field 'mTvBalanceMoneyStatus'", TextView.class);
    target.mTvBalanceDesWithoutUnpaid = Utils.findRequiredViewAsType(source, R.id.tv_balance_des_without_unpaid, "field 'mTvBalanceDesWithoutUnpaid'", TextView.class);
    // The description names both the field and the method so a missing view produces a clear
    // error.
    view = Utils.findRequiredView(source, R.id.btn_back_to_home, "field 'mBtnBackToHome' and method 'onViewClicked'");
    // castView checks that the found view really is a Button before it is assigned.
    target.mBtnBackToHome = Utils.castView(view, R.id.btn_back_to_home, "field 'mBtnBackToHome'", Button.class);
    viewBtnBackToHome = view;
    // The debouncing listener suppresses rapid repeat clicks, then forwards to the fragment's
    // single click handler, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_see_order, "field 'mBtnSeeOrder' and method 'onViewClicked'");
    target.mBtnSeeOrder = Utils.castView(view, R.id.btn_see_order, "field 'mBtnSeeOrder'", Button.class);
    viewBtnSeeOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mCivAvatar = Utils.findRequiredViewAsType(source, R.id.civ_avatar, "field 'mCivAvatar'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone' and method 'onViewClicked'");
    target.mTvPhone = Utils.castView(view, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    viewTvPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvWechatNumber = Utils.findRequiredViewAsType(source, R.id.tv_wechat_number, "field 'mTvWechatNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_copy, "field 'mBtnCopy' and method 'onViewClicked'");
    target.mBtnCopy = Utils.castView(view, R.id.btn_copy, "field 'mBtnCopy'", Button.class);
    viewBtnCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qrcode, "field 'mIvQrcode' and method 'onViewClicked'");
    target.mIvQrcode = Utils.castView(view, R.id.iv_qrcode, "field 'mIvQrcode'", ImageView.class);
    viewIvQrcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ctvTime = Utils.findRequiredViewAsType(source, R.id.ctv_time, "field 'ctvTime'", CountdownView.class);
    target.mLlTracer = Utils.findRequiredViewAsType(source, R.id.ll_tracer, "field 'mLlTracer'", LinearLayout.class);
    target.mTopToolbarView = Utils.findRequiredViewAsType(source, R.id.top_toolbar_view, "field 'mTopToolbarView'", TopToolBarView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    target.mTvDateLimit = Utils.findRequiredViewAsType(source, R.id.tv_date_limit, "field 'mTvDateLimit'", TextView.class);
    target.mTvInstantMoney = Utils.findRequiredViewAsType(source, R.id.tv_instant_money, "field 'mTvInstantMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_insurance_root, "field 'mRlInsuranceRoot' and method 'onViewClicked'");
    // The field is typed as plain View, so no cast is needed here.
    target.mRlInsuranceRoot = view;
    viewRlInsuranceRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Plain View fields need only a required lookup, with no type check.
    target.mLlCountDown = Utils.findRequiredView(source, R.id.ll_count_down, "field 'mLlCountDown'");
    target.mViewCountDownLine = Utils.findRequiredView(source, R.id.view_count_down_line, "field 'mViewCountDownLine'");
  }

  @Override
  public void unbind() {
    DepositPaySucceedFragment target = this.target;
    // A second unbind fails here instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call trips the check above.
    this.target = null;

    // Nulling the fields drops the fragment's references to views whose layout is being torn down.
    target.mTvOrderNumber = null;
    target.mTvPayTime = null;
    target.mLlBalanceDesWithUnpaid = null;
    target.mTvBalanceMoneyStatus = null;
    target.mTvBalanceDesWithoutUnpaid = null;
    target.mBtnBackToHome = null;
    target.mBtnSeeOrder = null;
    target.mCivAvatar = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvWechatNumber = null;
    target.mBtnCopy = null;
    target.mIvQrcode = null;
    target.ctvTime = null;
    target.mLlTracer = null;
    target.mTopToolbarView = null;
    target.mScrollView = null;
    target.mTvDateLimit = null;
    target.mTvInstantMoney = null;
    target.mRlInsuranceRoot = null;
    target.mLlCountDown = null;
    target.mViewCountDownLine = null;

    // Each listener captures target, so detaching it stops the views from keeping the fragment
    // reachable.
    viewBtnBackToHome.setOnClickListener(null);
    viewBtnBackToHome = null;
    viewBtnSeeOrder.setOnClickListener(null);
    viewBtnSeeOrder = null;
    viewTvPhone.setOnClickListener(null);
    viewTvPhone = null;
    viewBtnCopy.setOnClickListener(null);
    viewBtnCopy = null;
    viewIvQrcode.setOnClickListener(null);
    viewIvQrcode = null;
    viewRlInsuranceRoot.setOnClickListener(null);
    viewRlInsuranceRoot = null;
  }
}
