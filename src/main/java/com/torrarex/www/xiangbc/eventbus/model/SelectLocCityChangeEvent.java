/*
 * Carries the newly chosen area as AreaParams. toPost first stores the province, city and county
 * through UserManager and then posts on the default EventBus, so the save comes before any
 * subscriber is notified.
 */
package com.torrarex.www.xiangbc.eventbus.model;

import com.torrarex.www.xiangbc.manager.UserManager;
import com.torrarex.www.xiangbc.model.params.AreaParams;

import org.greenrobot.eventbus.EventBus;

/**
 * 城市改变
 */
public class SelectLocCityChangeEvent {
    public AreaParams params;

    public static void toPost(AreaParams params) {
        UserManager.saveLocateProvinceCityCounty(params);
        EventBus.getDefault().post(new SelectLocCityChangeEvent(params));
    }

    public SelectLocCityChangeEvent(AreaParams params) {
        this.params = params;
    }

}
