/*
 * Outer vehicle with its price, bound driver, driver choices, seats, model, plate, purchase time,
 * demand count and star rating.
 */
package com.torrarex.www.xiangbc.model.entity.tripfee;

import java.io.Serializable;
import java.util.List;

/**
 * 外部车辆实体
 * 外部车
 */

public class OuterVehicleItemEntity implements Serializable {

    public String gid;
    public String motorcade_money;
    /**
     * The single bound driver, held apart from the choices in drivers_list.
     */
    public OuterVehicleBindDriverEntity drivers_info;//绑定的司机
    public List<OutVehicleDriverItemEntity> drivers_list;
    public int seat_number_just;
    public String vehicle_model;//车型
    public String plate_number;
    public long buy_time;
    public String demand_count;
    public String condition_star;

}
