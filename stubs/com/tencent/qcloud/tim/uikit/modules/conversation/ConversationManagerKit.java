// Stand-in for the app's customised TUIKit copy: the list of conversations, kept current.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.support.v7.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConversationManagerKit implements V2TIMConversationListener {
    private static final ConversationManagerKit INSTANCE = new ConversationManagerKit();

    private final List<V2TIMConversation> conversations = new ArrayList<>();
    private RecyclerView.Adapter adapter;

    public static ConversationManagerKit getInstance() {
        return INSTANCE;
    }

    public List<V2TIMConversation> getConversations() {
        return conversations;
    }

    /** Loads the conversations into adapter's list and keeps them current (newest message first). */
    public void loadConversation(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        V2TIMManager.getConversationManager().addConversationListener(this);
        V2TIMManager.getConversationManager().getConversationList(new V2TIMValueCallback<List<V2TIMConversation>>() {
            @Override
            public void onSuccess(List<V2TIMConversation> list) {
                conversations.clear();
                update(list);
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    @Override
    public void onNewConversation(List<V2TIMConversation> list) {
        update(list);
    }

    @Override
    public void onConversationChanged(List<V2TIMConversation> list) {
        update(list);
    }

    private void update(List<V2TIMConversation> list) {
        conversations.removeAll(list);
        conversations.addAll(list);
        // Order is by last message time alone; TUIKit's list also puts pinned conversations first.
        Collections.sort(conversations, (a, b) -> Long.compare(b.getLastMessage().getTimestamp(), a.getLastMessage().getTimestamp()));
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    public void destroyConversation() {
        V2TIMManager.getConversationManager().removeConversationListener(this);
        conversations.clear();
        if (adapter != null) adapter.notifyDataSetChanged();
        adapter = null;
    }
}
