/*
 * Wraps a single value as a string; callers parse it themselves.
 */
package com.torrarex.www.xiangbc.model.entity;

public class ValuesByKeyEntity {
	/**
	 * "value": "50",
	 */
	public String value;
}
