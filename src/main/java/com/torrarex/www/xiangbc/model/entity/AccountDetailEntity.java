package com.torrarex.www.xiangbc.model.entity;

import java.io.Serializable;

/**
 * Serializable, so it can go through Java serialization; AccountItemEntity.toAccountDetailEntity
 * fills every field.
 */
public class AccountDetailEntity implements Serializable {
    public String gid;//主键
    public String number_type;//账号类型 个人、企业账户（参见账号类型枚举）
    public String cardholder;//持卡人
    public String card_number;//银行账号
    public String bank_name;//银行名称
    public String belong_area;//归属地
    public String open_bank_add;//开户地
}
