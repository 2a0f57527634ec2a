package com.torrarex.www.xiangbc.model.entity;

import com.torrarex.www.xiangbc.model.params.AreaParams;

import java.io.Serializable;
import java.util.List;

/**
 * One day of a multi-day car use: its date, the hint title, whether it is chosen, the places on
 * that day's route and the route as text. Sent as JSON in midway_list/trip_list.
 */
public class UseCarEntity implements Serializable {
    public String date;         //日期 yyyy-MM-dd
    public String title;
    public boolean selected = true;    //当天用车: every day is used until its toggle (checked at first) is turned off
    public List<AreaParams> values;   //当天途经地点
    private String use_trip;    //当天行程描述

    public String getDate() {
        return date;
    }

    public String getUse_trip() {
        return use_trip;
    }

    public void setUse_trip(String use_trip) {
        this.use_trip = use_trip;
    }
}
