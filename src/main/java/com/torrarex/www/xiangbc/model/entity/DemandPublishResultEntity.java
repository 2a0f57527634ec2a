/*
 * Result of publishing a demand: its id, the user's id, contact name and phone, and an is_over
 * int.
 */
package com.torrarex.www.xiangbc.model.entity;

public class DemandPublishResultEntity {

    public String demand_gid;
    public String users_gid;
    public String contacts_name;
    public int is_over;
    public String contacts_phone;
}
