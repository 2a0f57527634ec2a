/*
 * Serializable data holder for one vehicle quote from a fleet. It combines vehicle facts, fleet
 * identity, review and order counts, and price and commission texts. Money, distance and score
 * values are strings rather than numbers, so any arithmetic on them must parse them first.
 */
package com.torrarex.www.xiangbc.model.entity;

import java.io.Serializable;

public class AutoQuoteVehicleEntity implements Serializable {
    /**
     * This flag is an int rather than a boolean, so compare it against the integer code in the
     * data.
     */
    public int is_recommend;
    public String gid;                  // 车队gid。  就是 AutoQuote.Values.Gid
    public String vehicle_model;        // 车型
    public String plate_number;         // 车牌号
    public int assess_nums;             // 评论数
    public int order_nums;              // 已完成订单数
    public int seat_number_just;        // 座位数
    public String motorcade_brand_pic;  // 实际车辆品牌图标
    public String motorcade_gid;        // 车队id
    public String motorcade_name;       // 车队名称
    public String distance;             // 距离
    public String assess_score;         // 平均评分
    public String motorcade_quotation_money; // 报价
    public long registration_first;     // 上牌时间
    public String assess_level_str;

    public long end_booking_time;

    public String vehicle_cars_gid;
    public String brokerage_money; // tag标签
    public String invoice_money;// shuian标签
    public String car_xingxiang_img; //车型封面
    public String identity_users_gid;
}
