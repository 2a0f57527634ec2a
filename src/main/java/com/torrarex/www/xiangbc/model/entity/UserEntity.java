/*
 * Holds a user's gid, username and an is_new_user int; the two-argument constructor takes username
 * first.
 */
package com.torrarex.www.xiangbc.model.entity;

public class UserEntity {
	public String gid;
	public String username;
	public int is_new_user;

	public UserEntity() {
	}

	public UserEntity(String username, String gid) {
		this.username = username;
		this.gid = gid;
	}
}
