// Stand-in for Aliyun mobile push: starts push and hands out the push service (this device's side of it).
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.sdk.android.push.AliyunMessageIntentService;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.UUID;

public class PushServiceFactory {
    private static final PushService SERVICE = new PushService();

    public static void init(Context context) {
        SERVICE.context = context.getApplicationContext();
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }

    /**
     * Entry point for tests: the push channel hands this device a pass-through message
     * (notification false: it reaches onMessage of the service set with setPushIntentService) or a
     * notification (onNotification), on the calling thread. False when nothing can receive it: push
     * not started or registered, or no service set.
     */
    public static boolean deliver(String title, String content, boolean notification) {
        PushService s = SERVICE;
        if (s.context == null || s.deviceId == null || s.intentService == null) return false;
        Intent intent = new Intent(s.context, s.intentService)
                .setAction("com.alibaba.sdk.android.push.RECEIVE")
                .putExtra("message", new CPushMessage(UUID.randomUUID().toString(), title, content))
                .putExtra("is_notification", notification);
        try {
            AliyunMessageIntentService.deliver(s.context, s.intentService, intent);
            return true;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static class PushService implements CloudPushService {
        volatile Context context;
        volatile String deviceId;
        volatile String account;
        volatile Class<? extends AliyunMessageIntentService> intentService;

        @Override
        public void register(Context ctx, CommonCallback callback) {
            if (context == null) {
                callback.onFailed("PUSH_NOT_INITIALIZED", "PushServiceFactory.init was not called");
                return;
            }
            // Aliyun's SDK gets the device id from its servers. This stub instead makes one
            // locally from a random UUID and keeps it in the "aliyun_push" preferences, so the
            // same id comes back on later registrations.
            SharedPreferences sp = context.getSharedPreferences("aliyun_push", Context.MODE_PRIVATE);
            String id = sp.getString("device_id", null);
            if (id == null) {
                id = UUID.randomUUID().toString().replace("-", "");
                sp.edit().putString("device_id", id).apply();
            }
            deviceId = id;
            callback.onSuccess(id);
        }

        @Override
        public void setPushIntentService(Class<? extends AliyunMessageIntentService> service) {
            intentService = service;
        }

        @Override
        public void bindAccount(String acc, CommonCallback callback) {
            if (deviceId == null) {
                callback.onFailed("PUSH_NOT_REGISTERED", "device not registered");
            } else if (TextUtils.isEmpty(acc)) {
                callback.onFailed("PUSH_BAD_ACCOUNT", "account is empty");
            } else {
                // The account is only kept in memory here, and no server is told of the binding,
                // unlike Aliyun's SDK.
                account = acc;
                callback.onSuccess(acc);
            }
        }

        @Override
        public void unbindAccount(CommonCallback callback) {
            if (deviceId == null) {
                callback.onFailed("PUSH_NOT_REGISTERED", "device not registered");
            } else {
                account = null;
                callback.onSuccess(deviceId);
            }
        }
    }
}
