/*
 * Declares fleet types with codes 1 and 2, plus UNKNOWN at 0, and each gives its own getDes label.
 * No lookup by code is defined here, so callers reach a constant only by name or through values().
 */
package com.torrarex.www.xiangbc.model.type;

import com.torrarex.www.xiangbc.model.IType;

/**
 * 车队入驻类型
 */
public enum MotorcadeEngageType implements IType {

    PSGER_TRANSPORT(1) {
        @Override
        public String getDes() {
            return "客运";
        }
    },
    RENT(2) {
        @Override
        public String getDes() {
            return "租赁";
        }
    },
    UNKNOWN(0) {
        @Override
        public String getDes() {
            return "未知入驻车队类型";
        }
    };

    private int mType;

    MotorcadeEngageType(int type) {
        mType = type;
    }

    @Override
    public int getType() {
        return mType;
    }

    @Override
    public abstract String getDes();
}
