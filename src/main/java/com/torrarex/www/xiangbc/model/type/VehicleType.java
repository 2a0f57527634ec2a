/*
 * Classifies quote vehicles by source; each constant gives an integer code, a full and a shortened
 * description, and a solid background drawable for display. getTypeByCode maps a stored code back
 * to a constant and falls back to UNKNOWN, so a lookup never returns null.
 */
package com.torrarex.www.xiangbc.model.type;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.model.IType;

import java.io.Serializable;

public enum VehicleType implements IType, Serializable {

    INNER(1) {
        @Override
        public String getDes() {
            return "自有车辆";
        }

        @Override
        public String getSimplifyDes() {
            return "自有";
        }

        @Override
        public int getSolidBgRes() {
            return R.drawable.bg_solid_quote_type_inner;
        }
    },

    OUTER(2) {
        @Override
        public String getDes() {
            return "外调车辆";
        }

        @Override
        public String getSimplifyDes() {
            return "外调";
        }

        @Override
        public int getSolidBgRes() {
            return R.drawable.bg_solid_quote_type_outer;
        }
    },

    XBC(3) {
        @Override
        public String getDes() {
            return "享包车调度";
        }

        @Override
        public String getSimplifyDes() {
            return "享包车";
        }

        @Override
        public int getSolidBgRes() {
            return R.drawable.bg_solid_quote_type_xbc;
        }
    },

    UNKNOWN(-1) {
        @Override
        public String getDes() {
            return "未知车队类型";
        }

        @Override
        public String getSimplifyDes() {
            return "未知";
        }

        @Override
        public int getSolidBgRes() {
            return R.drawable.bg_solid_quote_type_inner;
        }
    }

    ;

    private int mType;

    VehicleType(int type) {
        this.mType = type;
    }

    // 根据值获取类型
    public static VehicleType getTypeByCode(int type) {
        // Linear scan in declaration order; for example code 2 yields OUTER and code 0 yields
        // UNKNOWN.
        for (VehicleType vt : VehicleType.values()) {
            if (vt.getType() == type) {
                return vt;
            }
        }
        return UNKNOWN;
    }

    /**
     * Drawable resource id from R, chosen per constant.
     */
    public abstract int getSolidBgRes();

    public abstract String getSimplifyDes();

    @Override
    public int getType() {
        return mType;
    }

    @Override
    public abstract String getDes();
}
