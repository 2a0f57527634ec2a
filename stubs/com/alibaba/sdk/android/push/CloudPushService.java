// Stand-in for Aliyun mobile push: the push service the app registers with.
package com.alibaba.sdk.android.push;

import android.content.Context;

public interface CloudPushService {
    /** Registers this device; onSuccess gets its device id. */
    void register(Context context, CommonCallback callback);

    /** The service that messages and notifications go to. */
    void setPushIntentService(Class<? extends AliyunMessageIntentService> service);

    void bindAccount(String account, CommonCallback callback);

    void unbindAccount(CommonCallback callback);
}
