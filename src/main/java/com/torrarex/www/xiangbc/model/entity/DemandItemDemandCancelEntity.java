/*
 * Serializable cancellation record for a demand: reason and remarks, refund amount text, check and
 * confirmation statuses, confirm level, source, and refund channel with a card gid.
 */
package com.torrarex.www.xiangbc.model.entity;

import java.io.Serializable;

public class DemandItemDemandCancelEntity implements Serializable {
    public String   gid;
    public String   cancelreturnmoney;
    public String   remark;
    public String   type_str1;
    public String   cancel_reason;
    public String   type_name;
    public String   type_str2;
    public int      type;
    public int      confirm_status;
    public int      check_status;
    public String   check_remark;
    public int      confirm_level;
    public int      source;
    public int      passenger_return_type; //1-退款到银行卡2-退款到乘客余额3-退款到微信4-退款到支付宝
    public String   card_gid;
}
