// Stand-in for the app's customised TUIKit copy: runs work on the main thread.
package com.tencent.qcloud.tim.uikit.utils;

import android.os.Handler;
import android.os.Looper;

public class BackgroundTasks {
    private static BackgroundTasks instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static void initInstance() {
        instance = new BackgroundTasks();
    }

    public static BackgroundTasks getInstance() {
        if (instance == null) initInstance();
        return instance;
    }

    public void runOnUiThread(Runnable runnable) {
        handler.post(runnable);
    }
}
