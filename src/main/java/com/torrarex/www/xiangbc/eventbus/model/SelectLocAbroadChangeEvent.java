/*
 * Carries the new domestic-or-abroad flag. toPost first saves the flag through UserManager and
 * only then posts on the default EventBus, so the save happens before any subscriber is notified.
 */
package com.torrarex.www.xiangbc.eventbus.model;

import com.torrarex.www.xiangbc.manager.UserManager;

import org.greenrobot.eventbus.EventBus;

/**
 * 定位国内国外改变
 * isAbroad  true为国外，false为国内
 */
public class SelectLocAbroadChangeEvent {
    public boolean isAbroad;

    public static void toPost(boolean isAbroad) {
        UserManager.saveIsAbroad(isAbroad);
        EventBus.getDefault().post(new SelectLocAbroadChangeEvent(isAbroad));
    }

    public SelectLocAbroadChangeEvent(boolean isAbroad) {
        this.isAbroad = isAbroad;
    }

}
