/*
 * Payment signing result: a biz_content string plus online payment info.
 */
package com.torrarex.www.xiangbc.model.entity;

public class PrepaySignEntity {
    public String biz_content;
    public OnlinePayInfoEntity online_pay_info;
}
