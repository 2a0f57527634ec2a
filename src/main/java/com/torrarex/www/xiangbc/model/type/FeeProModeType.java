/*
 * Fee items, each with a numeric code, a label and an icon drawable. A constant can be found by
 * its numeric code or by its label text, and items() returns the selectable fees without UNKNOWN.
 * Both lookups fall back to UNKNOWN, whose icon is a generic drawable.
 */
package com.torrarex.www.xiangbc.model.type;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.model.IType;

import java.util.Arrays;
import java.util.List;

/**
 * 费用项目
 */
public enum FeeProModeType implements IType {
    UNKNOWN(0) {
        @Override
        public String getDes() {
            return "未知";
        }

        @Override
        public int getIcRes() {
            return R.drawable.ic_nav_feedback;
        }
    },
    WORDING_LUNCH(1) {
        @Override
        public String getDes() {
            return "司机工作餐";
        }

        @Override
        public int getIcRes() {
            return R.drawable.ic_working_lunch;
        }
    },
    PARKING(2) {
        @Override
        public String getDes() {
            return "停车费";
        }

        @Override
        public int getIcRes() {
            return R.drawable.ic_parking_fee;
        }
    },
    ROAD_BRIDGE(3) {
        @Override
        public String getDes() {
            return "路桥费";
        }

        @Override
        public int getIcRes() {
            return R.drawable.ic_road_bridge_fee;
        }
    };

    private int mType;

    FeeProModeType(int type) {
        this.mType = type;
    }

    @Override
    public int getType() {
        return mType;
    }

    @Override
    public abstract String getDes();

    /**
     * Abstract, so every constant must supply its own drawable id, and a new constant fails to
     * compile without one.
     */
    public abstract int getIcRes();

    public static FeeProModeType getTypeByCode(int code) {
        for (FeeProModeType type : FeeProModeType.values()) {
            if (type.getType() == code) {
                return type;
            }
        }
        return UNKNOWN;
    }

    /**
     * Matches on the label, not a code: passing "停车费" returns PARKING. The comparison is exact,
     * and because getDes() is the receiver of equals, a null code returns UNKNOWN instead of
     * throwing.
     */
    public static FeeProModeType getTypeByCode(String code) {
        for (FeeProModeType type : FeeProModeType.values()) {
            if (type.getDes().equals(code)) {
                return type;
            }
        }
        return UNKNOWN;
    }

    /**
     * Arrays.asList yields a fixed-size list, so callers cannot add or remove entries; UNKNOWN is
     * left out, so it is never offered.
     */
    public static List<FeeProModeType> items() {
        return Arrays.asList(WORDING_LUNCH, PARKING, ROAD_BRIDGE);
    }
}
