/*
 * Collects a fleet-recruitment application (name, phone, fleet name, contact kind, region) and
 * builds the request map. Callers fill it through setters and then call toMap, optionally in
 * county mode. The region is read from an AreaParams. The county flag chooses which ids go into
 * the map, and a fixed passenger-transport type is always added.
 */
package com.torrarex.www.xiangbc.model.params;

import android.text.TextUtils;

import com.torrarex.www.xiangbc.model.IParams;
import com.torrarex.www.xiangbc.model.type.MotorcadeEngageType;

import java.util.HashMap;

/**
 * 类介绍：车队招募
 */

public class MotorcadeEngageParams implements IParams {
    private String name;
    private String phone;
    private String content;//车队名称

    /**
     * Default 0, and always sent, so an instance whose contact type was never set sends "0".
     */
    private int contact_type;//联系人标识，0-关系人，1-企业人

    private AreaParams mAreaParams;

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getContactType() {
        return contact_type;
    }

    public void setContactType(int contactType) {
        contact_type = contactType;
    }

    public void setAreaParams(AreaParams areaParams) {
        mAreaParams = areaParams;
    }

    @Override
    public HashMap<String, String> toMap() {
        // The interface form uses the province-and-city layout.
        return toMap(false);
    }

    /**
     * Example: an area with province 11, city 1101 and county 110101 gives province_id=11,
     * city_id=1101 with county false, but only city_id=110101 and no province_id with county true.
     */
    public HashMap<String, String> toMap(boolean county) {
        HashMap<String, String> map = new HashMap<>();

        if (!TextUtils.isEmpty(name)) {
            map.put("name",name);
        }

        if (!TextUtils.isEmpty(phone)) {
            map.put("phone", phone);
        }

        if (!TextUtils.isEmpty(content)) {
            map.put("content", content);
        }

        //联系人标识，0-关系人，1-企业人
        map.put("contact_type", contact_type + "");

        // Without an AreaParams, neither mode sends any region key.
        if(mAreaParams != null) {
            if (county) {
                //区县模式下，city_id 传区县id
                if (!TextUtils.isEmpty(mAreaParams.getCountyId())) {
                    map.put("city_id", mAreaParams.getCountyId());
                }
            } else {
                if (!TextUtils.isEmpty(mAreaParams.getProvinceId())) {
                    map.put("province_id", mAreaParams.getProvinceId());
                }

                if (!TextUtils.isEmpty(mAreaParams.getCityId())) {
                    map.put("city_id", mAreaParams.getCityId());
                }
            }
        }

        // Fixed PSGER_TRANSPORT code, sent on every call whatever the other fields hold.
        map.put("type", MotorcadeEngageType.PSGER_TRANSPORT.getType() + "");//客运

        return map;
    }
}
