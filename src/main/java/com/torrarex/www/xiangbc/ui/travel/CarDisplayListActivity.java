/*
 * Screen that hosts the vehicle model image list. The base activity places the fragment from
 * createFragment under the toolbar title from getToolbarTitleStr, and newIntent builds an intent
 * with no extras because the screen takes no input.
 */
package com.torrarex.www.xiangbc.ui.travel;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseFragmentActivity;

/**
 * 车辆版型展示
 */
public class CarDisplayListActivity extends BaseFragmentActivity {

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, CarDisplayListActivity.class);
        return intent;
    }

    @Override
    protected void initEventAndData() {
        // Adds nothing to the base setup; all list behaviour lives in the fragment.
        super.initEventAndData();
    }

    @Override
    protected String getToolbarTitleStr() {
        return getString(R.string.car_display_list);
    }

    @Override
    protected Fragment createFragment() {
        return CarDisplayListFragment.newInstance();
    }
}
