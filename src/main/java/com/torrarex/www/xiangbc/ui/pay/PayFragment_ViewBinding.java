/*
 * Binds a PayFragment's fields to views in the inflated layout and routes clicks from three views
 * to the fragment's single onViewClicked handler. The constructor looks up each view in source by
 * id. It keeps the three clickable views in its own fields so that unbind can later detach their
 * listeners. unbind clears the fragment's fields and those listeners; it may run only once per
 * binding, because a second call finds target already null and throws.
 */
package com.torrarex.www.xiangbc.ui.pay;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarex.www.xiangbc.R;

public class PayFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value is how unbind detects that it was
     * already called.
     */
    private PayFragment target;

    /**
     * These three fields hold the red-packet text, the submit button and the term text, in that
     * order. The term text has no fragment field, so its field here is the only way unbind can
     * reach it to remove its listener.
     */
    private View view2131297660;
    private View view2131296431;
    private View view2131297728;

    /**
     * Each findRequired call throws if the id is missing from source or the view is not of the
     * requested class. The quoted string only names the field or method in that error message.
     */
    public PayFragment_ViewBinding(final PayFragment target, View source) {
        this.target = target;

        View view;
        target.mTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'mTvOrderNumber'", TextView.class);
        target.mTvUseType = Utils.findRequiredViewAsType(source, R.id.tv_use_type, "field 'mTvUseType'", TextView.class);
        target.mTvBeginTime = Utils.findRequiredViewAsType(source, R.id.tv_begin_time, "field 'mTvBeginTime'", TextView.class);
        target.mTvBeginAddress = Utils.findRequiredViewAsType(source, R.id.tv_begin_address, "field 'mTvBeginAddress'", TextView.class);
        target.mTvInvoiceTaxHint = Utils.findRequiredViewAsType(source, R.id.tv_invoice_tax_hint, "field 'mTvInvoiceTaxHint'", TextView.class);
        target.mTvSumMoney = Utils.findRequiredViewAsType(source, R.id.tv_sum_money, "field 'mTvSumMoney'", TextView.class);
        target.mLlPaidMoney = Utils.findRequiredViewAsType(source, R.id.ll_paid_money, "field 'mLlPaidMoney'", LinearLayout.class);
        target.mTvPaidMoney = Utils.findRequiredViewAsType(source, R.id.tv_paid_money, "field 'mTvPaidMoney'", TextView.class);
        target.mTvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'mTvDeposit'", TextView.class);
        target.mLlInvoiceMoney = Utils.findRequiredViewAsType(source, R.id.ll_invoice_money, "field 'mLlInvoiceMoney'", LinearLayout.class);
        target.mTvInvoiceMoney = Utils.findRequiredViewAsType(source, R.id.tv_invoice_money, "field 'mTvInvoiceMoney'", TextView.class);
        target.mLlPaidPeriodsMoney = Utils.findRequiredViewAsType(source, R.id.ll_paid_periods_money, "field 'mLlPaidPeriodsMoney'", LinearLayout.class);
        target.mTvBalanceMoney = Utils.findRequiredViewAsType(source, R.id.tv_balance_money, "field 'mTvBalanceMoney'", TextView.class);
        target.mLlUnpaidPeriodsMoney = Utils.findRequiredViewAsType(source, R.id.ll_unpaid_periods_money, "field 'mLlUnpaidPeriodsMoney'", LinearLayout.class);
        target.mTvCurrentPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_current_pay_money, "field 'mTvCurrentPayMoney'", TextView.class);
        target.mTvDepositCompensationHint = Utils.findRequiredViewAsType(source, R.id.tv_deposit_compensation_hint, "field 'mTvDepositCompensationHint'", TextView.class);
        // Views that are both a field and a click target are looked up once as a plain View. The
        // same instance is then cast for the field and given the listener.
        view = Utils.findRequiredView(source, R.id.tv_red_packet, "field 'mTvRedPacket' and method 'onViewClicked'");
        target.mTvRedPacket = Utils.castView(view, R.id.tv_red_packet, "field 'mTvRedPacket'", TextView.class);
        view2131297660 = view;
        // All three listeners forward the clicked view to the same onViewClicked, so that method
        // must tell the sources apart by the view's id. The debouncing base class suppresses rapid
        // repeat clicks before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLlRedPacket = Utils.findRequiredViewAsType(source, R.id.ll_red_packet, "field 'mLlRedPacket'", LinearLayout.class);
        target.mRbWechatPay = Utils.findRequiredViewAsType(source, R.id.rb_wechat_pay, "field 'mRbWechatPay'", RadioButton.class);
        target.mRbAlipay = Utils.findRequiredViewAsType(source, R.id.rb_alipay, "field 'mRbAlipay'", RadioButton.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
        target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
        view2131296431 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'checkBox'", CheckBox.class);
        // The term text is only a click source, so the lookup message names just the method and no
        // cast is done.
        view = Utils.findRequiredView(source, R.id.tv_term, "method 'onViewClicked'");
        view2131297728 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PayFragment target = this.target;
        // target is copied to a local and the field nulled before clearing, so any later unbind
        // throws instead of repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvOrderNumber = null;
        target.mTvUseType = null;
        target.mTvBeginTime = null;
        target.mTvBeginAddress = null;
        target.mTvInvoiceTaxHint = null;
        target.mTvSumMoney = null;
        target.mLlPaidMoney = null;
        target.mTvPaidMoney = null;
        target.mTvDeposit = null;
        target.mLlInvoiceMoney = null;
        target.mTvInvoiceMoney = null;
        target.mLlPaidPeriodsMoney = null;
        target.mTvBalanceMoney = null;
        target.mLlUnpaidPeriodsMoney = null;
        target.mTvCurrentPayMoney = null;
        target.mTvDepositCompensationHint = null;
        target.mTvRedPacket = null;
        target.mLlRedPacket = null;
        target.mRbWechatPay = null;
        target.mRbAlipay = null;
        target.mBtnSubmit = null;
        target.checkBox = null;

        // Removing the listeners stops these views from calling back into the fragment. Nulling
        // the fields drops the binding's own references to them.
        view2131297660.setOnClickListener(null);
        view2131297660 = null;
        view2131296431.setOnClickListener(null);
        view2131296431 = null;
        view2131297728.setOnClickListener(null);
        view2131297728 = null;
    }
}
