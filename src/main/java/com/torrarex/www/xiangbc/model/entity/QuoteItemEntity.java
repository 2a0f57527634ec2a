/*
 * One fleet's quote: money fields as decimal strings, booking deadline as long, owner gid, and
 * lists of quoted cars and MotorcadeEntity fleet details.
 */
package com.torrarex.www.xiangbc.model.entity;

import java.util.List;

public class QuoteItemEntity {

    /**
     * invoice_money : 0.00
     * quotation_gid : Qt_GIDECE1A6F90ADF50
     * brokerage_money : 0.00
     * end_booking_time : 1492777791
     * motorcade_quotation_money : 245.30
     * belong_users_gid: users_DocGID8297216BD8326D4785518916
     */

    public String invoice_money;
    public String quotation_gid;
    public String brokerage_money;
    public long end_booking_time;
    public String motorcade_quotation_money;
    public String belong_users_gid;
    public List<CarEntity> cars_info;
    public List<MotorcadeEntity> motorcade_info;
}
