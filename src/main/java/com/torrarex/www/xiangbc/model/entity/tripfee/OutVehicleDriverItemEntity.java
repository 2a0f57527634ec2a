/*
 * Driver entry listed with an outer vehicle.
 */
package com.torrarex.www.xiangbc.model.entity.tripfee;

import java.io.Serializable;

/**
 * 外部车辆实体--驾驶员
 * 外部车 拥有司机数据 信源社 报价
 */

public class OutVehicleDriverItemEntity implements Serializable {

    public String drivers_gid;
    public String name;
    public String phone;
    public String drivers_type;

    /**
     * Copies the id, name, phone and type into a new VmDriverItemEntity; sex, star rating, working
     * status and demand count keep their defaults.
     */
    public VmDriverItemEntity toDriverEntity() {
        VmDriverItemEntity driverItemEntity = new VmDriverItemEntity();
        driverItemEntity.drivers_gid = this.drivers_gid;
        driverItemEntity.name = this.name;
        driverItemEntity.phone = this.phone;
        driverItemEntity.drivers_type = this.drivers_type;
        return driverItemEntity;
    }
}
