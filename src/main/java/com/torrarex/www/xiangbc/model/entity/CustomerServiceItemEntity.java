/*
 * Serializable contact profile with avatars, city, name, phone, weixin fields, job number, tagline
 * and an integer type.
 */
package com.torrarex.www.xiangbc.model.entity;

import java.io.Serializable;

public class CustomerServiceItemEntity implements Serializable {
    public String avatar;
    public String avatar_circul;
    public String city_name;
    public String true_name;
    public int type; //客服属性。枚举值49。
    public String phone;
    public String weixin_img;
    public String weixin_id;
    public String job_number;//工号
    public String service_proclaim;//宣传语

}
