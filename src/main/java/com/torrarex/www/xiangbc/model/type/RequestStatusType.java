/*
 * Maps server request status codes 0 to 15 to status descriptions, with UNKNOWN at -1 for anything
 * else. getTypeByCode does the lookup, and isCheckSucceed builds on it to decide whether a request
 * passed review.
 */
package com.torrarex.www.xiangbc.model.type;

import com.torrarex.www.xiangbc.model.IType;

/**
 * 请求状态类型
 */
public enum RequestStatusType implements IType {
    /**
     * The codes run without gaps from 0 to 15, so every value in that range has exactly one
     * constant.
     */
    INIT(0) {
        @Override
        public String getDes() {
            return "初始化";
        }
    },
    CHECKING(1) {

        @Override
        public String getDes() {
            return "审核中";
        }
    }, PUBLISHING(2) {

        @Override
        public String getDes() {
            return "发布中";
        }
    }, BOOKED(3) {
        @Override
        public String getDes() {
            return "生效（已预订）";
        }
    }, DRIVER_CANCEL(4) {
        @Override
        public String getDes() {
            return "失效（司机取消订单）";
        }
    }, WAIT_START(5) {
        @Override
        public String getDes() {
            return "待出发";
        }
    }, STARTED(6) {
        @Override
        public String getDes() {
            return "已出发";
        }
    }, PASSENGER_BOOKED_CANCEL(7) {
        @Override
        public String getDes() {
            return "乘客预订后取消";
        }
    }, FINISHED(8) {
        @Override
        public String getDes() {
            return "已完成";
        }
    }, CHECK_FAILED(9) {
        @Override
        public String getDes() {
            return "审核失败";
        }
    }, CHECKED_PASSENGER_CANCEL(10) {
        @Override
        public String getDes() {
            return "通过审核后乘客取消订单";
        }
    }, MAKEUP_DEAL(11) {
        @Override
        public String getDes() {
            return "补救成交";
        }
    }, OFFLINE_PAY(12) {
        @Override
        public String getDes() {
            return "线下付款";
        }
    }, NATURE_REASON(13) {
        @Override
        public String getDes() {
            return "自然不可抗拒因素";
        }
    }, DRIVER_OTHER_REASON(14) {
        @Override
        public String getDes() {
            return "司机其他原因";
        }
    }, WAIT_BOOK_OVERTIME(15) {
        @Override
        public String getDes() {
            return "待确定过期";
        }
    }, UNKNOWN(-1) {
        @Override
        public String getDes() {
            return "未知请求状态";
        }
    },;

    /**
     * Fixed by the constructor for each constant; this is the value that getTypeByCode compares
     * against.
     */
    private int mType;

    RequestStatusType(int type) {
        mType = type;
    }


    @Override
    public int getType() {
        return mType;
    }

    @Override
    public abstract String getDes();

    public static RequestStatusType getTypeByCode(int type) {
        // Scans the constants in declaration order: 9 returns CHECK_FAILED, while 16 or -5 return
        // UNKNOWN.
        for (RequestStatusType cType : RequestStatusType.values()) {
            if (cType.getType() == type) {
                return cType;
            }
        }
        return RequestStatusType.UNKNOWN;
    }

    /**
     * 通过审核
     *
     * @param statusCode 状态值
     * @return true 通过  false 不通过
     */
    public static boolean isCheckSucceed(int statusCode) {
        // Only code 9 yields false. Every other value yields true, including unknown codes such as
        // 42 that map to UNKNOWN, and statuses where review has not ended, like 0 (INIT) or 1
        // (CHECKING).
        return getTypeByCode(statusCode) != RequestStatusType.CHECK_FAILED;
    }
}
