/*
 * Serializable help answer with title, content and link; type holds TYPE_TEXT or TYPE_H5 to tell
 * plain text from an H5 page, and isSelect tracks local selection.
 */
package com.torrarex.www.xiangbc.model.entity;

import java.io.Serializable;

public class OnlineHelpResultEntity implements Serializable {
    public static final int
            TYPE_TEXT = 1,
            TYPE_H5 = 2;
    /**
     * gid : GOA_GID8297216BD832651837
     * content : 点点滴滴蛋糕的顾客急躁的一会不太好吃，去按时睡觉的妇女突然
     * title : 等哦IP经私聊人问题就问了往后退
     * type : 2
     */

    public String gid;
    public String content;
    public String title;
    public String link;
    //扩展字段：用于标识item是被选中的状态
    public boolean isSelect;
    //扩展字段：区分是在线帮助详细内容还是H5引导内容标识在线帮助详细内容中H5链接后的三个字
    public int type;

}
