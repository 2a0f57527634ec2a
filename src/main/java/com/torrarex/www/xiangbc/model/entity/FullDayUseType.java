/*
 * Enum of whole-day use options: a custom itinerary plus three fixed-mileage plans, each with a
 * numeric code, a description, service-fee text and a daily kilometre value. getTypeByCode turns a
 * code back into a constant, and items() lists all four in declaration order for
 * FullDayUseTypeItem.
 */
package com.torrarex.www.xiangbc.model.entity;

import com.torrarex.www.xiangbc.model.IType;

import java.util.Arrays;
import java.util.List;

public enum FullDayUseType implements IType {

    /**
     * The custom option reports 0 km and an empty fee string, so any fee text shown for it is
     * blank.
     */
    MY_SELF(1) {
        @Override
        public String getDes() {
            return "自定义用车行程";
        }

        @Override
        public int getKilometersValue() {
            return 0;
        }

        @Override
        public String getServiceFee() {
            return "";
        }
    },
    /**
     * Codes 2 to 4 allow 100, 200 and 300 km a day; their description and fee texts are built from
     * that value, so changing it changes both.
     */
    TEN_HOUR(2) {
        @Override
        public String getDes() {
            return getKilometersValue() + "公里/天自由行";
        }

        @Override
        public String getServiceFee() {
            return "含10小时" + getKilometersValue() + "公里/天服务费、油费";
        }

        @Override
        public int getKilometersValue() {
            return 100;
        }
    },
    TWO_HOUR(3) {
        @Override
        public String getDes() {
            return getKilometersValue() + "公里/天自由行";
        }

        @Override
        public String getServiceFee() {
            return "含10小时" + getKilometersValue() + "公里/天服务费、油费";
        }

        @Override
        public int getKilometersValue() {
            return 200;
        }
    },
    THREE_HOUR(4) {
        @Override
        public String getDes() {
            return getKilometersValue() + "公里/天自由行";
        }

        @Override
        public String getServiceFee() {
            return "含10小时" + getKilometersValue() + "公里/天服务费、油费";
        }

        @Override
        public int getKilometersValue() {
            return 300;
        }
    };

    private int mType;
    private String mServiceFee;

    FullDayUseType(int type) {
        this.mType = type;
    }

    public int getType() {
        return mType;
    }

    /**
     * Returns the first constant whose code matches, otherwise MY_SELF; an unknown code such as 7
     * yields MY_SELF, never null.
     */
    public static FullDayUseType getTypeByCode(int typeCode) {
        FullDayUseType at = MY_SELF;
        for (FullDayUseType type : values()) {
            if (type.getType() == typeCode) {
                at = type;
                break;
            }
        }
        return at;
    }

    public abstract String getDes();
    public abstract String getServiceFee();
    public abstract int getKilometersValue();

    public static List<FullDayUseType> items() {
        return Arrays.asList(MY_SELF, TEN_HOUR, TWO_HOUR, THREE_HOUR);
    }
}
