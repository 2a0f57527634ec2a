/*
 * Classifies red packets by source code and gives each a description and a usage-limit note. The
 * comment above the enum lists codes 0 to 4 and 6, but code 5 also exists as CUSTOM. getTypeByCode
 * maps unknown codes to CUSTOM, not to OTHER.
 */
package com.torrarex.www.xiangbc.model.type;

import com.torrarex.www.xiangbc.model.IType;

/**
 * 红包类型
 * 其他红包（0）,邀请红包（1）,评价红包（2）,反馈红包（3）,助力红包（4），微信收藏红包（6）
 */


public enum RedPacketType implements IType {

    OTHER(0) {

        @Override
        public String getDes() {
            return "其他红包";
        }

        // Every constant returns this same note, which limits the packet to the final balance of
        // the fare; changing the note for one type means editing only that constant's override.
        @Override
        public String getRemarkPeriod() {
            return "限抵用车费尾款使用";
        }
    },

    INVITE(1) {

        @Override
        public String getDes() {
            return "邀请红包";
        }

        @Override
        public String getRemarkPeriod() {
            return "限抵用车费尾款使用";
        }

    },
    ASSESS(2) {

        @Override
        public String getDes() {
            return "评价红包";
        }

        @Override
        public String getRemarkPeriod() {
            return "限抵用车费尾款使用";
        }
    },
    FEEDBACK(3) {

        @Override
        public String getDes() {
            return "反馈红包";
        }

        @Override
        public String getRemarkPeriod() {
            return "限抵用车费尾款使用";
        }
    },
    HELP(4) {

        @Override
        public String getDes() {
            return "助力红包";
        }

        @Override
        public String getRemarkPeriod() {
            return "限抵用车费尾款使用";
        }
    },

    /**
     * Code 5 is not in the list in the comment above the enum, yet it is also what getTypeByCode
     * returns when no code matches.
     */
    CUSTOM(5) {

        @Override
        public String getDes() {
            return "自定义红包";
        }

        @Override
        public String getRemarkPeriod() {
            return "限抵用车费尾款使用";
        }

    },

    WECHAT_COLLECT(6) {

        @Override
        public String getDes() {
            return "微信收藏红包";
        }

        @Override
        public String getRemarkPeriod() {
            return "限抵用车费尾款使用";
        }

    };

    @Override
    public abstract String getDes();

    public abstract String getRemarkPeriod();

    private int mType;

    RedPacketType(int type) {
        mType = type;
    }

    @Override
    public int getType() {
        return mType;
    }

    public static RedPacketType getTypeByCode(int type) {
        // Codes 0 to 6 each match exactly one constant. Anything else, such as 7 or -1, returns
        // CUSTOM rather than OTHER, even though OTHER is the one described as other packets.
        for (RedPacketType cType : RedPacketType.values()) {
            if (cType.getType() == type) {
                return cType;
            }
        }
        return RedPacketType.CUSTOM;
    }
}
