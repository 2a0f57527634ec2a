/*
 * Banner positions with codes 0 to 4, where getDes returns a snake_case key string for each
 * position. getTypeByCode maps a numeric code back to its constant.
 */
package com.torrarex.www.xiangbc.model.type;

import com.torrarex.www.xiangbc.model.IType;

public enum BannerType implements IType {
    DEFAULT(0) {
        @Override
        public String getDes() {
            return "default";
        }
    },
    APP_CHARTERED_BUS(1) {
        @Override
        public String getDes() {
            return "app_chartered_bus";
        }
    },
    MOBILE_HOME_BANNER(2) {
        @Override
        public String getDes() {
            return "mobile_home_banner";
        }
    },
    MOTORCADE_IN(3) {
        @Override
        public String getDes() {
            return "motorcade_in";
        }
    },
    MOTORCADE_IN_OUT_TYPE(4) {
        @Override
        public String getDes() {
            return "motorcade_in_out_type";
        }
    };

    private int mType;

    BannerType(int type) {
        this.mType = type;
    }

    @Override
    public int getType() {
        return mType;
    }

    @Override
    public abstract String getDes();

    /**
     * Linear scan over the five constants comparing getType with code; the codes are distinct, so
     * at most one constant matches.
     */
    public static BannerType getTypeByCode(int code) {
        for (BannerType type : BannerType.values()) {
            if (type.getType() == code) {
                return type;
            }
        }
        // Unknown codes, e.g. -1 or 5, return DEFAULT, the same constant as code 0.
        return DEFAULT;
    }
}
