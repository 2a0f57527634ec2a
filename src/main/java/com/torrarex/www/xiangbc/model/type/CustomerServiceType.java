/*
 * Customer service roles, each with a numeric code and a label. The codes run 1 to 4 and then jump
 * to 9 for HOT_LINE.
 */
package com.torrarex.www.xiangbc.model.type;

import com.torrarex.www.xiangbc.model.IType;

public enum  CustomerServiceType implements IType {
    PERSONAL_PRINCIPAL(1) {
        @Override
        public String getDes() {
            return "专属跟单员";
        }
    },
    CITY_PRINCIPAL(2) {
        @Override
        public String getDes() {
            return "城市负责人";
        }
    },
    ALL_DAY_MANAGER(3) {
        @Override
        public String getDes() {
            return "平台24小时巡查管理员";
        }
    },
    AGENT(4) {
        @Override
        public String getDes() {
            return "客服专员";
        }
    },
    HOT_LINE(9) {
        @Override
        public String getDes() {
            return "官方指定客服专线";
        }
    };

    private int mType;

    private CustomerServiceType(int type) {
        this.mType = type;
    }

    @Override
    public int getType() {
        return mType;
    }

    @Override
    public abstract String getDes();

    /**
     * Scans the constants for an equal code; codes 5 to 8 belong to no constant, so e.g. 5 matches
     * nothing.
     */
    public static CustomerServiceType getTypeByCode(int code) {
        for (CustomerServiceType type : CustomerServiceType.values()) {
            if (type.getType() == code) {
                return type;
            }
        }
        // Unmatched codes fall back to AGENT (code 4), not to the first constant.
        return AGENT;
    }
}
