/*
 * Forwards error messages or exceptions to Umeng's MobclickAgent, and does nothing when
 * AppConfigs.IS_DEMO is true.
 */
package com.torrarex.www.xiangbc.util;

import com.torrarex.www.xiangbc.app.App;
import com.torrarex.www.xiangbc.constant.AppConfigs;
import com.umeng.analytics.MobclickAgent;

/**
 * 统计各第三方的工具
 */
public class UMUtils {
    public static void reportError(String msg) {
        if (!AppConfigs.IS_DEMO) {
            MobclickAgent.reportError(App.getInstance(), msg);
        }
    }

    public static void reportError(Exception e) {
        if (!AppConfigs.IS_DEMO) {
            MobclickAgent.reportError(App.getInstance(), e);
        }
    }
}
