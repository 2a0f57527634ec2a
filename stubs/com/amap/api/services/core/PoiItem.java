// Stand-in for AMap search's PoiItem: the details of one place found by id (its city, entrance and exit).
package com.amap.api.services.core;

public class PoiItem {
    private final String cityName;
    private final LatLonPoint enter;
    private final LatLonPoint exit;

    PoiItem(String cityName, LatLonPoint enter, LatLonPoint exit) {
        this.cityName = cityName;
        this.enter = enter;
        this.exit = exit;
    }

    public String getCityName() {
        return cityName;
    }

    public LatLonPoint getEnter() {
        return enter;
    }

    public LatLonPoint getExit() {
        return exit;
    }
}
