// Stand-in for the app's customised TUIKit copy: the phone payload of a custom IM message.
package com.tencent.qcloud.tim.uikit.model;

public class ImCallPhoneModel {
    public String content;
    public String phone;

    public ImCallPhoneModel(String content, String phone) {
        this.content = content;
        this.phone = phone;
    }
}
