/*
 * Saves and reads one string under a fixed preference key through SPHelper, and the getter returns
 * an empty string if the read throws.
 */
package com.torrarex.www.xiangbc.ui.orders.manager;

import com.torrarex.www.xiangbc.manager.SPHelper;

public class OrderManager {

    public static void saveShowProductKnowledge(String str) {
        SPHelper.getInstance().put("used_quota_product_know_ledge", str);
    }

    public static String getShowProductKnowledge() {
        try {
            return SPHelper.getInstance().getString("used_quota_product_know_ledge");
        } catch (Exception e) {
        }
        return "";
    }
}
