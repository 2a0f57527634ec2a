// Stand-in for the WeChat open SDK: sharing a message to a chat (see openapi.WXAPIFactory).
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public final class SendMessageToWX {
    private SendMessageToWX() {
    }

    public static class Req extends BaseReq {
        public WXMediaMessage message;
        /** 0 a chat, 1 the moments, 2 the favourites. */
        public int scene;

        @Override
        public String toString() {
            return "SendMessageToWX.Req{transaction=" + transaction + ", scene=" + scene + ", message=" + message + "}";
        }
    }
}
