/*
 * Saves and reads one long time value for the rule intro under a single SPHelper key; it reads 0
 * when nothing was saved.
 */
package com.torrarex.www.xiangbc.manager;

public class JYHManager {

    /**
     * 记录规则说明
     */
    public static void saveRuleIntro(final long time){
        SPHelper.getInstance().put(SPKeys.JYH_AUTO_SHOW_RULE_INTRO, time);
    }

    /**
     * 获取规则说明记录时间
     */
    public static long getRuleIntro(){
        return SPHelper.getInstance().getLong(SPKeys.JYH_AUTO_SHOW_RULE_INTRO);
    }


}
