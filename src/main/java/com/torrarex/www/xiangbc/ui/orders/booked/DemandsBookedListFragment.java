/*
 * Shows the customer's booked demands as a list. The fragment tells the shared list base which
 * request category to load, what to show when the list is empty, and which events should reload
 * it. The inner adapter fills each row from a DemandItemEntity. It sets the confirm-order
 * countdown, the unpaid-balance or total fee text, the first quoting motorcade's name, the
 * trip-fee change panel, the cancel-request panel, the invoice button and insurance. Button taps
 * on a row reach onItemChildClick by view id, and it hands them to navigation helpers inherited
 * from the base classes.
 */
package com.torrarex.www.xiangbc.ui.orders.booked;

import android.content.Context;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.model.Event;
import com.torrarex.www.xiangbc.model.entity.DemandItemDemandCancelEntity;
import com.torrarex.www.xiangbc.model.entity.DemandItemEntity;
import com.torrarex.www.xiangbc.model.entity.DemandItemOrderEntity;
import com.torrarex.www.xiangbc.model.entity.DemandItemQuotationMotorcadeEntity;
import com.torrarex.www.xiangbc.model.entity.DemandItemQuoteEntity;
import com.torrarex.www.xiangbc.model.entity.QuoteAdjustmentEntity;
import com.torrarex.www.xiangbc.model.type.CheckStatusType;
import com.torrarex.www.xiangbc.model.type.DemandType;
import com.torrarex.www.xiangbc.model.type.OrderCancelSourceType;
import com.torrarex.www.xiangbc.model.type.RequestCategoryType;
import com.torrarex.www.xiangbc.ui.orders.BaseDemandsListAdapter;
import com.torrarex.www.xiangbc.ui.orders.BaseDemandsListFragment;
import com.torrarex.www.xiangbc.util.DialogUtils;
import com.torrarex.www.xiangbc.util.NumUtils;
import com.torrarex.www.xiangbc.util.StrUtils;
import com.torrarex.www.xiangbc.util.TimeUtils;
import com.torrarex.www.xiangbc.util.XbcUtils;
import com.torrarex.www.xiangbc.widget.adapter.BaseAdapter;

import java.util.Locale;

public class DemandsBookedListFragment extends BaseDemandsListFragment {

    /**
     * Arguments are an empty Bundle, so the fragment carries no per-instance parameters.
     */
    public static DemandsBookedListFragment newInstance() {
        Bundle args = new Bundle();
        DemandsBookedListFragment fragment = new DemandsBookedListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected RequestCategoryType getRequestCategoryType() {
        return RequestCategoryType.BOOKED;
    }

    @Override
    protected void onEventGot(Event.EventType type) {
        // Any of these events reloads the list through the base class; every other event type is
        // ignored here.
        if (type == Event.EventType.DEMAND_CANCEL_SUBMITTED
                || type == Event.EventType.INVOICE_ADD
                || type == Event.EventType.TRIP_FEE_CHANGE_AGREE
                || type == Event.EventType.TRIP_FEE_CHANGE_REFUSE
                || type == Event.EventType.ORDER_CANCEL_SUBMITTED
                || type == Event.EventType.SIGN_OUT
                || type == Event.EventType.REFRESH_ORDER_LIST
                || type == Event.EventType.REFRESH_BOOKED_ORDER_LIST) {
            onRefreshEventGot();
        }
    }

    @Override
    protected Spanned getSpannedErrorHintMsg() {
        return StrUtils.getEmptyOrdersHintHtmlDisplay();
    }

    @Override
    protected BaseAdapter<DemandItemEntity, BaseViewHolder> getListAdapter() {
        // The adapter gets the same BOOKED category that getRequestCategoryType reports to the
        // base list.
        return new DemandsBookedListAdapter(getContext(), getRequestCategoryType());
    }

    @Override
    protected int getEmptyImg() {
        return R.drawable.img_empty_order;
    }

    private class DemandsBookedListAdapter extends BaseDemandsListAdapter {

        DemandsBookedListAdapter(Context context, RequestCategoryType type) {
            // Every row uses the booked-demand layout, so all view ids looked up in convert must
            // exist in it.
            super(context, type, R.layout.list_item_demand_booked);
        }

        @Override
        protected void convert(BaseViewHolder helper, DemandItemEntity item) {
            // The base binding runs first, before the null check. A null item therefore stops only
            // the booked-specific binding below.
            super.convert(helper, item);

            if (item == null) return;
            // The countdown is bound before the fee text. Its end listener triggers a full list
            // refresh rather than updating this row alone.
            motorcadeConfirmTakeOrders(helper, item);

            DemandItemOrderEntity order = item.order;
            // With no order, the fee text is cleared; the motorcade name, fee change, cancel,
            // invoice and click registration steps still run for the row.
            if (order == null) {
                helper.setText(R.id.tv_fee, "");
            } else {
                // 尾款还未支付的部分，该项目显示：【尾款未支付：xx.xx】;尾款已经支付的，展示：【车费总额：xx.xx】。
                double tailMoney = NumUtils.sub(order.order_amount, order.order_paid_money);
                double wholeMoney = NumUtils.getDouble(order.order_amount);
                if (tailMoney > 0) {
                    helper.setText(R.id.tv_fee, String.format(Locale.CHINESE,
                            "尾款未支付：%s", NumUtils.getMoneyFormatWithUnit(tailMoney)));
                } else {
                    helper.setText(R.id.tv_fee, String.format(Locale.CHINESE,
                            "车费总额：%s", NumUtils.getMoneyFormatWithUnit(wholeMoney)));
                }
            }

            DemandItemQuoteEntity quotedPrice = item.quotation;

            // 显示第一个报价车队的名称
            TextView tvQuoteMotorcades = helper.getView(R.id.tv_quote_motorcades);
            // Text and drawable are cleared first because rows are reused. Without this reset, a
            // row with no motorcade would keep the previous item's name and arrow.
            tvQuoteMotorcades.setText(null);
            tvQuoteMotorcades.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            // Only the first motorcade in the list is shown, and only when it exists and has a
            // non-empty name.
            if (quotedPrice != null && quotedPrice.motorcade_info != null && quotedPrice.motorcade_info.size() != 0) {
                DemandItemQuotationMotorcadeEntity quotationMotorcade = quotedPrice.motorcade_info.get(0);
                if (quotationMotorcade != null && !TextUtils.isEmpty(quotationMotorcade.name)) {
                    tvQuoteMotorcades.setText(quotationMotorcade.name);
                    tvQuoteMotorcades.setTextColor(getResources().getColor(R.color.textColorSubtitle));
                    tvQuoteMotorcades.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_forward_grey, 0);
                }
            }

            TextView tvTripFeeChangeMsg = helper.getView(R.id.tv_fee_status_des);
            LinearLayout llTripFeeChangeInfo = helper.getView(R.id.ll_trip_fee_change_info);
            Button btnTripFeeChange = helper.getView(R.id.btn_handle_trip_fee_change);
            Button btnTripFeeChangeResult = helper.getView(R.id.btn_check_trip_fee_change);
            // Both lookups read the same adjustment data. When both return non-null, the ongoing
            // change wins, because it is tested first below.
            QuoteAdjustmentEntity onChange = XbcUtils.isOnTripFeeChange(item.QuotationAdjuestment2);
            QuoteAdjustmentEntity changePassed = XbcUtils.isTripFeeChangePassed(item.QuotationAdjuestment2);
            boolean onTripFeeChange = onChange != null;
            boolean tripFeeChangePassed = changePassed != null;
            // An ongoing change shows the handle button; a passed change shows the check-result
            // button instead; otherwise the whole change panel is hidden.
            if (onTripFeeChange) {
                llTripFeeChangeInfo.setVisibility(View.VISIBLE);
                btnTripFeeChange.setVisibility(View.VISIBLE);
                btnTripFeeChangeResult.setVisibility(View.GONE);
                tvTripFeeChangeMsg.setVisibility(View.GONE);
                helper.setText(R.id.tv_trip_fee_change_status_des, getString(R.string.motorcade_launch_trip_fee_change));
            } else if (tripFeeChangePassed) {
                llTripFeeChangeInfo.setVisibility(View.VISIBLE);
                btnTripFeeChange.setVisibility(View.GONE);
                btnTripFeeChangeResult.setVisibility(View.VISIBLE);
                tvTripFeeChangeMsg.setVisibility(View.GONE);
                helper.setText(R.id.tv_trip_fee_change_status_des, getString(R.string.motorcade_changed_trip_fee));
            } else {
                llTripFeeChangeInfo.setVisibility(View.GONE);
                tvTripFeeChangeMsg.setVisibility(View.GONE);
            }
            // These ids are the ones delivered to onItemChildClick; a button not registered here
            // produces no child click.
            addClick(helper);
            cancelOrder(helper, item);
            invoice(helper, item);
            setInsurance(helper, item);
        }

        /**
         * 车队确认接单倒计时
         */
        private void motorcadeConfirmTakeOrders(BaseViewHolder helper, DemandItemEntity item) {
            CountdownView cdvTime = helper.getView(R.id.cdv_time);
            TextView tvConfirmOrderStatus = helper.getView(R.id.tv_confirm_status);
            LinearLayout llCountDown = helper.getView(R.id.ll_count_down);
            // Any countdown left running from a previously bound item is stopped before this
            // item's deadline is evaluated.
            cdvTime.stop();
            // A non-positive confirm_order_time means there is no deadline. The confirm-status
            // text then appears only for auto-quoted and JYH demand types.
            if (item.confirm_order_time <= 0) {
                if (item.demand_type == DemandType.AUTO_QUOTED_PRICE.getType() || item.demand_type == DemandType.JYH.getType()) {
                    tvConfirmOrderStatus.setVisibility(View.VISIBLE);
                } else {
                    tvConfirmOrderStatus.setVisibility(View.GONE);
                }
                llCountDown.setVisibility(View.GONE);
            } else {
                // The remaining time until confirm_order_time is passed unchanged to the countdown
                // config and to start. A value of zero or less means the deadline has already
                // passed.
                long intervalMinutes = TimeUtils.getRelativeMillis(item.confirm_order_time);
                if (intervalMinutes <= 0) {  // confirm_order_time已结束
                    if (item.demand_type == DemandType.AUTO_QUOTED_PRICE.getType() || item.demand_type == DemandType.JYH.getType()) {
                        tvConfirmOrderStatus.setVisibility(View.VISIBLE);
                    } else {
                        tvConfirmOrderStatus.setVisibility(View.GONE);
                    }
                    llCountDown.setVisibility(View.GONE);
                } else {
                    tvConfirmOrderStatus.setVisibility(View.GONE);
                    llCountDown.setVisibility(View.VISIBLE);
                    final DynamicConfig dynamicConfig = XbcUtils.getCountDownConfig(intervalMinutes);
                    cdvTime.dynamicShow(dynamicConfig);
                    cdvTime.start(intervalMinutes);
                    // When the countdown reaches zero, the whole list is reloaded so the row
                    // reflects the expired deadline. Any exception is only printed.
                    cdvTime.setOnCountdownEndListener(dv -> {
                        try {
                            onRefreshEventGot();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                    TextView tvModifyTripTime = helper.getView(R.id.tv_rule);
                    // The rule dialog listener is attached only while the countdown is running.
                    tvModifyTripTime.setOnClickListener(view -> DialogUtils.showWarmHintDialog(
                            DemandsBookedListFragment.this.getContext(),
                            getString(R.string.rule_instructions),
                            getString(R.string.rule_confirm_order)));
                }
            }
            // Even when a countdown was started above, the countdown area stays visible only for
            // JYH or auto-quoted demands. For any other type it is hidden here.
            boolean canConfirmOrder = llCountDown.getVisibility() == View.VISIBLE
                    && (item.demand_type == DemandType.JYH.getType() || item.demand_type == DemandType.AUTO_QUOTED_PRICE.getType());
            llCountDown.setVisibility(canConfirmOrder ? View.VISIBLE : View.GONE);
        }

        /**
         * 取消订单信息待审核时隐藏取消订单按钮。
         */
        private void cancelOrder(BaseViewHolder helper, DemandItemEntity item) {
            DemandItemDemandCancelEntity orderCancel = item.demand_cancel;
            LinearLayout llOrderCancelInfo = helper.getView(R.id.ll_order_cancel_info);
            Button btnCancelOrder = helper.getView(R.id.btn_cancel);
            // Without a cancel record, the info panel is hidden and the cancel button is offered.
            if (orderCancel == null) {
                llOrderCancelInfo.setVisibility(View.GONE);
                btnCancelOrder.setVisibility(View.VISIBLE);
            } else {
                CheckStatusType cancelCheckStatus = CheckStatusType.getTypeByCode(orderCancel.check_status);
                llOrderCancelInfo.setVisibility(View.VISIBLE);
                // The cancel button is hidden only while the existing cancel request waits for
                // review. Any other status shows it again.
                btnCancelOrder.setVisibility(cancelCheckStatus == CheckStatusType.WAIT_CHECK ? View.GONE : View.VISIBLE);
                OrderCancelSourceType cancelSourceType = OrderCancelSourceType.getTypeByCode(orderCancel.source);
                helper.setText(R.id.tv_order_cancel_status_des, XbcUtils.getOrderCancelStatusDes(cancelSourceType, cancelCheckStatus));
                // The check-detail button is visible only for passenger-initiated cancellations,
                // the same condition onItemChildClick tests before navigating.
                helper.setGone(R.id.btn_check_order_cancel, cancelSourceType == OrderCancelSourceType.PSGER_CANCEL);
            }
        }

        /**
         * 若乘客不需要发票，则不显示发票按钮；若已有快递信息，则显示更改发票信息按钮
         */
        private void invoice(BaseViewHolder helper, DemandItemEntity item) {
            // Only the value 1 counts as needing an invoice; any other value hides the button.
            boolean isNeedInvoice = item.is_need_invoice == 1;
            Button btnInvoice = helper.getView(R.id.btn_invoice);
            btnInvoice.setVisibility(isNeedInvoice ? View.VISIBLE : View.GONE);
            // The label switches to modify once express delivery info exists, and stays add while
            // it is null.
            btnInvoice.setText(item.express_delivery_info == null ? R.string.add_invoice : R.string.modify_invoice);
        }

        /**
         * 订单按钮注册点击事件
         */
        private void addClick(BaseViewHolder helper) {
            helper.addOnClickListener(R.id.btn_handle_trip_fee_change);
            helper.addOnClickListener(R.id.btn_check_trip_fee_change);
            helper.addOnClickListener(R.id.btn_check_order_cancel);
            helper.addOnClickListener(R.id.btn_cancel);
            helper.addOnClickListener(R.id.btn_invoice);
            helper.addOnClickListener(R.id.btn_driver);
            helper.addOnClickListener(R.id.btn_tracer);
        }

        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            super.onItemChildClick(adapter, view, position);
            // The row is looked up by adapter position in the current data; a null entry ignores
            // the click.
            DemandItemEntity item = (DemandItemEntity) getData().get(position);
            if (item == null) return;
            String demandGid = item.demand_gid;
            switch (view.getId()) {
                case R.id.btn_cancel:  // 取消订单
                    gotoCancelOrder(item);
                    break;
                case R.id.btn_check_order_cancel:  // 查看订单取消处理情况
                    // The source is checked again here, so a click never opens the detail for a
                    // cancellation the passenger did not start.
                    if (item.demand_cancel != null && item.demand_cancel.source == OrderCancelSourceType.PSGER_CANCEL.getType()) {
                        gotoOrderCancelCheckDetailActivity(item.demand_cancel);
                    }
                    break;
                case R.id.btn_check_trip_fee_change:  // 查看订单中车费变更处理情况
                    gotoSeeFeeChange(item.QuotationAdjuestment2);
                    break;
                case R.id.btn_handle_trip_fee_change:  // 处理订单中车费变更变更
                    gotoHandleFeeChange(item.QuotationAdjuestment2);
                    break;
                case R.id.btn_driver:  // 车辆与司机
                    // Without a quotation gid there is nothing to list, so the tap does nothing.
                    if (!TextUtils.isEmpty(item.quotation_gid)) {
                        gotoQuotedVehicleDriversList(item.quotation_gid);
                    }
                    break;
                case R.id.btn_tracer:  // 跟单员
                    // The tracer dialog opens only when tracer info is present.
                    if (item.gendan_info != null) {
                        showTracerDialog(item.gendan_info);
                    }
                    break;
                case R.id.btn_invoice: // 发票信息
                    // Passes the current delivery info, which is null when no invoice has been
                    // added yet.
                    gotoInvoice(demandGid, item.express_delivery_info);
                    break;
                default:
                    break;
            }
        }
    }
}
