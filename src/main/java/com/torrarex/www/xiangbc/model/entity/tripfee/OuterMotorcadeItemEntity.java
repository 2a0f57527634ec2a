/*
 * Outer fleet entry with charge amounts, contact, review status, transfer number and receiving
 * account. Only inpunt_money has accessors; the other fields are read and written directly.
 */
package com.torrarex.www.xiangbc.model.entity.tripfee;

import java.io.Serializable;

/**
 * 外部车队车
 */

public class OuterMotorcadeItemEntity implements Serializable {

    public String gid;

    public String motorcade_money;//单次包车 金额
    public String inpunt_money;//独立外采录入金额
    public String identity_name;//可以是商圈名字(提醒车队1 2 3 )
    public String demand_count;//需求数
    public String identity_phone;//商圈电话(提醒车队1 2 3 )

    public String account_type;//报价审核状态 (提醒车队1 2 3 )
    public String account_number;//转账单号 (提醒车队1 2 3 )
    public String motorcade_name;//外部车队名称 (提醒车队1 2 3 )

    /**
     * May be null; VmCarsInfoEntity.toOuterMotorcadeItemEntity fills only gid and motorcade_name.
     */
    public MotorcadeAccountInfo account_info;//收款账户信息


    public String getInpunt_money() {
        return inpunt_money;
    }

    public void setInpunt_money(String inpunt_money) {
        this.inpunt_money = inpunt_money;
    }
}
