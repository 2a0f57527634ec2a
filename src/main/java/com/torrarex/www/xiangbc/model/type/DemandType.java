/*
 * Origin of a demand order, with backend codes 0 to 6 and a label each; getTypeByCode converts the
 * backend integer into a constant.
 */
package com.torrarex.www.xiangbc.model.type;

import com.torrarex.www.xiangbc.model.IType;

/**
 * 需求订单类型
 */
public enum DemandType implements IType {
    NORMAL_CUSTOMER(0) {
        @Override
        public String getDes() {
            return "实时报价";
        }
    },
    TRAVEL_AGENCY(1) {
        @Override
        public String getDes() {
            return "旅行社派单";
        }
    },
    VEHICLE_MANAGEMENT(2) {
        @Override
        public String getDes() {
            return "同行调度";
        }
    },
    AUTO_QUOTED_PRICE(3) {
        @Override
        public String getDes() {
            return "自动报价";
        }
    },
    JYH(4) {
        @Override
        public String getDes() {
            return "聚优惠";
        }
    },
    INTERNAL_QUOTE(5) {
        @Override
        public String getDes() {
            return "内部报价";
        }
    },
    NET_HAILING(6) {
        @Override
        public String getDes() {
            return "网约车";
        }
    };

    /**
     * Holds the backend code that getType returns; each constant has a distinct value, so the
     * lookup finds at most one match.
     */
    private int mCode;
    DemandType(int code) {
        this.mCode = code;
    }
    @Override
    public int getType() {
        return mCode;
    }

    @Override
    public abstract String getDes();

    //根据后台的数值类型转换为前台的代表意义
    public static DemandType getTypeByCode(int code){
        for(DemandType type : DemandType.values()) {
            if(code == type.getType()) {
                return type;
            }
        }

        // An unknown code, for example 7 or -1, is treated as NORMAL_CUSTOMER, the code-0
        // constant, so unrecognised backend values show that constant's label.
        return NORMAL_CUSTOMER;
    }
}
