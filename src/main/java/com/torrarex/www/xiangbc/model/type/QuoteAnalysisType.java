/*
 * Holds four advice messages about booking timing, keyed by codes 1 to 4. getTypeByCode looks a
 * message up by code, with ONE as the fallback. getTypeByBetween picks one from a count of
 * minutes, and lower counts give the more urgent messages.
 */
package com.torrarex.www.xiangbc.model.type;

import com.torrarex.www.xiangbc.model.IType;

/**
 * 报价分析类型
 */
public enum QuoteAnalysisType implements IType {
    ONE(1) {
        @Override
        public String getDes() {
            return "这个时候预订真是太对啦！价格低可选车型多，说的就是聪明的你！";
        }
    },
    TWO(2) {
        @Override
        public String getDes() {
            return "此时价格不高，车型丰富，客官请下订吧！不要等到涨价的时候再订哦！";
        }
    },
    THREE(3) {
        @Override
        public String getDes() {
            return "请尽快预订，接下来价格将持续上涨，平台可选车型锐减！";
        }
    },
    FOUR(4) {
        @Override
        public String getDes() {
            return "请尽快预订，报价车辆可能随时下架，平台将无车提供！";
        }
    },;

    private int mType;

    QuoteAnalysisType(int type) {
        mType = type;
    }

    @Override
    public int getType() {
        return mType;
    }

    @Override
    public abstract String getDes();

    public static QuoteAnalysisType getTypeByCode(int type) {
        // An unmatched code such as 0 or 5 returns ONE, the least urgent message.
        for (QuoteAnalysisType cType : QuoteAnalysisType.values()) {
            if (cType.getType() == type) {
                return cType;
            }
        }
        return QuoteAnalysisType.ONE;
    }

    /**
     * 根据分钟间隔类型
     *
     * @param minute 分钟
     * @return 类型
     */
    public static QuoteAnalysisType getTypeByBetween(int minute) {
        // Thresholds are checked from the top down, so each branch only sees values below the
        // previous cutoff: 20 gives ONE, 10 gives TWO, 5 gives THREE, and 3, 0 or any negative
        // value gives FOUR. The bounds are inclusive, so exactly 16, 8 and 4 fall into ONE, TWO
        // and THREE.
        if (minute >= 16) {
            return QuoteAnalysisType.ONE;
        } else if (minute >= 8) {
            return QuoteAnalysisType.TWO;
        } else if (minute >= 4) {
            return QuoteAnalysisType.THREE;
        } else {
            return QuoteAnalysisType.FOUR;
        }
    }
}
