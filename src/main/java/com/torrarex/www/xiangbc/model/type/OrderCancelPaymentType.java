/*
 * Records whether money was paid out for a cancelled order: code 0 means not paid, code 1 means
 * paid, and UNKNOWN sits at -1. Each constant gives its label through getDes.
 */
package com.torrarex.www.xiangbc.model.type;

import com.torrarex.www.xiangbc.model.IType;

/**
 * 取消订单，该订单是否已打款类型
 */

public enum OrderCancelPaymentType implements IType {
    UN_PAY(0) {
        @Override
        public String getDes() {
            return "未打款";
        }
    },
    PAYED(1) {
        @Override
        public String getDes() {
            return "已打款";
        }
    },
    UNKNOWN(-1) {
        @Override
        public String getDes() {
            return "未知";
        }
    };

    private int mType;

    OrderCancelPaymentType(int type) {
        mType = type;
    }

    @Override
    public int getType() {
        return mType;
    }

    @Override
    public abstract String getDes();


    /**
     * Any code other than 0 or 1 returns UNKNOWN, so an unexpected value is never read as either
     * payment state.
     */
    public static OrderCancelPaymentType getTypeByCode(int type) {
        for (OrderCancelPaymentType statusType : values()) {
            if (statusType.getType() == type) {
                return statusType;
            }
        }

        return UNKNOWN;
    }
}
