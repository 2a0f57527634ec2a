// Stand-in for AMap's location fix: its error code (0 for a fix) and the city it lies in.
package com.amap.api.location;

public class AMapLocation {
    private final int errorCode;
    private final String city;

    AMapLocation(int errorCode, String city) {
        this.errorCode = errorCode;
        this.city = city;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getCity() {
        return city;
    }
}
