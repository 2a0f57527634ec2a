/*
 * Tags tracking records with a numeric kind, 0, 1 or 2, read through getType. Every constant
 * returns an empty description, so getDes carries no label.
 */
package com.torrarex.www.xiangbc.model.type;

import com.torrarex.www.xiangbc.model.IType;

public enum AppTrackAppType implements IType{

    UNKNOWN(0) {
        @Override
        public String getDes() {
            return "";
        }
    },
    TRACK(1) {
        @Override
        public String getDes() {
            return "";
        }
    },
    TRACK_REGISTER(2) {
        @Override
        public String getDes() {
            return "";
        }
    };

    /**
     * Set once from the constructor argument and returned unchanged by getType.
     */
    private int mType;
    AppTrackAppType(int type) {
        mType = type;
    }

    @Override
    public int getType() {
        return mType;
    }

    @Override
    public abstract String getDes();
}
