/*
 * Uses a TextView's tag to carry the selected AreaParams or CountyParams beside the text it shows,
 * so the value can be read back from the view later. Each setter stores the object as the tag and
 * displays its text; passing null clears both. The getters check the tag's type before casting it.
 */
package com.torrarex.www.xiangbc.manager;

import android.widget.TextView;

import com.torrarex.www.xiangbc.model.params.AreaParams;
import com.torrarex.www.xiangbc.model.params.CountyParams;

final public class ParamsManager {

    public static void setAreaParams(TextView textView, AreaParams areaParams) {
        if (areaParams == null) {
            textView.setTag(null);
            textView.setText(null);
            return;
        }

        // assert areaParams != null
        textView.setTag(areaParams);
        // Shows province and city only; setAreaParamsCounty differs by adding the county.
        textView.setText(areaParams.getDisplay(AreaPicker.PickType.PROVINCE_CITY));
    }

    public static void setAreaParamsCounty(TextView textView, AreaParams areaParams) {
        if (areaParams == null) {
            textView.setTag(null);
            textView.setText(null);
            return;
        }

        // assert areaParams != null
        textView.setTag(areaParams);
        textView.setText(areaParams.getDisplay(AreaPicker.PickType.PROVINCE_CITY_COUNTY));
    }

    public static AreaParams getAreaParams(TextView textView) {
        // Returns null when the tag holds another type. A view has one tag, so after
        // setCountyParams on the same view this returns null.
        if (textView.getTag() instanceof AreaParams) return (AreaParams) textView.getTag();
        return null;
    }

    public static void setCountyParams(TextView textView, CountyParams countyParams) {
        if (countyParams == null) {
            textView.setTag(null);
            textView.setText(null);
            return;
        }

        // assert countyParams != null
        textView.setTag(countyParams);
        textView.setText(countyParams.getCountyName());
    }

    public static CountyParams getCountyParams(TextView textView) {
        if (textView.getTag() instanceof CountyParams) return (CountyParams) textView.getTag();
        return null;
    }

}
