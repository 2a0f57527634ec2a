package com.torrarex.www.xiangbc.model.entity;

public class IdentificationEntity {


    /**
     * name : 个人认证
     * brokerage_rate : 无
     * normal_subscription_rate : 无
     * special_subscription_rate : 无
     */

    public String name;
    /**
     * The rates are strings, and the sample value is "无", so they are not guaranteed to be
     * numeric.
     */
    public String brokerage_rate;
    public String normal_subscription_rate;
    public String special_subscription_rate;
}
