/*
 * Driver bound to an outer vehicle, with field names prefixed drivers_. VmDriverItemEntity
 * converts into this form and this class converts back.
 */
package com.torrarex.www.xiangbc.model.entity.tripfee;

import java.io.Serializable;

/**
 * 外部车辆实体--司机
 * 外部车 绑定司机 报价
 */

public class OuterVehicleBindDriverEntity implements Serializable {
    public String drivers_gid;
    public String drivers_phone;
    public String drivers_name;
    public String drivers_type;

    /**
     * Maps drivers_name to name and drivers_phone to phone. A round trip through
     * VmDriverItemEntity keeps only these four fields.
     */
    public VmDriverItemEntity toDriverEntity() {
        VmDriverItemEntity driverItemEntity = new VmDriverItemEntity();
        driverItemEntity.drivers_gid = this.drivers_gid;
        driverItemEntity.name = this.drivers_name;
        driverItemEntity.phone = this.drivers_phone;
        driverItemEntity.drivers_type = this.drivers_type;
        return driverItemEntity;
    }
}
