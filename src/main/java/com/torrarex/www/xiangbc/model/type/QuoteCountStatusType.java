/*
 * Describes how many carriers have quoted, from 0 up to 5 or more, and picks a drawable for that
 * count. Each constant returns its description and, through getImgResId, a drawable resource id
 * that for some counts depends on whether quoting has ended. getTypeByCode maps any count without
 * its own constant to QUOTED_OVERFLOW.
 */
package com.torrarex.www.xiangbc.model.type;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.model.IType;

/**
 * 报价数量状态类型
 */

public enum QuoteCountStatusType implements IType {
    QUOTED_ZERO(0) {

        @Override
        public String getDes() {
            return "0家报价";
        }

        // isEnd is ignored here, and the zero-quote case returns the same drawable as the overflow
        // case.
        @Override
        public int getImgResId(boolean isEnd) {
            return R.drawable.img_quote_optional;
        }

    },
    QUOTED_ONE(1) {

        @Override
        public String getDes() {
            return "1家报价";
        }

        @Override
        public int getImgResId(boolean isEnd) {
            // Counts one to three switch on isEnd between an end image and an in-progress image.
            return isEnd ? R.drawable.img_quote_end_one : R.drawable.img_quote_one;
        }

    },
    QUOTED_TWO(2) {

        @Override
        public String getDes() {
            return "2家报价";
        }

        @Override
        public int getImgResId(boolean isEnd) {
            return isEnd ? R.drawable.img_quote_end_two : R.drawable.img_quote_two;
        }
    },
    QUOTED_THREE(3){
        @Override
        public String getDes() {
            return "3家报价";
        }

        @Override
        public int getImgResId(boolean isEnd) {
            return isEnd ? R.drawable.img_quote_end_three : R.drawable.img_quote_three;
        }
    },
    QUOTED_FOUR(4){
        @Override
        public String getDes() {
            return "4家报价";
        }

        @Override
        public int getImgResId(boolean isEnd) {
            // Unlike one to three, four quotes return the end image whatever isEnd is.
            return R.drawable.img_quote_end_four;
        }
    },
    QUOTED_OVERFLOW(5){
        @Override
        public String getDes() {
            return "5家以上报价";
        }

        @Override
        public int getImgResId(boolean isEnd) {
            return R.drawable.img_quote_optional;
        }
    },;

    @Override
    public abstract String getDes();

    /**
     * Returns an R.drawable id, not a view or bitmap, so the caller must load the image itself.
     */
    public abstract int getImgResId(boolean isEnd);

    private int mType;

    QuoteCountStatusType(int type) {
        mType = type;
    }

    @Override
    public int getType() {
        return mType;
    }

    public static QuoteCountStatusType getTypeByCode(int type) {
        for (QuoteCountStatusType cType : QuoteCountStatusType.values()) {
            // Any count without its own constant lands on QUOTED_OVERFLOW. A count of 7 does,
            // which fits the "5 or more" meaning, but so does a negative value such as -1.
            if (cType.getType() == type) {
                return cType;
            }
        }
        return QuoteCountStatusType.QUOTED_OVERFLOW;
    }
}
