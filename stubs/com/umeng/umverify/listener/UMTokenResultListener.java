// Stand-in for Umeng U-Verify (one-click sign-in): hears the token result (JSON of a UMTokenRet).
package com.umeng.umverify.listener;

public interface UMTokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
