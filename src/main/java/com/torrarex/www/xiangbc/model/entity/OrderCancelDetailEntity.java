/*
 * Details of an order cancellation: the refund amount as a decimal string, confirm status, source,
 * return type and times; account_info may be null, as the sample shows.
 */
package com.torrarex.www.xiangbc.model.entity;

public class OrderCancelDetailEntity {

    /**
     * account_info : null
     * cancelreturnmoney : 1004.80
     * confirm_status : 0
     * add_time : 1479708278
     * gid : Axx
     * update_time : 1479708278
     * source : 2
     * passenger_return_type : 2
     */

    public AccountItemEntity account_info;
    public String cancelreturnmoney;
    public int confirm_status;
    public long add_time;
    public String gid;
    public long update_time;
    public int source;
    public int passenger_return_type;
}
