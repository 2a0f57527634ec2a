/*
 * Data holder with kefu_gid, an update time and an integer is_auto flag.
 */
package com.torrarex.www.xiangbc.model.entity;

public class ChangeAutoOrHumanBean {

	public String kefu_gid;

	public long update_time;

	public int is_auto;



}
