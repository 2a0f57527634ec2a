/*
 * Pairs invoice codes 0 and 1 with enum constants whose getDes gives a label, and getTypeByCode
 * turns a stored code back into a constant.
 */
package com.torrarex.www.xiangbc.model.type;

import com.torrarex.www.xiangbc.model.IType;

/**
 * 发票类型
 */

public enum InvoiceType implements IType {

    INDIVIDUAL(0) {
        @Override
        public String getDes() {
            return "个人";
        }
    },
    ENTERPRISE(1) {
        @Override
        public String getDes() {
            return "企业";
        }
    };


    private int mType;

    InvoiceType(int type) {
        mType = type;
    }

    @Override
    public int getType() {
        return mType;
    }

    @Override
    public abstract String getDes();

    /**
     * This enum has no UNKNOWN constant, so any unmatched code, such as -1 or 2, falls back to
     * INDIVIDUAL instead of failing.
     */
    public static InvoiceType getTypeByCode(int type) {
        for (InvoiceType invoiceType : values()) {
            if (invoiceType.getType() == type) {
                return invoiceType;
            }
        }
        return INDIVIDUAL;
    }
}
