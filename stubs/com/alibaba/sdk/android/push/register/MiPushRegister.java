// Stand-in for Aliyun mobile push's Xiaomi channel: no Xiaomi push service on this host.
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class MiPushRegister {
    /** False: the vendor channel is not there, so pushes come through the Aliyun channel alone. */
    public static boolean register(Context context, String appId, String appKey) {
        return false;
    }
}
