/*
 * Holds two int status codes, day and demand, each 0 when unset.
 */
package com.torrarex.www.xiangbc.model.entity;

public class VehicleCarsStatusEntity {

	public int day_status;
	public int demand_status;
}
