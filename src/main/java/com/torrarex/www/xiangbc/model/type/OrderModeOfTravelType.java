/*
 * Maps trip-mode codes 1 to 5 to enum constants with getDes labels, and uses UNKNOWN at -1 for
 * anything else. getTypeByCode scans values() in declaration order and returns the first match.
 */
package com.torrarex.www.xiangbc.model.type;

import com.torrarex.www.xiangbc.model.IType;

/**
 * 订单出行方式类型
 */

public enum OrderModeOfTravelType implements IType {
    ORDER_TYPE_PLANE_TRAIN_PICK(1) {
        @Override
        public String getDes() {
            return "飞机火车接送";
        }
    },
    ORDER_TYPE_FULL_DAY(2) {
        @Override
        public String getDes() {
            return "按天包车";
        }
    },
    ORDER_TYPE_ROUND_RETURN(3) {
        @Override
        public String getDes() {
            return "来回接送";
        }
    },
    ORDER_TYPE_SIGNAL_TRIP(4) {
        @Override
        public String getDes() {
            return "单趟用车";
        }
    },
    ORDER_TYPE_TO_AIR(5) {
        @Override
        public String getDes() {
            return "接送机";
        }
    },
    UNKNOWN(-1){
        @Override
        public String getDes() {
            return "未知";
        }
    };

    private int mType;

    OrderModeOfTravelType(int type) {
        mType = type;
    }

    @Override
    public int getType() {
        return mType;
    }

    @Override
    public abstract String getDes();

    /**
     * A code of 3 returns ORDER_TYPE_ROUND_RETURN, while 0 or 6 match no constant and return
     * UNKNOWN. Because the first match wins, if two constants shared a code the later one could
     * never be returned.
     */
    public static OrderModeOfTravelType getTypeByCode(int type) {
        for (OrderModeOfTravelType travelType : values()) {
            if (travelType.getType() == type) {
                return travelType;
            }
        }

        return UNKNOWN;
    }
}
