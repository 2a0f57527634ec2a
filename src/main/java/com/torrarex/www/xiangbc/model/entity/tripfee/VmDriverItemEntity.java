/*
 * Common driver form that the other driver records convert into, holding status, type and a count
 * used for sorting. toOuterVehicleBindDriverEntity maps it back to the drivers_-prefixed form.
 */
package com.torrarex.www.xiangbc.model.entity.tripfee;

import java.io.Serializable;

/**
 * 司机实体
 * 内部车队 司机
 * 位于车辆信息体中的司机列表 车队司机 单次包车 报价司机
 */

public class VmDriverItemEntity implements Serializable {

    public String name;
    public String phone;
    public int sex;
    public String condition_star;//信用星级
    public String working_status;//状态：1在线接单，2在线不接单，3忙碌，4离线 -1异常
    public String drivers_type;//司机类型：1小司机、2大司机
    public int demand_count;//需求数(排序使用)
    public String drivers_gid;//司机id
    public String true_name;

    public VmDriverItemEntity() {
    }


    /**
     * Copies four fields into a new object; sex, star rating, working status, demand count and
     * true_name are dropped.
     */
    public OuterVehicleBindDriverEntity toOuterVehicleBindDriverEntity() {
        OuterVehicleBindDriverEntity driverEntity = new OuterVehicleBindDriverEntity();
        driverEntity.drivers_gid = this.drivers_gid;
        driverEntity.drivers_name = this.name;
        driverEntity.drivers_phone = this.phone;
        driverEntity.drivers_type = this.drivers_type;
        return driverEntity;
    }

    /**
     * true_name is not printed.
     */
    @Override
    public String toString() {
        return "VmDriverItemEntity{" +
                "name='" + name + '\'' +
                ", phone='" + phone + '\'' +
                ", sex=" + sex +
                ", condition_star='" + condition_star + '\'' +
                ", working_status='" + working_status + '\'' +
                ", drivers_type='" + drivers_type + '\'' +
                ", demand_count=" + demand_count +
                ", drivers_gid='" + drivers_gid + '\'' +
                '}';
    }
}
