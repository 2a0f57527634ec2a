// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): one message, text or custom.
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;

    private static int sSeq;

    private final String msgID;
    private final int elemType;
    private final V2TIMTextElem textElem;
    private final V2TIMCustomElem customElem;
    String sender;
    String groupID;
    long timestamp;

    V2TIMMessage(int elemType, String text, byte[] data) {
        synchronized (V2TIMMessage.class) {
            msgID = "msg-" + System.currentTimeMillis() + "-" + (++sSeq);
        }
        this.elemType = elemType;
        this.textElem = elemType == V2TIM_ELEM_TYPE_TEXT ? new V2TIMTextElem(text) : null;
        this.customElem = elemType == V2TIM_ELEM_TYPE_CUSTOM ? new V2TIMCustomElem(data) : null;
    }

    public String getMsgID() {
        return msgID;
    }

    /** The sender's user id; null until the message is sent. */
    public String getSender() {
        return sender;
    }

    public String getGroupID() {
        return groupID;
    }

    /** Seconds since the epoch at which it was sent. */
    public long getTimestamp() {
        return timestamp;
    }

    public int getElemType() {
        return elemType;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    /** True for a message made on this device or sent by the logged-in user. */
    public boolean isSelf() {
        return sender == null || sender.equals(V2TIMManager.getInstance().getLoginUser());
    }
}
