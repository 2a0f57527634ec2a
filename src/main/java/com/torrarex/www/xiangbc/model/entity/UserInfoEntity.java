/*
 * Holds an action status string with an int error code and error text.
 */
package com.torrarex.www.xiangbc.model.entity;

public class UserInfoEntity {

	public String actionStatus;

	public int errorCode;

	public String errorInfo;
}
