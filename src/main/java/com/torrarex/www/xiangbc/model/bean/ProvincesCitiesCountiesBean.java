/*
 * Realm-storable form of the region response, with the same error fields and a RealmList of
 * provinces.
 */
package com.torrarex.www.xiangbc.model.bean;

import com.torrarex.www.xiangbc.model.entity.ProvinceEntity;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * 获取省市区行政区域 多级结构化的响应结果
 */
public class ProvincesCitiesCountiesBean extends RealmObject {

    public int errCode;
    public String resMsg;
    public RealmList<ProvinceEntity> resData;

}
