/*
 * Marker event with no fields, so subscribers can only react to its type.
 */
package com.torrarex.www.xiangbc.eventbus.model;

/**
 * IM 登录成功之后推送
 */

public class IMLoginSuccessEvent {
    public IMLoginSuccessEvent() {

    }
}
