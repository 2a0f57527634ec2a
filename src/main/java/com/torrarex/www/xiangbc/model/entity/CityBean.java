package com.torrarex.www.xiangbc.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import cn.qqtheme.framework.entity.County;

/**
 * A row of the A-Z city list: a city (TYPE_ITEM, 0) or a letter header (TYPE_GROUP, 1). The
 * history list keeps these as JSON.
 */
public class CityBean implements MultiItemEntity {
    private String provinceId;
    private String areaId;
    private String areaName;
    private String firstLetter;
    private List<County> counties;
    private int type;

    /** The name shown: the city's area name. */
    public String getName() {
        return areaName;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public List<County> getCounties() {
        return counties;
    }

    public void setCounties(List<County> counties) {
        this.counties = counties;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
