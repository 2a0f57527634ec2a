/*
 * Order record with ids linking a demand and a quotation, descriptions, a status, money amounts
 * stored as strings, and int user ids and timestamps.
 */
package com.torrarex.www.xiangbc.model.entity;

//需求发布提交返回参数
public class JYHSubmitDemandEntity {

    public String gid;
    public String demand_gid;
    public String quotation_gid;
    public String order_name;
    public String description;
    public String status;
    public int order_expire;
    public String order_describe;
    /**
     * Money values such as this one and the paid, return and insurance amounts are strings, so
     * arithmetic on them needs parsing first.
     */
    public String order_amount;
    public String order_paid_money;
    public int create_user;
    public int update_user;
    public int add_time;
    public int update_time;
    public int confirm_level;
    public String order_serial;

    public String remark;
    public int order_category;
    public String returnmoney;
    public String returndrivermoney;
    public int public_status;
    public int is_public;
    public String passenger_users_gid;
    public String motorcade_users_gid;
    public int finish_user_id;
    public int note_user_id;
    public String note;
    public String insurance_total_money;

}
