/*
 * Tells whether quoted vehicles meet the request: 1 means yes, 2 means no, and 0 is the unset
 * state. This enum has no code lookup method, so callers must compare getType values themselves.
 */
package com.torrarex.www.xiangbc.model.type;

import com.torrarex.www.xiangbc.model.IType;

/**
 * 报价用车状态类型
 * 有满足报价车辆（1）,无满足报价车辆（2）
 */

public enum QuotoUseCarStatusType implements IType {

    UNKNOWN(0) {
        @Override
        public String getDes() {
            return "";
        }
    },
    YES(1) {
        @Override
        public String getDes() {
            return "有满足报价车辆";
        }
    },
    NO(2) {
        @Override
        public String getDes() {
            return "无满足报价车辆";
        }
    },
    ;
    private int mType;

    QuotoUseCarStatusType(int type) {
        mType = type;
    }


    @Override
    public int getType() {
        return mType;
    }

    @Override
    public abstract String getDes();


}
