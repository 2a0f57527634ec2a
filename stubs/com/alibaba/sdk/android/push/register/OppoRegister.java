// Stand-in for Aliyun mobile push's OPPO channel: no OPPO push service on this host.
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class OppoRegister {
    /** False: the vendor channel is not there, so pushes come through the Aliyun channel alone. */
    public static boolean register(Context context, String appId, String appKey) {
        return false;
    }
}
