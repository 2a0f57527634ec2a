/*
 * Wraps one push message: body carries the text shown outside, ext a payload of any type T.
 */
package com.torrarex.www.xiangbc.model.entity.push;

import java.io.Serializable;

/**
 * 类描述：阿里云推送消息的外层实体类
 */
public class BaseAliYunMsgEntity<T> implements Serializable{

    public T ext;//消息体
    public String body;//外层显示的文字

}
