/*
 * Demand part of an order detail: demand and use types, request status, request order code and
 * start time.
 */
package com.torrarex.www.xiangbc.model.entity;

public class OrderDetailDemandEntity {
    /**
     * demand_type : 1
     * begin_time : 1476002731
     * use_type : 1
     * request_status : 1
     * request_order : WCEF21AAF
     */

    public int demand_type;
    public long begin_time;
    public int use_type;
    public int request_status;
    public String request_order;
}
