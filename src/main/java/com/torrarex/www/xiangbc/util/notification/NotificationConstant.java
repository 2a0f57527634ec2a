/*
 * Holds the fixed notification id used both to post and to cancel the unread customer-service
 * message notification.
 */
package com.torrarex.www.xiangbc.util.notification;

public class NotificationConstant {
    /**
     * 客服消息未读
     */
    public static final int IM_MSG_UNREAD = 1001;
}
