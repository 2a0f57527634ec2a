// Stand-in for the app's customised TUIKit copy: builds chat messages and wraps IM messages.
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.ArrayList;
import java.util.List;

public class MessageInfoUtil {
    public static MessageInfo buildTextMessage(String text) {
        MessageInfo info = new MessageInfo(V2TIMManager.getMessageManager().createTextMessage(text), MessageInfo.MSG_TYPE_TEXT);
        info.setStatus(MessageInfo.MSG_STATUS_SENDING);
        return info;
    }

    /** data is the custom payload (the app's JSON). */
    public static MessageInfo buildCustomMessage(String data) {
        MessageInfo info = new MessageInfo(V2TIMManager.getMessageManager().createCustomMessage(data.getBytes()), MessageInfo.MSG_TYPE_CUSTOM);
        info.setStatus(MessageInfo.MSG_STATUS_SENDING);
        return info;
    }

    public static MessageInfo TIMMessage2MessageInfo(V2TIMMessage msg) {
        return new MessageInfo(msg, msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM
                ? MessageInfo.MSG_TYPE_CUSTOM : MessageInfo.MSG_TYPE_TEXT);
    }

    /** In the given order; all messages here are group messages, whatever isGroup says. */
    public static List<MessageInfo> TIMMessages2MessageInfos(List<V2TIMMessage> msgs, boolean isGroup) {
        List<MessageInfo> infos = new ArrayList<>();
        for (V2TIMMessage msg : msgs) {
            infos.add(TIMMessage2MessageInfo(msg));
        }
        return infos;
    }
}
