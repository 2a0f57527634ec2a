/*
 * Opens the edit page for one demand gid. newIntent stores the gid as an extra, initEventAndData
 * reads it back into mDemandGid, and createFragment hands it to the edit fragment.
 */
package com.torrarex.www.xiangbc.ui.insurance;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

/**
 * 意外险投保编辑页 Activity
 */
public class AccidentInsuranceEditActivity extends AccidentInsuranceBaseActivity {
    private static final String EXTRA_ORDER_SERIAL = "extra_demand_gid";

    public static Intent newIntent(Context context, @NonNull String demandGid) {
        Intent intent = new Intent(context, AccidentInsuranceEditActivity.class);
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
        // Uses the field stored by initEventAndData; if this runs before that, the fragment gets
        // null and will not query anything.
        return AccidentInsuranceEditFragment.newInstance(mDemandGid);
    }

}
