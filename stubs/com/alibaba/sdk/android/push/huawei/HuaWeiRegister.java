// Stand-in for Aliyun mobile push's Huawei channel: no Huawei push service on this host.
package com.alibaba.sdk.android.push.huawei;

import android.app.Application;

public class HuaWeiRegister {
    /** False: the vendor channel is not there, so pushes come through the Aliyun channel alone. */
    public static boolean register(Application application) {
        return false;
    }
}
