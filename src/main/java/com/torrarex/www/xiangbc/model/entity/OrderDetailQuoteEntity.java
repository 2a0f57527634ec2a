/*
 * Quote summary: daily flag, deposit, invoice money and per-day rows of strings.
 */
package com.torrarex.www.xiangbc.model.entity;

import java.util.List;

public class OrderDetailQuoteEntity {
    public int is_daily;
    public String deposit;
    public String invoice_money;
    public List<List<String>> day_detail;
}
