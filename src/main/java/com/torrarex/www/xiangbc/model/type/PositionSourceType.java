/*
 * Labels where a location request came from by pairing each int code with a description. The codes
 * are sparse, 0 to 5 and then 11, and getTypeByCode maps any other value back to DEFAULT rather
 * than failing.
 */
package com.torrarex.www.xiangbc.model.type;

import com.torrarex.www.xiangbc.model.IType;

/**
 * 定位来源
 * 0:默认
 * 1：实时订单方案二
 * 2:订单待选标列表
 * 3：车队报价页面-报价太少
 * 4：未开通城市弹框
 * 5：客服转移线下
 * 11:首页找调度回调
 */

public enum PositionSourceType implements IType {
    DEFAULT(0) {

        @Override
        public String getDes() {
            return "默认";
        }

    },
    REAL_TIME_TWO(1) {

        @Override
        public String getDes() {
            return "实时订单方案二";
        }

    },
    UN_BOOK_LIST(2) {

        @Override
        public String getDes() {
            return "订单待选标列表";
        }

    },
    QUOTE_TOO_LITTLE(3) {

        @Override
        public String getDes() {
            return "车队报价页面-报价太少";
        }

    },
    CITY_NOT_OPENED(4) {

        @Override
        public String getDes() {
            return "未开通城市";
        }

    },
    TRANSFER_OFFLINE(5) {
        @Override
        public String getDes() {
            return "客服转移线下";
        }
    },
    /**
     * Code 11 leaves a gap after 5, so indexing values() by code would not reach this constant;
     * getTypeByCode compares each stored code instead.
     */
    HOME_FIND_DISPATCH(11) {
        @Override
        public String getDes() {
            return "首页找调度回调";
        }
    },;

    @Override
    public abstract String getDes();

    private int mType;

    PositionSourceType(int type) {
        mType = type;
    }

    @Override
    public int getType() {
        return mType;
    }

    public static PositionSourceType getTypeByCode(int type) {
        // Checks constants in declaration order: 11 returns HOME_FIND_DISPATCH, while 7 or -1
        // match nothing and yield DEFAULT, the same result as a real 0.
        for (PositionSourceType cType : PositionSourceType.values()) {
            if (cType.getType() == type) {
                return cType;
            }
        }
        return PositionSourceType.DEFAULT;
    }
}
