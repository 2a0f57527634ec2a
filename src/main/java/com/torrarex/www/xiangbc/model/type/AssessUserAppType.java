/*
 * Answer with codes 1 (yes) and 2 (no) and a label each; getTypeByCode turns a stored code back
 * into a constant.
 */
package com.torrarex.www.xiangbc.model.type;

import com.torrarex.www.xiangbc.model.IType;

public enum  AssessUserAppType implements IType {
    ASSESS_USER_APP_YES(1) {
        @Override
        public String getDes() {
            return "会的";
        }
    },
    ASSESS_USER_APP_NO(2) {
        @Override
        public String getDes() {
            return "不考虑";
        }
    };

    private int mType;
    AssessUserAppType(int type) {
        this.mType = type;
    }

    @Override
    public int getType() {
        return mType;
    }

    @Override
    public abstract String getDes();

    public static AssessUserAppType getTypeByCode(int code) {
        for(AssessUserAppType type : AssessUserAppType.values()) {
            if(type.getType() == code) {
                return type;
            }
        }
        // Any other code, including 0, resolves to ASSESS_USER_APP_YES, so an unset answer reads
        // as yes.
        return ASSESS_USER_APP_YES;
    }
}
