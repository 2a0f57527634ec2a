/*
 * Enum of three fixed-mileage whole-day options used when creating an order, each pairing a
 * numeric code with its daily kilometre allowance. Each constant overrides the description, the
 * service-fee text and the kilometre value. getTypeByCode maps a code back to a constant, and
 * items() lists the constants for the selection rows that FullDayUseCreateOrderTypeItem builds.
 */
package com.torrarex.www.xiangbc.model.entity;

import com.torrarex.www.xiangbc.model.IType;
import com.torrarex.www.xiangbc.util.StrUtils;

import java.util.Arrays;
import java.util.List;

public enum FullDayUseCreateOrderType implements IType {

    /**
     * Code 2 allows 100 km a day, code 3 allows 200 km and code 4 allows 300 km; the fee text says
     * 10 hours for all three.
     */
    TEN_HOUR(2) {
        @Override
        public String getDes() {
            return StrUtils.getYellowStr(getKilometersValue() + "公里") + "每天包天自由行，无需说明目的地";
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
            return StrUtils.getYellowStr(getKilometersValue() + "公里") + "每天包天自由行，无需说明目的地";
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
            return StrUtils.getYellowStr(getKilometersValue() + "公里") + "每天包天自由行，无需说明目的地";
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

    FullDayUseCreateOrderType(int type) {
        this.mType = type;
    }

    public int getType() {
        return mType;
    }

    /**
     * Scans values() for a matching code and falls back to TEN_HOUR when none matches, so code 1
     * or 99 returns TEN_HOUR rather than null.
     */
    public static FullDayUseCreateOrderType getTypeByCode(int typeCode) {
        FullDayUseCreateOrderType at = TEN_HOUR;
        for (FullDayUseCreateOrderType type : values()) {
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

    public static List<FullDayUseCreateOrderType> items() {
        return Arrays.asList(TEN_HOUR, TWO_HOUR, THREE_HOUR);
    }
}
