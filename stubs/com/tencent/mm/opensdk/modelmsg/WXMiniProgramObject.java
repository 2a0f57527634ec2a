// Stand-in for the WeChat open SDK: a mini-program page to share (see openapi.WXAPIFactory).
package com.tencent.mm.opensdk.modelmsg;

public class WXMiniProgramObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
    /** 0 release, 1 test, 2 preview. */
    public int miniprogramType;
    public String userName;
    public String path;

    @Override
    public String toString() {
        return "{userName=" + userName + ", path=" + path + ", webpageUrl=" + webpageUrl + ", type=" + miniprogramType + "}";
    }
}
