/*
 * Holds one trip's details: times, passenger count, start and end places, waypoints, remarks and
 * route strings, all as boxed or String fields that stay null until set. Each place is kept flat,
 * as id and name pairs for province, city and area plus an address and a location. The AreaParams
 * methods convert between that flat form and an AreaParams built from Province, City and County
 * objects. The setters copy values out of an AreaParams. The getters build a new AreaParams on
 * each call, so editing a returned object does not change this trip.
 */
package com.torrarex.www.xiangbc.model.params.tripfee;

import android.text.TextUtils;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.torrarex.www.xiangbc.model.params.AreaParams;

import java.io.Serializable;
import java.util.List;

/**
 * 订单 行程细节
 */
public class VmSingleTripParams implements Serializable {
    private String vehicle_demand_gid;
    private String gid;
    /**
     * Boxed Long, so an unset time is null and callers unboxing it must check first.
     */
    private Long begin_time;
    private Long end_time;
    /**
     * Integer rather than int, so null means the count was never set.
     */
    private Integer pepole_num;

    /**
     * Start ids here and start names further down are written together by setBeginAreaParams and
     * read together by getBeginAreaParams.
     */
    private String start_province_id;
    private String start_city_id;
    private String start_area_id;
    private String begin_address;
    private String begin_location;

    /**
     * The list reference is kept and returned without copying, so changes made by the caller show
     * up here and in toString.
     */
    private List<String> midway_address;

    /**
     * The end group mirrors the start group. getEndAreaParams treats an empty end_province_id as
     * no destination, whatever the other end fields hold.
     */
    private String end_province_id;
    private String end_city_id;
    private String end_area_id;
    private String end_address;
    private String end_location;

    private String use_remark;
    private String use_trip;//多程线路
    private String use_trip_new;
    private String request_order;
    private String begin_name;//出发地称呼

    private String start_province;
    private String start_city;
    private String start_area;
    private String end_name; //目的地称呼
    private String end_province;
    private String end_city;
    private String end_area;
    private String pepole_note;//乘车人备注 信息

    public String getPepole_note() {
        return pepole_note;
    }

    public void setPepole_note(String pepole_note) {
        this.pepole_note = pepole_note;
    }

    public String getUse_trip_new() {
        return use_trip_new;
    }

    public void setUse_trip_new(String use_trip_new) {
        this.use_trip_new = use_trip_new;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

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

    public Integer getPepole_num() {
        return pepole_num;
    }

    public void setPepole_num(Integer pepole_num) {
        this.pepole_num = pepole_num;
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

    public List<String> getMidway_address() {
        return midway_address;
    }

    public void setMidway_address(List<String> midway_address) {
        this.midway_address = midway_address;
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

    public String getUse_remark() {
        return use_remark;
    }

    public void setUse_remark(String use_remark) {
        this.use_remark = use_remark;
    }

    public String getUse_trip() {
        return use_trip;
    }

    public void setUse_trip(String use_trip) {
        this.use_trip = use_trip;
    }

    public String getRequest_order() {
        return request_order;
    }

    public void setRequest_order(String request_order) {
        this.request_order = request_order;
    }

    public String getBegin_name() {
        return begin_name;
    }

    public void setBegin_name(String begin_name) {
        this.begin_name = begin_name;
    }

    public String getStart_province() {
        return start_province;
    }

    public void setStart_province(String start_province) {
        this.start_province = start_province;
    }

    public String getStart_city() {
        return start_city;
    }

    public void setStart_city(String start_city) {
        this.start_city = start_city;
    }

    public String getStart_area() {
        return start_area;
    }

    public void setStart_area(String start_area) {
        this.start_area = start_area;
    }

    public String getEnd_name() {
        return end_name;
    }

    public void setEnd_name(String end_name) {
        this.end_name = end_name;
    }

    public String getEnd_province() {
        return end_province;
    }

    public void setEnd_province(String end_province) {
        this.end_province = end_province;
    }

    public String getEnd_city() {
        return end_city;
    }

    public void setEnd_city(String end_city) {
        this.end_city = end_city;
    }

    public String getEnd_area() {
        return end_area;
    }

    public void setEnd_area(String end_area) {
        this.end_area = end_area;
    }

    public String getVehicle_demand_gid() {
        return vehicle_demand_gid;
    }

    public void setVehicle_demand_gid(String vehicle_demand_gid) {
        this.vehicle_demand_gid = vehicle_demand_gid;
    }

    /**
     * A null argument is ignored and the current start fields stay as they were. A non-null
     * argument overwrites all eight start fields, including with null wherever the AreaParams
     * returns null.
     */
    public void setBeginAreaParams(AreaParams areaParams) {
        if (areaParams != null) {
            this.start_province_id = areaParams.getProvinceId();
            this.start_province = areaParams.getProvinceName();
            this.start_city_id = areaParams.getCityId();
            this.start_city = areaParams.getCityName();
            this.start_area_id = areaParams.getCountyId();
            this.start_area = areaParams.getCountyName();
            this.begin_address = areaParams.getAddress();
            this.begin_location = areaParams.getLocation();
        }
    }

    /**
     * Unlike getEndAreaParams, this has no emptiness check and always returns an object. For a
     * newly created trip it yields an AreaParams whose Province, City and County carry null ids
     * and names.
     */
    public AreaParams getBeginAreaParams() {
        AreaParams params = new AreaParams(new Province(start_province_id, start_province),
                new City(start_city_id, start_city), new County(start_area_id, start_area));
        // Address and location are not constructor arguments, so they are set on the new object
        // afterwards.
        params.setAddress(begin_address);
        params.setLocation(begin_location);
        return params;
    }

    /**
     * Same copy rule as setBeginAreaParams, applied to the end fields: null is ignored, anything
     * else overwrites all eight.
     */
    public void setEndAreaParams(AreaParams areaParams) {
        if (areaParams != null) {
            this.end_province_id = areaParams.getProvinceId();
            this.end_province = areaParams.getProvinceName();
            this.end_city_id = areaParams.getCityId();
            this.end_city = areaParams.getCityName();
            this.end_area_id = areaParams.getCountyId();
            this.end_area = areaParams.getCountyName();
            this.end_address = areaParams.getAddress();
            this.end_location = areaParams.getLocation();
        }
    }

    public AreaParams getEndAreaParams() {
        // TextUtils.isEmpty is true for both null and "", so a trip whose end province id was
        // never set returns null here even when end_city_id or end_address hold values; callers
        // must handle null.
        if (TextUtils.isEmpty(end_province_id))
            return null;
        AreaParams params = new AreaParams(new Province(end_province_id, end_province),
                new City(end_city_id, end_city), new County(end_area_id, end_area));
        params.setAddress(end_address);
        params.setLocation(end_location);
        return params;
    }

    /**
     * Prints every field except use_trip_new and pepole_note. String fields are wrapped in single
     * quotes, so a null one appears as 'null', the same as the literal text.
     */
    @Override
    public String toString() {
        return "VmSingleTripParams{" +
                "vehicle_demand_gid='" + vehicle_demand_gid + '\'' +
                ", gid='" + gid + '\'' +
                ", begin_time=" + begin_time +
                ", end_time=" + end_time +
                ", pepole_num=" + pepole_num +
                ", start_province_id='" + start_province_id + '\'' +
                ", start_city_id='" + start_city_id + '\'' +
                ", start_area_id='" + start_area_id + '\'' +
                ", begin_address='" + begin_address + '\'' +
                ", begin_location='" + begin_location + '\'' +
                ", midway_address=" + midway_address +
                ", end_province_id='" + end_province_id + '\'' +
                ", end_city_id='" + end_city_id + '\'' +
                ", end_area_id='" + end_area_id + '\'' +
                ", end_address='" + end_address + '\'' +
                ", end_location='" + end_location + '\'' +
                ", use_remark='" + use_remark + '\'' +
                ", use_trip='" + use_trip + '\'' +
                ", request_order='" + request_order + '\'' +
                ", begin_name='" + begin_name + '\'' +
                ", start_province='" + start_province + '\'' +
                ", start_city='" + start_city + '\'' +
                ", start_area='" + start_area + '\'' +
                ", end_name='" + end_name + '\'' +
                ", end_province='" + end_province + '\'' +
                ", end_city='" + end_city + '\'' +
                ", end_area='" + end_area + '\'' +
                '}';
    }
}
