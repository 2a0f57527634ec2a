/*
 * Order summary inside a demand entry, with the amount and paid money kept as strings.
 */
package com.torrarex.www.xiangbc.model.entity;

public class DemandItemOrderEntity {
    public String  gid             ;
    public String  order_amount     ;
    public String  order_paid_money ;
    public String  demand_gid       ;
    public String  motorcade_users_gid    ;
}
