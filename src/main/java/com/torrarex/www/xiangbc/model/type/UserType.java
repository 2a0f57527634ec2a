/*
 * Lists the two user roles; each constant has an integer code (1 or 2) returned by getType and a
 * description from its own getDes override.
 */
package com.torrarex.www.xiangbc.model.type;

import com.torrarex.www.xiangbc.model.IType;

public enum UserType implements IType {

    PSGER(1) {
        @Override
        public String getDes() {
            return "乘客";
        }
    },

    MOTORCADE(2) {
        @Override
        public String getDes() {
            return "车队";
        }
    },

    ;

    private int mType;

    UserType(int type) {
        this.mType = type;
    }

    @Override
    public int getType() {
        return mType;
    }

    @Override
    public abstract String getDes();
}
