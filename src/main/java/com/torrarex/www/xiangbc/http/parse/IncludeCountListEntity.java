/*
 * Adds a Gson-mapped total_count integer to ListEntity's list.
 */
package com.torrarex.www.xiangbc.http.parse;

import com.google.gson.annotations.SerializedName;

public class IncludeCountListEntity<T> extends ListEntity<T> {

    @SerializedName("total_count")
    public int totalcount;
}
