/*
 * Binds the list of finished orders and shows, for each row, either a closed-order notice, a
 * completed order with rating and invoice actions, or a cancellation result with refund actions.
 * getListAdapter supplies DemandsCompletedListAdapter, whose convert picks the row layout from the
 * request status and then from whether demand_cancel is present. onItemChildClick sends button
 * taps to the helpers below. The refund button's label and gotoInputRefundAccount check the same
 * three things: card_gid, passenger_return_type and confirm_status. Because of that, the label
 * offering to enter an account appears exactly when a tap would open RefundAccountAddActivity. The
 * list reloads on the invoice, refund-account, sign-out and refresh events.
 */
package com.torrarex.www.xiangbc.ui.orders.completed;

import android.content.Context;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.model.Event;
import com.torrarex.www.xiangbc.model.entity.DemandItemDemandCancelEntity;
import com.torrarex.www.xiangbc.model.entity.DemandItemEntity;
import com.torrarex.www.xiangbc.model.entity.DemandItemOrderEntity;
import com.torrarex.www.xiangbc.model.entity.DemandItemQuotationMotorcadeEntity;
import com.torrarex.www.xiangbc.model.entity.DemandItemQuoteEntity;
import com.torrarex.www.xiangbc.model.type.OrderCancelPaymentType;
import com.torrarex.www.xiangbc.model.type.OrderCancelRuleType;
import com.torrarex.www.xiangbc.model.type.PassengerReturnType;
import com.torrarex.www.xiangbc.model.type.RequestCategoryType;
import com.torrarex.www.xiangbc.model.type.RequestStatusType;
import com.torrarex.www.xiangbc.ui.common.account.RefundAccountAddActivity;
import com.torrarex.www.xiangbc.ui.orders.BaseDemandsListAdapter;
import com.torrarex.www.xiangbc.ui.orders.BaseDemandsListFragment;
import com.torrarex.www.xiangbc.util.NumUtils;
import com.torrarex.www.xiangbc.util.StrUtils;
import com.torrarex.www.xiangbc.util.XbcUtils;
import com.torrarex.www.xiangbc.widget.adapter.BaseAdapter;

import java.util.Locale;

/**
 * 列表界面已完成需求的 fragment
 *
 * 加发票： 当未填写配送信息时，显示 加发票 按钮，反之，显示 改发票 按钮
 */

public class DemandsCompletedListFragment extends BaseDemandsListFragment {

    private static final String TAG = DemandsCompletedListFragment.class.getSimpleName();

    /**
     * The argument Bundle is empty, so the fragment takes all of its state from the base class's
     * loading for the COMPLETED category.
     */
    public static DemandsCompletedListFragment newInstance() {
        Bundle args = new Bundle();
        DemandsCompletedListFragment fragment = new DemandsCompletedListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected RequestCategoryType getRequestCategoryType() {
        // The base list fragment uses this category both to choose what to request and to build
        // the adapter in getListAdapter.
        return RequestCategoryType.COMPLETED;
    }

    @Override
    protected void onEventGot(Event.EventType eventType) {
        // Only these four event types reload the list. Adding an invoice or a refund account
        // changes the invoice button text and the refund button label, so the rows have to be
        // bound again.
        if (eventType == Event.EventType.INVOICE_ADD || eventType == Event.EventType.REFUND_ACCOUNT_ADD
                || eventType == Event.EventType.SIGN_OUT || eventType == Event.EventType.REFRESH_ORDER_LIST) {
            onRefreshEventGot();
        }
    }

    /**
     * 自定义的错误提示消息
     */
    @Override
    protected Spanned getSpannedErrorHintMsg() {
        return StrUtils.getEmptyOrdersHintHtmlDisplay();
    }

    @Override
    protected BaseAdapter<DemandItemEntity, BaseViewHolder> getListAdapter() {
        // Each call builds a new adapter from the current context and category, using the
        // completed-order row layout.
        return new DemandsCompletedListAdapter(getContext(), getRequestCategoryType());
    }

    /**
     * Binds one completed or closed demand to list_item_demand_completed. Rows are recycled, so
     * each branch sets the visibility of the views it owns.
     */
    private class DemandsCompletedListAdapter extends BaseDemandsListAdapter {

        DemandsCompletedListAdapter(Context context, RequestCategoryType requestCategoryType) {
            super(context, requestCategoryType, R.layout.list_item_demand_completed);
        }

        @Override
        protected void convert(BaseViewHolder helper, DemandItemEntity data) {
            // The base adapter binds the shared fields first. The null check comes after it, so a
            // null item still reaches super.convert.
            super.convert(helper, data);
            if (data == null) {
                return;
            }
            int requestStatusCode = data.request_status;
            RequestStatusType statusType = RequestStatusType.getTypeByCode(requestStatusCode);
            DemandItemOrderEntity order = data.order;
            DemandItemQuoteEntity quotation = data.quotation;
            // The invoice button appears only when the server sends exactly 1. The value 0 or any
            // other number hides it.
            boolean isNeedInvoice = data.is_need_invoice == 1;

            // 获取三个视图便于操作
            TextView tvFee = helper.getView(R.id.tv_fee);
            TextView tvFeeStatusDes = helper.getView(R.id.tv_fee_status_des);
            TextView tvQuoteMotorcades = helper.getView(R.id.tv_quote_motorcades);
            // 用户取消需求的结果显示
            LinearLayout llOrderCancelResult = helper.getView(R.id.ll_order_cancel_result);
            // 评价代金券
            LinearLayout llAssess = helper.getView(R.id.ll_assess);
            LinearLayout llAssessWithReward = helper.getView(R.id.ll_assess_with_reward);
            Button btnAssess = helper.getView(R.id.btn_assess);

            // 是否显示删除订单按钮
            Button btnDelOrder = helper.getView(R.id.btn_del_order);
            Button btnInvoice = helper.getView(R.id.btn_invoice);
            Button btnStockholderPlan = helper.getView(R.id.btn_stockholder_plan);
            Button btnCustomerService = helper.getView(R.id.btn_customer_service);
            Button btnTracer = helper.getView(R.id.btn_tracer);

            // 退款账号相关
            Button btnRefundAccount = helper.getView(R.id.btn_refund_account);

            // 判定为不合法的订单状态，删除按钮显示
            if (statusType == RequestStatusType.INIT
                    || statusType == RequestStatusType.CHECKING
                    || statusType == RequestStatusType.CHECK_FAILED
                    || statusType == RequestStatusType.WAIT_BOOK_OVERTIME
                    || statusType == RequestStatusType.CHECKED_PASSENGER_CANCEL
                    || statusType == RequestStatusType.PUBLISHING) {
                // 显示订单逻辑无效的界面
                tvFee.setSelected(true);
                // Every closed status gets the selected fee style and a visible status line. The
                // sub-branches below only change the text and choose between the customer-service
                // and tracer buttons.
                tvFeeStatusDes.setVisibility(View.VISIBLE);
                // A failed check offers the tracer button and hides customer service. The
                // passenger-cancel and expiry cases do the opposite.
                if (statusType == RequestStatusType.CHECK_FAILED) {
                    tvFee.setText("审核不通过");
                    tvFeeStatusDes.setText("很抱歉！您的订单未能通过审核，您可试试人工报价");
                    btnCustomerService.setVisibility(View.GONE);
                    btnTracer.setVisibility(View.VISIBLE);
                } else if (statusType == RequestStatusType.CHECKED_PASSENGER_CANCEL) {
                    // Both sides of this check set the same text, so QuotationedCount has no
                    // effect on what is shown here.
                    if (data.QuotationedCount <= 0) {
                        tvFee.setText("我方取消-交易关闭");
                    } else {
                        tvFee.setText("我方取消-交易关闭");
                    }
                    tvFeeStatusDes.setText("用户取消订单未完成预订");
                    btnCustomerService.setVisibility(View.VISIBLE);
                    btnTracer.setVisibility(View.GONE);
                } else {
                    if (data.QuotationedCount <= 0) {
                        tvFee.setText("订单过期-交易关闭");
                    } else {
                        tvFee.setText("订单过期-交易关闭");
                    }
                    tvFeeStatusDes.setText("用户未预订导致订单逾期");
                    btnCustomerService.setVisibility(View.VISIBLE);
                    btnTracer.setVisibility(View.GONE);
                }

                // A cancellation title may still be written here, but the cancel-result block is
                // set to GONE a few lines below in this branch.
                if (data.demand_cancel != null) {
                    TextView tvCancelResultTitle = helper.getView(R.id.tv_cancel_result_title);
                    if (!TextUtils.isEmpty(data.demand_cancel.type_name)) {
                        tvCancelResultTitle.setText(data.demand_cancel.type_name);
                    }
                }
                // A closed order shows only the delete action from the action row. Rating,
                // invoice, stockholder plan, refund and the bid fleet are all hidden.
                llAssess.setVisibility(View.GONE);
                tvQuoteMotorcades.setVisibility(View.GONE);
                llOrderCancelResult.setVisibility(View.GONE);
                btnDelOrder.setVisibility(View.VISIBLE);
                btnInvoice.setVisibility(View.GONE);
                btnStockholderPlan.setVisibility(View.GONE);
                // 单纯的订单逻辑无效的订单结果状态
                btnRefundAccount.setVisibility(View.GONE);

            } else {
                // This branch covers FINISHED, OFFLINE_PAY and every other status not listed
                // above. Delete, customer service and stockholder plan are hidden for all of them.
                btnDelOrder.setVisibility(View.GONE);
                btnCustomerService.setVisibility(View.GONE);
                btnStockholderPlan.setVisibility(View.GONE);
                /* 显示车费总额 */
                tvFee.setSelected(false);
                // The fee line needs order_amount, so binding stops here when there is no order.
                if (order == null) {
                    return;
                }
                tvFee.setText(String.format(Locale.CHINESE, "车费总额：%s", NumUtils.getMoneyFormatWithUnit(order.order_amount)));
                tvFeeStatusDes.setVisibility(View.GONE);
                if (quotation == null) {
                    return;
                }
                // Only the first fleet in motorcade_info is shown, and only when it has a name.
                DemandItemQuotationMotorcadeEntity itemQuotationMotorcadeEntity = XbcUtils.getListFirstItem(quotation.motorcade_info);
                if (itemQuotationMotorcadeEntity == null || TextUtils.isEmpty(itemQuotationMotorcadeEntity.name)) {
                    // 仍然可能会显示默认的标题 没关系 不影响
                } else {
                    // 显示新的中标车队
                    tvQuoteMotorcades.setVisibility(View.VISIBLE);
                    tvQuoteMotorcades.setText(itemQuotationMotorcadeEntity.name);
                    tvQuoteMotorcades.setTextColor(getResources().getColor(R.color.textColorSubtitle));
                    tvQuoteMotorcades.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_forward_grey, 0);
                }

                /* 底部按钮显示 分为已完成及用户取消需求两种情况的显示 */
                if (statusType == RequestStatusType.FINISHED
                        || statusType == RequestStatusType.OFFLINE_PAY) {
                    // 已完成
                    llOrderCancelResult.setVisibility(View.GONE);
                    // 跟单按钮不显示
                    btnTracer.setVisibility(View.GONE);
                    // 退款账号不显示
                    btnRefundAccount.setVisibility(View.GONE);

                    // 显示正常的评价界面 还是显示新人奖励就看是否评价过了
                    llAssess.setVisibility(View.VISIBLE);
                    // A row counts as not yet rated when either the count is 0 or assess_gid is
                    // empty. gotoAssess uses the same emptiness of assess_gid to choose between
                    // adding a rating and viewing one.
                    if (data.assess_count == 0 || TextUtils.isEmpty(data.assess_gid)) {
                        // 并没有进行评价过
                        llAssessWithReward.setVisibility(View.VISIBLE);
                        btnAssess.setText(R.string.assess);
                    } else {
                        llAssessWithReward.setVisibility(View.GONE);
                        btnAssess.setText(R.string.see_eva);
                    }

                    // 发票后台返回的是否是需要发票来判断显示不显示
                    btnInvoice.setVisibility(isNeedInvoice ? View.VISIBLE : View.GONE);
                    // 设置发票按钮实际显示的名称
                    btnInvoice.setText(data.express_delivery_info == null ? R.string.add_invoice : R.string.modify_invoice);

                } else {
                    // 显示用户取消需求
                    if (data.demand_cancel == null) {
                        // 取消结果界面不显示
                        llOrderCancelResult.setVisibility(View.GONE);
                        llAssess.setVisibility(View.GONE);
                        // A non-finished status without a cancellation record shows neither the
                        // cancel result nor the rating area, so binding ends here.
                        return;
                    }
                    // 取消结果界面显示
                    llOrderCancelResult.setVisibility(View.VISIBLE);
                    // 评价界面不显示
                    llAssess.setVisibility(View.GONE);
                    llAssessWithReward.setVisibility(View.GONE);
                    // 发票按钮不显示
                    btnInvoice.setVisibility(View.GONE);

                    DemandItemDemandCancelEntity demandCancel = data.demand_cancel;
                    OrderCancelRuleType type = OrderCancelRuleType.getTypeByCode(demandCancel.type);
                    TextView tvCancelResultTitle = helper.getView(R.id.tv_cancel_result_title);
                    // 取得描述界面
                    TextView tvCancelResultDes = helper.getView(R.id.tv_cancel_result_des);

                    String quotationDeposit = NumUtils.getMoneyFormatWithUnit(quotation.deposit);
                    String paid = NumUtils.getMoneyFormatWithUnit(order.order_paid_money);
                    String cancelReturnMoney = NumUtils.getMoneyFormatWithUnit(demandCancel.cancelreturnmoney);

                    btnTracer.setVisibility(View.VISIBLE);

                    // The account-entry label is shown only when no card is on file and the refund
                    // is not automatic. An automatic refund or a stored card switches the label to
                    // the status view.
                    if (TextUtils.isEmpty(demandCancel.card_gid)
                            && data.demand_cancel.passenger_return_type != PassengerReturnType.AUTO_RETURN_MONEY.getType()) {
                        // 没有填写退款账号
                        btnRefundAccount.setText(R.string.input_refund_account);
                    } else {
                        // 填写了退款账号 or 系统自动退款
                        btnRefundAccount.setText(R.string.see_refund_status);
                    }
                    // 已打款状态都显示为查看退款状态界面
                    if (data.demand_cancel != null && data.demand_cancel.confirm_status == OrderCancelPaymentType.PAYED.getType()) {
                        // A paid confirm_status overrides the label above, matching the paid check
                        // in gotoInputRefundAccount.
                        btnRefundAccount.setText(R.string.see_refund_status);
                    }
                    // 确定需要退款时才显示按钮
                    try {
                        // The button appears only for a nonzero refund amount. For example, "50"
                        // shows it, while "0.00" parses to 0 and hides it. An empty value or text
                        // that is not a number, such as "abc", also hides it, because parseDouble
                        // throws and the catch block sets GONE.
                        if (!TextUtils.isEmpty(data.demand_cancel.cancelreturnmoney)
                                && Double.parseDouble(data.demand_cancel.cancelreturnmoney) != 0) {
                            btnRefundAccount.setVisibility(View.VISIBLE);
                        } else {
                            btnRefundAccount.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        btnRefundAccount.setVisibility(View.GONE);
                    }


                    // type_str1 is preferred as the title and type_name is the fallback. If both
                    // are empty, the title keeps whatever text the view already had.
                    if (!TextUtils.isEmpty(demandCancel.type_str1)) {
                        tvCancelResultTitle.setText(demandCancel.type_str1);
                    } else if (!TextUtils.isEmpty(demandCancel.type_name)) {
                        tvCancelResultTitle.setText(demandCancel.type_name);
                    }

                    // The description changes only when type_str2 is non-empty.
                    if (!TextUtils.isEmpty(demandCancel.type_str2)) {
                        tvCancelResultDes.setText(demandCancel.type_str2);
                    }

                }
            }
            // The insurance part of the row is bound by the base adapter's setInsurance after all
            // the status-specific views are set.
            setInsurance(helper, data);

            // Registering these ids is what routes their taps to onItemChildClick, with the row's
            // adapter position passed in.
            helper.addOnClickListener(R.id.btn_del_order);
            helper.addOnClickListener(R.id.btn_assess);
            helper.addOnClickListener(R.id.btn_invoice);
            helper.addOnClickListener(R.id.btn_stockholder_plan);
            helper.addOnClickListener(R.id.btn_customer_service);
            helper.addOnClickListener(R.id.btn_tracer);
            helper.addOnClickListener(R.id.btn_refund_account);
        }

        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            super.onItemChildClick(adapter, view, position);
            // The position indexes the adapter's current data list, so the item is the one bound
            // to the tapped row.
            DemandItemEntity item = getData().get(position);
            if (item == null) {
                return;
            }
            String demandGid = item.demand_gid;
            switch (view.getId()) {
                case R.id.btn_assess:
                    gotoAssess(item.order_gid, item.assess_gid);
                    break;
                case R.id.btn_invoice:
                    gotoInvoice(demandGid, item.express_delivery_info);
                    break;
                case R.id.btn_customer_service:
                    gotoConsultCustomerService(demandGid);
                    break;
                case R.id.btn_del_order:
                    showDelOrderDialog(demandGid);
                    break;
                case R.id.btn_tracer:
                    // The tracer dialog opens only when gendan_info is present. Otherwise the tap
                    // does nothing here.
                    if (item.gendan_info != null) {
                        showTracerDialog(item.gendan_info);
                    }
                    break;
                case R.id.btn_refund_account:
                    gotoInputRefundAccount(item);
                    break;
            }
        }
    }

    /**
     * An empty assessGid opens the add-rating screen for the order, tagged with the COMPLETED
     * category. Otherwise the existing rating is shown. For example, assessGid "" opens
     * AssessAddActivity, and a non-empty gid opens AssessDetailActivity.
     */
    private void gotoAssess(String orderGid, String assessGid) {
        if (TextUtils.isEmpty(assessGid)) {
            startActivity(AssessAddActivity.newIntent(getContext(), orderGid, RequestCategoryType.COMPLETED.getType()));
        } else {
            startActivity(AssessDetailActivity.newIntent(getContext(), assessGid));
        }
    }

    /**
     * The add-account screen opens only when three things hold: no card_gid is stored, the return
     * type is not AUTO_RETURN_MONEY, and confirm_status is not PAYED. Every other case opens the
     * status detail. When demand_cancel is null, cardGid is null and both other checks are false,
     * so the tap goes to RefundAccountAddActivity.
     */
    private void gotoInputRefundAccount(DemandItemEntity entity) {
        String demandGid = entity.demand_gid;
        String cardGid = entity.demand_cancel == null ? null : entity.demand_cancel.card_gid;
        boolean canInputRefundAccount = TextUtils.isEmpty(cardGid);
        boolean isReturnMoney = entity.demand_cancel != null && entity.demand_cancel.passenger_return_type == PassengerReturnType.AUTO_RETURN_MONEY.getType();
        // 如果卡号为空&&不系统自动退款则跳转到添加退款账号界面
        boolean isGotoInputRefundAccount = canInputRefundAccount && !isReturnMoney;
        // 如果需求取消类存在，并且打款状态为已打款则查看退款状态
        isGotoInputRefundAccount = isGotoInputRefundAccount && !(entity.demand_cancel != null && entity.demand_cancel.confirm_status == OrderCancelPaymentType.PAYED.getType());
        if (isGotoInputRefundAccount) {
            // 去保存退款账号界面
            startActivity(RefundAccountAddActivity.newIntent(getContext(), demandGid));
        } else {
            // 去退款状态界面
            startActivity(RefundStatusDetailActivity.newIntent(getContext(), demandGid));
        }
    }

    /**
     * 空白页显示的图片
     *
     * @return 图片的 R.drawable.id
     */
    @Override
    protected int getEmptyImg() {
        return R.drawable.img_empty_order;
    }
}
