// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): group messages kept in memory, send and history.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** Every method that touches the store runs on the main thread. */
public class V2TIMMessageManager {
    private final Map<String, List<V2TIMMessage>> groups = new HashMap<>();
    private final List<V2TIMAdvancedMsgListener> listeners = new CopyOnWriteArrayList<>();

    V2TIMMessageManager() {
    }

    public V2TIMMessage createTextMessage(String text) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT, text, null);
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM, null, data);
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.remove(listener);
    }

    /** Sends msg into the group as the logged-in user; fails when logged out or without network. */
    public void sendMessage(final V2TIMMessage msg, final String groupID, final V2TIMValueCallback<V2TIMMessage> callback) {
        // The SDK's sendMessage also takes receiver, priority, online-only and offline-push
        // arguments and reports progress through a V2TIMSendCallback; this one only succeeds or
        // fails, on the main thread.
        V2TIMManager.post(() -> {
            int err = V2TIMManager.getInstance().sendState();
            if (err != 0) {
                callback.onError(err, V2TIMManager.errorText(err));
                return;
            }
            msg.sender = V2TIMManager.getInstance().getLoginUser();
            msg.groupID = groupID;
            msg.timestamp = System.currentTimeMillis() / 1000;
            store(msg, false);
            callback.onSuccess(msg);
        });
    }

    /** Up to count messages sent before lastMsg (null: the newest ones), newest first. */
    public void getGroupHistoryMessageList(final String groupID, final int count, final V2TIMMessage lastMsg,
                                           final V2TIMValueCallback<List<V2TIMMessage>> callback) {
        V2TIMManager.post(() -> {
            if (V2TIMManager.getInstance().getLoginStatus() != V2TIMManager.V2TIM_STATUS_LOGINED) {
                callback.onError(V2TIMManager.ERR_NOT_LOGGED_IN, V2TIMManager.errorText(V2TIMManager.ERR_NOT_LOGGED_IN));
                return;
            }
            List<V2TIMMessage> all = groups.containsKey(groupID) ? groups.get(groupID) : new ArrayList<>();
            int end = lastMsg == null ? all.size() : Math.max(0, all.indexOf(lastMsg));
            List<V2TIMMessage> page = new ArrayList<>(all.subList(Math.max(0, end - count), end));
            Collections.reverse(page);
            callback.onSuccess(page);
        });
    }

    public void markGroupMessageAsRead(final String groupID, final V2TIMCallback callback) {
        V2TIMManager.post(() -> {
            V2TIMManager.getConversationManager().markRead(groupID);
            if (callback != null) callback.onSuccess();
        });
    }

    /** Removes the message from this device's store. */
    public void deleteMessageFromLocalStorage(final V2TIMMessage msg, final V2TIMCallback callback) {
        V2TIMManager.post(() -> {
            List<V2TIMMessage> list = groups.get(msg.getGroupID());
            if (list != null) list.remove(msg);
            if (callback != null) callback.onSuccess();
        });
    }

    /** A message from another user arrives. */
    void receive(V2TIMMessage msg) {
        store(msg, !msg.isSelf());
        for (V2TIMAdvancedMsgListener l : listeners) {
            l.onRecvNewMessage(msg);
        }
    }

    private void store(V2TIMMessage msg, boolean unread) {
        List<V2TIMMessage> list = groups.get(msg.getGroupID());
        if (list == null) groups.put(msg.getGroupID(), list = new ArrayList<>());
        if (list.contains(msg)) return;
        list.add(msg);
        V2TIMManager.getConversationManager().onMessage(msg, unread);
    }
}
