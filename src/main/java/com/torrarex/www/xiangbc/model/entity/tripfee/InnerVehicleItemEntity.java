/*
 * Represents one of a fleet's own vehicles as offered for quoting: ids, seats, model, plate, bound
 * drivers and a demand count, with selection state kept next to the server fields. mIsSelected and
 * mIsImmutable have independent setters, so code that must respect immutability has to check
 * isImmutable itself before changing the selection. VmCarsInfoEntity.toInnerVehicleItemEntity
 * creates instances with only the id, fleet id, seats, model and plate filled. toString leaves out
 * drivers_list and cars_status_hour_list.
 */
package com.torrarex.www.xiangbc.model.entity.tripfee;

import java.io.Serializable;
import java.util.List;

import javax.annotation.Nonnull;

/**
 * 内部车辆实体
 * 车队车
 */

public class InnerVehicleItemEntity implements Serializable {

    public String gid;//车的id
    public String motorcade_gid;//车队id
    public int seat_number_just;//座位数
    public String vehicle_model;//品牌与型号
    public String plate_number;//车牌号
    public List<VmDriverItemEntity> drivers_list;//绑定司机
    public int demand_nums;//需求数,用来排序

    private boolean mIsSelected;
    private boolean mIsImmutable;//不可改变(已被选中，不可取消)

    private String motorcade_money;//车队价格 非单次
    private String sales_remark;//报价备注：商务对车队的车的备注

    /**
     * Kept as text, like motorcade_money; this class never parses it.
     */
    private String drivers_pay_money;
    /**
     * Status time spans of this vehicle; null until set, because nothing here initializes it.
     */
    private List<CarsStatusHourListEntity> cars_status_hour_list;

    public List<CarsStatusHourListEntity> getCars_status_hour_list() {
        return cars_status_hour_list;
    }

    public void setCars_status_hour_list(List<CarsStatusHourListEntity> cars_status_hour_list) {
        this.cars_status_hour_list = cars_status_hour_list;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    public void setSelected(boolean mIsSelected) {
        this.mIsSelected = mIsSelected;
    }

    public void setImmutable(boolean mIsImmutable) {
        this.mIsImmutable = mIsImmutable;
    }

    public boolean isImmutable() {
        return mIsImmutable;
    }

    public String getMotorcade_money() {
        return motorcade_money;
    }

    public void setMotorcade_money(String motorcade_money) {
        this.motorcade_money = motorcade_money;
    }

    public String getDrivers_pay_money() {
        return drivers_pay_money;
    }

    public void setDrivers_pay_money(String drivers_pay_money) {
        this.drivers_pay_money = drivers_pay_money;
    }

    public String getSales_remark() {
        return sales_remark;
    }

    public void setSales_remark(String sales_remark) {
        this.sales_remark = sales_remark;
    }

    @Override
    @Nonnull
    public String toString() {
        return "InnerVehicleItemEntity{" +
                "motorcade_gid='" + motorcade_gid + '\'' +
                ", seat_number_just=" + seat_number_just +
                ", vehicle_model='" + vehicle_model + '\'' +
                ", plate_number='" + plate_number + '\'' +
                ", demand_nums=" + demand_nums +
                ", gid='" + gid + '\'' +
                ", mIsSelected=" + mIsSelected +
                ", mIsImmutable=" + mIsImmutable +
                ", motorcade_money='" + motorcade_money + '\'' +
                ", drivers_pay_money='" + drivers_pay_money + '\'' +
                ", sales_remark='" + sales_remark + '\'' +
                '}';
    }
}
