/*
 * Review outcome that links owner and passenger user gids to a request status and a review gid.
 */
package com.torrarex.www.xiangbc.model.entity;

public class AssessResultEntity {
    public String belong_users_gid;
    public String passenger_users_gid;

    public int request_status;
    public String assess_gid;
}
