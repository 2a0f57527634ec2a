/*
 * Driver payout record: its id and a payment status code kept as text.
 */
package com.torrarex.www.xiangbc.model.entity.tripfee;

import java.io.Serializable;

/**
 * 类描述：司机打款信息
 */

public class VmDriversFlowInfoEntity implements Serializable{

    public String gid;
    public String pay_status;//3待打款，5已支付，1已撤销

}
