/*
 * Holds the vehicle and fleet details of a quote and converts them into three list entities: inner
 * vehicle, outer vehicle and outer fleet. Each conversion creates a new object and copies only the
 * fields it names. seat_number_just is text here and is turned into an int through NumUtils.getInt
 * in both vehicle forms. cars_gid becomes gid in the vehicle forms, while motorcade_gid becomes
 * gid in the fleet form.
 */
package com.torrarex.www.xiangbc.model.entity.tripfee;

import com.torrarex.www.xiangbc.util.NumUtils;

import java.io.Serializable;

/**
 * 车辆信息
 *
 */

public class VmCarsInfoEntity implements Serializable {

    public String seat_number_just;
    public String vehicle_model;
    public String plate_number;
    public String cars_gid;

    public int quote_car_type;//报价车类型

    public String motorcade_gid;
    public String motorcade_name;
    public String identity_phone;
    public String identity_name;

    //本地临时字段
    public String motorcade_money;
    public String quotation_min_price;

    public VmCarsInfoEntity() {
    }

    public InnerVehicleItemEntity toInnerVehicleItemEntity() {
        InnerVehicleItemEntity itemEntity = new InnerVehicleItemEntity();
        itemEntity.motorcade_gid = this.motorcade_gid;
        itemEntity.seat_number_just = NumUtils.getInt(this.seat_number_just);
        itemEntity.vehicle_model = this.vehicle_model;
        itemEntity.plate_number = this.plate_number;
        itemEntity.gid = this.cars_gid;
        return itemEntity;
    }

    public OuterVehicleItemEntity toOuterVehicleItemEntity() {
        OuterVehicleItemEntity outerVehicleEntity = new OuterVehicleItemEntity();
        outerVehicleEntity.seat_number_just = NumUtils.getInt(this.seat_number_just);
        outerVehicleEntity.vehicle_model = this.vehicle_model;
        outerVehicleEntity.plate_number = this.plate_number;
        outerVehicleEntity.gid = this.cars_gid;
        return outerVehicleEntity;
    }

    /**
     * Only the name and id are copied; the price, contact and account fields of the result stay
     * null.
     */
    public OuterMotorcadeItemEntity toOuterMotorcadeItemEntity() {
        OuterMotorcadeItemEntity outerMotorcadeEntity = new OuterMotorcadeItemEntity();
        outerMotorcadeEntity.motorcade_name = this.motorcade_name;
        outerMotorcadeEntity.gid = this.motorcade_gid;
        return outerMotorcadeEntity;
    }
}
