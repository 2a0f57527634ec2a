/*
 * Pairs a numeric timestamp timeamp with its date string time.
 */
package com.torrarex.www.xiangbc.model.entity;

public class TimeStampEntity {
    /**
     * timeamp : 1501460433
     * time : 2017-07-31
     */

    public long timeamp;
    public String time;
}
