/*
 * Turns a star rating of 1 to 5 into its verbal rating. The star count is stored in mStars and
 * returned from getType.
 */
package com.torrarex.www.xiangbc.model.type;

import com.torrarex.www.xiangbc.model.IType;

/**
 * 评价类型
 * 1:非常差
 * 2:差
 * 3:一般
 * 4:满意
 * 5:超赞
 */

public enum RateStarType implements IType {

    ONE_STAR(1) {
        @Override
        public String getDes() {
            return "非常差";
        }

    },
    TWO_STAR(2) {
        @Override
        public String getDes() {
            return "差";
        }

    },
    THREE_STAR(3) {
        @Override
        public String getDes() {
            return "一般";
        }
    },
    FOUR_STAR(4) {
        @Override
        public String getDes() {
            return "满意";
        }
    },
    FIVE_STAR(5) {
        @Override
        public String getDes() {
            return "超赞";
        }
    },
    ;
    @Override
    public abstract String getDes();

    private int mStars;

    RateStarType(int star) {
        mStars = star;
    }

    @Override
    public int getType() {
        return mStars;
    }

    /**
     * stars is an Integer that is unboxed for the == comparison, so passing null throws
     * NullPointerException. Values outside 1 to 5, such as 0 or 6, return ONE_STAR, the lowest
     * rating.
     */
    public static RateStarType getTypeByCode(Integer stars) {
        for (RateStarType cType : RateStarType.values()) {
            if (cType.getType() == stars) {
                return cType;
            }
        }
        return RateStarType.ONE_STAR;
    }
}
