/*
 * Holds passenger refund methods, each labelled through getDes. Only automatic refund at code 2 is
 * defined, next to UNKNOWN at -1.
 */
package com.torrarex.www.xiangbc.model.type;

import com.torrarex.www.xiangbc.model.IType;

/**
 * 乘客退款方式类型
 * */
public enum PassengerReturnType implements IType {

    UNKNOWN(-1) {
        @Override
        public String getDes() {
            return "未知";
        }
    },

    AUTO_RETURN_MONEY(2) {
        @Override
        public String getDes() {
            return "自动退款";
        }
    };

    private int mType;

    PassengerReturnType(int type) {
        mType = type;
    }

    @Override
    public int getType() {
        return mType;
    }

    @Override
    public abstract String getDes();

    /**
     * Code 2 returns AUTO_RETURN_MONEY, and every other value, including 0 and 1, returns UNKNOWN.
     */
    public static PassengerReturnType getTypeByCode(int type) {
        for (PassengerReturnType statusType : values()) {
            if (statusType.getType() == type) {
                return statusType;
            }
        }

        return UNKNOWN;
    }
}
