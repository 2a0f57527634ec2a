/*
 * Three cascading wheels over a province, city and county tree, built when the picker creates its
 * centre view. The picks live in three index fields. getCities and getCounties always derive their
 * lists from those indices, so a change above resets the indices below and refills the lower
 * wheels through showCities and showCounties. On submit the indices are turned back into area
 * objects, with null for any level that has no item at its index, and passed to the listener if
 * one is set.
 */
package com.torrarex.www.xiangbc.widget.picker;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.qqtheme.framework.entity.Area;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.WheelPicker;
import cn.qqtheme.framework.widget.WheelView;

/**
 * The app's address wheel picker: province, city and county wheels over an area tree, each
 * narrowed by the pick above it. A hidden wheel keeps its pick (the first item unless one was
 * preselected); a hidden county wheel picks no county.
 */
public class CusAddressPicker extends WheelPicker {
    private final List<Province> provinces;
    /**
     * Each index points into a list chosen by the index above it, so the indices must be set from
     * the top down.
     */
    private int provinceIndex, cityIndex, countyIndex;
    private boolean hideProvince, hideCity, hideCounty;
    private OnAddressPickListener onAddressPickListener;
    private WheelView cityWheel, countyWheel;

    public CusAddressPicker(Activity activity, ArrayList<Province> provinces) {
        super(activity);
        this.provinces = provinces;
    }

    /** Preselects by names; a name not found leaves that level (and those below) at the first item. */
    public void setSelectedItem(String provinceName, String cityName, String countyName) {
        // Order matters: getCities reads provinceIndex and getCounties reads cityIndex, so each
        // name is looked up in the list picked by the line before. A missing or empty name gives
        // -1, which is clamped to 0.
        provinceIndex = Math.max(0, indexOf(provinces, provinceName));
        cityIndex = Math.max(0, indexOf(getCities(), cityName));
        countyIndex = Math.max(0, indexOf(getCounties(), countyName));
    }

    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    public void setHideCity(boolean hideCity) {
        this.hideCity = hideCity;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.onAddressPickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        // The city and county wheels are added first. The province wheel is then inserted at
        // position 0, so the screen still shows province, city, county.
        cityWheel = hideCity ? null : addWheel(layout);
        countyWheel = hideCounty ? null : addWheel(layout);
        if (!hideProvince) {
            WheelView provinceWheel = createWheelView();
            layout.addView(provinceWheel, 0, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            provinceWheel.setItems(names(provinces), provinceIndex);
            // A new province resets city and county to their first items, because the old indices
            // belong to another province's lists.
            provinceWheel.setOnItemSelectListener(index -> {
                provinceIndex = index;
                cityIndex = 0;
                countyIndex = 0;
                showCities();
            });
        }
        // This runs even when the province wheel is hidden, so the city and county wheels are
        // filled from the preselected province.
        showCities();
        return layout;
    }

    private WheelView addWheel(LinearLayout layout) {
        WheelView wheel = createWheelView();
        layout.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private void showCities() {
        if (cityWheel != null) {
            cityWheel.setItems(names(getCities()), cityIndex);
            cityWheel.setOnItemSelectListener(index -> {
                cityIndex = index;
                countyIndex = 0;
                showCounties();
            });
        }
        showCounties();
    }

    private void showCounties() {
        if (countyWheel != null) {
            countyWheel.setItems(names(getCounties()), countyIndex);
            // A county pick changes nothing above, so no wheel is refilled.
            countyWheel.setOnItemSelectListener(index -> countyIndex = index);
        }
    }

    @Override
    protected void onSubmit() {
        // With no listener, submit does nothing.
        if (onAddressPickListener == null) {
            return;
        }
        Province province = itemAt(provinces, provinceIndex);
        City city = itemAt(getCities(), cityIndex);
        // A hidden county wheel yields a null county even after a preselection. A hidden province
        // or city wheel still yields its indexed item.
        County county = hideCounty ? null : itemAt(getCounties(), countyIndex);
        onAddressPickListener.onAddressPicked(province, city, county);
    }

    private List<City> getCities() {
        Province province = itemAt(provinces, provinceIndex);
        // A province without cities gives an empty list, so the city and county wheels show
        // nothing instead of failing.
        return province == null || province.getCities() == null ? Collections.<City>emptyList() : province.getCities();
    }

    private List<County> getCounties() {
        City city = itemAt(getCities(), cityIndex);
        return city == null || city.getCounties() == null ? Collections.<County>emptyList() : city.getCounties();
    }

    private static <T> T itemAt(List<T> items, int index) {
        // An index out of range, such as 0 in an empty list, gives null rather than throwing.
        return items == null || index < 0 || index >= items.size() ? null : items.get(index);
    }

    private static int indexOf(List<? extends Area> areas, String name) {
        if (areas == null || TextUtils.isEmpty(name)) {
            return -1;
        }
        for (int i = 0; i < areas.size(); i++) {
            // Names are matched on getAreaName, while the wheels display getName.
            if (name.equals(areas.get(i).getAreaName())) {
                return i;
            }
        }
        return -1;
    }

    private static List<String> names(List<? extends Area> areas) {
        List<String> names = new ArrayList<>();
        for (Area area : areas) {
            names.add(area.getName());
        }
        return names;
    }

    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }
}
