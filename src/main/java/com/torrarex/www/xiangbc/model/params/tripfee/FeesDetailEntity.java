/*
 * Serializable record of public fields with no methods; XbcDemandDetailEntity holds one as
 * cost_include, and with no toString override it prints in Object's default class-and-hash form.
 */
package com.torrarex.www.xiangbc.model.params.tripfee;

import java.io.Serializable;

public class FeesDetailEntity implements Serializable {
    public String gid;
    public String demand_gid;
    public int is_car_use_cost;
    public int is_driver_service_cost;
    public int is_road_and_bridge;
    public int is_table;
    public int is_lodging;
    public int is_gasoline;
    public int is_parking;
    public String remark;
    public String ver;
    public String status;
    public int add_time;
    public int create_user;
    public int update_time;
    public int update_user;
}
