/*
 * Maps integer insurance-status codes to enum constants, and each constant overrides getDes to
 * give its own display label. getTypeByCode scans values() in declaration order and returns the
 * first constant whose code matches. Any code that is not declared falls back to UNKNOWN (-1).
 */
package com.torrarex.www.xiangbc.model.type;

import com.torrarex.www.xiangbc.model.IType;

/**
 * 投保状态类型
 */
public enum InsuranceStatusType implements IType {

    WAIT(0) {
        @Override
        public String getDes() {
            return "未投保";
        }
    },
    YES(1) {
        @Override
        public String getDes() {
            return "已投保";
        }
    },
    CANCEL(2) {
        @Override
        public String getDes() {
            return "已退保";
        }
    },
    FAIL(3) {
        @Override
        public String getDes() {
            return "投保失败";
        }
    },
    UNKNOWN(-1) {
        @Override
        public String getDes() {
            return "未知";
        }
    };

    private int mType;

    InsuranceStatusType(int type) {
        mType = type;
    }

    @Override
    public int getType() {
        return mType;
    }

    @Override
    public abstract String getDes();


    /**
     * A code of 4 matches nothing and returns UNKNOWN. A code of -1 also yields UNKNOWN, because
     * that constant carries that code.
     */
    public static InsuranceStatusType getTypeByCode(int type) {
        for (InsuranceStatusType statusType : values()) {
            if (statusType.getType() == type) {
                return statusType;
            }
        }

        return UNKNOWN;
    }
}
