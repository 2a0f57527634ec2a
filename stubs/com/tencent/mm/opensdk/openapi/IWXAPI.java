// Stand-in for the WeChat open SDK's API handle (see WXAPIFactory).
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    /** False: WeChat is not there to register with. */
    boolean registerApp(String appId);

    /** The API level of the installed WeChat; 0 when there is none. */
    int getWXAppSupportAPI();

    /** Hands the request to WeChat; false when it could not be sent. */
    boolean sendReq(BaseReq req);
}
