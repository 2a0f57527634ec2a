// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): log-in and the in-memory IM server of this process.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * The IM server is this process: groups and their messages live in memory (V2TIMMessageManager),
 * with one conversation per group (V2TIMConversationManager). Callbacks come on the main thread,
 * after the call returns, as the SDK's do.
 */
public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    public static final int ERR_SDK_NOT_INITIALIZED = 6013;
    public static final int ERR_NOT_LOGGED_IN = 6014;
    public static final int ERR_USER_SIG_INVALID = 6206;
    public static final int ERR_NO_NETWORK = 9508;

    private static final V2TIMManager INSTANCE = new V2TIMManager();

    private final V2TIMMessageManager messageManager = new V2TIMMessageManager();
    private final V2TIMConversationManager conversationManager = new V2TIMConversationManager();
    private volatile Context context;
    private volatile String loginUser;
    private volatile int loginStatus = V2TIM_STATUS_LOGOUT;

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return INSTANCE.messageManager;
    }

    public static V2TIMConversationManager getConversationManager() {
        return INSTANCE.conversationManager;
    }

    public boolean initSDK(Context context) {
        this.context = context.getApplicationContext();
        return true;
    }

    /** Logs userID in; the user sig (issued by the app's server) must be present, and the network up. */
    public void login(final String userID, final String userSig, final V2TIMCallback callback) {
        final int err = context == null ? ERR_SDK_NOT_INITIALIZED
                : TextUtils.isEmpty(userID) || TextUtils.isEmpty(userSig) ? ERR_USER_SIG_INVALID
                : !isNetworkUp() ? ERR_NO_NETWORK : 0;
        if (err == 0) loginStatus = V2TIM_STATUS_LOGINING;
        post(() -> {
            if (err != 0) {
                callback.onError(err, errorText(err));
                return;
            }
            loginUser = userID;
            loginStatus = V2TIM_STATUS_LOGINED;
            callback.onSuccess();
        });
    }

    public int getLoginStatus() {
        return loginStatus;
    }

    public String getLoginUser() {
        return loginStatus == V2TIM_STATUS_LOGINED ? loginUser : null;
    }

    /**
     * Entry point for the server stand-in (and tests): user senderID posts a message into group
     * groupID, as the IM server would push it to this device. elemType is
     * V2TIMMessage.V2TIM_ELEM_TYPE_TEXT (content is the text) or V2TIM_ELEM_TYPE_CUSTOM (content is
     * the custom payload, e.g. the JSON of an ImCusBaseModel). The message is kept, the group's
     * conversation counts it as unread and the listeners hear of it on the main thread. Any thread.
     */
    public static V2TIMMessage deliverGroupMessage(String groupID, String senderID, int elemType, String content) {
        final V2TIMMessage msg = elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM
                ? new V2TIMMessage(elemType, null, content.getBytes())
                : new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT, content, null);
        msg.sender = senderID;
        msg.groupID = groupID;
        msg.timestamp = System.currentTimeMillis() / 1000;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            INSTANCE.messageManager.receive(msg);
        } else {
            post(() -> INSTANCE.messageManager.receive(msg));
        }
        return msg;
    }

    /** 0 when a message can go out now, else the error code. */
    int sendState() {
        if (loginStatus != V2TIM_STATUS_LOGINED) return ERR_NOT_LOGGED_IN;
        return isNetworkUp() ? 0 : ERR_NO_NETWORK;
    }

    private boolean isNetworkUp() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    static String errorText(int code) {
        switch (code) {
            case ERR_SDK_NOT_INITIALIZED: return "IM未初始化";
            case ERR_NOT_LOGGED_IN: return "未登录IM";
            case ERR_USER_SIG_INVALID: return "用户签名无效";
            case ERR_NO_NETWORK: return "网络不可用";
            default: return "错误 " + code;
        }
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
