/*
 * Feedback categories with codes 0 to 8 and a label each; FunctionCategoryTypeItem lists all of
 * them in declaration order.
 */
package com.torrarex.www.xiangbc.model.type;

import com.torrarex.www.xiangbc.model.IType;

/**
 * 功能分类
 */
public enum FunctionCategoryType implements IType {

    SELECT_CAR(0) {
        @Override
        public String getDes() {
            return "选车问题";
        }
    },
    VEHICLE(1) {
        @Override
        public String getDes() {
            return "车辆问题";
        }
    },
    FEE_PAY(2) {
        @Override
        public String getDes() {
            return "费用支付";
        }
    },
    SCHEDULER(3) {
        @Override
        public String getDes() {
            return "调度员问题";
        }
    },
    DRIVER(4) {
        @Override
        public String getDes() {
            return "司机问题";
        }
    },
    MOTORCADE_ENGAGE(5) {
        @Override
        public String getDes() {
            return "车队入驻";
        }
    },
    CUSTOMER_SERVICE(6) {
        @Override
        public String getDes() {
            return "客服问题";
        }
    },
    FLOW(7) {
        @Override
        public String getDes() {
            return "流程问题";
        }
    },
    /**
     * OTHER is declared last and so appears last in the list built by FunctionCategoryTypeItem.
     */
    OTHER(8) {
        @Override
        public String getDes() {
            return "其他问题";
        }
    };

    /**
     * Codes match the declaration order here, but getType reads this field, so reordering the
     * constants changes the list order without changing any code.
     */
    private int mType;

    FunctionCategoryType(int type) {
        this.mType = type;
    }

    @Override
    public int getType() {
        return mType;
    }

    @Override
    public abstract String getDes();
}
