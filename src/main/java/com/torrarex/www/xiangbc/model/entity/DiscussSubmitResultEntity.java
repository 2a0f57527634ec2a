/*
 * Reply to submitting a discussion: update time and update user as longs, plus msg_num_ids as
 * text.
 */
package com.torrarex.www.xiangbc.model.entity;

public class DiscussSubmitResultEntity {

    public long update_time;
    public long update_user;
    public String msg_num_ids;
}
