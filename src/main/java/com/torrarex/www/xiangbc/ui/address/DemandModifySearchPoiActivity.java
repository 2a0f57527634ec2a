/*
 * Opens the shared POI search screen to edit a demand's start or end point, and blocks changing
 * the city while the start point is being edited. newIntent packs the area params, point type and
 * address type into extras. initEventAndData runs the base setup first and then reads the address
 * type back. selectLocateCity uses that value to either show a warning or fall through to the base
 * city selection.
 */
package com.torrarex.www.xiangbc.ui.address;

import android.content.Context;
import android.content.Intent;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.model.params.AreaParams;
import com.torrarex.www.xiangbc.ui.address.base.SearchPoiActivity;
import com.torrarex.www.xiangbc.util.DialogUtils;

/**
 * @DESC 需求改整页起点终点界面
 */
public class DemandModifySearchPoiActivity extends SearchPoiActivity {
    public static final String EXTRA_ADDRESS_TYPE = "EXTRA_ADDRESS_TYPE";
    private int addressType;
    public static final int ADDRESS_TYPE_START = 0;
    public static final int ADDRESS_TYPE_END = 1;

    /**
     * Uses the same literal extra keys as JYHSearchPoiActivity and JYHCitySelectActivity;
     * addressType should be ADDRESS_TYPE_START or ADDRESS_TYPE_END.
     */
    public static Intent newIntent(Context context, AreaParams areaParams,int type,int addressType) {
        Intent intent = new Intent(context, DemandModifySearchPoiActivity.class);
        intent.putExtra("EXTRA_AREA_PARAMS", areaParams);
        intent.putExtra("EXTRA_POINT_TYPE", type);
        intent.putExtra(EXTRA_ADDRESS_TYPE,addressType);

        return intent;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // A missing extra defaults to 0, which equals ADDRESS_TYPE_START, so city change is then
        // blocked.
        addressType = getIntent().getIntExtra(EXTRA_ADDRESS_TYPE,0);
    }

    /**
     * Any addressType other than ADDRESS_TYPE_START, not only ADDRESS_TYPE_END, reaches the base
     * city selection.
     */
    @Override public void selectLocateCity() {
        //已选起始城市
        if (addressType == ADDRESS_TYPE_START){
            DialogUtils.showWarmHintDialog(getSupportFragmentManager(),
                getString(R.string.warn_city_disable_change));
        }else {
            super.selectLocateCity();
        }
    }
}
