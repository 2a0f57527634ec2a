/*
 * Holds a list of TravelAttractionEntity with an int status; the constants give 1 and 0 for
 * comparing against it.
 */
package com.torrarex.www.xiangbc.model.entity;

import java.util.List;

public class TravelAttractionListEntity {

	public static final int IS_SUCCESS = 1;
	public static final int IS_FAIL = 0;

	public int status;
	public List<TravelAttractionEntity> list;
}
