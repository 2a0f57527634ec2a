// Stand-in for the WeChat open SDK: what the app sends to WeChat (see openapi.WXAPIFactory).
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
