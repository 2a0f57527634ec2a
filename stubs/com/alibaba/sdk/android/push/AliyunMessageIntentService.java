// Stand-in for Aliyun mobile push: the base of the app's service that receives messages and notifications.
package com.alibaba.sdk.android.push;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.HashMap;
import java.util.Map;

public abstract class AliyunMessageIntentService extends IntentService {
    static final String ACTION_RECEIVE = "com.alibaba.sdk.android.push.RECEIVE";
    static final String EXTRA_MESSAGE = "message";
    static final String EXTRA_IS_NOTIFICATION = "is_notification";

    public AliyunMessageIntentService() {
        super("AliyunMessageIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null || !ACTION_RECEIVE.equals(intent.getAction())) return;
        CPushMessage msg = intent.getParcelableExtra(EXTRA_MESSAGE);
        if (intent.getBooleanExtra(EXTRA_IS_NOTIFICATION, false)) {
            // Notifications reach onNotification with an empty extra map, whereas Aliyun's SDK
            // passes the push's extra parameters. The opened, clicked, removed and in-app
            // callbacks are never invoked by this stub.
            onNotification(this, msg.getTitle(), msg.getContent(), new HashMap<>());
        } else {
            onMessage(this, msg);
        }
    }

    /** Runs the service class on intent in this process, as the push channel's delivery does (PushServiceFactory.deliver). */
    public static void deliver(Context context, Class<? extends AliyunMessageIntentService> cls, Intent intent) throws ReflectiveOperationException {
        AliyunMessageIntentService service = cls.getDeclaredConstructor().newInstance();
        service.attachBaseContext(context);
        service.onHandleIntent(intent);
    }

    protected abstract void onNotification(Context context, String title, String summary, Map<String, String> extraMap);

    protected abstract void onMessage(Context context, CPushMessage message);

    protected abstract void onNotificationOpened(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationRemoved(Context context, String messageId);

    protected abstract void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap,
                                                        int openType, String openActivity, String openUrl);
}
