/*
 * Contact pair of a weixin id and a phone, both strings.
 */
package com.torrarex.www.xiangbc.model.entity;

public class KeFuAboutInfo {

    public String weixin_id;
    public String phone;
}
