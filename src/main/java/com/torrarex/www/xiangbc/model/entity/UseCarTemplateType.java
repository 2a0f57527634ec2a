/*
 * Enumerates three template kinds, each with a fixed int code from 1 to 3 and a description string
 * from its own getDes override.
 */
package com.torrarex.www.xiangbc.model.entity;

import com.torrarex.www.xiangbc.model.IType;

public enum UseCarTemplateType implements IType {
    /**
     * The enum declares no getDes, so each constant body overrides the one inherited from IType.
     */
    AUTO(1) {
        @Override
        public String getDes() {
            return "自动报价";
        }
    },
    RELA_TIME(2) {
        @Override
        public String getDes() {
            return "实时报价";
        }
    },
    NOT_FILL(3) {
        @Override
        public String getDes() {
            return "无需填写";
        }
    };

    private int mType;

    private UseCarTemplateType(int type) {
        mType = type;
    }

    /**
     * Returns the code passed to the constructor, not ordinal(): AUTO gives 1 where ordinal()
     * gives 0.
     */
    @Override
    public int getType() {
        return mType;
    }
}
