/*
 * Full detail of a ride demand: trip type, timing, passengers, vehicle needs, contacts, and
 * addresses with their locations. Start and end regions are stored as separate id and name fields.
 * getBeginAreaParams and getEndAreaParams rebuild those fields into AreaParams by pairing each id
 * with its name into Province, City and County objects, then attaching the address and location
 * strings. Each call builds new objects, so setting values on the result does not change this
 * entity's fields.
 */
package com.torrarex.www.xiangbc.model.entity;

import android.support.v4.util.ArrayMap;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.torrarex.www.xiangbc.model.params.AreaParams;

import java.util.List;

public class DemandDetailEntity {
    public String demand_gid;
    public String request_order;

    public int transfer_type;            // 单程、往返 1-单程，2-往返
    public int car_num;                  // 用车数
    public int end_quoto_nums;           // 询价单允许接收的报价上限设置
    public long begin_time;              // 用车时间
    public long end_time;                // 用车结束时间
    public String passenger_mileage;      // 预估行驶
    public int pepole_num;                // 乘车人数
    public long request_end_time;         // 询价记录过期时间

    public String start_city;            // 出发城市
    public int use_type;                 // 用车类型
    public List<String> car_model;             // 车型要求
    public int seat_number_just;             // 车型要求
    public String contacts_name;         // 联系人
    public String contacts_phone;        // 联系电话
    public String use_remark;                  // 备注
    public int siji_type;
    public String midway_list;        //途径地
    public List<String> midway_address;
    public int baoche_type;              // 1 包含司机每天休息费用,2 不包含司机每天休息费用', 订单在生成的时候， 就根据选择的  晚上是否需要 ，写入具体金额。
    public int is_night;         // 是否包含夜间（晚上08:00-次日08:00）。
    /**
     * This is a float, unlike passenger_mileage, which is held as a string.
     */
    public float distance;

    public long confirm_order_time;
    public String begin_address;           // 出发地地址
    public String begin_location;
    public String end_address;             // 目的地地址
    public String end_location;

    /**
     * Keyed string pairs held in the Android support ArrayMap rather than in a list.
     */
    public ArrayMap<String, String> use_trip;    // 用车行程
    public String trip_list;              // 助理手工写的     行程安排
    public int request_status;
    public String quotation_gid;
    public int demand_type;
    public int is_need_invoice;          // 价格信息是否需要发票

    public String users_gid;

    public String start_province;
    /**
     * The helpers below pair each id here with its matching name field; for example, start_city_id
     * goes with start_city, and end_area_id goes with end_area.
     */
    public String start_city_id;         // 出发城市 id
    public String start_province_id;
    public String start_area_id;
    public String start_area;
    public String end_province;
    public String end_city;              // 目的城市
    public String end_province_id;
    public String end_city_id;           // 目的城市 id
    public String end_area_id;
    public String end_area;
    public String request_start_city_name;


    public AreaParams getBeginAreaParams() {
        // Each region object takes the id first and the name second, built in province, city,
        // county order.
        AreaParams areaParams = new AreaParams(new Province(start_province_id, start_province),
                new City(start_city_id, start_city),
                new County(start_area_id, start_area));
        areaParams.setAddress(begin_address);
        areaParams.setLocation(begin_location);
        return areaParams;
    }

    /**
     * Same steps as getBeginAreaParams, using the end_* fields and end_address and end_location.
     */
    public AreaParams getEndAreaParams() {
        AreaParams areaParams = new AreaParams(new Province(end_province_id, end_province),
                new City(end_city_id, end_city),
                new County(end_area_id, end_area));
        areaParams.setAddress(end_address);
        areaParams.setLocation(end_location);
        return areaParams;
    }
}
