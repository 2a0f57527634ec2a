// Stand-in for iFlytek MSC speech: hears that a recognizer is ready (ErrorCode.SUCCESS) or not.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
