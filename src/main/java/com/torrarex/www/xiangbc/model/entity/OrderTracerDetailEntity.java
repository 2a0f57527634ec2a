package com.torrarex.www.xiangbc.model.entity;

/**
 * Status and flag codes are plain ints, so values outside the listed ones are not rejected here.
 */
public class OrderTracerDetailEntity {

    /**
     * confirm_order_time : 1481514909
     * free_insured_amount : 400000
     * free_insurance_end_time : 1481834400
     * is_free_insurance : 1
     * free_insurance_people : 1
     * free_insurance_status : 5
     * unpaid_is_free_insurance : 0
     */

    public long confirm_order_time;
    /**
     * Kept as a string such as "400000"; parse it before use.
     */
    public String free_insured_amount;//保险金额
    public long free_insurance_end_time;//保险结束时间
    public int is_free_insurance;
    public int free_insurance_people;//是否被保险人为自己0为默认，1为自己
    public int free_insurance_status;//投保状态  1 为付款成功  2为等待审核  3为审核失败  4已拒绝  5为审核成功 6被退订 7为退款成功
    public TracerItemEntity gendan_info;//跟单人信息
    public int unpaid_is_free_insurance;//是否是免费保险 为否
}
