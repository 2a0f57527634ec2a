/*
 * Vehicle model offer with seat and luggage capacity, prices, parking location, image, online
 * status, region and stock, all as public fields.
 */
package com.torrarex.www.xiangbc.model.entity;

public class JYHVehicleModelEntity {
    public String   gid;                          //车型id
    public String   vehicle_model;                //车型
    public long     seat_number_just;             //核定座位数
    public int      pre_num;                      //可携带行李数
    /**
     * Prices, like reference_price, order_price and deposit, are strings, so they must be parsed
     * before any sum or comparison.
     */
    public String   base_price;                   //3小时以内基础价
    public String   reference_price;               //参考价
    public String   order_price;                  //订单价格
    public String   deposit;                     //押金
    public int      people_num;                  //可乘坐人数
    public String   car_address;                  //车辆停放地点
    public String   location;                  //车辆地理名称
    public String   address;                  //车辆详细地址
    public String   car_location;                //经纬度
    public String   car_img;                     //车的图片路径
    public String   identity_users_gid;
    /**
     * Times here are longs, while update_user and create_user are strings.
     */
    public long     update_time;                  //更新时间
    public String   update_user;                  //更新用户
    public long     add_time;                     //添加时间（时间戳）
    public int      online_status;                //是否上线 0没上线 1上线
    public String   province_id;                  //车辆停放地点所在省份
    public String   city_id;                     //车辆停放地点所在城市
    public String   create_user;                  //创建用户
    public String   promotion_car_gid;            //公共车型id
    /**
     * Kept as one string, so stock values must be parsed out of it before use.
     */
    public String   stock_json;                  //库存

}
