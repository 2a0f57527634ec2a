/*
 * Holds three int timeout settings, time_out_h, time_out_s and time_out_line, each 0 until set.
 */
package com.torrarex.www.xiangbc.model.entity;

public class KeFuConfigEntity {

    /**
     * time_out_h : 0
     * time_out_s : 0
     * time_out_line : 0
     */

    public int time_out_h;
    public int time_out_s;
    public int time_out_line;
}
