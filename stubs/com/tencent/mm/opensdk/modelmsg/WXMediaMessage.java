// Stand-in for the WeChat open SDK: a shared message and its object (see openapi.WXAPIFactory).
package com.tencent.mm.opensdk.modelmsg;

public class WXMediaMessage {
    public String title;
    public String description;
    public byte[] thumbData;
    public final IMediaObject mediaObject;

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    @Override
    public String toString() {
        return "{title=" + title + ", description=" + description + ", thumb=" + (thumbData == null ? 0 : thumbData.length)
                + " bytes, object=" + mediaObject + "}";
    }

    /** What a message carries. */
    public interface IMediaObject {
    }
}
