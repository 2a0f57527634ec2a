/*
 * Common push payload fields; PushLockOrderEntity extends them with order details.
 */
package com.torrarex.www.xiangbc.model.entity.push;

public class BaseExtEntity {

    public int type;//拓展字段
    public int push_type;
    public String message;

}
