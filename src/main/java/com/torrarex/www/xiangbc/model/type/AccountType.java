/*
 * Maps account kinds to a string code, a display label and a drawable, and turns codes received as
 * strings back into a constant. getTypeByCode compares each constant's code with the input and
 * falls back to UNKNOWN, so callers always get a non-null constant. Every constant returns -1 from
 * getType, so the integer type cannot tell them apart; the string code is the real key.
 */
package com.torrarex.www.xiangbc.model.type;

import android.text.TextUtils;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.model.IType;

public enum  AccountType implements IType {
    BANK_CARD("bank") {
        @Override
        public String getDes() {
            return "银行卡";
        }

        @Override
        public int getType() {
            return -1;
        }

        @Override
        public int getImgResId() {
            return R.drawable.img_account_bank_card;
        }
    },
    ALI_PAY("ali") {
        @Override
        public String getDes() {
            return "支付宝";
        }

        @Override
        public int getType() {
            return -1;
        }

        @Override
        public int getImgResId() {
            return R.drawable.img_account_ali_pay;
        }
    },
    /**
     * UNKNOWN has an empty code, but the loop in getTypeByCode never matches it because empty
     * input returns before the loop.
     */
    UNKNOWN("") {
        @Override
        public String getDes() {
            return "未知账户类型";
        }

        @Override
        public int getType() {
            return -1;
        }

        @Override
        public int getImgResId() {
            return R.drawable.img_refund_account_empty;
        }
    };

    private String mCode;

    AccountType(String code) {
        this.mCode = code;
    }

    /**
     * 获取账户类型代码
     */
    public String getCode() {
        return mCode;
    }

    /**
     * 通过代码获取对应的账户类型
     */
    public static AccountType getTypeByCode(String code) {
        // Null and empty input both return UNKNOWN here, so the loop only compares non-empty
        // strings; TextUtils.equals also accepts null on either side.
        if (TextUtils.isEmpty(code)) {
            return UNKNOWN;
        }
        for (AccountType type : AccountType.values()) {
            if (TextUtils.equals(type.getCode(), code)) {
                return type;
            }
        }
        return UNKNOWN;
    }

    /**
     * 获取账户类型对应的图标
     */
    public abstract int getImgResId();
}
