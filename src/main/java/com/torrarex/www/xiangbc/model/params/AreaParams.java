/*
 * Holds a province, city and county choice, each as a name and id pair, plus a free-text address
 * and a location string. It can be filled from the picker library's Province/City/County objects,
 * from the app's entity classes, or through setters. A level counts as filled only when both its
 * id and its name are non-empty. The getProvince, getCity and getCounty methods rebuild picker
 * objects only for filled levels, and isNoEmpty needs all three levels. getDisplay joins the names
 * of the filled levels that the given AreaPicker pick type shows.
 */
package com.torrarex.www.xiangbc.model.params;

import android.text.TextUtils;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.torrarex.www.xiangbc.manager.AreaPicker;
import com.torrarex.www.xiangbc.model.entity.CityEntity;
import com.torrarex.www.xiangbc.model.entity.CountyEntity;
import com.torrarex.www.xiangbc.model.entity.ProvinceEntity;

import java.io.Serializable;

public class AreaParams implements Serializable {
    private String provinceName;
    private String province_id;
    private String cityName;
    private String city_id;
    private String countyName;
    /**
     * Holds the county id; setCountyId, setCounty and getCountyId all read or write this field.
     */
    private String area_id;
    private String address;
    private String location;
    
    /**
     * Public untyped slots for callers, not read anywhere in this class. Because the class is
     * Serializable and these fields are not transient, any value stored in them must also be
     * serializable for serialization to succeed.
     */
    public Object tempData;
    public Object tempData1;
    
    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setProvinceId(String id) {
        this.province_id = id;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCityId(String id) {
        this.city_id = id;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    public void setCountyId(String id) {
        this.area_id = id;
    }

    /**
     * entity must be non-null. citys supplies the name and id the id.
     */
    public void setCounty(CountyEntity entity) {
        this.countyName = entity.citys;
        this.area_id = entity.id;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public AreaParams() {

    }

    /**
     * Each null argument leaves that level's name and id null, so a partial pick gives an object
     * whose missing levels report as empty.
     */
    public AreaParams(Province province, City city, County county) {
        if (province != null) {
            this.provinceName = province.getAreaName();
            this.province_id = province.getAreaId();
        }

        if (city != null) {
            this.cityName = city.getAreaName();
            this.city_id = city.getAreaId();
        }

        if (county != null) {
            this.countyName = county.getAreaName();
            this.area_id = county.getAreaId();
        }
    }

    /**
     * The entity classes carry the name in citys and the id in id, just as setCounty reads them.
     */
    public AreaParams(ProvinceEntity provinceEntity, CityEntity cityEntity, CountyEntity countyEntity) {
        if (provinceEntity != null) {
            this.provinceName = provinceEntity.citys;
            this.province_id = provinceEntity.id;
        }

        if (cityEntity != null) {
            this.cityName = cityEntity.citys;
            this.city_id = cityEntity.id;
        }

        if (countyEntity != null) {
            this.countyName = countyEntity.citys;
            this.area_id = countyEntity.id;
        }
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityId() {
        return city_id;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getProvinceId() {
        return province_id;
    }

    public String getCountyName() {
        return countyName;
    }

    public String getCountyId() {
        return area_id;
    }

    /**
     * Names are joined with no separator. For example, with province "A", city "A" and county "B",
     * all ids set and a type that shows all three, the result is "AB", because the city is skipped
     * when it equals the province. A level with a name but no id is also skipped.
     */
    public String getDisplay(AreaPicker.PickType type) {
        StringBuilder builder = new StringBuilder();
        if (AreaPicker.isShowProvince(type) && !TextUtils.isEmpty(provinceName) && !TextUtils.isEmpty(province_id)) {
            builder.append(provinceName);
        }
        if (AreaPicker.isShowCity(type) && !TextUtils.isEmpty(cityName) && !TextUtils.isEmpty(city_id) &&
                !TextUtils.equals(provinceName, cityName)) {
            builder.append(cityName);
        }
        if (AreaPicker.isShowCounty(type) && !TextUtils.isEmpty(countyName) && !TextUtils.isEmpty(area_id)) {
            builder.append(countyName);
        }
        return builder.toString();
    }

    /**
     * Package-private; DemandParams calls it so that start or end ids are sent only when all three
     * levels are complete.
     */
    boolean isNoEmpty() {
        return isProvinceNoEmpty() && isCityNoEmpty() && isCountyNoEmpty();
    }

    public boolean isProvinceNoEmpty() {
        return !TextUtils.isEmpty(province_id) && !TextUtils.isEmpty(provinceName);
    }

    public boolean isCityNoEmpty() {
        return !TextUtils.isEmpty(city_id) && !TextUtils.isEmpty(cityName);
    }

    public boolean isCountyNoEmpty() {
        return !TextUtils.isEmpty(area_id) && !TextUtils.isEmpty(countyName);
    }

    /**
     * Returns null instead of a Province holding empty values, so callers must null-check the
     * result; getCity and getCounty follow the same rule.
     */
    public Province getProvince() {
        if (isProvinceNoEmpty()) {
            return new Province(province_id, provinceName);
        }
        return null;
    }

    public City getCity() {
        if (isCityNoEmpty()) {
            return new City(city_id, cityName);
        }
        return null;
    }

    public County getCounty() {
        if (isCountyNoEmpty()) {
            return new County(area_id, countyName);
        }
        return null;
    }

    /**
     * Labels the internal fields province_id, city_id and area_id as provinceId, cityId and
     * countyId.
     */
    @Override
    public String toString() {
        return "AreaParams{" +
                "provinceName='" + provinceName + '\'' +
                ", provinceId='" + province_id + '\'' +
                ", cityName='" + cityName + '\'' +
                ", cityId='" + city_id + '\'' +
                ", countyName='" + countyName + '\'' +
                ", countyId='" + area_id + '\'' +
                ", address='" + address + '\'' +
                ", location='" + location + '\'' +
                '}';
    }
}
