/*
 * Supplies a fixed title bar text size of 18, with no lookup or configuration.
 */
package com.torrarex.www.xiangbc.config;

public class AppUIConfig {
    public static int getBarTitleSize() {
        return 18;
    }
}
