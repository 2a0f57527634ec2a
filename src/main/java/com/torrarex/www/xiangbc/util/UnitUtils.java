/*
 * Appends a "km" suffix to a length string, giving "0km" for null or empty input.
 */
package com.torrarex.www.xiangbc.util;

import android.text.TextUtils;

public class UnitUtils {
    //将长度字符串格式化为km
    public static String getUnitKM(String length){
        if (TextUtils.isEmpty(length))
            return "0km";
        return length + "km";
    }
}
