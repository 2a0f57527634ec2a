/*
 * Holds the fields for a small-bus order request and flattens them into the string map that toMap
 * returns for a request. Either constructor fills the fields once, and there are no setters. toMap
 * leaves out empty strings but always writes the two counts and a source value taken from
 * SourceType.ANDROID.
 */
package com.torrarex.www.xiangbc.model.params;

import android.text.TextUtils;

import com.torrarex.www.xiangbc.model.IParams;
import com.torrarex.www.xiangbc.model.type.SourceType;

import java.util.HashMap;

/**
 * 功能：小包车下单
 */

public class DemandSyncParams implements IParams {

    /**
     * Null unless the six-argument constructor is used, as are users_gid and manage_gid; toMap
     * then simply leaves their keys out.
     */
    private String phone;
    private String position_city_id;
    private int man_count;
    private String users_gid;
    /**
     * Left at 0 by the three-argument constructor, and still sent as "0".
     */
    private int position_source;
    private String manage_gid;

    private int source;

    /**
     * Short form for callers without a user or manager; position_source stays 0.
     */
    public DemandSyncParams(String position_city_id, int man_count,
                            String phone) {
        this.phone = phone;
        this.position_city_id = position_city_id;
        this.man_count = man_count;
    }

    public DemandSyncParams(String position_city_id, int man_count,
                            String phone, String users_gid,int position_source,String manage_gid) {
        this.phone = phone;
        this.position_city_id = position_city_id;
        this.man_count = man_count;
        this.users_gid = users_gid;
        this.position_source = position_source;
        this.manage_gid = manage_gid;
    }

    @Override
    public HashMap<String, String> toMap() {
        // TextUtils.isEmpty treats null and "" alike, so an unset string and an empty one both
        // drop their key.
        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(phone)) {
            map.put("phone", phone);
        }
        if (!TextUtils.isEmpty(position_city_id)) {
            map.put("position_city_id", position_city_id);
        }

        if (!TextUtils.isEmpty(users_gid)){
            map.put("users_gid",users_gid);
        }

        if (!TextUtils.isEmpty(manage_gid)){
            map.put("manage_gid",manage_gid);
        }


        // Numbers are sent as their decimal text: man_count 3 becomes "3", and 0 is sent, not
        // skipped.
        map.put("man_count", man_count + "");

        map.put("position_source", position_source + "");

        //接口渠道来源
        map.put("source", SourceType.ANDROID.getType() + "");

        return map;
    }
}
