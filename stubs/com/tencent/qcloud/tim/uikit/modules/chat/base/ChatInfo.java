// Stand-in for the app's customised TUIKit copy: which conversation a chat screen shows.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import java.io.Serializable;

public class ChatInfo implements Serializable {
    private String id;
    private String chatName;
    private int type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    /** V2TIMConversation.V2TIM_GROUP or V2TIM_C2C. */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
