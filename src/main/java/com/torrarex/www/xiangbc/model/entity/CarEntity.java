/*
 * Vehicle summary with model, seat count, first registration time and cover image.
 */
package com.torrarex.www.xiangbc.model.entity;

public class CarEntity {
    public String vehicle_model;           // 车型
    public int seat_number_just;        // 座位数
    public long registration_first;     // 上牌时间
    public String car_xingxiang_img;    //车型封面
}
