// Stand-in for the app's customised TUIKit copy: the open chat's messages, sending and receiving.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageListAdapter;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class ChatManagerKit implements V2TIMAdvancedMsgListener {
    private static final int PAGE_SIZE = 20;

    /** Hears each message that this chat sent successfully (the app's IMManager.SendMsgListener extends it). */
    public interface SendMsgListener {
        void sendMsg(MessageInfo msg);
    }

    private ChatInfo currentChatInfo;
    private MessageListAdapter adapter;
    private SendMsgListener sendMsgListener;

    public void setCurrentChatInfo(ChatInfo chatInfo) {
        currentChatInfo = chatInfo;
    }

    public void setSendMsgListener(SendMsgListener listener) {
        sendMsgListener = listener;
    }

    public MessageListAdapter getAdapter() {
        return adapter;
    }

    /** Shows the current chat in adapter: its newest messages, then each new one; all are marked read. */
    public void setAdapter(MessageListAdapter adapter) {
        this.adapter = adapter;
        adapter.setOnLoadMoreListener(() -> {
            List<MessageInfo> shown = adapter.getData();
            loadMessages(shown.isEmpty() ? null : shown.get(0).getTimMessage());
        });
        V2TIMManager.getMessageManager().addAdvancedMsgListener(this);
        loadMessages(null);
    }

    /** A page of messages before the given one (null: the newest page, which replaces the list). */
    private void loadMessages(final V2TIMMessage before) {
        final ChatInfo chat = currentChatInfo;
        final MessageListAdapter target = adapter;
        if (chat == null || target == null) return;
        // Group history is read whatever the ChatInfo type says; TUIKit's ChatManagerKit reads C2C
        // history instead when the open chat is one-to-one.
        V2TIMManager.getMessageManager().getGroupHistoryMessageList(chat.getId(), PAGE_SIZE, before,
                new V2TIMValueCallback<List<V2TIMMessage>>() {
                    @Override
                    public void onSuccess(List<V2TIMMessage> msgs) {
                        if (target != adapter || chat != currentChatInfo) return;
                        List<V2TIMMessage> oldestFirst = new ArrayList<>(msgs);
                        Collections.reverse(oldestFirst);
                        List<MessageInfo> infos = MessageInfoUtil.TIMMessages2MessageInfos(oldestFirst, true);
                        if (before == null) {
                            target.setData(infos);
                            markRead();
                        } else {
                            target.addOlder(infos);
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                    }
                });
    }

    /** Puts msg in the list (unless it is a retry of one already there) and sends it to the current chat. */
    public void sendMessage(final MessageInfo msg, boolean retry, final IUIKitCallBack callBack) {
        final ChatInfo chat = currentChatInfo;
        final MessageListAdapter target = adapter;
        if (chat == null) {
            callBack.onError("ChatManagerKit", -1, "no chat is open");
            return;
        }
        msg.setStatus(MessageInfo.MSG_STATUS_SENDING);
        if (target != null) {
            if (retry && target.getData().contains(msg)) target.refresh(msg);
            else target.add(msg);
        }
        V2TIMManager.getMessageManager().sendMessage(msg.getTimMessage(), chat.getId(), new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage sent) {
                msg.setStatus(MessageInfo.MSG_STATUS_SEND_SUCCESS);
                if (target != null) target.refresh(msg);
                if (sendMsgListener != null) sendMsgListener.sendMsg(msg);
                callBack.onSuccess(msg);
            }

            @Override
            public void onError(int code, String desc) {
                msg.setStatus(MessageInfo.MSG_STATUS_SEND_FAIL);
                if (target != null) target.refresh(msg);
                callBack.onError("ChatManagerKit", code, desc);
            }
        });
    }

    @Override
    public void onRecvNewMessage(V2TIMMessage msg) {
        // Only messages whose group ID matches the open chat reach the list, so one-to-one
        // messages are never shown here, unlike TUIKit, which also matches a C2C chat's messages
        // by sender.
        if (currentChatInfo == null || adapter == null || !currentChatInfo.getId().equals(msg.getGroupID())) return;
        adapter.add(MessageInfoUtil.TIMMessage2MessageInfo(msg));
        markRead();
    }

    private void markRead() {
        V2TIMManager.getMessageManager().markGroupMessageAsRead(currentChatInfo.getId(), null);
    }

    /** The chat screen closes: no more messages go to its list. */
    public void destroyChat() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(this);
        currentChatInfo = null;
        adapter = null;
        sendMsgListener = null;
    }
}
