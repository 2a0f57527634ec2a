/*
 * Review state with codes 0 pending, 1 passed and 2 failed, each with a label; getTypeByCode
 * resolves a numeric code.
 */
package com.torrarex.www.xiangbc.model.type;

import com.torrarex.www.xiangbc.model.IType;

/**
 * 审核类型
 */
public enum CheckStatusType implements IType {
    WAIT_CHECK(0) {
        @Override
        public String getDes() {
            return "待审核";
        }
    },
    CHECK_PASSED(1) {
        @Override
        public String getDes() {
            return "审核通过";
        }
    },
    CHECK_NOT_PASSED(2) {
        @Override
        public String getDes() {
            return "审核未通过";
        }
    };

    private int mType;
    CheckStatusType(int type) {
        this.mType = type;
    }
    @Override
    public int getType() {
        return mType;
    }

    @Override
    public abstract String getDes();

    /**
     * 根据类型代码返回类型
     */
    public static CheckStatusType getTypeByCode(int code) {
        for (CheckStatusType type : values()) {
            if(type.getType() == code) {
                return type;
            }
        }
        // Unmatched codes return WAIT_CHECK, so a value such as 3 reads as pending rather than as
        // failed, and no exception is thrown.
        return WAIT_CHECK;
    }
}
