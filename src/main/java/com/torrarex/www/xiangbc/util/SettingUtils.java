package com.torrarex.www.xiangbc.util;

import android.app.Activity;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

/**
 * App-level helpers: leaving the app and the device's advertising id (OAID).
 */
public final class SettingUtils {

    /**
     * Closes every screen of the app's task, then ends its process.
     */
    public static void systemExit(Activity activity) {
        ActivityCompat.finishAffinity(activity);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * The OAID arrives asynchronously. No OAID provider ships with the app, so the value delivered
     * is empty, which the observers treat as "no OAID".
     */
    public static LiveData<String> getOaId(Context context) {
        MutableLiveData<String> oaId = new MutableLiveData<>();
        oaId.postValue("");
        return oaId;
    }
}
