package com.torrarex.www.xiangbc.model.entity.tripfee;

import java.io.Serializable;

/**
 * 类描述：小巴车车辆信息
 */
public class VmXbcCarInfoItemEntity implements Serializable {
    /**
     * gid : quotation_car_gid
     * drivers_type : 25 普通车 26 大巴 27 中巴 28 金杯/考斯特
     * vehicle_quotation_car : 对象车辆
     * drivers_tmp_gid : 司机tmp id
     * phone_x : 对外显示手机号
     * isuse :  1正常 0取消
     */

    public String quotation_gid;
    public String gid;
    public int drivers_type;
    public String true_name;
    public String phone;
    public int seat_number_just;

    public String plate_number;

    public String drivers_tmp_gid;//司机tmp id
    public String phone_x;		//对外显示手机号
    public String vehicle_model;
    /**
     * isuse is a string, so compare it with "1" and "0" as text.
     */
    public String isuse;//1正常 0取消

    /**
     * Non-static inner class, so each instance keeps a reference to the enclosing car item.
     */
    public class VehicleQuotationCar implements Serializable{

        public String gid;
        /**
         * These codes differ from the quote entity's notice fields, where 1 means cancelled.
         */
        public int notice_driver_status;//是否通知司机 1未通知 2已通知

    }
    public VehicleQuotationCar vehicle_quotation_car;

}
