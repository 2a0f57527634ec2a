/*
 * Holds a driver's phone, name, plate text and an int seat count.
 */
package com.torrarex.www.xiangbc.model.entity;

public class VehicleDriverItemEntity {

	public String phone;
	public String true_name;
	public int seat_number_just;
	public String plate_number;
}
