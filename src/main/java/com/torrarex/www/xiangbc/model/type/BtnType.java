/*
 * Photo actions for a button: take a picture (1), pick one (2), or UNKNOWN (-1), each with a
 * label.
 */
package com.torrarex.www.xiangbc.model.type;

import com.torrarex.www.xiangbc.model.IType;

public enum BtnType implements IType {
    TAKE_PHOTO(1) {
        @Override
        public String getDes() {
            return "拍摄";
        }
    },
    SELECT_PHOTO(2) {
        @Override
        public String getDes() {
            return "选择";
        }
    },
    /**
     * -1 places UNKNOWN outside the positive codes used by the two real actions.
     */
    UNKNOWN(-1) {
        @Override
        public String getDes() {
            return "未知操作";
        }
    }
    ;

    private int mType;
    BtnType(int type) {
        this.mType = type;
    }
    @Override
    public int getType() {
        return mType;
    }

    @Override
    public abstract String getDes();
}
