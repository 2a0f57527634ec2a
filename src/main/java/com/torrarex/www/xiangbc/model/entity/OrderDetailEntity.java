/*
 * Order detail combining ids with three nested parts: the Demand, the Quotation and a confessmoney
 * list of per-fleet amounts. Money values are decimal strings such as "54.00" and times are long,
 * so callers must parse amounts before doing arithmetic.
 */
package com.torrarex.www.xiangbc.model.entity;

import java.util.List;

public class OrderDetailEntity {
    /**
     * demand_gid : D_GID8297216BD8326D46760
     * Demand : {"demand_type":1,"begin_time":1476002731,"use_type":1,"request_status":1,"request_order":"WCEF21AAF"}
     * order_amount : 54.00
     * Quotation : {"is_daily":0,"deposit":"100","day_detail":[["2016-10-9","56.00","1"]],"invoice_money":"0.00"}
     * order_paid_money : 54.00
     * motorcade_users_gid : users_DocGID8297216BD8326D4810577779
     * assess_count : 0
     * update_time : 1476002731
     * is_need_invoice : 0
     * confessmoney : [{"add_time":1476002731,"demand_gid":"D_GID8297216BD8326D46760","value":"20","motorcade_gid":"GM8297216BD8326D48105","gid":"Demand_ConfessMoney_GID82972086C4AAF4A64979"},{"add_time":1476002731,"demand_gid":"D_GID8297216BD8326D46760","value":"500","motorcade_gid":"GM82972086C4AAF4A64979","gid":"Demand_ConfessMoney_GID82972086C4AAF4A64979"}]
     * quotation_gid : Qt_GID8297216BD8326D46747
     * assess_gid :
     * demand_type : 1
     */

    public String demand_gid;
    public OrderDetailDemandEntity Demand;
    public String order_amount;
    public OrderDetailQuoteEntity Quotation;
    public String order_paid_money;
    public String motorcade_users_gid;
    public int assess_count;
    public long update_time;
    public int is_need_invoice;
    public String quotation_gid;
    public String assess_gid;
    public int demand_type;
    /**
     * Each entry pairs a motorcade_gid with a value string; in the sample two fleets give 20 and
     * 500 for the same demand_gid.
     */
    public List<DemandConfessMoneyEntity> confessmoney;
}
