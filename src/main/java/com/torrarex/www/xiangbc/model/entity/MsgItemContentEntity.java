/*
 * Holds one message's display fields plus a private scene string of the form prefix_code, which
 * the two package-private getters split at its first underscore for MsgItemEntity.
 */
package com.torrarex.www.xiangbc.model.entity;

import android.text.TextUtils;

import com.torrarex.www.xiangbc.util.NumUtils;

public class MsgItemContentEntity {
    public String summary;
    public String logo_url;
    public int update_time;
    public int usertype;
    public String down_url;
    public String title;
    public String open_url;
    // 格式为 "前缀_场景码"
    private String scene;

    /**
     * Parses the text after the first underscore, so "order_104" gives 104; a null, empty or
     * underscore-free scene gives -1.
     */
    int getSceneCode() {
        if (!TextUtils.isEmpty(scene) && scene.contains("_"))
            return NumUtils.getInt(scene.substring(scene.indexOf("_") + 1));
        return -1;
    }

    String getSceneStr() {
        if (!TextUtils.isEmpty(scene) && scene.contains("_"))
            return scene.substring(0, scene.indexOf("_"));
        return null;
    }
}
