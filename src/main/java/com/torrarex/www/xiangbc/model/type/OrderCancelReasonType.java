/*
 * Lists eight cancellation reasons with codes 0 through 7 in declaration order, each giving its
 * label through getDes. This enum has no lookup by code and no UNKNOWN constant.
 * OrderCancelReasonTypeItem builds its list from values(), which follows declaration order, so
 * reordering the constants here also reorders that list.
 */
package com.torrarex.www.xiangbc.model.type;

import com.torrarex.www.xiangbc.model.IType;

public enum OrderCancelReasonType implements IType{

    QUOTE_TOO_LONG(0) {
        @Override
        public String getDes() {
            return "报价太长";
        }
    },
    EXPERIENCE_WORSE(1) {
        @Override
        public String getDes() {
            return "产品体验太差";
        }
    },
    VEHICLE_NOT_SATISFIED(2) {
        @Override
        public String getDes() {
            return "车型不满意";
        }
    },
    QUOTE_TOO_HIGH(3) {
        @Override
        public String getDes() {
            return "报价太高";
        }
    },
    INFO_UN_CORRECT(4) {
        @Override
        public String getDes() {
            return "信息填写有误";
        }
    },
    NO_NEED_VEHICLE(5) {
        @Override
        public String getDes() {
            return "不需要用车";
        }
    },
    PERSONAL_REASON(6) {
        @Override
        public String getDes() {
            return "个人原因";
        }
    },
    OTHER_REASON(7) {
        @Override
        public String getDes() {
            return "其他原因";
        }
    };

    private int mType;

    OrderCancelReasonType(int type) {
        mType = type;
    }


    @Override
    public int getType() {
        return mType;
    }

    @Override
    public abstract String getDes();
}
