/*
 * Plain public-field holder for one contact: names, city, contact handles, image fields and an int
 * type code.
 */
package com.torrarex.www.xiangbc.model.entity;

public class TracerItemEntity {

	public String job_number;
	public String phone;
	public String true_name;
	public String city_name;
	public String service_proclaim;
	public String weixin_id;
	public String qq;
	public String avatar;
	public String weixin_img;
	public String avatar_circul;
	public int type;
}
