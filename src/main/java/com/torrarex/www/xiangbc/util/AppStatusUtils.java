/*
 * Decides whether the app is in the background by finding the running process whose name equals
 * the package name and checking its importance.
 */
package com.torrarex.www.xiangbc.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class AppStatusUtils {

    /**
     * 判断app是在前台还是在后台
     */
    public static boolean isBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
        // Only the first matching process decides, and any importance other than foreground counts
        // as background. When no process matches, the result is false, the same as foreground.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(context.getPackageName())) {
                if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    Dog.i(context.getPackageName(), "后台" + appProcess.processName);
                    return true;
                } else {
                    Dog.i(context.getPackageName(), "前台" + appProcess.processName);
                    return false;
                }
            }
        }
        return false;
    }
}
