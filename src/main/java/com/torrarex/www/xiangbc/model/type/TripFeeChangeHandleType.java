/*
 * Enumerates the handling states of a trip fee change; each constant pairs a fixed integer code
 * (0, 1 or 2) with a display description from its own getDes override.
 */
package com.torrarex.www.xiangbc.model.type;

import com.torrarex.www.xiangbc.model.IType;

public enum TripFeeChangeHandleType implements IType {

    INIT(0) {
        @Override
        public String getDes() {
            return "初始化";
        }
    },

    AGREE(1) {
        @Override
        public String getDes() {
            return "同意";
        }
    },

    REFUSE(2) {
        @Override
        public String getDes() {
            return "拒绝";
        }
    },
    ;

    /**
     * Integer code returned by getType, set once by the constructor.
     */
    private int mType;

    TripFeeChangeHandleType(int type) {
        this.mType = type;
    }

    @Override
    public int getType() {
        return mType;
    }

    @Override
    public abstract String getDes();
}
