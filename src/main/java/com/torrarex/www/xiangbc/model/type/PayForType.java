/*
 * Enumerates payment items by code: DEPOSIT at 1000, later payment stages at 1001 to 1004, and
 * UNKNOWN at -1. Lookups accept either an int or a String. The String form is converted through
 * NumUtils.getInt and then goes through the same linear scan.
 */
package com.torrarex.www.xiangbc.model.type;

import com.torrarex.www.xiangbc.model.IType;
import com.torrarex.www.xiangbc.util.NumUtils;

import java.io.Serializable;

/**
 * 支付款项类型
 */
public enum PayForType implements IType, Serializable {

    DEPOSIT(1000) {
        @Override
        public String getDes() {
            return "预付款";
        }
    },
    BALANCE(1001) {
        @Override
        public String getDes() {
            return "尾款";
        }
    },
    /**
     * BALANCE and the three period constants all return the same label, so getDes cannot tell them
     * apart.
     */
    FIRST_PERIOD(1002) {
        @Override
        public String getDes() {
            return "尾款";
        }
    },
    INTER_PERIOD(1003) {
        @Override
        public String getDes() {
            return "尾款";
        }
    },
    LAST_PERIOD(1004) {
        @Override
        public String getDes() {
            return "尾款";
        }
    },
    UNKNOWN(-1) {
        @Override
        public String getDes() {
            return "未知支付类型";
        }
    };

    private int mType;

    PayForType(int type) {
        mType = type;
    }

    @Override
    public int getType() {
        return mType;
    }

    @Override
    public abstract String getDes();

    /**
     * Returns true for any code above 1000, meaning BALANCE and the three period constants.
     * DEPOSIT and UNKNOWN (-1) give false, and a null argument throws NullPointerException at
     * getType.
     */
    public static boolean isAfterAdvance(PayForType advanceType){
        return advanceType.getType() > DEPOSIT.getType();
    }

    /**
     * Whatever int NumUtils.getInt produces is passed to the int overload, so any unmatched number
     * ends up as UNKNOWN.
     */
    public static PayForType getTypeByCode(String advanceType){
        int number = NumUtils.getInt(advanceType);
        return getTypeByCode(number);
    }

    public static PayForType getTypeByCode(int advanceType){
        for (PayForType type : values()) {
            if (type.getType() == advanceType) {
                return type;
            }
        }

        return UNKNOWN;
    }
}
