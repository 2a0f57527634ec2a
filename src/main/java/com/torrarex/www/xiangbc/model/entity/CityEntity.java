/*
 * Realm-stored city record that carries its counties and turns itself into the picker library's
 * City object. genCity copies the id and name, then builds a County from each non-null
 * CountyEntity, keeping only hot counties when asked. isFeature here and in CountyEntity tests for
 * the flag "Y".
 */
package com.torrarex.www.xiangbc.model.entity;

import android.text.TextUtils;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;

import com.torrarex.www.xiangbc.util.Dog;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;

public class CityEntity extends RealmObject {

    private static final String TAG = CityEntity.class.getSimpleName();
    public String citys; //市名
    public String pid;   //省id
    @PrimaryKey
    public String id;    // 每个市独有的id
    public String pinyin;//拼音
    public String postcode;
    public String feature; //本身是否是热门：  Y为热门
    public RealmList<CountyEntity> counties;//区县列表

    City genCity(boolean hot) {
        City city = new City();
        city.setAreaId(id);
        city.setAreaName(citys);

        ArrayList<County> countyArrayList = new ArrayList<>();
        // When counties is missing or empty, the method only logs an error and skips setCounties,
        // so the City keeps whatever county list it was created with.
        if (counties == null || counties.size() == 0) {
            Dog.e(TAG, "genCity: " + citys + "的区县数据为空");
        } else {
            for (int i = 0; i < counties.size(); i++) {
                CountyEntity countyEntity = counties.get(i);
                if (countyEntity != null)
                    if (hot) {//只添加热门区县
                        // With hot set to true, a county whose feature is not exactly "Y" is
                        // dropped; for example, three counties flagged Y, N and null yield one
                        // County.
                        if (countyEntity.isFeature())
                            countyArrayList.add(countyEntity.genCounty());
                    } else {//添加所有区县
                        countyArrayList.add(countyEntity.genCounty());
                    }
            }
            city.setCounties(countyArrayList);
        }

        return city;
    }

    /**
     * The check is case-sensitive and accepts null: both null and "y" give false.
     */
    public boolean isFeature() {
        return TextUtils.equals("Y", feature);
    }
}
