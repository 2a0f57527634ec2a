/*
 * Contract for one-tap login page setups: build the page, react to resume, and release what was
 * registered.
 */
package com.torrarex.www.xiangbc.config;

public interface AuthPageConfig {

    /**
     * 页面配置
     */
    void configAuthPage();

    /**
     * 释放资源
     */
    void release();

    void onResume();

}
