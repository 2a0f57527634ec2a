/*
 * Realm-storable response holding a county list; since it extends RealmObject, it declares the
 * base fields again rather than inheriting them.
 */
package com.torrarex.www.xiangbc.model.bean;

import com.torrarex.www.xiangbc.model.entity.CountyEntity;

import io.realm.RealmList;
import io.realm.RealmObject;

public class HotCountiesBean extends RealmObject {

    public int errCode;
    public String resMsg;
    public RealmList<CountyEntity> resData;

}
