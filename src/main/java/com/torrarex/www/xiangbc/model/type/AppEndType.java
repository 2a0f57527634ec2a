/*
 * Names the two app ends, passengers and drivers, through the string from getDes.
 */
package com.torrarex.www.xiangbc.model.type;

import com.torrarex.www.xiangbc.model.IType;

public enum AppEndType implements IType {
    PASSENGER() {
        @Override
        public String getDes() {
            return "passengers";
        }
    },
    FLEET() {
        @Override
        public String getDes() {
            return "drivers";
        }
    };

    @Override
    public abstract String getDes();

    /**
     * Both constants return 0, so getType cannot tell them apart; compare the constants or getDes
     * instead.
     */
    @Override
    public int getType() {
        return 0;
    }
}
