/*
 * Identifies who cancelled an order: code 1 is the passenger, code 2 is the fleet, and UNKNOWN
 * sits at -1. getTypeByCode maps a stored code back to a constant.
 */
package com.torrarex.www.xiangbc.model.type;

import com.torrarex.www.xiangbc.model.IType;

/**
 * 订单取消来源类型
 */

public enum OrderCancelSourceType implements IType {
    PSGER_CANCEL(1) {
        @Override
        public String getDes() {
            return "乘客取消";
        }
    },
    DRIVER_CANCEL(2) {
        @Override
        public String getDes() {
            return "车队取消";
        }
    },

    UNKNOWN(-1){
        @Override
        public String getDes() {
            return "";
        }
    };

    private int mType;

    OrderCancelSourceType(int type) {
        mType = type;
    }

    @Override
    public int getType() {
        return mType;
    }

    @Override
    public abstract String getDes();

    /**
     * Any code other than 1 or 2, such as 0 or 3, returns UNKNOWN.
     */
    public static OrderCancelSourceType getTypeByCode(int type) {
        for (OrderCancelSourceType sourceType : values()) {
            if (sourceType.getType() == type) {
                return sourceType;
            }
        }

        return UNKNOWN;
    }
}
