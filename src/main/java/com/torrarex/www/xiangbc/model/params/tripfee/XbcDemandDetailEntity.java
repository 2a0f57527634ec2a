/*
 * Holds one demand's details entirely in public Serializable fields with no accessors, so readers
 * and writers touch the fields directly. It has start and end places as separate id and name
 * fields, waypoints, car models, counts, times, status values, the linked order and the included
 * fees as a nested FeesDetailEntity. Its field types differ from VmSingleTripParams for some
 * same-named data, so copying between the two needs conversion.
 */
package com.torrarex.www.xiangbc.model.params.tripfee;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class XbcDemandDetailEntity implements Serializable {
    public String demand_gid;
    public int use_type;
    public String begin_address;

    public String  tmp_begin_address;

    public List<String> midway_address;

    public String start_province_id;
    public String start_city_id;
    public String start_area_id;
    public String start_province;
    public String start_city;
    public String start_area;

    public String end_address;
    public String end_province_id;
    public String end_city_id;
    public String end_area_id;
    public String end_province;
    public String end_city;
    public String end_area;

    public List<String> car_model;
    public int pepole_num;
    /**
     * begin_time is a primitive long and defaults to 0 when absent, while end_time below is a
     * String that defaults to null, so the two need different handling.
     */
    public long begin_time;
    public String end_time;
    public int is_need_invoice;
    public String users_gid;
    public int quotation_check;

    public String adjuestment_remark;
    public int adjuestment_status;
    /**
     * 请求状态
     */
    public int request_status;

    public int add_time;

    public String order_gid;

    public FeesDetailEntity cost_include;

    public String use_remark;//备注
    /**
     * A map here, whereas VmSingleTripParams.use_trip is a String.
     */
    public HashMap<String, String> use_trip;//多程线路数据

    /**
     * Covers only part of the fields: tmp_begin_address, midway_address, the start and end names,
     * both adjustment fields, use_remark and use_trip are left out. Its lines begin with the label
     * DemandDetailEntity, not this class's name. cost_include prints in FeesDetailEntity's default
     * Object form.
     */
    @Override
    public String toString() {
        return "DemandDetailEntity{" +
                "demand_gid='" + demand_gid + '\'' +
                ", use_type=" + use_type +
                ", begin_address='" + begin_address + '\'' +
                ", start_city_id='" + start_city_id + '\'' +
                ", start_province_id='" + start_province_id + '\'' +
                ", start_area_id='" + start_area_id + '\'' +
                ", end_address='" + end_address + '\'' +
                ", end_province_id='" + end_province_id + '\'' +
                ", end_city_id='" + end_city_id + '\'' +
                ", end_area_id='" + end_area_id + '\'' +
                ", car_model=" + car_model +
                ", pepole_num=" + pepole_num +
                ", begin_time=" + begin_time +
                ", end_time='" + end_time + '\'' +
                ", is_need_invoice=" + is_need_invoice +
                ", users_gid='" + users_gid + '\'' +
                ", quotation_check=" + quotation_check +
                ", request_status=" + request_status +
                ", add_time=" + add_time +
                ", order_gid='" + order_gid + '\'' +
                ", cost_include=" + cost_include +
                '}';
    }
}
