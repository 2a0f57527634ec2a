/*
 * Hosts the customer-service list screen for one demand gid. newIntent puts the gid into the
 * launching intent, initEventAndData reads it into mDemandGid, and createFragment passes it to
 * CustomerServicesListFragment. The fragment receives the gid only if createFragment runs after
 * initEventAndData.
 */
package com.torrarex.www.xiangbc.ui.customer;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseFragmentActivity;

public class CustomerServicesListActivity extends BaseFragmentActivity {

    private static final String EXTRA_DEMAND_GID = "EXTRA_DEMAND_GID";

    private String mDemandGid;


    public static Intent newIntent(Context context, String demandGid) {
        Intent intent = new Intent(context, CustomerServicesListActivity.class);
        intent.putExtra(EXTRA_DEMAND_GID, demandGid);
        return intent;
    }


    @Override
    protected int getLayoutId() {
        // Returns the base class's layout unchanged.
        return super.getLayoutId();
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();


        // Stays null if the activity was started without newIntent.
        mDemandGid = getIntent().getStringExtra(EXTRA_DEMAND_GID);
    }

    @Override
    protected String getToolbarTitleStr() {
        return getString(R.string.consult_customer_service);
    }

    @Override
    protected Fragment createFragment() {
        return CustomerServicesListFragment.newInstance(mDemandGid);
    }
}
