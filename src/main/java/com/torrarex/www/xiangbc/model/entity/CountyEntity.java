/*
 * Realm-stored county with its list of airports. genCounty turns it into the picker library's
 * County by copying only the id and name. isFeature is true only for the exact string "Y".
 */
package com.torrarex.www.xiangbc.model.entity;

import android.text.TextUtils;

import cn.qqtheme.framework.entity.County;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class CountyEntity extends RealmObject {
    @PrimaryKey
    public String id;
    public String citys; //区县名
    public String pid;   //市id
    public String postcode;
    public String feature; //本身是否是热门
    public RealmList<AirportEntity> airport;//飞机场列表

    public County genCounty() {
        County county = new County();
        county.setAreaId(id);
        county.setAreaName(citys);
        return county;
    }

    public boolean isFeature() {
        return TextUtils.equals("Y", feature);
    }
}
