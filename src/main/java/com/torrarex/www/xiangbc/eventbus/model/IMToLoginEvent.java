package com.torrarex.www.xiangbc.eventbus.model;

/**
 * 需要在线IM的页面 跳到其他页面之前执行 飞行模式。
 */
public class IMToLoginEvent {

    /**
     * Carries no data; posting the event is the whole signal.
     */
    public IMToLoginEvent() {

    }
}
