/*
 * Holds shared integer event codes; only one is defined.
 */
package com.torrarex.www.xiangbc.eventbus;

public class EventBusConstant {
    /**
     * 会话推送
     */
    public static final int IM_CONVERSATION = 1001;
}
