// Stand-in for the app's customised TUIKit copy: start-up, IM log-in and the app's log-in flag.
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

public class TUIKit {
    private static volatile boolean sIsTxImUserLogin;

    /** sdkAppID names the app on the IM server; here the server is the IM stand-in of this process. */
    public static void init(Context context, int sdkAppID) {
        V2TIMManager.getInstance().initSDK(context);
    }

    public static void login(String userid, String usersig, final IUIKitCallBack callback) {
        V2TIMManager.getInstance().login(userid, usersig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess(null);
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError("TUIKit", code, desc);
            }
        });
    }

    /** The app's own record of a finished IM log-in (it sets it after login succeeds). */
    public static boolean isIsTxImUserLogin() {
        return sIsTxImUserLogin;
    }

    public static void setIsTxImUserLogin(boolean isTxImUserLogin) {
        sIsTxImUserLogin = isTxImUserLogin;
    }
}
