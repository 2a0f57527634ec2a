/*
 * Reads and writes the saved area history string through SPHelper, using separate keys so the
 * domestic and abroad histories stay apart.
 */
package com.torrarex.www.xiangbc.manager;

public class AreaManager {

    public static String getHistory(boolean abroad) {
        if (abroad) {
            return SPHelper.getInstance().getString("area_history_city_abroad");
        } else {
            return SPHelper.getInstance().getString("area_history_city");
        }
    }

    public static void saveHistory(String history, boolean abroad) {
        if (abroad) {
            SPHelper.getInstance().put("area_history_city_abroad", history);
        } else {
            SPHelper.getInstance().put("area_history_city", history);
        }
    }
}
