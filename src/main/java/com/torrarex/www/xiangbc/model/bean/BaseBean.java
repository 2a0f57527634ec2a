/*
 * Error code and message fields shared by the response beans that extend this class, printed by
 * toString.
 */
package com.torrarex.www.xiangbc.model.bean;

/**
 * 父类
 */
public class BaseBean {

    public int errCode;
    public String resMsg;

    @Override
    public String toString() {
        return "BaseBean{" +
                "errCode=" + errCode +
                ", resMsg='" + resMsg + '\'' +
                '}';
    }
}
