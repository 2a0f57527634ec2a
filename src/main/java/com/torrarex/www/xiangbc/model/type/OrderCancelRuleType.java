/*
 * Enumerates the cancellation rules an order can trigger: codes 1 to 11, plus UNKNOWN at -1, each
 * with a label from getDes. getTypeByCode turns a stored rule code back into a constant.
 * OrderCancelType.getTypeByCode depends on it to sort a rule into one of three cancellation
 * categories.
 */
package com.torrarex.www.xiangbc.model.type;

import com.torrarex.www.xiangbc.model.IType;

/**
 * 订单取消规则类型
 */

public enum OrderCancelRuleType implements IType {
    AHEAD_ONE_DAY(1) {
        @Override
        public String getDes() {
            return "提前一天取消";
        }
    },
    AHEAD_TWO_DAY(2) {
        @Override
        public String getDes() {
            return "提前两天取消";
        }
    },
    AHEAD_THREE_DAY(3) {
        @Override
        public String getDes() {
            return "提前三天取消";
        }
    },
    AHEAD_FOUR_DAY(4) {
        @Override
        public String getDes() {
            return "提前三天以上取消";
        }
    },
    AHEAD_TO_DAY(5) {
        @Override
        public String getDes() {
            return "用车当天取消";
        }
    },
    /**
     * PSGER_OTHER (6) and PSGER_NATURE (7) share their labels with DRIVER_OTHER (10) and
     * DRIVER_NATURE (11). getDes alone therefore can't tell the passenger side from the driver
     * side, so compare constants or codes instead.
     */
    PSGER_OTHER(6) {
        @Override
        public String getDes() {
            return "其他原因";
        }
    },
    PSGER_NATURE(7) {
        @Override
        public String getDes() {
            return "不可抗拒";
        }
    },
    MAKE_UP(8) {
        @Override
        public String getDes() {
            return "补救成交扣取车队3倍定金";
        }
    },
    UN_MAKE_UP(9) {
        @Override
        public String getDes() {
            return "无法补救扣取车队3倍定金";
        }
    },
    DRIVER_OTHER(10) {
        @Override
        public String getDes() {
            return "其他原因";
        }
    },
    DRIVER_NATURE(11) {
        @Override
        public String getDes() {
            return "不可抗拒";
        }
    },

    UNKNOWN(-1) {
        @Override
        public String getDes() {
            return "未知触发规则";
        }
    };

    private int mType;

    OrderCancelRuleType(int type) {
        mType = type;
    }

    @Override
    public int getType() {
        return mType;
    }

    @Override
    public abstract String getDes();

    /**
     * Codes outside 1 to 11, such as 0 or 12, return UNKNOWN.
     */
    public static OrderCancelRuleType getTypeByCode(int type){
        for (OrderCancelRuleType ruleType : values()) {
            if (ruleType.getType() == type) {
                return ruleType;
            }
        }

        return UNKNOWN;
    }
}
