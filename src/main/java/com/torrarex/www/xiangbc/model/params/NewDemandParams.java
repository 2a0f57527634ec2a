/*
 * Serializable holder for a categorized car-use order: times, passenger count, start and end
 * addresses and coordinates, province/city/area ids for both ends, contact details, trip and
 * midway lists, invoice flag and several type codes. It has no toMap; it only stores values
 * through its getters and setters. Numeric fields are boxed, so null marks a value that was never
 * set. The only place that differs is transfer_type, whose getter returns a plain int.
 */
package com.torrarex.www.xiangbc.model.params;

import java.io.Serializable;

/**
 * 分类用车需求提交订单
 */

public class NewDemandParams implements Serializable {
    //1:分类用车
    //0:传统租凭
    public Integer use_type;

    //--默认值最高档
    //1-最低
    //2-中等
    //3-最高档
    //4-最豪华
    private Integer baoche_type;

    //订车时间
    private Long begin_time;
    /**
     * Boxed like begin_time; both stay null until they are set, and no code here checks that end
     * follows begin.
     */
    private Long end_time;
    //乘车人数
    private Integer pepole_num;
    //出发地址
    private String begin_address;
    //出发地址
    private String begin_location;
    //目的地址
    private String end_address;
    //目的地址
    private String end_location;

    //个人的电话
    private String contacts_phone;
    //用车方
    private String contacts_name;
    //用户备注
    private String use_remark;
    //行程列表
    private String trip_list;
    private String midway_list;
    //是否需要发票  0不需要 1需要
    private Integer is_need_invoice;
    /**
     * The six region ids pair up as start and end province, city and area. Each one is set on its
     * own, and this class never checks them against each other.
     */
    private String start_province_id;
    private String start_city_id;
    private String start_area_id;
    private String end_province_id;
    private String end_city_id;
    private String end_area_id;

    /**
     * Kept apart from start_city_id and set through its own setter.
     */
    private String request_start_city;

    /**
     * Boxed code with no default; null until set.
     */
    private Integer chartered_type;

    //1、悦行代电话下单2、悦行代线上下单
    private Integer source;

    //是否是临时需求单
    //0-不是临时
    //1-旧的临时
    //2-新的临时
    private Integer demand_type_tmp;

    /**
     * Free string with no checks, separate from trip_list.
     */
    private String use_trip;
    //司机类型
    private Integer siji_type;

    // 1实体脱 0虚拟脱
    private Integer transfer_type;

    /**
     * Returns null until setDemand_type_tmp has run; the setter takes a primitive, so once it is
     * set the value cannot go back to null.
     */
    public Integer getDemand_type_tmp() {
        return demand_type_tmp;
    }

    public void setDemand_type_tmp(int demand_type_tmp) {
        this.demand_type_tmp = demand_type_tmp;
    }

    /**
     * Null until set. The default of highest grade noted on the field is not applied here, so a
     * reader has to fill it in.
     */
    public Integer getBaoche_type() {
        return baoche_type;
    }

    public void setBaoche_type(Integer baoche_type) {
        this.baoche_type = baoche_type;
    }

    /**
     * Returns the boxed value, which is null when no time was set; unboxing it into a long would
     * throw.
     */
    public Long getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(Long begin_time) {
        this.begin_time = begin_time;
    }

    public Long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(Long end_time) {
        this.end_time = end_time;
    }

    /**
     * Null when unset, so callers must check before doing arithmetic.
     */
    public Integer getPepole_num() {
        return pepole_num;
    }

    public void setPepole_num(Integer pepole_num) {
        this.pepole_num = pepole_num;
    }

    public String getBegin_address() {
        return begin_address;
    }

    public void setBegin_address(String begin_address) {
        this.begin_address = begin_address;
    }

    public String getBegin_location() {
        return begin_location;
    }

    public void setBegin_location(String begin_location) {
        this.begin_location = begin_location;
    }

    public String getEnd_address() {
        return end_address;
    }

    public void setEnd_address(String end_address) {
        this.end_address = end_address;
    }

    public String getEnd_location() {
        return end_location;
    }

    public void setEnd_location(String end_location) {
        this.end_location = end_location;
    }

    public Integer getUse_type() {
        return use_type;
    }

    public void setUse_type(Integer use_type) {
        this.use_type = use_type;
    }

    public String getContacts_name() {
        return contacts_name;
    }

    public void setContacts_name(String contacts_name) {
        this.contacts_name = contacts_name;
    }

    public String getContacts_phone() {
        return contacts_phone;
    }

    public void setContacts_phone(String contacts_phone) {
        this.contacts_phone = contacts_phone;
    }

    public String getUse_remark() {
        return use_remark;
    }

    public void setUse_remark(String use_remark) {
        this.use_remark = use_remark;
    }

    public String getTrip_list() {
        return trip_list;
    }

    public void setTrip_list(String trip_list) {
        this.trip_list = trip_list;
    }

    /**
     * Null, 0 and 1 are the three states a reader can see, because nothing here sets a default.
     */
    public Integer getIs_need_invoice() {
        return is_need_invoice;
    }

    public void setIs_need_invoice(Integer is_need_invoice) {
        this.is_need_invoice = is_need_invoice;
    }

    public String getRequest_start_city() {
        return request_start_city;
    }

    public void setRequest_start_city(String request_start_city) {
        this.request_start_city = request_start_city;
    }

    public String getStart_province_id() {
        return start_province_id;
    }

    public void setStart_province_id(String start_province_id) {
        this.start_province_id = start_province_id;
    }

    public String getStart_city_id() {
        return start_city_id;
    }

    public void setStart_city_id(String start_city_id) {
        this.start_city_id = start_city_id;
    }

    public String getStart_area_id() {
        return start_area_id;
    }

    public void setStart_area_id(String start_area_id) {
        this.start_area_id = start_area_id;
    }

    public String getEnd_province_id() {
        return end_province_id;
    }

    public void setEnd_province_id(String end_province_id) {
        this.end_province_id = end_province_id;
    }

    public String getEnd_city_id() {
        return end_city_id;
    }

    public void setEnd_city_id(String end_city_id) {
        this.end_city_id = end_city_id;
    }

    public String getEnd_area_id() {
        return end_area_id;
    }

    public void setEnd_area_id(String end_area_id) {
        this.end_area_id = end_area_id;
    }

    public Integer getChartered_type() {
        return chartered_type;
    }

    public void setChartered_type(Integer chartered_type) {
        this.chartered_type = chartered_type;
    }

    /**
     * Null until set. Unlike the other request classes, no Android source code is filled in by
     * default.
     */
    public Integer getSource() {
        return source;
    }

    public void setSource(Integer source) {
        this.source = source;
    }

    /**
     * Same encoded-string form as trip_list.
     */
    public String getMidway_list() {
        return midway_list;
    }

    public void setMidway_list(String midway_list) {
        this.midway_list = midway_list;
    }

    public String getUse_trip() {
        return use_trip;
    }

    public void setUse_trip(String use_trip) {
        this.use_trip = use_trip;
    }

    public void setSiji_type(Integer siji_type) {
        this.siji_type = siji_type;
    }

    public Integer getSiji_type() {
        return siji_type;
    }

    /**
     * Takes a primitive, so every call stores a non-null value.
     */
    public void setTransfer_type(int transfer_type) {
        this.transfer_type = transfer_type;
    }

    /**
     * Unboxes the field, so it throws NullPointerException when called before setTransfer_type.
     */
    public int getTransfer_type() {
        return transfer_type;
    }
}
