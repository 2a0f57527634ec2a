/*
 * Names the two client platforms by the short lowercase tag that getDes returns, such as "ios";
 * getType returns 0 for both, so only the constant or its tag tells them apart.
 */
package com.torrarex.www.xiangbc.model.type;

import com.torrarex.www.xiangbc.model.IType;

/**
 * 平台类型
 * 安卓:androi
 * ios:ios
 */

public enum PlatformType implements IType {


    IOS() {

        @Override
        public String getDes() {
            return "ios";
        }

    },
    ANDROID() {

        @Override
        public String getDes() {
            return "androi";
        }

    },;

    @Override
    public abstract String getDes();


    @Override
    public int getType() {
        return 0;
    }
}
