// Stand-in for AMap's input tips service: suggests places of the POI data whose name, address or district holds the keyword.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;

import com.amap.api.services.core.PoiData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Inputtips {
    private static final int MAX_TIPS = 10;

    private final Handler handler;
    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.handler = new Handler(context.getMainLooper());
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    /** Answers on the main thread: places in the query's city (any city if none) first, the others only without the city limit. */
    public void requestInputtipsAsyn() {
        handler.post(() -> {
            if (listener == null) return;
            List<Tip> inCity = new ArrayList<>();
            List<Tip> elsewhere = new ArrayList<>();
            int code = PoiData.CODE_OK;
            boolean anyCity = query.city == null || query.city.trim().isEmpty();
            try {
                String keyword = query.keyword == null ? "" : query.keyword.trim().toLowerCase(Locale.ROOT);
                for (PoiData.Record r : keyword.isEmpty() ? new ArrayList<PoiData.Record>() : PoiData.records()) {
                    if (!(r.name + r.address + r.district).toLowerCase(Locale.ROOT).contains(keyword)) continue;
                    if (anyCity || r.inCity(query.city)) inCity.add(new Tip(r));
                    else if (!query.cityLimit) elsewhere.add(new Tip(r));
                }
            } catch (IOException e) {
                code = PoiData.CODE_NO_DATA;
            }
            inCity.addAll(elsewhere);
            listener.onGetInputtips(inCity.subList(0, Math.min(MAX_TIPS, inCity.size())), code);
        });
    }

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }
}
