// Stand-in for the app's customised TUIKit copy: a message as the chat list shows it.
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.v2.V2TIMMessage;

public class MessageInfo {
    public static final int MSG_TYPE_TEXT = 0;
    public static final int MSG_TYPE_CUSTOM = 128;

    public static final int MSG_STATUS_SENDING = 1;
    public static final int MSG_STATUS_SEND_SUCCESS = 2;
    public static final int MSG_STATUS_SEND_FAIL = 3;

    private final V2TIMMessage timMessage;
    private int msgType;
    private int status = MSG_STATUS_SEND_SUCCESS;

    MessageInfo(V2TIMMessage timMessage, int msgType) {
        this.timMessage = timMessage;
        this.msgType = msgType;
    }

    public V2TIMMessage getTimMessage() {
        return timMessage;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isSelf() {
        return timMessage.isSelf();
    }
}
