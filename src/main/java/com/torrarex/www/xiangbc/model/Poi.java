/*
 * Holds one map point: a name, an AMap LatLng and a point id set through the constructor, plus
 * postcode, address and district strings that stay null until their setters run. Every field can
 * be replaced later, and toString prints them all.
 */
package com.torrarex.www.xiangbc.model;

import com.amap.api.maps2d.model.LatLng;

public class Poi {

    private String mName;
    private LatLng mLatLng;
    private String mPoiId;

    //可选
    private String mPostcode;
    private String mAddressName;
    /**
     * Exposed only through getAreaAddress and setAreaAddress, not under its own name.
     */
    private String mDistrictName;//区县


    public Poi(String name, LatLng latLng, String poiId) {
        mName = name;
        mLatLng = latLng;
        mPoiId = poiId;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public LatLng getLatLng() {
        return mLatLng;
    }

    public void setLatLng(LatLng latLng) {
        mLatLng = latLng;
    }

    public String getPoiId() {
        return mPoiId;
    }

    public void setPoiId(String poiId) {
        mPoiId = poiId;
    }

    public String getPostcode() {
        return mPostcode;
    }

    public void setPostcode(String postcode) {
        mPostcode = postcode;
    }

    public String getAddressName() {
        return mAddressName;
    }

    public void setAddressName(String addressName) {
        mAddressName = addressName;
    }

    /**
     * Returns the district field, the same value setAreaAddress stored.
     */
    public String getAreaAddress() {
        return mDistrictName;
    }

    public void setAreaAddress(String areaAddress) {
        mDistrictName = areaAddress;
    }

    /**
     * Null fields print as null, and the LatLng appears through its own toString.
     */
    @Override
    public String toString() {
        return "Poi{" +
                "mName='" + mName + '\'' +
                ", mLatLng=" + mLatLng +
                ", mPoiId='" + mPoiId + '\'' +
                ", mPostcode='" + mPostcode + '\'' +
                ", mAddressName='" + mAddressName + '\'' +
                ", mDistrictName='" + mDistrictName + '\'' +
                '}';
    }
}
