/*
 * Realm-stored airport record keyed by id; CountyEntity keeps a list of these in its airport
 * field.
 */
package com.torrarex.www.xiangbc.model.entity;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class AirportEntity extends RealmObject {
    private static final String TAG = CityEntity.class.getSimpleName();
    @PrimaryKey
    public String id;
    public String pid;
    public String postcode;
    public String feature;
    public String citys;
}
