/*
 * Demand list entry. It combines request status, free insurance state, quote and order summaries,
 * money entries, cancellation details, two quote adjustment lists, invoice delivery info and the
 * gendan contact.
 */
package com.torrarex.www.xiangbc.model.entity;

import java.util.List;

public class DemandItemEntity {

    public String demand_gid;
    public String request_order;
    public int demand_type;//订单类型，内部转包、供应分配和合作企业。（枚举值52，不用后台写枚举，直接写1/2/3）
    public int request_status; //询价单状态，参见询价单状态枚举。目前原询价单的状态，都使用这个状态。

    public int assess_count;
    public String assess_gid;

    public int is_free_insurance; //1.未购买，2.购买
    public int free_insurance_status; // 免密保费状态：0-未领取，1-已领取，2-领取中。 这个如果是2的话，要每3秒去后端取最新状态，直到状态变为0，11或者过50秒就停止取最新状态
    public long free_insurance_end_time; // 领取过期时间(领取过期时间。非0，且大于当前时间戳，那么说明领取状态还在有效期内。领取按钮上，显示倒计时。当前时间超过这个时间戳，领取按钮上变成  领取失败    ，然后继续去获取最新状态，也就是  领取过期时间设为0。)
    public int free_insurance_people;
    public String free_insured_amount;// 已领取总金额，此字段只有在已领取的时候才有显示

    public int end_quoto_nums;
    public long confirm_order_time;

    public DemandItemQuoteEntity quotation;//    报价信息   同质化参数  (多个车的信息  相同的，就保留一条)
    public DemandItemOrderEntity order;
    public long begin_time;
    public long request_end_time;
    /**
     * This is a string, unlike begin_time and request_end_time, which are long.
     */
    public String end_time;
    public List<String> car_model;
    public int pepole_num;
    public long update_time;

    public int lock_status;//账户订单列表显示    1正常操作  2锁定操作
    public int is_invalid;
    /**
     * Several money entries can attach to one demand, each one a DemandConfessMoneyEntity.
     */
    public List<DemandConfessMoneyEntity> confessmoney;
    public DemandItemDemandCancelEntity demand_cancel;
    /**
     * Two lists of the same QuoteAdjustmentEntity type, kept under separate field names.
     */
    public List<QuoteAdjustmentEntity> QuotationAdjuestment;
    public List<QuoteAdjustmentEntity> QuotationAdjuestment2;
    public int QuotationedCount; //1 所有，2 最近一个月

    public String quotation_gid;
    public String start_city;
    public String order_gid;
    public int transfer_type;
    public int use_type;//订单类型
    public int is_need_invoice; //1-不需要 2-需要
    public String quotation_other_gid;

    public InvoiceExpressEntity express_delivery_info;

    public CustomerServiceItemEntity gendan_info;

    public int siji_type;//司机类型   1 商务司机  2 机务司机
}
