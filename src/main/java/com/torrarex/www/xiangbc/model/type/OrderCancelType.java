/*
 * Groups order cancellations into three categories shown to the user, each with a short getDes
 * label and a longer getDetail explanation. getTypeByCode converts a cancellation-rule code into
 * one of these categories.
 */
package com.torrarex.www.xiangbc.model.type;

import com.torrarex.www.xiangbc.model.IType;

/**
 * 取消订单 触发规则类型
 */
public enum OrderCancelType implements IType {

    CANCEL_IN_RULE(1) {
        @Override
        public String getDes() {
            return "规则内取消";
        }

        @Override
        public String getDetail() {
            return "您当前取消订单触发享包车规则：";
        }
    },
    NATURE(2) {
        @Override
        public String getDes() {
            return "不可抗拒因素";
        }

        @Override
        public String getDetail() {
            return "平台规定：遇台风、暴雨、地震等自然不可抗拒因素取消，双方无责（取消方无需赔偿）。选择本类型需平台客服人员介入处理，请您确认。";
        }
    },
    OTHER(3) {
        @Override
        public String getDes() {
            return "其他原因";
        }

        @Override
        public String getDetail() {
            return "您取消是有理有据，非主观原因，按平台规则扣罚有失公平，方可申请“其它原因”的取消。之后，平台工作人员会介入，您说明的取消原因将有助于平台工作人员参考，请翔实说明。";
        }
    },;

    private int mType;

    OrderCancelType(int type) {
        mType = type;
    }

    @Override
    public int getType() {
        return mType;
    }

    @Override
    public abstract String getDes();

    public abstract String getDetail();

    /**
     * The argument is an OrderCancelRuleType code, not one of this enum's own codes 1 to 3. Code 7
     * gives NATURE and code 6 gives OTHER. Every other value falls back to CANCEL_IN_RULE,
     * including the driver-side codes 10 and 11 and unknown codes.
     */
    public static OrderCancelType getTypeByCode(int ruleType){
        OrderCancelRuleType type = OrderCancelRuleType.getTypeByCode(ruleType);
        if(type == OrderCancelRuleType.PSGER_NATURE) {
            return NATURE;
        }

        if (type == OrderCancelRuleType.PSGER_OTHER) {
            return OTHER;
        }

        return CANCEL_IN_RULE;
    }
}
