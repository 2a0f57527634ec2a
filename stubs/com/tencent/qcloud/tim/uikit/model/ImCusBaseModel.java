// Stand-in for the app's customised TUIKit copy: the app's custom IM message (Gson; field names are the wire format).
package com.tencent.qcloud.tim.uikit.model;

/** type: 2 the user's phone, 3 an order card; data: the payload; keyword: what a FAQ answer was found for. */
public class ImCusBaseModel<T> {
    private int type;
    private T data;
    private String keyword;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getKeyword() {
        return keyword;
    }
}
