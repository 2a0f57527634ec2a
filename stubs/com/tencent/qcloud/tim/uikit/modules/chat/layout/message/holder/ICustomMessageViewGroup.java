// Stand-in for the app's customised TUIKit copy: the bubble that a custom message's view goes into.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;
import android.widget.FrameLayout;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public interface ICustomMessageViewGroup {
    void addMessageContentView(View view);

    FrameLayout getMsgContentFrame();

    MessageInfo getMessageInfo();
}
