/*
 * Serializable payment summary: order total, paid and unpaid amounts and the fleet quote, all as
 * strings.
 */
package com.torrarex.www.xiangbc.model.entity;

import java.io.Serializable;

/**
 * 描述：支付信息，包括总金额和已支付金额
 */
public class PayDemandInfoEntity implements Serializable {
    public String order_paid_money;
    public String order_amount;
    public String motorcade_quotation_money;
    public String un_order_paid_money;
}
