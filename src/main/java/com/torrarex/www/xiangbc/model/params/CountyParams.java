/*
 * Copies the county name and id from an AreaParams, with its city id as the parent id, when it is
 * constructed. Later changes to that AreaParams do not show up here. getCounty returns a picker
 * County only when all three copied values are non-empty, and null otherwise.
 */
package com.torrarex.www.xiangbc.model.params;

import android.text.TextUtils;

import cn.qqtheme.framework.entity.County;

public class CountyParams {
    private String countyName;
    private String countyId;
    private String countyPid;

    /**
     * areaParams must not be null; its getters are called directly.
     */
    public CountyParams(AreaParams areaParams) {
        this.countyName = areaParams.getCountyName();
        this.countyId = areaParams.getCountyId();
        this.countyPid = areaParams.getCityId();
    }

    public String getCountyName() {
        return countyName;
    }

    public String getCountyId() {
        return countyId;
    }

    public String getCountyPid() {
        return countyPid;
    }

    /**
     * Stricter than AreaParams.isCountyNoEmpty, because it also needs the parent city id.
     */
    public boolean isCountyNoEmpty() {
        return !TextUtils.isEmpty(countyId) && !TextUtils.isEmpty(countyName) && !TextUtils.isEmpty(countyPid);
    }

    public County getCounty() {
        if (isCountyNoEmpty()) {
            return new County(countyId, countyName);
        }
        return null;
    }

    @Override
    public String toString() {
        return "CountyParams{" +
                "countyName='" + countyName + '\'' +
                ", countyId='" + countyId + '\'' +
                ", countyPid='" + countyPid + '\'' +
                '}';
    }
}
