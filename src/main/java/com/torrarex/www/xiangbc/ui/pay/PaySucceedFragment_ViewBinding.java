/*
 * Binds a PaySucceedFragment's view fields to the views in the source layout by resource id, and
 * routes clicks on seven of those views to the fragment's single onViewClicked handler. The
 * constructor does every lookup and attaches every listener. unbind undoes this: it nulls the
 * fragment fields and detaches each stored listener. The private view fields keep the clickable
 * views so unbind can still reach them, including the red-more text, which has no fragment field.
 * unbind works once per binding; a second call throws.
 */
package com.torrarex.www.xiangbc.ui.pay;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.widget.TopToolBarView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements ButterKnife's Unbinder so the fragment can release its views through one unbind call
 * when they are torn down.
 */
public class PaySucceedFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private PaySucceedFragment target;

  /**
   * Each clickable view is kept here only so unbind can remove its listener. It is assigned in the
   * constructor next to its setOnClickListener call.
   */
  private View viewBtnBackToHome;

  private View viewBtnSeeOrder;

  private View viewTvPhone;

  private View viewBtnCopy;

  private View viewIvQrcode;

  private View viewTvRedMore;

  private View viewRlInsuranceRoot;

  /**
   * Every lookup uses a findRequired variant from ButterKnife's Utils. These throw with the quoted
   * field description when an id is missing from source or the view has the wrong type, so the
   * layout must contain every id used here.
   */
  public PaySucceedFragment_ViewBinding(final PaySucceedFragment target, View source) {
    this.target = target;

    View view;
    target.mTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'mTvOrderNumber'", TextView.class);
    target.mTvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'mTvPayTime'", TextView.class);
    target.mLlBalanceDesWithUnpaid = Utils.findRequiredViewAsType(source, R.id.ll_balance_des_with_unpaid, "field 'mLlBalanceDesWithUnpaid'", LinearLayout.class);
    target.mTvBalanceMoneyStatus = Utils.findRequiredViewAsType(source, R.id.tv_balance_money_status, "field 'mTvBalanceMoneyStatus'", TextView.class);
    target.mTvBalanceDesWithoutUnpaid = Utils.findRequiredViewAsType(source, R.id.tv_balance_des_without_unpaid, "field 'mTvBalanceDesWithoutUnpaid'", TextView.class);
    // For a view that needs both a field and a click handler, the view is found once untyped, then
    // cast to the field's type, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.btn_back_to_home, "field 'mBtnBackToHome' and method 'onViewClicked'");
    target.mBtnBackToHome = Utils.castView(view, R.id.btn_back_to_home, "field 'mBtnBackToHome'", Button.class);
    viewBtnBackToHome = view;
    // The debouncing listener ignores a click that arrives right after another debounced click.
    // Every clickable view calls the same onViewClicked, so that method must tell them apart by
    // view id.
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
    target.mLlTracer = Utils.findRequiredViewAsType(source, R.id.ll_tracer, "field 'mLlTracer'", LinearLayout.class);
    target.mTvGenDan = Utils.findRequiredViewAsType(source, R.id.tv_gendan, "field 'mTvGenDan'", TextView.class);
    target.mLlRedSum = Utils.findRequiredViewAsType(source, R.id.ll_red_sum, "field 'mLlRedSum'", LinearLayout.class);
    target.mTvRedPacketType = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_type, "field 'mTvRedPacketType'", TextView.class);
    target.mTvRedPacketAmount = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_amount, "field 'mTvRedPacketAmount'", TextView.class);
    target.mTvRedPacketValidityPeriod = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_validity_period, "field 'mTvRedPacketValidityPeriod'", TextView.class);
    target.mTvRedPacketRemarkAmount = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_remark_amount, "field 'mTvRedPacketRemarkAmount'", TextView.class);
    target.mTvRedPacketRemarkPeriod = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_remark_period, "field 'mTvRedPacketRemarkPeriod'", TextView.class);
    target.mTvredCount = Utils.findRequiredViewAsType(source, R.id.tv_red_count, "field 'mTvredCount'", TextView.class);
    target.tSay = Utils.findRequiredViewAsType(source, R.id.tv_say, "field 'tSay'", TextView.class);
    target.mTopToolbarView = Utils.findRequiredViewAsType(source, R.id.top_toolbar_view, "field 'mTopToolbarView'", TopToolBarView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    target.mTvDateLimit = Utils.findRequiredViewAsType(source, R.id.tv_date_limit, "field 'mTvDateLimit'", TextView.class);
    target.mTvInstantMoney = Utils.findRequiredViewAsType(source, R.id.tv_instant_money, "field 'mTvInstantMoney'", TextView.class);
    // The insurance root is stored as a plain View with no cast, so any view type carrying this id
    // is accepted.
    view = Utils.findRequiredView(source, R.id.rl_insurance_root, "field 'mRlInsuranceRoot' and method 'onViewClicked'");
    target.mRlInsuranceRoot = view;
    viewRlInsuranceRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The red-more text gets only a click handler and no fragment field, so viewTvRedMore is its
    // only reference for unbind.
    view = Utils.findRequiredView(source, R.id.tv_red_more, "method 'onViewClicked'");
    viewTvRedMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Reads target and clears it before anything else, so a second call throws IllegalStateException
   * rather than touching the views again. Afterwards all bound fields on the fragment are null and
   * must not be used.
   */
  @Override
  public void unbind() {
    PaySucceedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.mLlTracer = null;
    target.mTvGenDan = null;
    target.mLlRedSum = null;
    target.mTvRedPacketType = null;
    target.mTvRedPacketAmount = null;
    target.mTvRedPacketValidityPeriod = null;
    target.mTvRedPacketRemarkAmount = null;
    target.mTvRedPacketRemarkPeriod = null;
    target.mTvredCount = null;
    target.tSay = null;
    target.mTopToolbarView = null;
    target.mScrollView = null;
    target.mTvDateLimit = null;
    target.mTvInstantMoney = null;
    target.mRlInsuranceRoot = null;

    // Removing each listener drops the anonymous listener's reference to the fragment; the stored
    // view reference is then cleared as well.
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
    viewTvRedMore.setOnClickListener(null);
    viewTvRedMore = null;
  }
}
