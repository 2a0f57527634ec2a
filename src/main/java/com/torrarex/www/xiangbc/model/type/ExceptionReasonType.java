/*
 * Classifies a failed request as a parse, network, connect or timeout error with codes 1 to 4, or
 * as UNKNOWN_ERROR with -1, each with a label.
 */
package com.torrarex.www.xiangbc.model.type;

import com.torrarex.www.xiangbc.model.IType;

/**
 * 异常类型
 */
public enum  ExceptionReasonType implements IType {
    PARSE_ERROR(1) {
        @Override
        public String getDes() {
            return "解析出错";
        }
    },
    BAD_NETWORK(2) {
        @Override
        public String getDes() {
            return "网络出错";
        }
    },
    CONNECT_ERROR(3) {
        @Override
        public String getDes() {
            return "连接错误";
        }
    },
    CONNECT_TIMEOUT(4) {
        @Override
        public String getDes() {
            return "连接超时";
        }
    },
    UNKNOWN_ERROR(-1) {
        @Override
        public String getDes() {
            return "未知错误";
        }
    };

    /**
     * Fixed at construction; UNKNOWN_ERROR's -1 lies outside the 1 to 4 range used by the specific
     * errors.
     */
    private int mType;

    ExceptionReasonType(int type) {
        this.mType = type;
    }

    @Override
    public int getType() {
        return mType;
    }

    @Override
    public abstract String getDes();
}
