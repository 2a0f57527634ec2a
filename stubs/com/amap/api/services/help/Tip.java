// Stand-in for AMap search's Tip: one input suggestion (a place from the POI data).
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiData;

public class Tip {
    private final PoiData.Record record;

    Tip(PoiData.Record record) {
        this.record = record;
    }

    public String getPoiID() {
        return record.id;
    }

    public String getName() {
        return record.name;
    }

    public String getAddress() {
        return record.address;
    }

    public String getDistrict() {
        return record.district;
    }

    public String getAdcode() {
        return record.adcode;
    }

    public LatLonPoint getPoint() {
        return record.point;
    }
}
