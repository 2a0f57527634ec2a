/*
 * Shows the driving (car rental) demand list and decides how each row looks and what its buttons
 * do. The base fragment loads the list for the DRIVING category, and the inner adapter binds each
 * DemandItemEntity. It sets the review button, the unpaid balance, the first quoting motorcade,
 * the trip-fee adjustment state, the payment periods and the invoice button. Child-button clicks
 * come back to onItemChildClick, which sends each one to a navigation helper. Every pay button
 * first saves the trusteeship flag through UserManager and only then opens PayActivity, so the
 * payment screen can read that flag.
 */
package com.torrarex.www.xiangbc.ui.orders.driving;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.manager.UserManager;
import com.torrarex.www.xiangbc.model.Event;
import com.torrarex.www.xiangbc.model.entity.DemandConfessMoneyEntity;
import com.torrarex.www.xiangbc.model.entity.DemandItemEntity;
import com.torrarex.www.xiangbc.model.entity.DemandItemOrderEntity;
import com.torrarex.www.xiangbc.model.entity.DemandItemQuotationMotorcadeEntity;
import com.torrarex.www.xiangbc.model.entity.DemandItemQuoteEntity;
import com.torrarex.www.xiangbc.model.entity.QuoteAdjustmentEntity;
import com.torrarex.www.xiangbc.model.params.PayPeriodParams;
import com.torrarex.www.xiangbc.model.type.DemandType;
import com.torrarex.www.xiangbc.model.type.PayForType;
import com.torrarex.www.xiangbc.model.type.RequestCategoryType;
import com.torrarex.www.xiangbc.ui.orders.BaseDemandsListAdapter;
import com.torrarex.www.xiangbc.ui.orders.BaseDemandsListFragment;
import com.torrarex.www.xiangbc.ui.orders.completed.AssessAddActivity;
import com.torrarex.www.xiangbc.ui.orders.completed.AssessDetailActivity;
import com.torrarex.www.xiangbc.ui.pay.PayActivity;
import com.torrarex.www.xiangbc.util.NumUtils;
import com.torrarex.www.xiangbc.util.StrUtils;
import com.torrarex.www.xiangbc.util.XbcUtils;
import com.torrarex.www.xiangbc.widget.adapter.BaseAdapter;

import java.util.List;
import java.util.Locale;

/**
 * 租车需求列表
 */
public class DemandsDrivingListFragment extends BaseDemandsListFragment {

    private static final String TAG = DemandsDrivingListFragment.class.getSimpleName();

    /**
     * Builds the fragment with an empty argument Bundle, because it needs no arguments beyond its
     * fixed category.
     */
    public static DemandsDrivingListFragment newInstance() {
        Bundle args = new Bundle();
        DemandsDrivingListFragment fragment = new DemandsDrivingListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected RequestCategoryType getRequestCategoryType() {
        // The base fragment and the adapter constructor both use this category, and gotoAssess
        // passes the same DRIVING type, so the list and the review screens stay consistent.
        return RequestCategoryType.DRIVING;
    }

    /*================================= Override Area =====================================*/

    @Override
    protected void onEventGot(Event.EventType eventType) {
        // Only these six event types reload the list. Any other event the base class forwards is
        // ignored here.
        if (eventType == Event.EventType.INVOICE_ADD ||
                eventType == Event.EventType.TRIP_FEE_CHANGE_AGREE ||
                eventType == Event.EventType.TRIP_FEE_CHANGE_REFUSE ||
                eventType == Event.EventType.ORDER_CANCEL_SUBMITTED ||
                eventType == Event.EventType.SIGN_OUT ||
                eventType == Event.EventType.REFRESH_ORDER_LIST) {
            onRefreshEventGot();// 添加发票、同意或拒绝调整费用、提交取消订单、退出登录、刷新订单列表后刷新当前列表数据
        }
    }

    @Override
    protected Spanned getSpannedErrorHintMsg() {
        return StrUtils.getEmptyOrdersHintHtmlDisplay();
    }

    @Override
    protected BaseAdapter<DemandItemEntity, BaseViewHolder> getListAdapter() {
        // Each call creates a new adapter bound to the current context and category.
        return new DemandsDrivingListAdapter(getContext(), getRequestCategoryType());
    }

    /*================================= Inner Class Area =====================================*/

    private class DemandsDrivingListAdapter extends BaseDemandsListAdapter {

        DemandsDrivingListAdapter(Context context, RequestCategoryType requestCategoryType) {
            // Rows use the driving-specific layout, so every view id looked up in convert must
            // exist in list_item_demand_driving.
            super(context, requestCategoryType, R.layout.list_item_demand_driving);
        }

        @Override
        protected void convert(BaseViewHolder helper, final DemandItemEntity item) {
            // The base adapter binds the shared row fields first. Then, if the item, its order or
            // its quotation is null, the method returns early and none of the driving-specific
            // views below are set for that row.
            super.convert(helper, item);
            if (item == null)
                return;

            final DemandItemOrderEntity order = item.order;
            if (order == null)
                return;

            final DemandItemQuoteEntity quotation = item.quotation;
            if (quotation == null)
                return;

            // 用车评价信息
            LinearLayout llAssess = helper.getView(R.id.ll_assess);
            LinearLayout llAssessWithReward = helper.getView(R.id.ll_assess_with_reward);
            Button btnAssess = helper.getView(R.id.btn_assess);
            // Once a row gets this far its review section is always shown. Only the reward hint
            // and the button text change.
            llAssess.setVisibility(View.VISIBLE);
            // A row counts as reviewed only when assess_count is non-zero and assess_gid is
            // non-empty. For example, count 1 with an empty gid is treated as not reviewed, and
            // gotoAssess then opens the add screen.
            if (item.assess_count != 0 && !TextUtils.isEmpty(item.assess_gid)) {// 已评论
                llAssessWithReward.setVisibility(View.GONE);
                btnAssess.setText(R.string.see_eva);
            } else {
                llAssessWithReward.setVisibility(View.VISIBLE);
                btnAssess.setText(R.string.assess);
            }

            // The unpaid balance is the order amount minus the money already paid, computed
            // through NumUtils.sub. For example, amount 1000 with 300 paid gives 700, shown with
            // the money format and unit.
            double remainingBill = NumUtils.sub(order.order_amount, order.order_paid_money);
            helper.setText(R.id.tv_fee, String.format(Locale.CHINESE,
                    "尾款未支付：%s",
                    NumUtils.getMoneyFormatWithUnit(remainingBill)));
            // BaseQuickAdapter's setGone with false hides the fee status description on every
            // driving row.
            helper.setGone(R.id.tv_fee_status_des, false);

            TextView tvQuoteCompanies = helper.getView(R.id.tv_quote_motorcades);
            // The text and the arrow icon are cleared first because row views are recycled.
            // Otherwise a row without a motorcade name would keep the previous row's name and
            // arrow.
            tvQuoteCompanies.setText(null);
            tvQuoteCompanies.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            if (quotation.motorcade_info != null && quotation.motorcade_info.size() != 0) {
                // Only the first quoting motorcade is shown, even when the list holds several.
                DemandItemQuotationMotorcadeEntity motorcadeInfo = quotation.motorcade_info.get(0);//只取第一家报价的车队信息
                if (motorcadeInfo != null && !TextUtils.isEmpty(motorcadeInfo.name)) {
                    tvQuoteCompanies.setText(motorcadeInfo.name);
                    tvQuoteCompanies.setTextColor(getResources().getColor(R.color.textColorSubtitle));
                    tvQuoteCompanies.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_forward_grey, 0);
                }
            }

            // 车队调整费用信息
            LinearLayout llTripFeeChangeInfo = helper.getView(R.id.ll_trip_fee_change_info);
            Button btnHandleFeeChange = helper.getView(R.id.btn_handle_trip_fee_change);
            Button btnCheckFeeChange = helper.getView(R.id.btn_check_trip_fee_change);
            // Both lookups scan the same adjustment list and return a matching entry or null. The
            // two booleans simply record whether a match was found.
            QuoteAdjustmentEntity onChargeQuotation = XbcUtils.isOnTripFeeChange(item.QuotationAdjuestment2);
            boolean isOnChargeChanging = onChargeQuotation != null;
            QuoteAdjustmentEntity approvedChargeQuotation = XbcUtils.isTripFeeChangePassed(item.QuotationAdjuestment2);
            boolean isChargeChangePassed = approvedChargeQuotation != null;
            // An adjustment in progress takes priority over an approved one, so a row matching
            // both shows the handle button and hides the check button.
            if (isOnChargeChanging) {
                llTripFeeChangeInfo.setVisibility(View.VISIBLE);
                btnHandleFeeChange.setVisibility(View.VISIBLE);
                btnCheckFeeChange.setVisibility(View.GONE);
                helper.setText(R.id.tv_trip_fee_change_status_des, getString(R.string.motorcade_launch_trip_fee_change));
            } else if (isChargeChangePassed) {
                llTripFeeChangeInfo.setVisibility(View.VISIBLE);
                btnHandleFeeChange.setVisibility(View.GONE);
                btnCheckFeeChange.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_trip_fee_change_status_des, getString(R.string.motorcade_changed_trip_fee));
            } else {
                llTripFeeChangeInfo.setVisibility(View.GONE);
            }

            // setGone with true makes the payment-periods block visible for every bound row.
            helper.setGone(R.id.ll_pay_periods_info, true);
            LinearLayout llPayPeriods = helper.getView(R.id.ll_pay_periods);
            // A non-empty confessmoney list selects the promotion layout. Otherwise the periods
            // are derived from the order and quotation. In both cases a pending fee adjustment is
            // passed as canNotPay, which hides every pay button, and AUTO_QUOTED_PRICE demands are
            // marked as trusteeship.
            if (item.confessmoney != null && item.confessmoney.size() > 0) {
                inflatePayPeriodsPromotion(isOnChargeChanging, llPayPeriods, item.confessmoney, item.order_gid, item.demand_type == DemandType.AUTO_QUOTED_PRICE.getType());
            } else {
                inflatePayPeriods(llPayPeriods, order, quotation, isOnChargeChanging, item.demand_type == DemandType.AUTO_QUOTED_PRICE.getType());
            }

            Button btnInvoice = helper.getView(R.id.btn_invoice);// 发票
            // The invoice button appears only when is_need_invoice is exactly 1. It reads "add"
            // while express_delivery_info is null and "modify" otherwise.
            if (item.is_need_invoice == 1) {// 如果需要发票
                btnInvoice.setVisibility(View.VISIBLE);
                if (item.express_delivery_info == null) {
                    btnInvoice.setText(R.string.add_invoice);
                } else {
                    btnInvoice.setText(R.string.modify_invoice);
                }
            } else {
                btnInvoice.setVisibility(View.GONE);
            }

            setInsurance(helper, item);// 是否购买保险

            // Registering these ids makes their clicks arrive in onItemChildClick with the row
            // position.
            helper.addOnClickListener(R.id.btn_handle_trip_fee_change);// 处理调整费用
            helper.addOnClickListener(R.id.btn_check_trip_fee_change);// 已调整过费用的订单会出现这种
            helper.addOnClickListener(R.id.btn_invoice);
            helper.addOnClickListener(R.id.btn_driver);
            helper.addOnClickListener(R.id.btn_tracer);
            helper.addOnClickListener(R.id.btn_assess);
        }

        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // The base handler runs first. The lookup below assumes the position is valid in
            // getData().
            super.onItemChildClick(adapter, view, position);
            List<DemandItemEntity> list = getData();
            DemandItemEntity item = list.get(position);
            if (item == null)
                return;

            String demandGid = item.demand_gid;
            switch (view.getId()) {
                case R.id.btn_handle_trip_fee_change:// 处理调整费用
                    gotoHandleFeeChange(item.QuotationAdjuestment2);
                    break;
                case R.id.btn_check_trip_fee_change:// 查看调整费用
                    gotoSeeFeeChange(item.QuotationAdjuestment2);
                    break;
                case R.id.btn_invoice:// 添加发票或修改发票
                    gotoInvoice(demandGid, item.express_delivery_info);
                    break;
                case R.id.btn_driver:// 服务司机
                    // The drivers list opens only when a quotation gid exists; otherwise the tap
                    // does nothing.
                    if (!TextUtils.isEmpty(item.quotation_gid))
                        gotoQuotedVehicleDriversList(item.quotation_gid);
                    break;
                case R.id.btn_tracer:// 跟单人
                    if (item.gendan_info != null)
                        showTracerDialog(item.gendan_info);
                    break;
                case R.id.btn_assess:
                    // The review gid decides the target screen inside gotoAssess, which matches
                    // the button text chosen in convert.
                    gotoAssess(item.order_gid, item.assess_gid);
                    break;
                default:
                    break;
            }
        }
    }

    /*================================= Other Method Area =====================================*/

    private void gotoAssess(String orderGid, String assessGid) {
        // With no review gid, the add screen opens for this order under the DRIVING type.
        // Otherwise the existing review's detail screen opens.
        if (TextUtils.isEmpty(assessGid)) {
            startActivity(AssessAddActivity.newIntent(getContext(), orderGid, RequestCategoryType.DRIVING.getType()));
        } else {
            startActivity(AssessDetailActivity.newIntent(getContext(), assessGid));
        }
    }

    /**
     * 渲染推广版本支付期数
     */
    private void inflatePayPeriodsPromotion(boolean canNotPay,
                                            LinearLayout llPayPeriods,
                                            final List<DemandConfessMoneyEntity> payPeriods,
                                            final String orderGid,
                                            final boolean isTrusteeShip) {
        // The container is reused across binds, so old period views must be removed first or the
        // periods would pile up on each rebind.
        llPayPeriods.removeAllViews();
        if (payPeriods.size() == 0)
            return;

        // This finds the first period with receivables_type 3 and check_status 0, and only that
        // period may show a pay button. For example, pairs (1,1),(3,0),(3,0) give index 1. When
        // nothing matches the index stays 0, but row 0 then fails the same test at the pay-button
        // check, so no button shows.
        int promotionPaidIndex = 0;
        for (int i = 0; i < payPeriods.size(); i++) {
            if (payPeriods.get(i).receivables_type == 3 && payPeriods.get(i).check_status == 0) {
                promotionPaidIndex = i;
                break;
            }
        }

        for (int i = 0; i < payPeriods.size(); i++) {
            addPayPeriodPromotionView(canNotPay, llPayPeriods, payPeriods.get(i), orderGid, isTrusteeShip, promotionPaidIndex == i);
        }
    }

    /**
     * 添加推广版的某个支付期数到支付期数列表
     */
    private void addPayPeriodPromotionView(boolean canNotPay,
                                           LinearLayout llPayPeriods,
                                           final DemandConfessMoneyEntity payPeriod,
                                           final String orderGid,
                                           final boolean isTrusteeShip,
                                           boolean isToPay) {
        // The period view is inflated without attaching to the parent. The ll_pay_period view is
        // added to the container at the end of the method.
        View payPeriodView = LayoutInflater.from(getContext()).inflate(R.layout.inflate_pay_period, llPayPeriods, false);
        LinearLayout llPayPeriod = payPeriodView.findViewById(R.id.ll_pay_period);
        TextView tvPayPeriodTitle = llPayPeriod.findViewById(R.id.tv_pay_period_title);
        TextView tvPayPeriodFee = llPayPeriod.findViewById(R.id.tv_pay_period_money);
        TextView tvPayPeriodStatus = llPayPeriod.findViewById(R.id.tv_pay_period_status);
        Button btnPay = llPayPeriod.findViewById(R.id.btn_pay);
        tvPayPeriodTitle.setText(payPeriod.title);
        // The raw money value is shown after a yuan sign with no number formatting, unlike the
        // balance line in convert.
        tvPayPeriodFee.setText("\u00a5 " + payPeriod.money);
        tvPayPeriodStatus.setText("(" + payPeriod.receivables_type_str + ")");
        // The listener is set on every period, but it can only fire when the button is visible. It
        // saves the trusteeship flag before opening payment for this period's demand.
        btnPay.setOnClickListener(view -> {
            UserManager.saveIsOrderTypeTrusteeShip(isTrusteeShip);
            gotoPay(payPeriod.demand_gid, orderGid, PayForType.BALANCE);
        });
        // Periods with check_status 0 are drawn in the highlight colour, and all other statuses in
        // grey.
        if (payPeriod.check_status == 0) {
            tvPayPeriodFee.setTextColor(Color.parseColor("#F74264"));
            tvPayPeriodStatus.setTextColor(Color.parseColor("#F74264"));
        } else {
            tvPayPeriodFee.setTextColor(Color.parseColor("#848484"));
            tvPayPeriodStatus.setTextColor(Color.parseColor("#848484"));
        }

        // A pending fee adjustment hides the button outright. Otherwise it shows only for the
        // single period selected in inflatePayPeriodsPromotion.
        if (canNotPay) {
            btnPay.setVisibility(View.GONE);
        } else {
            if (payPeriod.receivables_type == 3 && payPeriod.check_status == 0 && isToPay) {
                btnPay.setVisibility(View.VISIBLE);
            } else {
                btnPay.setVisibility(View.GONE);
            }
        }
        llPayPeriods.addView(llPayPeriod);
    }

    /**
     * 渲染非推广版本支付期数
     */
    private void inflatePayPeriods(LinearLayout llPayPeriods, final DemandItemOrderEntity order, DemandItemQuoteEntity quotation, boolean canNotPay, final boolean isTrusteeShip) {
        llPayPeriods.removeAllViews();
        // PayPeriodParams.getList derives the periods from the order and the quotation. An empty
        // result leaves the container empty.
        List<PayPeriodParams> payPeriods = PayPeriodParams.getList(order, quotation);
        if (payPeriods.size() == 0)
            return;

        PayPeriodParams payPeriod;
        for (int i = 0, len = payPeriods.size(); i < len; i++) {
            payPeriod = payPeriods.get(i);
            // Every period uses the order's own demand gid and order gid for payment, instead of
            // per-period ids as in the promotion layout.
            addPayPeriodView(llPayPeriods, order.demand_gid, order.gid, payPeriod, canNotPay, isTrusteeShip);
        }
    }

    /**
     * 添加某个支付期数到支付期数列表
     */
    private void addPayPeriodView(LinearLayout llPayPeriods, final String demandGid, final String orderGid, final PayPeriodParams payPeriod, boolean canNotPay, final boolean isTrusteeShip) {
        View payPeriodView = LayoutInflater.from(getContext()).inflate(R.layout.inflate_pay_period, llPayPeriods, false);
        LinearLayout llPayPeriod = payPeriodView.findViewById(R.id.ll_pay_period);
        TextView tvPayPeriodTitle = llPayPeriod.findViewById(R.id.tv_pay_period_title);
        TextView tvPayPeriodFee = llPayPeriod.findViewById(R.id.tv_pay_period_money);
        TextView tvPayPeriodStatus = llPayPeriod.findViewById(R.id.tv_pay_period_status);
        Button btnPay = llPayPeriod.findViewById(R.id.btn_pay);
        // Index 0 is titled as the down payment, and later indexes get their label from XbcUtils.
        tvPayPeriodTitle.setText(payPeriod.getIndex() == 0 ? "首付款" : XbcUtils.getPayPeriodDisplay(payPeriod.getIndex()));
        tvPayPeriodFee.setText("\u00a5 " + payPeriod.getMoney());
        tvPayPeriodStatus.setText(payPeriod.isPaid() ? "(已支付)" : "(未支付)");
        // The pay button and the paid or unpaid status swap places. The button shows only for the
        // period marked current-to-pay and only when no fee adjustment is pending; every other row
        // shows its status text instead.
        if (!payPeriod.isCurrentToPay() || canNotPay) {
            btnPay.setVisibility(View.GONE);
            tvPayPeriodStatus.setVisibility(View.VISIBLE);
        } else {
            btnPay.setVisibility(View.VISIBLE);
            tvPayPeriodStatus.setVisibility(View.GONE);
            // The listener is attached only in the visible branch, so hidden buttons have none set
            // here.
            btnPay.setOnClickListener(view -> {
                UserManager.saveIsOrderTypeTrusteeShip(isTrusteeShip);
                gotoPay(demandGid, orderGid, PayForType.BALANCE);
            });
        }
        llPayPeriods.addView(llPayPeriod);
    }

    /**
     * 去支付
     */
    private void gotoPay(String demandGid, String orderGid, PayForType payForType) {
        // Starts PayActivity with the demand, the order and the payment kind. Every caller in this
        // fragment passes BALANCE.
        startActivity(PayActivity.newIntent(getContext(), demandGid, orderGid, payForType));
    }

    @Override
    protected int getEmptyImg() {
        // Supplies the image the base fragment shows when the list is empty.
        return R.drawable.img_empty_order;
    }
}
