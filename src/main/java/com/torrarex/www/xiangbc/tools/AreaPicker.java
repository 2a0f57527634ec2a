/*
 * Shows a province/city/county picker dialog on an Activity, fills it with region lists loaded
 * from AreaFactory, and hands the chosen triple to a listener. pickCity and pickCounty each choose
 * a PickType and an optional preselection, then both go through the private pick method. pick
 * builds a CusAddressPicker, styles it, hides columns according to the PickType and shows it.
 * Callers reach the one shared instance through getInstance, and that instance is the only state
 * the class keeps.
 */
package com.torrarex.www.xiangbc.tools;

import android.app.Activity;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.manager.AreaFactory;
import com.torrarex.www.xiangbc.model.params.AreaParams;
import com.torrarex.www.xiangbc.model.params.CountyParams;
import com.torrarex.www.xiangbc.util.Dog;
import com.torrarex.www.xiangbc.widget.picker.CusAddressPicker;

import java.util.ArrayList;

public final class AreaPicker{

    private static final String TAG = AreaPicker.class.getSimpleName();

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static AreaPicker getInstance(){
        if(sAreaPicker == null){
            sAreaPicker = new AreaPicker();
        }
        return sAreaPicker;
    }

    private static AreaPicker sAreaPicker;

    /**
     * Builds a new AreaParams on every call from fixed ids and names, so callers may change the
     * result without affecting later calls.
     */
    public AreaParams getDefaultArea(){
        Province province = new Province("1113", "安徽省");
        City city = new City("1221", "六安市");
        County county = new County("1223", "金安区");
        return new AreaParams(province, city, county);
    }

    private AreaPicker(){}

    public void pickCity(Activity activity, AreaParams currentAreaParams, OnAreaPickListener onAreaPickListener){
        pickCity(activity, false, currentAreaParams, onAreaPickListener);
    }

    /**
     * Passes null as the third argument to AreaFactory, whereas pickCounty passes the current area
     * there. PROVINCE_CITY hides the county column, so the county of the picked result comes from
     * whatever the picker reports.
     */
    public void pickCity(Activity activity, boolean isContainAbroad, AreaParams currentAreaParams,
                         OnAreaPickListener onAreaPickListener){
        pick(activity, AreaFactory.getInstance().getProvinces(activity, isContainAbroad, null),
                PickType.PROVINCE_CITY, currentAreaParams, onAreaPickListener);
    }

    /**
     * The preselection is built only when currentAreaParams has both a province and a city and
     * countyParams has a county. In every other case selectAreaParams stays null and the picker
     * opens with nothing preselected. The province and city come from currentAreaParams, while the
     * county comes from countyParams.
     */
    public void pickCounty(Activity activity, AreaParams currentAreaParams,
                           CountyParams countyParams, OnAreaPickListener onAreaPickListener){
        ArrayList<Province> provinces = AreaFactory.getInstance().getProvinces(activity, false, currentAreaParams);

        AreaParams selectAreaParams = null;
        if(currentAreaParams != null && currentAreaParams.isProvinceNoEmpty() && currentAreaParams.isCityNoEmpty()
                && countyParams != null && countyParams.isCountyNoEmpty()){
            Province province = currentAreaParams.getProvince();
            City city = currentAreaParams.getCity();
            County county = countyParams.getCounty();
            selectAreaParams = new AreaParams(province, city, county);
        }
        pick(activity, provinces,
                PickType.CITY_COUNTY, selectAreaParams, onAreaPickListener);
    }

    /**
     * When the province list is null or empty, this only logs and returns, so no dialog appears
     * and the listener is never called.
     */
    private void pick(Activity activity, ArrayList<Province> provinces, PickType pickType,
                      AreaParams currentAreaParams, OnAreaPickListener onAreaPickListener){
        if(provinces == null || provinces.size() == 0){
            Dog.e(TAG, "pick: provinces 为空");
            return;
        }

        CusAddressPicker picker = new CusAddressPicker(activity, provinces);

        if(currentAreaParams != null){
            // A preselection needs both a province and a city. The county is optional and is
            // passed as an empty string when it is missing.
            if(currentAreaParams.isProvinceNoEmpty() && currentAreaParams.isCityNoEmpty()){
                Dog.e(TAG, "pick: currentAreaParams = " + currentAreaParams);
                picker.setSelectedItem(currentAreaParams.getProvinceName(),
                        currentAreaParams.getCityName(),currentAreaParams.isCountyNoEmpty()
                                ? currentAreaParams.getCountyName() : "");
            }
        }
        // cancelButton
        picker.setCancelTextColor(activity.getResources().getColor(R.color.gray));
        picker.setCancelTextSize(20);
        // confirmButton
        picker.setSubmitTextColor(activity.getResources().getColor(R.color.textColorBlue));
        picker.setSubmitTextSize(20);
        // line
        picker.setTopLineColor(activity.getResources().getColor(R.color.gallery));
        // normalColor selectColor
        picker.setTextColor(activity.getResources().getColor(R.color.textColorSubtitle),
                activity.getResources().getColor(R.color.silver));
        // text_size
        picker.setTextSize(15);
        // labelColor
        picker.setLabelTextColor(activity.getResources().getColor(R.color.textColorSubtitle));
        picker.setDividerColor(activity.getResources().getColor(R.color.gallery));
        // show or hide province and county
        picker.setHideProvince(!isShowProvince(pickType));
        picker.setHideCounty(!isShowCounty(pickType));
        // listener
        picker.setOnAddressPickListener((province, city, county) -> {
            AreaParams areaParams = new AreaParams(province, city, county);
            onAreaPickListener.onAreaPicked(areaParams);
        });
        picker.show();
    }

    // 省市县

    public enum PickType{
        PROVINCE, CITY, COUNTY, PROVINCE_CITY, PROVINCE_CITY_COUNTY, CITY_COUNTY
    }

    private static boolean isShowProvince(PickType pickType){
        return pickType == PickType.PROVINCE
                || pickType == PickType.PROVINCE_CITY
                || pickType == PickType.PROVINCE_CITY_COUNTY;
    }

    /**
     * This check is public, but pick does not use it, because pick never hides the city column.
     */
    public static boolean isShowCity(PickType pickType){
        return pickType == PickType.CITY
                || pickType == PickType.CITY_COUNTY
                || pickType == PickType.PROVINCE_CITY
                || pickType == PickType.PROVINCE_CITY_COUNTY;

    }

    private static boolean isShowCounty(PickType pickType){
        return pickType == PickType.COUNTY
                || pickType == PickType.CITY_COUNTY
                || pickType == PickType.PROVINCE_CITY_COUNTY;

    }

// 回调区域参数

    public interface OnAreaPickListener{
        /**
         * Receives a newly built AreaParams for each confirmed selection.
         */
        void onAreaPicked(AreaParams areaParams);
    }
}
