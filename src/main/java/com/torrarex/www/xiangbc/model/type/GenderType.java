/*
 * Gender with codes 0 male, 1 female and -1 unknown, each with a form-of-address label;
 * getTypeByCode resolves a stored code.
 */
package com.torrarex.www.xiangbc.model.type;

import com.torrarex.www.xiangbc.model.IType;

public enum GenderType implements IType {
    MALE(0) {
        @Override
        public String getDes() {
            return "先生";
        }
    },
    FEMALE(1) {
        @Override
        public String getDes() {
            return "女士";
        }
    },
    UNKNOWN(-1){
        @Override
        public String getDes() {
            return "未知";
        }
    };

    private int mType;

    GenderType(int type) {
        this.mType = type;
    }
    @Override
    public int getType() {
        return mType;
    }

    @Override
    public abstract String getDes();

    public static GenderType getTypeByCode(int code) {
        for (GenderType type : GenderType.values()) {
            if(type.getType() == code) {
                return type;
            }
        }
        // Codes other than 0 and 1, such as 2, resolve to UNKNOWN, the same constant as an
        // explicit -1.
        return UNKNOWN;
    }
}
