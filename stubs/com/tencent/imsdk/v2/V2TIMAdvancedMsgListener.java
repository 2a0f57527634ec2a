// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): hears messages that other users send.
package com.tencent.imsdk.v2;

public interface V2TIMAdvancedMsgListener {
    void onRecvNewMessage(V2TIMMessage msg);
}
