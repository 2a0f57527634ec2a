/*
 * Opens the failure page for one demand gid. newIntent stores the gid as an extra,
 * initEventAndData reads it back into mDemandGid, and createFragment hands it to the failure
 * fragment.
 */
package com.torrarex.www.xiangbc.ui.insurance;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

/**
 * 意外险投保失败页 Activity
 */
public class AccidentInsuranceFailActivity extends AccidentInsuranceBaseActivity {
    private static final String EXTRA_ORDER_SERIAL = "extra_demand_gid";

    public static Intent newIntent(Context context, @NonNull String demandGid) {
        Intent intent = new Intent(context, AccidentInsuranceFailActivity.class);
        intent.putExtra(EXTRA_ORDER_SERIAL, demandGid);
        return intent;
    }

    private String mDemandGid;

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        mDemandGid = getIntent().getStringExtra(EXTRA_ORDER_SERIAL);
    }

    @Override
    protected Fragment createFragment() {
        // Uses the field stored by initEventAndData; if this runs before that, the fragment is
        // created with a null gid.
        return AccidentInsuranceFailFragment.newInstance(mDemandGid);
    }

}
