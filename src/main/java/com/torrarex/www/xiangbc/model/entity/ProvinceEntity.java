/*
 * Realm-stored province with its city list, keyed by id, that converts itself into the picker
 * library's Province for a wheel selector. genProvince copies id and name and builds City objects
 * from each CityEntity through genCity.
 */
package com.torrarex.www.xiangbc.model.entity;

import android.text.TextUtils;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.Province;

import com.torrarex.www.xiangbc.util.Dog;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;

/**
 * 描述：保存在本地的省份地址信息实体类
 */
public class ProvinceEntity extends RealmObject {
    private static final String TAG = ProvinceEntity.class.getSimpleName();

    //字段说明 id（除上海、北京等城市），feature（热门城市标记），pid（父级），postcode（邮政编码），citys（名字）
    @PrimaryKey
    public String id;
    public String pid;
    public String postcode;
    public RealmList<CityEntity> cities;
    public String citys;
    public String feature;

    /**
     * Realm needs a public no-argument constructor on its model classes.
     */
    public ProvinceEntity() {
    }

    public Province genProvince(boolean isFeature) {
        Province province = new Province();
        province.setAreaId(id);
        province.setAreaName(citys);

        ArrayList<City> wheelCities = new ArrayList<>();
        // With no cities the error is logged and setCities is skipped, so the result carries only
        // id and name.
        if (cities == null || cities.size() == 0) {
            Dog.e(TAG, "genProvince: " + citys + "的城市数据为空");
        } else {
            for (int i = 0; i < cities.size(); i++) {
                CityEntity cityEntity = cities.get(i);
                if (cityEntity != null) {
                    // When isFeature is true only cities flagged as featured are kept; null list
                    // entries are skipped either way.
                    if (isFeature) {
                        if (cityEntity.isFeature()) {
                            wheelCities.add(cityEntity.genCity(true));
                        }
                    } else {
                        wheelCities.add(cityEntity.genCity(false));
                    }
                }
            }
            province.setCities(wheelCities);
        }
        return province;
    }

    public boolean isFeature() {
        return TextUtils.equals("Y", feature);
    }
}
