// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): a group conversation with its unread count.
package com.tencent.imsdk.v2;

public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;

    private final String groupID;
    V2TIMMessage lastMessage;
    int unreadCount;

    V2TIMConversation(String groupID) {
        this.groupID = groupID;
    }

    public int getType() {
        return V2TIM_GROUP;
    }

    public String getGroupID() {
        return groupID;
    }

    public String getShowName() {
        return groupID;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }
}
