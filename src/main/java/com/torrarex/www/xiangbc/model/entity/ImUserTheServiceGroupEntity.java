/*
 * Links a user to an IM group, with its usersig, status, the is_deal and is_auto ints, long
 * timestamps and kefu contact fields.
 */
package com.torrarex.www.xiangbc.model.entity;

public class ImUserTheServiceGroupEntity {

    public String users_gid;

    public String gid;

    public String group_id;

    public int is_deal;

    public String status;

    public long add_time;

    public long update_time;

    public String usersig;
    public int is_auto;
    public String kefu_wx;
    public String kefu_hot_phone;
}
