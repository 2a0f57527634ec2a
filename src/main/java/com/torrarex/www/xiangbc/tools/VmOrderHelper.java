/*
 * Static helpers that join a longitude and a latitude into one comma-separated string, and that
 * read a typed value back from a TextView's tag.
 */
package com.torrarex.www.xiangbc.tools;

import android.widget.TextView;

import com.torrarex.www.xiangbc.model.params.AreaParams;

public final class VmOrderHelper{

    /**
     * Longitude comes first: toLocation("116.4", "39.9") gives "116.4,39.9".
     */
    public static String toLocation(String lon, String lat){
        return String.format("%s,%s", lon, lat);
    }

    // region UI已选择参数

    public static AreaParams getAreaTag(TextView textView){
        return getTag(textView, AreaParams.class);
    }

    /**
     * Returns null when the view is null or when the tag is not of the requested type, including a
     * null tag. Because of the isInstance check, the unchecked cast cannot fail.
     */
    public static <T> T getTag(TextView textView, Class<T> clazz){
        if(textView == null){
            return null;
        }
        if(clazz.isInstance(textView.getTag())){
            return (T) textView.getTag();
        }else{
            return null;
        }
    }

    // endregion
}
