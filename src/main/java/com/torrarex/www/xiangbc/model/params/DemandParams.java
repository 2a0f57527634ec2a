/*
 * Collects a car-hire demand (contact, passenger and car counts, car models, use type, times,
 * start and end areas and addresses, waypoints, per-day itinerary, remark, invoice flag) and
 * builds its request map. Counts, the invoice flag and four fixed fields are always sent. Contact,
 * car model and remark are sent only when non-empty. Trip fields are sent only when a use type
 * other than UNKNOWN is set, and a switch on that type picks which end, route or itinerary keys
 * apply. Some fields are public and assigned directly; the rest use setters.
 */
package com.torrarex.www.xiangbc.model.params;

import android.text.TextUtils;

import com.torrarex.www.xiangbc.model.IParams;
import com.torrarex.www.xiangbc.model.type.SourceType;
import com.torrarex.www.xiangbc.model.type.UseType;
import com.torrarex.www.xiangbc.util.GsonUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class DemandParams implements IParams {

    public String contacts_name; // 联系人姓名
    private String contacts_phone; // 联系人电话
    /**
     * Sent under the key "pepole_num", spelled as the field is.
     */
    public int pepole_num; // 乘车人数
    public int car_num; // 用车数量
    /**
     * Sent as "car_model" through GsonUtil.toArrayJsonFromInt, and only when non-empty.
     */
    private List<Integer> carModel; // 拼接[6，5，4]
    private UseType useType; // 用车类型
    public long begin_time; // 出发时间
    public long end_time; // 结束时间
    private AreaParams beginAreaParams;
    public String begin_address; // 详细出发地址
    private AreaParams endAreaParams;
    public String end_address; // 详细目的地址
    private List<String> passAddresses;
    /**
     * The LinkedHashMap keeps the trip entries in the order they were inserted when they are
     * serialized.
     */
    private LinkedHashMap<String, String> useTrip; // 用车行程 （key: 时间 value:行程）
    public String use_remark; // 用车备注
    private boolean isNeedInvoice; // 是否需要发票


    public DemandParams() {

    }

    public String getContacts_phone() {
        return contacts_phone;
    }

    public void setContacts_phone(String contacts_phone) {
        this.contacts_phone = contacts_phone;
    }

    public void setCarModel(List<Integer> carModel) {
        this.carModel = carModel;
    }

    public void setUseType(UseType useType) {
        this.useType = useType;
    }

    public void setBeginAreaParams(AreaParams beginAreaParams) {
        this.beginAreaParams = beginAreaParams;
    }

    public AreaParams getBeginAreaParams() {
        return beginAreaParams;
    }

    public void setEndAreaParams(AreaParams endAreaParams) {
        this.endAreaParams = endAreaParams;
    }

    public void setPassAddresses(List<String> passAddresses) {
        this.passAddresses = passAddresses;
    }

    public void setUseTrip(LinkedHashMap<String, String> trip) {
        this.useTrip = trip;
    }

    public void setNeedInvoice(boolean needInvoice) {
        isNeedInvoice = needInvoice;
    }

    @Override
    public HashMap<String, String> toMap() {
        HashMap<String, String> params = new HashMap<>(20);

        if(!TextUtils.isEmpty(contacts_name)) {
            params.put("contacts_name", contacts_name);
        }
        if(!TextUtils.isEmpty(contacts_phone)) {
            params.put("contacts_phone", contacts_phone);
        }

        // Always sent; an unset count goes out as "0".
        params.put("pepole_num", String.valueOf(pepole_num));
        params.put("car_num", String.valueOf(car_num));

        if(carModel != null && carModel.size() != 0) {
            params.put("car_model", GsonUtil.toArrayJsonFromInt(carModel));
        }

        // A null or UNKNOWN use type skips this whole block, so the request then has no times,
        // areas, addresses, waypoints or itinerary at all.
        if(useType != null && useType != UseType.UNKNOWN) {
            params.put("use_type", String.valueOf(useType.getType()));
            params.put("begin_time", String.valueOf(begin_time));
            // Start ids are sent only when all three levels are filled; a partial pick sends none
            // of them. Unlike the end area, the start also sends its city name as
            // request_start_city.
            if (beginAreaParams != null && beginAreaParams.isNoEmpty()) {
                params.put("start_province_id", beginAreaParams.getProvinceId());
                params.put("start_city_id", beginAreaParams.getCityId());
                params.put("start_area_id", beginAreaParams.getCountyId());
                params.put("request_start_city", beginAreaParams.getCityName());
            }

            if(!TextUtils.isEmpty(begin_address)) {
                params.put("begin_address", begin_address);
            }

            // There is no default branch, so any other type adds nothing beyond the start fields
            // above.
            switch (useType) {
                // A one-way trip sends end area, address and waypoints but no end_time.
                case ONE_WAY_TRIP: {
                    if (endAreaParams != null && endAreaParams.isNoEmpty()) {
                        params.put("end_province_id", endAreaParams.getProvinceId());
                        params.put("end_city_id", endAreaParams.getCityId());
                        params.put("end_area_id", endAreaParams.getCountyId());
                    }
                    if(!TextUtils.isEmpty(end_address)) {
                        params.put("end_address", end_address);
                    }

                    if(passAddresses != null && passAddresses.size() != 0) {
                        params.put("midway_address", GsonUtil.toArrayJsonFromString(passAddresses));
                    }
                    break;
                }
                // Sends the same keys as ONE_WAY_TRIP, plus end_time.
                case ROUND_TRIP: {
                    params.put("end_time", String.valueOf(end_time));
                    if (endAreaParams != null && endAreaParams.isNoEmpty()) {
                        params.put("end_province_id", endAreaParams.getProvinceId());
                        params.put("end_city_id", endAreaParams.getCityId());
                        params.put("end_area_id", endAreaParams.getCountyId());
                    }
                    if(!TextUtils.isEmpty(end_address)) {
                        params.put("end_address", end_address);
                    }

                    if(passAddresses != null && passAddresses.size() != 0) {
                        params.put("midway_address", GsonUtil.toArrayJsonFromString(passAddresses));
                    }
                    break;
                }
                case ONE_DAY_TRIP: {
                    params.put("end_time", String.valueOf(end_time));
                    // The itinerary is sent only when it has exactly one entry; a map with two
                    // entries is dropped silently for this type.
                    if (useTrip != null && useTrip.size() == 1) {
                        params.put("use_trip", GsonUtil.toJson(useTrip));
                    }
                    break;
                }
                case MULTI_DAY_TRIP: {
                    params.put("end_time", String.valueOf(end_time));
                    // Any non-empty itinerary is sent, serialized through GsonUtil.toJson.
                    if (useTrip != null && useTrip.size() != 0) {
                        params.put("use_trip", GsonUtil.toJson(useTrip));
                    }
                    break;
                }
            }
        }
        // true is sent as "1" and false as "2", so this key is always present.
        params.put("is_need_invoice", isNeedInvoice ? "1" : "2");
        if (!TextUtils.isEmpty(use_remark)) {
            params.put("use_remark", use_remark);
        }

        // These four entries are fixed; only source depends on another type, SourceType.ANDROID.
        params.put("syn_status", "0");
        params.put("chartered_type", "1");
        params.put("source", "" + SourceType.ANDROID.getType());
        params.put("demand_type", "0");
        return params;
    }
}
