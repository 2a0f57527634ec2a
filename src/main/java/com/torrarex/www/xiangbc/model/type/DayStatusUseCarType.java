/*
 * Whether car demand on a day is tight: 1 yes, 2 no, and 0 for UNKNOWN.
 */
package com.torrarex.www.xiangbc.model.type;

import com.torrarex.www.xiangbc.model.IType;

public enum DayStatusUseCarType implements IType{
    /**
     * UNKNOWN's getDes returns an empty string, so it yields no label text.
     */
    UNKNOWN(0){
        @Override
        public String getDes() {
            return "";
        }
    },
    YES(1) {
        @Override
        public String getDes() {
            return "紧张";
        }
    },
    NO(2) {
        @Override
        public String getDes() {
            return "不紧张";
        }
    };
    private int mType;
    DayStatusUseCarType(int type) {
        this.mType = type;
    }
    @Override
    public int getType() {
        return mType;
    }

    @Override
    public abstract String getDes();
}
