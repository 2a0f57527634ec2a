/*
 * Assessment tags with consecutive codes 0 to 5 and a label each. AssessTagItem lists them in
 * declaration order.
 */
package com.torrarex.www.xiangbc.model.type;

import com.torrarex.www.xiangbc.model.IType;

public enum  AssessTagType implements IType {
    CAR_HEALTH_GOOD(0) {
        @Override
        public String getDes() {
            return "车辆卫生好";
        }
    },
    DRIVER_SERVICE_GOOD(1) {
        @Override
        public String getDes() {
            return "司机服务态度棒";
        }
    },
    TRIP_HAPPY(2) {
        @Override
        public String getDes() {
            return "旅途很愉快";
        }
    },
    CAR_CONDITION_NEW(3) {
        @Override
        public String getDes() {
            return "车况较新";
        }
    },
    CAR_PUNCTUALITY(4) {
        @Override
        public String getDes() {
            return "车辆很准时";
        }
    },
    SCHEDULER_SERVICE_GOOD(5) {
        @Override
        public String getDes() {
            return "客服服务好";
        }
    };

    /**
     * Codes equal the declaration order here, but getType reads this field, not ordinal(), so
     * reordering the constants leaves their codes unchanged.
     */
    private int mType;
    AssessTagType(int type) {
        this.mType = type;
    }

    @Override
    public int getType() {
        return mType;
    }

    @Override
    public abstract String getDes();
}
