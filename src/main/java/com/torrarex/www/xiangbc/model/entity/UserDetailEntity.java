/*
 * Holds user profile fields and derives display names from three optional name fields.
 */
package com.torrarex.www.xiangbc.model.entity;

import android.text.TextUtils;

public class UserDetailEntity {
	public GenDanInfoEntity gendan_info;
	private String number_name;
	private String nick_name;
	private String username;
	public String head_url;
	public String phone;
	public String email;
	public String kefu_gid;
	public long birthday;
	public int sex;
	public int users_type;

	/**
	 * Returns the first non-empty value of nick_name, then number_name, then username, treating
	 * null and "" alike, and never returns null; for example, nick_name "" and number_name "A"
	 * give "A".
	 */
	public String getUserName() {
		if (!TextUtils.isEmpty(nick_name)) {
			return nick_name;
		}
        if (!TextUtils.isEmpty(number_name)) {
            return number_name;
        }
		if (!TextUtils.isEmpty(username)) {
			return username;
		}
		return "";
	}

	/**
	 * Returns nick_name only when it is non-empty and differs from username; otherwise it returns
	 * "".
	 */
	public String getContactsName() {
		if (!TextUtils.isEmpty(nick_name) && !TextUtils.equals(nick_name, username)) {
			return nick_name;
		}
		return "";
	}
}
