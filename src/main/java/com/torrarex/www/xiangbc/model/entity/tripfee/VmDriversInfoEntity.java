/*
 * Carries a quote's main driver and a second child driver in flat fields and turns either one into
 * a VmDriverItemEntity. toDriver reads the plain fields and toDriverBackup the child_ fields. Each
 * returns null when its id is null or empty, so callers must check the result.
 */
package com.torrarex.www.xiangbc.model.entity.tripfee;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 类描述：司机信息
 */
public class VmDriversInfoEntity implements Serializable {

    public String sales_remark;          //备注
    public String child_gid;             //服务gid
    public String child_phone;           //服务联系方式
    public String child_drivers_type;    //服务驾驶员类型
    public String child_true_name;       //服务驾驶员姓名
    public String drivers_gid;           //驾驶员gid
    public String phone;                 //驾驶员联系方式
    public String true_name;             //司机姓名
    public String drivers_type;          //司机类型：1小司机、2大司机

    public VmDriversInfoEntity() {
    }

    public VmDriverItemEntity toDriver() {
        // TextUtils.isEmpty treats both null and "" as empty, so a driver without an id yields
        // null rather than an empty entity.
        if (!TextUtils.isEmpty(this.drivers_gid)) {
            VmDriverItemEntity entity = new VmDriverItemEntity();
            entity.name = this.true_name;
            entity.phone = this.phone;
            entity.drivers_type = this.drivers_type;
            entity.drivers_gid = this.drivers_gid;
            return entity;
        }
        return null;
    }

    /**
     * The same mapping and null rule, applied to the child_ fields.
     */
    public VmDriverItemEntity toDriverBackup() {
        if (!TextUtils.isEmpty(this.child_gid)) {
            VmDriverItemEntity entity = new VmDriverItemEntity();
            entity.name = this.child_true_name;
            entity.phone = this.child_phone;
            entity.drivers_type = this.child_drivers_type;
            entity.drivers_gid = this.child_gid;
            return entity;
        }
        return null;
    }
}
