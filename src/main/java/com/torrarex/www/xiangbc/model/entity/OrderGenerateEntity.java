/*
 * Result of generating an order: serial, gids, category, public flag and amounts as decimal
 * strings. Times are int; in the sample order_expire exceeds add_time by 7200, and both ten-digit
 * values fit within int's range.
 */
package com.torrarex.www.xiangbc.model.entity;

public class OrderGenerateEntity {
    /**
     * order_name :
     * order_describe :
     * insuance_total_money : 0.00
     * is_public : 0
     * motorcade_users_gid : users_GM791113DE2B62373907349
     * add_time : 1492870579
     * order_paid_money : 0.00
     * order_serial : D8259211E2AA4E6
     * order_expire : 1492877779
     * passenger_users_gid :
     * order_category : 1
     * order_gid : O_GIDB9EA51A01139DE
     * demand_gid : D_GIDB9EA51A01139DE
     * order_amount : 245.30
     */

    public String order_name;
    public String order_describe;
    public String insuance_total_money;
    public int is_public;
    public String motorcade_users_gid;
    public int add_time;
    public String order_paid_money;
    public String order_serial;
    public int order_expire;
    public String passenger_users_gid;
    public int order_category;
    public String order_gid;
    public String demand_gid;
    public String order_amount;
}
