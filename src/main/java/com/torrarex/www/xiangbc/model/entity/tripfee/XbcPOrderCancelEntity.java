package com.torrarex.www.xiangbc.model.entity.tripfee;

import java.io.Serializable;

/**
 * 类描述：取消信息
 */

public class XbcPOrderCancelEntity implements Serializable {
    /**
     type	//轻服务的cancel_reason的type
     cancel_reason	//取消原因
     remark	//取消备注
     card_gid	//银行卡的id
     cancelreturnmoney	//扣费金额
     check_status	//审核状态：1待提交给商务、2待商务审核、3待再审核、4通过、6不通过
     check_remark	//审核不通过理由
     source 1 车队  2调度
     */

    public String gid;        //轻服务id
    public int type; //轻服务的cancel_reason的type
    public String cancel_reason;
    public String remark;     //取消备注
    public String card_gid;
    /**
     * The deduction is a string amount; parse it before any arithmetic.
     */
    public String cancelreturnmoney;
    /**
     * 4 means passed and 6 means rejected; 5 has no listed meaning.
     */
    public int check_status;
    public String check_remark;
    public int confirm_level;
    public String type_name;  //服务类型（轻服务）
    public int source; // 来源  1.车队  2调度
}
