/*
 * Status of a fee change with numeric codes 0 to 2 and a label each; getTypeByCode scans the
 * constants for a matching code.
 */
package com.torrarex.www.xiangbc.model.type;

import com.torrarex.www.xiangbc.model.IType;

public enum AdjustStatusType implements IType{
    INIT(0) {
        @Override
        public String getDes() {
            return "初始化";
        }
    },
    AGREE(1) {
        @Override
        public String getDes() {
            return "费用变更已同意";
        }
    },
    REJECT(2) {
        @Override
        public String getDes() {
            return "费用变更已拒绝";
        }
    }
    ;

    private int mType;

    AdjustStatusType(int type) {
        this.mType = type;
    }
    @Override
    public abstract String getDes();

    @Override
    public int getType() {
        return mType;
    }

    public static AdjustStatusType getTypeByCode(int code) {
        for (AdjustStatusType type : values()) {
            if(type.getType() == code) {
                return type;
            }
        }
        // Codes other than 0, 1 and 2 resolve to INIT, e.g. 7 gives INIT, the same result as a
        // real 0, so an unknown status cannot be told apart from an initial one.
        return INIT;
    }
}
