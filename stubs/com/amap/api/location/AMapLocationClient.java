// Stand-in for AMap's location client (a device): the fix names the city in system property amap.location.city; without it the fix fails with error 13.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

public class AMapLocationClient {
    /** The error AMap reports when no satellite, Wi-Fi or cell source gives a position. */
    static final int ERROR_NO_SOURCE = 13;

    private final Handler handler;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
        handler = new Handler(context.getMainLooper());
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /** Delivers one fix to the listener on the main thread, as the app asks for one-shot fixes. */
    public void startLocation() {
        handler.post(() -> {
            if (listener == null) return;
            String city = System.getProperty("amap.location.city");
            listener.onLocationChanged(TextUtils.isEmpty(city)
                    ? new AMapLocation(ERROR_NO_SOURCE, null) : new AMapLocation(0, city));
        });
    }

    /** Drops a fix not yet delivered. */
    public void stopLocation() {
        handler.removeCallbacksAndMessages(null);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
