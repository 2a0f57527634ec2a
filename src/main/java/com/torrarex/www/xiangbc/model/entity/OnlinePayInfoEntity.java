/*
 * Carries the online payment category name, nested in PrepaySignEntity.
 */
package com.torrarex.www.xiangbc.model.entity;

public class OnlinePayInfoEntity {
    /**
     * online_pay_category : 微信支付
     */

    public String online_pay_category;
}
