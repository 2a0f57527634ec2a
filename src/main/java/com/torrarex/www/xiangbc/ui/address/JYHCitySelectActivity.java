/*
 * Hosts JYHCitySelectFragment in a full-screen activity with no toolbar. newIntent stores the area
 * params and point type as extras. initEventAndData reads them back into fields, and
 * createFragment passes those fields on to the fragment. If createFragment ran before
 * initEventAndData, the fragment would get a null area and point type 0. onViewCreated and the
 * layout and toolbar overrides keep the bar hidden.
 */
package com.torrarex.www.xiangbc.ui.address;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.model.params.AreaParams;
import com.torrarex.www.xiangbc.ui.address.base.CitySelectActivity;
import com.torrarex.www.xiangbc.util.StatusBarUtil;

public class JYHCitySelectActivity extends CitySelectActivity {
    private static final String EXTRA_AREA_PARAMS = "EXTRA_AREA_PARAMS";
    private static final String EXTRA_POINT_TYPE = "EXTRA_POINT_TYPE";
    private int pointType;
    private AreaParams areaParams;

    public static Intent newIntent(Context context, AreaParams areaParams, int type) {
        Intent intent = new Intent(context, JYHCitySelectActivity.class);
        intent.putExtra(EXTRA_AREA_PARAMS, areaParams);
        intent.putExtra(EXTRA_POINT_TYPE, type);

        return intent;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // A missing point type defaults to 0.
        pointType = getIntent().getIntExtra(EXTRA_POINT_TYPE, 0);
        // If the extra is absent, getSerializableExtra returns null, and the cast leaves
        // areaParams null.
        areaParams = (AreaParams) getIntent().getSerializableExtra(EXTRA_AREA_PARAMS);

    }

    @Override
    protected Fragment createFragment() {
        return JYHCitySelectFragment.newInstance(areaParams, pointType);
    }

    @Override
    protected String getToolbarTitleStr() {
        return getString(R.string.jyh_select_city_title);
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // Hiding mToolbar here comes on top of isShowToolbar returning false, so the view stays
        // gone whatever the base does with that flag.
        StatusBarUtil.fullScreen(this);

        mToolbar.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        // Uses a layout variant without a bar to match the hidden toolbar.
        return R.layout.activity_base_not_bar;
    }
    @Override
    protected boolean isShowToolbar() {
        return false;
    }
}
