// Stand-in for the app's customised TUIKit copy: one FAQ entry in a custom IM message.
package com.tencent.qcloud.tim.uikit.model;

/** type 1 opens link in a web page; any other type opens the help entry gid. */
public class ImFAQModel {
    private String title;
    private String link;
    private String gid;
    private int type;

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getGid() {
        return gid;
    }

    public int getType() {
        return type;
    }
}
