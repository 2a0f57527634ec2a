/*
 * Maps payment-channel codes 1 to 4 to enum constants with getDes labels, plus UNKNOWN at -1.
 * getTypeByCode loops over values() and returns the first constant with an equal code, and
 * otherwise returns UNKNOWN.
 */
package com.torrarex.www.xiangbc.model.type;

import com.torrarex.www.xiangbc.model.IType;

public enum OnlinePayCategoryType implements IType{
    ALIPAY(1) {
        @Override
        public String getDes() {
            return "支付宝支付";
        }
    },
    WECHAT_PAY(2) {
        @Override
        public String getDes() {
            return "微信支付";
        }
    },
    SYSTEM_PAY(3){
        @Override
        public String getDes() {
            return "系统支付";
        }
    },
    BAIDU_MICROAPP_PAY(4) {
        @Override
        public String getDes() {
            return "百度小程序支付";
        }
    },

    UNKNOWN(-1) {
        @Override
        public String getDes() {
            return "未知支付方式";
        }
    };

    private int mType;

    OnlinePayCategoryType(int type) {
        mType = type;
    }

    @Override
    public int getType() {
        return mType;
    }

    @Override
    public abstract String getDes();

    /**
     * A code of 4 returns BAIDU_MICROAPP_PAY, while 0 or 5 match nothing and return UNKNOWN.
     * Because UNKNOWN carries -1, an input of -1 resolves to it too.
     */
    public static OnlinePayCategoryType getTypeByCode(int type) {
        for (OnlinePayCategoryType statusType : values()) {
            if (statusType.getType() == type) {
                return statusType;
            }
        }

        return UNKNOWN;
    }
}
