// Stand-in for the app's customised TUIKit copy: draws custom messages (set on MessageLayout by the app).
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public interface IOnCustomMessageDrawListener {
    /** Fills parent (via addMessageContentView) for a message of type MessageInfo.MSG_TYPE_CUSTOM. */
    void onDraw(ICustomMessageViewGroup parent, MessageInfo info);
}
