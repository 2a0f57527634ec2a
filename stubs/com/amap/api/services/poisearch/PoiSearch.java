// Stand-in for AMap's POI search service: looks a place of the POI data up by its id.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;

import com.amap.api.services.core.PoiData;
import com.amap.api.services.core.PoiItem;

import java.io.IOException;

public class PoiSearch {
    private final Handler handler;
    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.handler = new Handler(context.getMainLooper());
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /** Answers on the main thread with the place of that id, or none. */
    public void searchPOIIdAsyn(String poiId) {
        // This stub looks the id up in the local PoiData records on the main thread and never uses
        // the Query; AMap's service requests its servers off the main thread. With no listener
        // set, nothing is reported.
        handler.post(() -> {
            if (listener == null) return;
            try {
                PoiItem found = null;
                for (PoiData.Record r : PoiData.records()) {
                    if (r.id.equals(poiId)) found = r.item();
                }
                listener.onPoiItemSearched(found, PoiData.CODE_OK);
            } catch (IOException e) {
                listener.onPoiItemSearched(null, PoiData.CODE_NO_DATA);
            }
        });
    }

    public static class Query {
        final String query;
        final String category;
        final String city;
        boolean distanceSort = true;
        boolean subPois;

        public Query(String query, String category, String city) {
            this.query = query;
            this.category = category;
            this.city = city;
        }

        public void setDistanceSort(boolean distanceSort) {
            this.distanceSort = distanceSort;
        }

        public void requireSubPois(boolean subPois) {
            this.subPois = subPois;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }
}
