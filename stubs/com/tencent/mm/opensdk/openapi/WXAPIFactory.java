// Stand-in for the WeChat open SDK (an outside app and service): the served SDK fails bytecode
// verification under Robolectric, and no WeChat is installed on this host, so nothing is shared or paid.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public final class WXAPIFactory {
    private static final String TAG = "WXAPI";

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                Log.i(TAG, "registerApp " + id + ": WeChat is not installed");
                return false;
            }

            @Override
            public int getWXAppSupportAPI() {
                return 0;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                Log.i(TAG, "sendReq " + req + ": WeChat is not installed, nothing is sent");
                return false;
            }
        };
    }
}
