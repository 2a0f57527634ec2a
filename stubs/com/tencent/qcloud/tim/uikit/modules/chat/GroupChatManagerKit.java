// Stand-in for the app's customised TUIKit copy: the chat manager of group chats.
package com.tencent.qcloud.tim.uikit.modules.chat;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit;

public class GroupChatManagerKit extends ChatManagerKit {
    private static final GroupChatManagerKit INSTANCE = new GroupChatManagerKit();

    public static GroupChatManagerKit getInstance() {
        return INSTANCE;
    }

    /** The IM stand-in sends no group notices (dismissal, kick-out), so there is no handler to keep. */
    public void setGroupHandler(Object handler) {
    }
}
