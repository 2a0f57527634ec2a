/*
 * Opens an address picker dialog over the area tree from AreaFactory and reports the chosen
 * province, city and county as AreaParams. Each public method chooses a data set and a PickType
 * and then calls pick. pick preselects the current value, styles the dialog and hides the columns
 * that the PickType leaves out. The other listener types are adapted to OnAreaPickListener with
 * method references, so pick has a single callback type.
 */
package com.torrarex.www.xiangbc.manager;

import android.app.Activity;

import cn.qqtheme.framework.entity.Province;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.model.params.AreaParams;
import com.torrarex.www.xiangbc.model.params.CountyParams;
import com.torrarex.www.xiangbc.util.Dog;
import com.torrarex.www.xiangbc.widget.picker.CusAddressPicker;

import java.util.ArrayList;

public final class AreaPicker {

    private static final String TAG = AreaPicker.class.getSimpleName();
    private static AreaPicker sAreaPicker;

    private AreaPicker() {
    }

    public static AreaPicker getInstance() {
        if (sAreaPicker == null) {
            sAreaPicker = new AreaPicker();
        }
        return sAreaPicker;
    }

    /**
     * Names the visible columns; the isShow methods below map each value to the province, city and
     * county columns.
     */
    public enum PickType {
        PROVINCE,
        CITY,
        COUNTY,
        PROVINCE_CITY,
        PROVINCE_CITY_COUNTY,
        CITY_COUNTY
    }

    public interface OnAreaPickListener {
        void onAreaPicked(AreaParams areaParams);
    }

    public interface OnPickSelectListener<T> {
        void onPickSelect(T result);
    }

    public interface OnCountyPickListener {
        void onCountyPick(AreaParams result);
    }

    public void pickCity(Activity activity, AreaParams areaParams, OnAreaPickListener onAreaPickListener) {
        pickCity(activity, false, areaParams, onAreaPickListener);
    }

    public void pickCount(Activity activity, AreaParams areaParams, OnAreaPickListener onAreaPickListener) {
        pickCount(activity, false, areaParams, onAreaPickListener);
    }

    /**
     * Loads the full domestic tree, optionally limited to feature areas, and shows only the
     * province and city columns.
     */
    public void pickCity(Activity activity, boolean onlyFeature, AreaParams areaParams, OnAreaPickListener onAreaPickListener) {
        ArrayList<Province> provinces = AreaFactory.getInstance().getProvinces(activity, onlyFeature, null);
        pick(activity, provinces, PickType.PROVINCE_CITY, areaParams, onAreaPickListener);
    }

    /**
     * Uses the same data as pickCity but also shows the county column.
     */
    public void pickCount(Activity activity, boolean onlyFeature, AreaParams areaParams, OnAreaPickListener onAreaPickListener) {
        ArrayList<Province> provinces = AreaFactory.getInstance().getProvinces(activity, onlyFeature, null);
        pick(activity, provinces, PickType.PROVINCE_CITY_COUNTY, areaParams, onAreaPickListener);
    }

    /**
     * Because areaParams is passed to getProvinces, params holding both province and city reduce
     * the data to that city's counties. A preselection is built only when province, city and
     * county are all present; otherwise it is null and nothing is preselected.
     */
    public void pickCounty(Activity activity, AreaParams areaParams, CountyParams areaParams1, OnCountyPickListener onCountyPickListener) {
        ArrayList<Province> provinces = AreaFactory.getInstance().getProvinces(activity, false, areaParams);
        AreaParams areaParams2 =
                (areaParams == null || !areaParams.isProvinceNoEmpty() || !areaParams.isCityNoEmpty())
                || areaParams1 == null || !areaParams1.isCountyNoEmpty() ? null : new AreaParams(areaParams.getProvince(), areaParams.getCity(), areaParams1.getCounty());
        pick(activity, provinces, PickType.CITY_COUNTY, areaParams2, onCountyPickListener::onCountyPick);
    }

    public void pickOnlyCounty(Activity activity, AreaParams areaParams, CountyParams areaParams1, OnPickSelectListener<AreaParams> onPickSelectListener) {
        ArrayList<Province> provinces = AreaFactory.getInstance().getProvinces(activity, false, areaParams);
        AreaParams areaParams2 =
                (areaParams == null || !areaParams.isProvinceNoEmpty() || !areaParams.isCityNoEmpty())
                || areaParams1 == null || !areaParams1.isCountyNoEmpty() ? null : new AreaParams(areaParams.getProvince(), areaParams.getCity(), areaParams1.getCounty());
        // COUNTY hides both the province and city columns, leaving only the county list.
        pick(activity, provinces, PickType.COUNTY, areaParams2, onPickSelectListener::onPickSelect);
    }

    /**
     * A null or empty tree shows nothing, and the listener is never called.
     */
    private void pick(Activity activity, ArrayList<Province> provinces, PickType pickType, AreaParams areaParams, OnAreaPickListener onAreaPickListener) {
        if (provinces == null || provinces.size() == 0) {
            Dog.e(TAG, "pick: provinces 为空");
            return;
        }
        //初始化
        CusAddressPicker picker = new CusAddressPicker(activity, provinces);
        // A preselection needs at least a province and a city; a missing county is passed as an
        // empty string.
        if (areaParams != null && areaParams.isProvinceNoEmpty() && areaParams.isCityNoEmpty()) {
            Dog.e(TAG, "pick: currentAreaParams = " + areaParams);
            picker.setSelectedItem(
                    areaParams.getProvinceName(),
                    areaParams.getCityName(),
                    areaParams.isCountyNoEmpty() ? areaParams.getCountyName() : "");
        }
        picker.setCancelTextColor(activity.getResources().getColor(R.color.gray));
        picker.setCancelTextSize(20);
        picker.setSubmitTextColor(activity.getResources().getColor(R.color.apple));
        picker.setSubmitTextSize(20);
        picker.setTopLineColor(activity.getResources().getColor(R.color.gallery));
        picker.setTextColor(activity.getResources().getColor(R.color.textColorSubtitle), activity.getResources().getColor(R.color.silver));
        picker.setTextSize(15);
        picker.setLabelTextColor(activity.getResources().getColor(R.color.textColorSubtitle));
        picker.setDividerColor(activity.getResources().getColor(R.color.gallery));

        //不显示
        picker.setHideProvince(!isShowProvince(pickType));
        picker.setHideCity(!isShowCity(pickType));
        picker.setHideCounty(!isShowCounty(pickType));

        //回调方法,返回选中的省/市/县
        picker.setOnAddressPickListener((province, city, county) -> {
            onAreaPickListener.onAreaPicked(new AreaParams(province, city, county));
        });
        picker.show();
    }

    /**
     * Example: PROVINCE_CITY shows the province and city columns, and the county column stays
     * hidden because isShowCounty leaves it out.
     */
    public static boolean isShowProvince(PickType pickType) {
        return pickType == PickType.PROVINCE
                || pickType == PickType.PROVINCE_CITY
                || pickType == PickType.PROVINCE_CITY_COUNTY;

    }

    public static boolean isShowCity(PickType pickType) {
        return pickType == PickType.CITY
                || pickType == PickType.CITY_COUNTY
                || pickType == PickType.PROVINCE_CITY
                || pickType == PickType.PROVINCE_CITY_COUNTY;
    }

    public static boolean isShowCounty(PickType pickType) {
        return pickType == PickType.COUNTY
                || pickType == PickType.CITY_COUNTY
                || pickType == PickType.PROVINCE_CITY_COUNTY;
    }
}
