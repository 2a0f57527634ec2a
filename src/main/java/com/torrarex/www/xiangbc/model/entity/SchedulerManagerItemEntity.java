/*
 * Scheduler manager profile: job number, city, weixin id and image, avatars, phone, real name and
 * service note. type is a String even though the sample shows 1.
 */
package com.torrarex.www.xiangbc.model.entity;

public class SchedulerManagerItemEntity {

    /**
     * job_number : 80012
     * city_name : 广东省.深圳市
     * weixin_img :
     * weixin_id :
     * avatar_circul : *
     * avatar : *
     * service_proclaim : 这个伙计很懒什么也没写..
     * type : 1
     */

    public String job_number;
    public String city_name;
    public String weixin_img;
    public String weixin_id;
    public String avatar_circul;
    public String avatar;
    public String phone;
    public String service_proclaim;
    public String type;
    public String true_name;

}
