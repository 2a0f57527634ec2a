/*
 * Hosts the city picker and hands it its inputs. Callers build the launch Intent with newIntent,
 * passing area parameters, a point type and optionally a city-limit flag. initEventAndData reads
 * these extras back into fields. createFragment then uses those fields to choose the abroad or the
 * domestic fragment, so it needs initEventAndData to have run first. getResultParams reads the
 * chosen area back out of a returned Intent.
 */
package com.torrarex.www.xiangbc.ui.address.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Window;
import android.view.WindowManager;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseFragmentActivity;
import com.torrarex.www.xiangbc.manager.UserManager;
import com.torrarex.www.xiangbc.model.params.AreaParams;

public class CitySelectActivity extends BaseFragmentActivity {

    private static final String EXTRA_AREA_PARAMS = "EXTRA_AREA_PARAMS";
    private static final String EXTRA_POINT_TYPE = "EXTRA_POINT_TYPE";
    /**
     * Key under which getResultParams expects the selected area in the returned Intent.
     */
    private static final String EXTRA_RESULT_PARAMS = "EXTRA_RESULT_PARAMS";

    private AreaParams areaParams;
    private int pointType;

    public static final int POINT_TYPE_DEFAULT = -1;

    private boolean isLimitCity;

    /**
     * Omits the city-limit extra, so initEventAndData reads it as false.
     */
    public static Intent newIntent(Context context, AreaParams areaParams, int pointType) {
        Intent intent = new Intent(context, CitySelectActivity.class);
        intent.putExtra(EXTRA_AREA_PARAMS, areaParams);
        intent.putExtra(EXTRA_POINT_TYPE, pointType);
        return intent;
    }

    public static Intent newIntent(Context context, AreaParams areaParams, int pointType, boolean isLimitCity) {
        Intent intent = new Intent(context, CitySelectActivity.class);
        intent.putExtra(EXTRA_AREA_PARAMS, areaParams);
        intent.putExtra(EXTRA_POINT_TYPE, pointType);
        // Stored under a literal key, which must match the one read in initEventAndData.
        intent.putExtra("isLimitCity", isLimitCity);   //是否限制城市
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // Keeps the keyboard hidden when the screen opens, and stops the window from resizing
            // or panning when it appears.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // A missing point type is read as 0.
        pointType = getIntent().getIntExtra(EXTRA_POINT_TYPE, 0);
        areaParams = (AreaParams) getIntent().getSerializableExtra(EXTRA_AREA_PARAMS);
        isLimitCity = getIntent().getBooleanExtra("isLimitCity",false);
    }

    @Override
    protected Fragment createFragment() {
        // Only the abroad fragment receives the city-limit flag; the domestic one gets just the
        // area and point type.
        if (UserManager.isAbroad()){
            return CitySelectAbroadFragment.newInstance(areaParams,pointType, isLimitCity);
        }else{
            return CitySelectFragment.newInstance(areaParams,pointType);
        }
    }

    @Override
    protected String getToolbarTitleStr() {
        return getString(R.string.title_input_use_city);
    }

    /**
     * Returns null both for a null intent and for an intent without the result extra, so callers
     * must handle a cancelled or empty result.
     */
    public static AreaParams getResultParams(Intent intent) {
        if (intent != null) {
            return (AreaParams) intent.getSerializableExtra(EXTRA_RESULT_PARAMS);
        }
        return null;
    }
}
