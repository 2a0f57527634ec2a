// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): hears new and changed conversations.
package com.tencent.imsdk.v2;

import java.util.List;

public interface V2TIMConversationListener {
    void onNewConversation(List<V2TIMConversation> conversationList);

    void onConversationChanged(List<V2TIMConversation> conversationList);
}
