// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): one conversation per group, unread counts, listeners.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMConversationManager {
    private final Map<String, V2TIMConversation> conversations = new LinkedHashMap<>();
    private final List<V2TIMConversationListener> kitListeners = new CopyOnWriteArrayList<>();
    private V2TIMConversationListener listener;

    V2TIMConversationManager() {
    }

    /** The app's listener (one at a time). */
    public void setConversationListener(V2TIMConversationListener listener) {
        this.listener = listener;
    }

    /** Further listeners (the conversation list of the UI kit). */
    public void addConversationListener(V2TIMConversationListener l) {
        if (!kitListeners.contains(l)) kitListeners.add(l);
    }

    public void removeConversationListener(V2TIMConversationListener l) {
        kitListeners.remove(l);
    }

    /** All conversations, the one with the newest message first. */
    public void getConversationList(final V2TIMValueCallback<List<V2TIMConversation>> callback) {
        // The SDK's getConversationList takes nextSeq and count and pages through a
        // V2TIMConversationResult; this stub hands back every conversation in one call.
        V2TIMManager.post(() -> {
            if (V2TIMManager.getInstance().getLoginStatus() != V2TIMManager.V2TIM_STATUS_LOGINED) {
                callback.onError(V2TIMManager.ERR_NOT_LOGGED_IN, V2TIMManager.errorText(V2TIMManager.ERR_NOT_LOGGED_IN));
                return;
            }
            List<V2TIMConversation> list = new ArrayList<>(conversations.values());
            Collections.sort(list, (a, b) -> Long.compare(b.lastMessage.getTimestamp(), a.lastMessage.getTimestamp()));
            callback.onSuccess(list);
        });
    }

    void onMessage(V2TIMMessage msg, boolean unread) {
        V2TIMConversation c = conversations.get(msg.getGroupID());
        boolean isNew = c == null;
        if (isNew) conversations.put(msg.getGroupID(), c = new V2TIMConversation(msg.getGroupID()));
        c.lastMessage = msg;
        if (unread) c.unreadCount++;
        fire(isNew, c);
    }

    void markRead(String groupID) {
        V2TIMConversation c = conversations.get(groupID);
        if (c != null && c.unreadCount != 0) {
            c.unreadCount = 0;
            fire(false, c);
        }
    }

    private void fire(boolean isNew, V2TIMConversation c) {
        List<V2TIMConversationListener> all = new ArrayList<>(kitListeners);
        if (listener != null) all.add(listener);
        for (V2TIMConversationListener l : all) {
            if (isNew) l.onNewConversation(Collections.singletonList(c));
            else l.onConversationChanged(Collections.singletonList(c));
        }
    }
}
