/*
 * Maps incoming push message codes to descriptions. The defined codes are 1, 2, 4, 5 and 1000, and
 * the constant holding -1 is the fallback that getTypeByCode returns for anything unmatched, such
 * as 3.
 */
package com.torrarex.www.xiangbc.model.type;

import com.torrarex.www.xiangbc.model.IType;

/**
 * 消息类型
 * 1:订单消息类型(即车队接单)
 * 2:退款通知
 * 4:有新的车队参与报价
 * 5:咨询锁定
 */

public enum PushType implements IType {
    /**
     * Despite its name this constant holds -1, not 0; a push code of 0 therefore has no direct
     * match but still reaches this constant through the fallback.
     */
    PUSH_TYPE_UNBOOKED_0(-1) {

        @Override
        public String getDes() {
            return "未知";
        }

    },
    PUSH_TYPE_1(1) {

        @Override
        public String getDes() {
            return "车队接单";
        }

    },
    PUSH_TYPE_2(2) {

        @Override
        public String getDes() {
            return "退款通知";
        }
    },
    PUSH_TYPE_4(4){
        @Override
        public String getDes() {
            return "有新的车队参与报价";
        }
    },
    PUSH_TYPE_5(5){
        @Override
        public String getDes() {
            return "咨询锁定";
        }
    },
    PUSH_TYPE_1000(1000) {
        @Override
        public String getDes() {
            return "默认通知";
        }
    },;

    @Override
    public abstract String getDes();

    private int mType;

    PushType(int type) {
        mType = type;
    }

    @Override
    public int getType() {
        return mType;
    }

    public static PushType getTypeByCode(int type) {
        // Scans every constant on each call: 1000 returns PUSH_TYPE_1000, while 3 or 0 return
        // PUSH_TYPE_UNBOOKED_0.
        for (PushType cType : PushType.values()) {
            if (cType.getType() == type) {
                return cType;
            }
        }
        return PushType.PUSH_TYPE_UNBOOKED_0;
    }
}
