/*
 * Serializable help category of gid and title; isSelect is local selection state, false by
 * default.
 */
package com.torrarex.www.xiangbc.model.entity;

import java.io.Serializable;

public class OnlineHelpCategoryEntity implements Serializable {

    /**
     * gid : GO_GID8297216BD8326D48125
     * title : 订单流程相关问题
     */
    //扩展字段：用于标识item是被选中的状态
    public boolean isSelect = false;

    public String gid;
    public String title;
}
