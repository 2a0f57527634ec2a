/*
 * Builds the list of payment periods for an order and marks the one to pay next. Both public
 * getList overloads pull amounts, deposit, invoice money, the per-day detail, the use type and the
 * daily flag out of their entities and pass them to one private builder. That builder either
 * expands the per-day installments or falls back to a paid first part and an unpaid remainder. A
 * last overload filters a built list by paid status.
 */
package com.torrarex.www.xiangbc.model.params;

import com.torrarex.www.xiangbc.model.entity.DemandItemOrderEntity;
import com.torrarex.www.xiangbc.model.entity.DemandItemQuoteEntity;
import com.torrarex.www.xiangbc.model.entity.OrderDetailEntity;
import com.torrarex.www.xiangbc.model.type.UseType;
import com.torrarex.www.xiangbc.util.NumUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类介绍：账期封装
 */

public class PayPeriodParams {
    //账期index，0-首款，1+后续账期
    private int mIndex;
    //本账期金额
    private double mMoney;
    //账期状态，0-未付款，1-已付款
    private int mStatus;
    //当前账期，
    //如果是分期类型，则按序排列后，当前账期则是第一个前一期已支付的未支付账期
    //如果不是分期类型，则是末款
    private boolean mCurrentToPay;

    /**
     * Private, so instances only come from getList, which is also the only code that sets the
     * current-to-pay flag.
     */
    private PayPeriodParams(int index, double money, int status) {
        mIndex = index;
        mMoney = money;
        mStatus = status;
    }

    private void setCurrentToPay(boolean currentToPay) {
        mCurrentToPay = currentToPay;
    }

    public int getIndex() {
        return mIndex;
    }

    public double getMoney() {
        return mMoney;
    }

    public int getStatus() {
        return mStatus;
    }

    public boolean isCurrentToPay() {
        return mCurrentToPay;
    }

    /**
     * Only status 1 counts as paid; any other status value is treated as unpaid.
     */
    public boolean isPaid() {
        return mStatus == 1;
    }

    public static List<PayPeriodParams> getList(DemandItemOrderEntity orderEntity,
                                                DemandItemQuoteEntity quoteEntity) {
        UseType useType = UseType.getTypeByCode(quoteEntity.use_type);
        // The daily flag is set only when is_daily equals exactly 1.
        boolean isDaily = quoteEntity.is_daily == 1;
        return getList(orderEntity.order_amount, orderEntity.order_paid_money, quoteEntity.deposit,
                quoteEntity.invoice_money, quoteEntity.day_detail, useType, isDaily);
    }

    public static List<PayPeriodParams> getList(OrderDetailEntity orderEntity) {
        // With no Demand the use type is UNKNOWN, which always takes the first-and-rest branch of
        // the builder.
        UseType useType = orderEntity.Demand == null ? UseType.UNKNOWN
                : UseType.getTypeByCode(orderEntity.Demand.use_type);
        boolean isDaily = orderEntity.Quotation != null && orderEntity.Quotation.is_daily == 1;
        if (orderEntity.Quotation != null) {
            return getList(orderEntity.order_amount, orderEntity.order_paid_money,
                    orderEntity.Quotation.deposit, orderEntity.Quotation.invoice_money,
                    orderEntity.Quotation.day_detail, useType, isDaily);
        } else {
            // With no Quotation there is no deposit, invoice or day detail, and the daily flag is
            // forced false, so the result is a paid first part and an unpaid remainder.
            return getList(orderEntity.order_amount, orderEntity.order_paid_money,
                    null, null, null, useType, false);
        }
    }

    private static List<PayPeriodParams> getList(String orderAmount, String orderPaidMoney,
                                                 String deposit, String invoiceMoney,
                                                 List<List<String>> dayDetail,
                                                 UseType useType, boolean isDaily) {
        //如果是多日游或者往返游，且有分期，则显示该分期
        List<PayPeriodParams> result = new ArrayList<>();

        // Installments are used only for a multi-day or round trip with the daily flag and a
        // non-empty day detail; every other case goes to the else branch.
        if ((useType == UseType.MULTI_DAY_TRIP || useType == UseType.ROUND_TRIP)
                && isDaily && dayDetail != null && dayDetail.size() != 0) {
            //有分账期
            //首期=保证金+发票款，默认已付
            //账期状态0是未付款，1是已付款
            double firstMoney = NumUtils.add(deposit, invoiceMoney);
            // Period 0 is deposit plus invoice money and is stored as paid. Example: deposit "100"
            // and invoice "50" give 150.
            result.add(new PayPeriodParams(0, firstMoney, 1));
            int count = dayDetail.size();
            for (int i = 0; i < count; i++) {
                List<String> moneyStatus = dayDetail.get(i);
                // Each day entry is [amount, status]. Null entries or entries shorter than two
                // items are skipped, so the period indexes follow the position in dayDetail and
                // can have gaps.
                if (moneyStatus != null && moneyStatus.size() >= 2) {
                    result.add(new PayPeriodParams(i + 1,
                            NumUtils.getDouble(moneyStatus.get(0)),
                            NumUtils.getInt(moneyStatus.get(1))));
                }
            }
        } else {
            //无分账期，只有首末款
            double firstMoney = NumUtils.getDouble(orderPaidMoney);
            // Example: amount "1000" with "300" paid gives period 0 of 300, paid, and period 1 of
            // 700, unpaid.
            result.add(new PayPeriodParams(0, firstMoney, 1));

            double lastMoney = NumUtils.sub(orderAmount, orderPaidMoney);
            result.add(new PayPeriodParams(1, lastMoney, 0));
        }

        // Period 0 is stored as paid in both branches, which the marking below relies on.
        int count = result.size();
        // One period happens when every day entry was skipped; nothing is marked.
        if (count == 1) {
            //只有首期，没有待支付账期
        } else if (count == 2) {
            //可能是无分账期，也可能是有分账期，暂认为是无分账期
            //首期=首款，已支付
            //末款=未支付，待支付
            result.get(1).setCurrentToPay(true);
        } else if (count > 2) {
            //如果是有分账期，找前一期已支付的第一个未支付账期设为当前待支付
            for (int i = 1; i < count; i++) {
                PayPeriodParams pre = result.get(i - 1);
                PayPeriodParams next = result.get(i);
                if (pre.isPaid() && !next.isPaid()) {
                    result.get(i).setCurrentToPay(true);
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Keeps status 1 when paid is true and status 0 when it is false; entries with any other
     * status appear in neither result. The input order is kept.
     */
    public static List<PayPeriodParams> getList(List<PayPeriodParams> paramsList, boolean paid) {
        List<PayPeriodParams> result = new ArrayList<>();
        for (PayPeriodParams paramsItem : paramsList) {
            if (paramsItem.getStatus() == (paid ? 1 : 0)) {
                result.add(paramsItem);
            }
        }
        return result;
    }
}
