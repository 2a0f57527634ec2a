/*
 * Hosts the vehicle-model list fragment full-screen, with the toolbar title supplied through the
 * base class hooks.
 */
package com.torrarex.www.xiangbc.ui.discount.jyh;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseFragmentActivity;
import com.torrarex.www.xiangbc.util.StatusBarUtil;

public class JYHVehicleModelListActivity extends BaseFragmentActivity {

    private JYHVehicleModelListFragment fragment;

    public static Intent newIntent(Context context) {
        return new Intent(context, JYHVehicleModelListActivity.class);
    }

    @Override
    protected int getLayoutId() {
        // The full-screen status bar change is made as a side effect of the layout query, so it
        // happens whenever the base class asks for the layout.
        StatusBarUtil.fullScreen(this);
        return R.layout.activity_jyh_vehicle_model_list;
    }

    @Override
    protected Fragment createFragment() {
        // Keeps a reference to the same fragment instance that it hands to the base class.
        return fragment = JYHVehicleModelListFragment.newInstance();
    }

    @Override
    protected String getToolbarTitleStr() {
        return getString(R.string.jyh_discount);
    }

}
