/*
 * Per-user counters for a group: real orders, logs, inquiries, gendan orders and finished orders,
 * plus the is_deal and is_auto ints and int timestamps.
 */
package com.torrarex.www.xiangbc.model.entity;

public class GroupUserInfoEntity {

    public String users_gid;
    public String gid;
    public int real_order_num;  // 真正下单
    public int log_num;
    public int inquiry_num;
    public int gendan_order_num;
    public int is_deal;
    public int update_time;
    public int add_time;
    public int finish_order_num;
    public int is_auto;
}
