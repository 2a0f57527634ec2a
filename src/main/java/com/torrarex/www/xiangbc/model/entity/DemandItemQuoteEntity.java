/*
 * Pricing summary of one quote: billing mode, per-day detail rows of strings, fleet names, use
 * type, and deposit and invoice amount kept as text.
 */
package com.torrarex.www.xiangbc.model.entity;

import java.util.List;

public class DemandItemQuoteEntity {

    public int is_daily; //计费方式 : 1 日均 2 按里程
    public List<List<String>> day_detail;
    public List<DemandItemQuotationMotorcadeEntity> motorcade_info;
    public String quotation_other_gid;
    public int use_type; // 用车方式
    public String deposit;
    public String invoice_money;
}
