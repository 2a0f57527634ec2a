/*
 * Collects the fields of a temporary demand publish (id, phone, SMS code and a city taken from an
 * AreaParams) and turns them into a request map. Callers fill it through setters and then call
 * toMap, which adds two fixed values. It is Serializable, so it can be passed around whole before
 * being sent.
 */
package com.torrarex.www.xiangbc.model.params;

import android.text.TextUtils;

import com.torrarex.www.xiangbc.model.IParams;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 功能：参数
 */

public class DemandTmpPublishParams implements IParams, Serializable {
    /**
     * Sent under the key "demand_tmp_gid", not under this field's own name.
     */
    private String demand_tmp_id;//临时发布需求id
    private String phone;
    private String smscode;//短信验证码
    /**
     * Only its city id is read by toMap. Serializing an instance with this set needs AreaParams to
     * be serializable too.
     */
    private AreaParams mAreaParams;//城市

    public String getDemand_tmp_id() {
        return demand_tmp_id;
    }

    public void setDemand_tmp_id(String demand_tmp_id) {
        this.demand_tmp_id = demand_tmp_id;
    }


    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setSmscode(String smscode) {
        this.smscode = smscode;
    }

    public void setAreaParams(AreaParams areaParams) {
        mAreaParams = areaParams;
    }

    @Override
    public HashMap<String, String> toMap() {
        // Keys whose value is null or empty are left out, so a caller that only set the phone gets
        // phone, type and users_type.
        HashMap<String,String> map = new HashMap<>();
        if (!TextUtils.isEmpty(demand_tmp_id)) {
            map.put("demand_tmp_gid", demand_tmp_id);//临时需求gid
        }
        if (!TextUtils.isEmpty(phone)) {
            map.put("phone", phone);
        }
        if (!TextUtils.isEmpty(smscode)) {
            map.put("smscode", smscode);
        }

        // A missing AreaParams and one with an empty city id both drop position_city_id.
        if(mAreaParams != null){
            if(!TextUtils.isEmpty(mAreaParams.getCityId())){
                map.put("position_city_id", mAreaParams.getCityId());
            }
        }

        //------固定值---------
        map.put("type", "1");

        // Fixed, like type; no field or setter can change these two values.
        map.put("users_type", "0");
        return map;
    }
}
