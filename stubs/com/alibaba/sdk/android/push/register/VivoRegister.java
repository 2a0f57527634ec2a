// Stand-in for Aliyun mobile push's vivo channel: no vivo push service on this host.
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class VivoRegister {
    /** False: the vendor channel is not there, so pushes come through the Aliyun channel alone. */
    public static boolean register(Context context) {
        return false;
    }
}
