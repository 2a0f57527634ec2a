/*
 * Vehicle and driver details attached to a quotation: licence and permit numbers, photo links,
 * seat counts and the owning fleet, held as public mutable fields with no logic.
 */
package com.torrarex.www.xiangbc.model.entity;

public class DemandItemQuotationCarEntity {

    /**
     * Declared Object, as are several driver and photo fields below, so callers must check the
     * runtime type before using it as text.
     */
    public Object phone;                        // 司机电话号码
    public String cars_gid;
    public String drive_licence_number;         // 驾驶证号码
    public String drive_licence_url;            // 驾驶证照片
    public Object drivers_gid;
    public int manage_scope;
    public String motorcade_gid;
    public String motorcade_name;
    public int passanger_premium;               // 是否有旅行社责任险
    public Object passanger_premium_url;        // 旅行社责任险照片
    public String plate_number;                 // 车牌号
    public String quotation_cars_gid;           // 车辆id
    public Object quotation_drivers_gid;
    public String quotation_gid;
    /**
     * A plain int, like update_time and add_time, so callers convert it to a date themselves.
     */
    public int registration_first;              // 初次上路时间
    public String road_transport_number;        // 道路运输证号码
    public Object road_transport_url;           // 道路运输证照片
    public int seat_number_just;                // 核定座位数
    public int seat_number_sum_as;
    public int sex;
    public Object true_name;                    // 司机姓名
    public int update_time;
    public String vehicle_color;                // 车辆颜色
    public String vehicle_model;                // 车辆型号
    public String car_describe;                 // 车辆描述
    public CarPhotosUrlEntity car_photos_url;   // 车辆照片详情
    public String car_xingxiang_img;
    public int add_time;
}
