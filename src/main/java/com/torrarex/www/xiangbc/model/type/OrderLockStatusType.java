/*
 * Lists order lock states: temporary lock at code 1, permanent lock at code 2, and UNKNOWN at -1,
 * each labelled through getDes. No lookup by code is defined in this enum.
 */
package com.torrarex.www.xiangbc.model.type;

import com.torrarex.www.xiangbc.model.IType;

/**
 * 订单锁定状态
 * */
public enum  OrderLockStatusType implements IType{
    LOCK_STATUS_TEMP(1){
        @Override
        public String getDes() {
            return "临时锁定";
        }
    },
    LOCK_STATUS_LIFETIME(2){
        @Override
        public String getDes() {
            return "终生锁定";
        }
    },

    UNKNOWN(-1){
        @Override
        public String getDes() {
            return "未知";
        }
    };

    OrderLockStatusType(int type){
        mType = type;
    }

    private int mType;

    @Override
    public int getType() {
        return mType;
    }

    @Override
    public abstract String getDes();
}
