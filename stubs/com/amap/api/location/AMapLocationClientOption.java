// Stand-in for AMap's location options: the settings the app gives its one-shot location request.
package com.amap.api.location;

public class AMapLocationClientOption {
    AMapLocationMode locationMode = AMapLocationMode.Battery_Saving;
    boolean onceLocation;
    long httpTimeOut = 30000;

    public void setLocationMode(AMapLocationMode locationMode) {
        this.locationMode = locationMode;
    }

    public void setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
    }

    public void setHttpTimeOut(long httpTimeOut) {
        this.httpTimeOut = httpTimeOut;
    }

    public enum AMapLocationMode {
        Battery_Saving
    }
}
