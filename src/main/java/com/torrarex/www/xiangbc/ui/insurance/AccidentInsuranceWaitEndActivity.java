/*
 * Hosts the pending accident insurance screen: newIntent stores the demand id as an extra,
 * initEventAndData reads it into mDemandGid, and createFragment hands it to the wait-end fragment.
 */
package com.torrarex.www.xiangbc.ui.insurance;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

/**
 * 无忧保险
 */
public class AccidentInsuranceWaitEndActivity extends AccidentInsuranceBaseActivity {

    /**
     * newIntent and initData share this constant, so the key written and the key read always
     * match.
     */
    private static final String EXTRA_ORDER_SERIAL = "extra_demand_gid";

    public static Intent newIntent(Context context, String demandGid) {
        Intent intent = new Intent(context, AccidentInsuranceWaitEndActivity.class);
        intent.putExtra(EXTRA_ORDER_SERIAL, demandGid);
        return intent;
    }

    private String mDemandGid;

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        mDemandGid = intent.getStringExtra(EXTRA_ORDER_SERIAL);
    }

    @Override
    protected Fragment createFragment() {
        // If this runs before initEventAndData, the fragment receives a null id and skips its
        // first query.
        return AccidentInsuranceWaitEndFragment.newInstance(mDemandGid);
    }

}
