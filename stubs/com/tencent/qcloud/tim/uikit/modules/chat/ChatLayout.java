// Stand-in for the app's customised TUIKit copy: a chat screen's body, message list above the input row.
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageListAdapter;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class ChatLayout extends LinearLayout {
    private final ChatManagerKit chatManager = GroupChatManagerKit.getInstance();
    private MessageLayout messageLayout;
    private InputLayout inputLayout;
    private MessageListAdapter adapter;

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Builds the message list and the input row (once). */
    public void initDefault() {
        if (messageLayout != null) return;
        messageLayout = new MessageLayout(getContext());
        messageLayout.setBackgroundColor(Color.parseColor("#EDEDED"));
        messageLayout.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MessageListAdapter(messageLayout);
        messageLayout.setAdapter(adapter);
        addView(messageLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        inputLayout = new InputLayout(getContext());
        inputLayout.setMessageHandler(msg -> sendMessage(msg, false));
        addView(inputLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Opens the group chat chatInfo names: its messages show and new ones follow. */
    public void setChatInfo(ChatInfo chatInfo) {
        chatManager.setCurrentChatInfo(chatInfo);
        if (adapter != null) chatManager.setAdapter(adapter);
    }

    public void sendMessage(MessageInfo msg, boolean retry) {
        chatManager.sendMessage(msg, retry, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Toast.makeText(getContext(), "发送失败：" + errMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void exitChat() {
        if (chatManager.getAdapter() == adapter) chatManager.destroyChat();
    }

    public ChatManagerKit getChatManager() {
        return chatManager;
    }

    public InputLayout getInputLayout() {
        return inputLayout;
    }

    public MessageLayout getMessageLayout() {
        return messageLayout;
    }

    public RecyclerView.Adapter getmAdapter() {
        return adapter;
    }
}
