package com.torrarex.www.xiangbc.model.entity.tripfee;

import java.io.Serializable;

/**
 * 类描述：其他打款
 */
public class VmOtherFlowListEntity implements Serializable {
    /**
     * salary_status : 1初始值，2部分报价，3全部报价，4提交审核，5审核通过，6审核未通过
     * confirm_status : 审核状态
     */

    public String all_money; // 驾驶员合计费用

    /**
     * salary_status is an int code while confirm_status is a string.
     */
    public int salary_status;

    public String other_pay_money_noconfirm;// 其他收费 待提交审核金额 仅供驾驶员使用
    public String confirm_status;// 审核状态
}
