/*
 * Maps push business codes 1 to 5 to order stage descriptions. Codes 1 and 2 are separate
 * constants with the same description, so compare the constants or their codes, not getDes, to
 * tell them apart.
 */
package com.torrarex.www.xiangbc.model.type;

import com.torrarex.www.xiangbc.model.IType;

/**
 * 业务类型
 * 1：待选标
 * 2：待选标
 * 3：已预订
 * 4：行驶中
 * 5：已完成
 */

public enum PushOrderType implements IType {
    UNBOOKED_1(1) {

        @Override
        public String getDes() {
            return "待选标";
        }

    },
    UNBOOKED_2(2) {

        @Override
        public String getDes() {
            return "待选标";
        }

    },
    BOOKED(3) {

        @Override
        public String getDes() {
            return "已预订";
        }
    },
    DRIVING(4){
        @Override
        public String getDes() {
            return "行驶中";
        }
    },
    COMPLETED(5){
        @Override
        public String getDes() {
            return "已完成";
        }
    },;

    @Override
    public abstract String getDes();

    private int mType;

    PushOrderType(int type) {
        mType = type;
    }

    @Override
    public int getType() {
        return mType;
    }

    public static PushOrderType getTypeByCode(int type) {
        // Any code outside 1 to 5, such as 0 or 6, falls back to UNBOOKED_1, so an unknown code
        // looks the same as a real code 1 to the caller.
        for (PushOrderType cType : PushOrderType.values()) {
            if (cType.getType() == type) {
                return cType;
            }
        }
        return PushOrderType.UNBOOKED_1;
    }
}
