/*
 * Describes one time span of a vehicle status: begin and end timestamps, a status code, and a
 * checked flag used for list selection. getRange derives the span length from begin_time and
 * end_time, and toString prints that derived range next to the stored fields. Getters and setters
 * do no checks.
 */
package com.torrarex.www.xiangbc.model.entity.tripfee;

import java.io.Serializable;

/**
 * 散客车辆爽约时间段列表实体类
 *
 */

public class CarsStatusHourListEntity implements Serializable {

    private long begin_date;
    private long begin_time;
    private long end_time;//由服务返回数据，如果end_time在需求结束日期之后，则取需求结束时间为end_time。

    private int cars_status;

    private boolean mIsChecked;//在列表中是否被选中


    public boolean isChecked() {
        return mIsChecked;
    }

    public void setChecked(boolean mIsChecked) {
        this.mIsChecked = mIsChecked;
    }

    public long getBegin_date() {
        return begin_date;
    }

    public void setBegin_date(long begin_date) {
        this.begin_date = begin_date;
    }

    public long getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(long begin_time) {
        this.begin_time = begin_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public int getCars_status() {
        return cars_status;
    }

    public void setCars_status(int cars_status) {
        this.cars_status = cars_status;
    }


    //获得时间段(毫秒)
    public long getRange() {
        // begin_date takes no part in this. For example, begin_time 3600000 and end_time 10800000
        // give 7200000. Nothing enforces the order of the two times, so an end before the start
        // yields a negative range.
        return end_time - begin_time;
    }


    @Override
    public String toString() {
        return "CarsStatusHourListEntity{" +
                "begin_date=" + begin_date +
                ", begin_time=" + begin_time +
                ", end_time=" + end_time +
                ", cars_status=" + cars_status +
                ", mIsChecked=" + mIsChecked +
                ", range=" + getRange() +
                '}';
    }
}
