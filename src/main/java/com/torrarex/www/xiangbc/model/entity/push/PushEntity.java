/*
 * Holds one push message received inside the app. toString prints every field, including the
 * private message and the package-private template_type, neither of which has an accessor in this
 * class.
 */
package com.torrarex.www.xiangbc.model.entity.push;

/**
 * 应用内接收到的个推消息
 */

public class PushEntity {

    int template_type;
    //type为101是平台，102是散客，103是车/司机
    public String type;
    public String order_type;
    public String chartered_type;
    private String message;

    @Override
    public String toString() {
        return "PushEntity{" +
                "template_type=" + template_type +
                ", type='" + type + '\'' +
                ", order_type='" + order_type + '\'' +
                ", chartered_type='" + chartered_type + '\'' +
                ", message='" + message + '\'' +
                '}';
    }
}
