/*
 * Contact card for a dispatcher: avatars, ids, job number, phone, satisfaction text, service note,
 * name, and weixin id and image, all as strings.
 */
package com.torrarex.www.xiangbc.model.entity;

public class DisPatcherPhoneBean {
    public String avatar;

    public String avatar_circul;

    public String dispatcher_gid;

    public String gid;

    public String job_number;

    public String phone;

    public String satisfaction;

    public String service_proclaim;

    public String true_name;

    public String weixin_id;

    public String weixin_img;
}
