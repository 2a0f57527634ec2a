// Stand-in for Umeng analytics' MobclickAgent (an outside analytics service): the served SDK fails
// bytecode verification under Robolectric, so page, profile and error reports only go to the log.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public enum PageMode {
        AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL
    }

    public static void setPageCollectionMode(PageMode mode) {
        Log.d(TAG, "page collection " + mode);
    }

    public static void onResume(Context context) {
        Log.d(TAG, "resume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.d(TAG, "pause " + context.getClass().getSimpleName());
    }

    public static void onPageStart(String page) {
        Log.d(TAG, "page start " + page);
    }

    public static void onPageEnd(String page) {
        Log.d(TAG, "page end " + page);
    }

    public static void onProfileSignIn(String user) {
        Log.d(TAG, "sign in " + user);
    }

    public static void onProfileSignOff() {
        Log.d(TAG, "sign off");
    }

    public static void reportError(Context context, String error) {
        Log.e(TAG, error);
    }

    public static void reportError(Context context, Throwable error) {
        Log.e(TAG, "error", error);
    }
}
