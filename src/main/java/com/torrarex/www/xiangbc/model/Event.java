/*
 * Event carries one EventType, and EventType is a closed set of app notifications, each with an
 * int code and a Chinese description exposed through IType's getType and getDes. Event only holds
 * the constant given to its constructor and returns it; it carries no other payload. The codes are
 * not unique: pairs of constants share 2, 4 and 5, so getType alone cannot tell, for example,
 * DEMAND_CANCEL_SUBMITTED from ORDER_CANCEL_SUBMITTED, and code that must tell them apart has to
 * compare the constant itself.
 */
package com.torrarex.www.xiangbc.model;

public class Event {
    /**
     * Set once by the constructor and never changed afterwards; a null passed in is stored and
     * returned as is.
     */
    private EventType mType;

    public Event(EventType type) {
        mType = type;
    }

    public EventType getType() {
        return mType;
    }

    /**
     * Each constant overrides getDes in its own body, which is why getDes is declared abstract
     * below; a new constant that omits it will not compile.
     */
    public enum EventType implements IType {
        DEMAND_PUBLISH_SUCCEED(0) {
            @Override
            public String getDes() {
                return "需求发布成功";
            }
        },
        DEMAND_SEND_TO_TRACER_SUCCEED(1) {
            @Override
            public String getDes() {
                return "需求同步到享旅成功";
            }
        },
        DEMAND_CANCEL_SUBMITTED(2) {
            @Override
            public String getDes() {
                return "需求取消提交成功";
            }
        },
        ORDER_CANCEL_SUBMITTED(2) {
            @Override
            public String getDes() {
                return "订单取消提交成功";
            }
        },
        REFRESH_LIST(3) {
            @Override
            public String getDes() {
                return "刷新列表";
            }
        },
        INVOICE_ADD(4) {
            @Override
            public String getDes() {
                return "新增发票成功";
            }
        },
        INVOICE_MODIFY(5) {
            @Override
            public String getDes() {
                return "修改发票成功";
            }
        },
        CONTACT_ADD(4) {
            @Override
            public String getDes() {
                return "新增联系人成功";
            }
        },

        CONTACT_MODIFY(5) {
            @Override
            public String getDes() {
                return "修改联系人成功";
            }
        },

        ACCOUNT_ADD(6) {
            @Override
            public String getDes() {
                return "新增账户成功";
            }
        },

        ACCOUNT_MODIFY(7) {
            @Override
            public String getDes() {
                return "修改账户成功";
            }
        },
        TRIP_FEE_CHANGE_REFUSE(8) {
            @Override
            public String getDes() {
                return "行程费用变更拒绝";
            }
        },
        TRIP_FEE_CHANGE_AGREE(9) {
            @Override
            public String getDes() {
                return "行程费用变更同意";
            }
        },
        REFUND_ACCOUNT_ADD(10) {
            @Override
            public String getDes() {
                return "输入退款账户";
            }
        },
        MOTORCADE_QUOTE_ADD(11) {
            @Override
            public String getDes() {
                return "有新车队参与报价";
            }
        },

        SIGN_OUT(12) {
            @Override
            public String getDes() {
                return "退出登录";
            }
        },

        REGISTER_OR_LOGIN(13) {
            @Override
            public String getDes() {
                return "登录/注册";
            }
        },

        REFRESH_ORDER_LIST(14) {
            @Override
            public String getDes() {
                return "刷新订单";
            }
        },

        EMAIL_ADD(15) {
            @Override
            public String getDes() {
                return "添加邮箱";
            }
        },
        EMAIL_MODIFY(16) {
            @Override
            public String getDes() {
                return "修改邮箱成功";
            }
        },

        /**
         * 刷新未预订列表
         */
        REFRESH_UN_BOOK_ORDER_LIST(17) {
            @Override
            public String getDes() {
                return "刷新未预订订单";
            }
        },
        /**
         * 刷新已预定列表
         */
        REFRESH_BOOKED_ORDER_LIST(18) {
            @Override
            public String getDes() {
                return "刷新已预订订单";
            }
        };
        /**
         * Numeric code taken from the constructor argument, not the ordinal, so reordering the
         * constants leaves it unchanged; several constants hold the same value.
         */
        private int mType;

        EventType(int type) {
            mType = type;
        }

        @Override
        public int getType() {
            return mType;
        }

        @Override
        public abstract String getDes();
    }
}
