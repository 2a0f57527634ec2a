/*
 * Receiving account of a fleet: the account type code, the number, the opening bank when it is a
 * bank card, and the holder name.
 */
package com.torrarex.www.xiangbc.model.entity.tripfee;

import java.io.Serializable;

/**
 * 类描述：账户信息
 */

public class MotorcadeAccountInfo implements Serializable {

    public String account_gid;
    public String number_type;//1支付宝，2微信，3银行卡
    public String number;//账号
    public String bank_name;//如是银行卡则是开户行
    public String number_name;//账号名

}
