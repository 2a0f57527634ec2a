/*
 * Defines two notice statuses, codes 0 and 1, each with a label from getDes.
 */
package com.torrarex.www.xiangbc.model.type;

import com.torrarex.www.xiangbc.model.IType;

public enum NoticeStatusType implements IType{

    DEFAULT(0) {
        @Override
        public String getDes() {
            return "默认";
        }
    },
    ONLINE_OFFLINE(1) {
        @Override
        public String getDes() {
            return "同时线上线下跟单员报价";
        }
    };

    private int mType;

    NoticeStatusType(int type) {
        mType = type;
    }

    @Override
    public int getType() {
        return mType;
    }

    @Override
    public abstract String getDes();

    /**
     * Any code other than 0 or 1 falls back to DEFAULT, the same constant that code 0 returns.
     * After lookup, an unknown code therefore looks the same as 0.
     */
    public static NoticeStatusType getTypeByCode(int code){
        for (NoticeStatusType type : values()) {
            if (type.getType() == code) {
                return type;
            }
        }
        return DEFAULT;
    }

}
