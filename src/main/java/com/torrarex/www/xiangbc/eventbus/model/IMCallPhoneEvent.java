/*
 * Event object that carries one phone number in a public, mutable field.
 */
package com.torrarex.www.xiangbc.eventbus.model;

// 新消息到来, 此类表明收到了需要转人工通话的系统消息
public class IMCallPhoneEvent {
    // 电话号码
    public String phone;

    public IMCallPhoneEvent(String phone) {
        super();
        this.phone = phone;
    }
}
