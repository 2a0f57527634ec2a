/*
 * Names the channel an order came from, codes 1 to 7, with UNKNOWN at -1. getTypeByCode returns
 * the matching constant or UNKNOWN, so callers never receive null.
 */
package com.torrarex.www.xiangbc.model.type;

import com.torrarex.www.xiangbc.model.IType;

//订单来源
public enum SourceType implements IType {
    PC(1) {
        @Override
        public String getDes() {
            return "PC网页";
        }

    },
    WAP(2) {
        @Override
        public String getDes() {
            return "手机WAP";
        }

    },
    WECHAT_MICRO_APP(3) {
        @Override
        public String getDes() {
            return "微信小程序";
        }

    },
    BAIDU_MICRO_APP(4) {
        @Override
        public String getDes() {
            return "百度小程序";
        }

    },
    /**
     * These codes are separate from PlatformType, whose constants carry no codes; an Android order
     * source is 5 here.
     */
    ANDROID(5) {
        @Override
        public String getDes() {
            return "安卓";
        }

    },
    IOS(6) {
        @Override
        public String getDes() {
            return "iOS";
        }
    },
    VALET_FILL_IN(7) {
        @Override
        public String getDes() {
            return "客服代填";
        }
    },
    UNKNOWN(-1) {
        @Override
        public String getDes() {
            return "未知";
        }
    },;

    private int mType;

    SourceType(int type) {
        mType = type;
    }

    @Override
    public int getType() {
        return mType;
    }

    @Override
    public abstract String getDes();

    public static SourceType getTypeByCode(int type) {
        // Scans in declaration order: 3 returns WECHAT_MICRO_APP, while 0 or 8 match nothing and
        // return UNKNOWN.
        for (SourceType cType : SourceType.values()) {
            if (cType.getType() == type) {
                return cType;
            }
        }
        return SourceType.UNKNOWN;
    }

}
