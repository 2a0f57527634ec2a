/*
 * Hosts AccidentInsuranceFillInfoFragment. newIntent stores the order serial as an Intent extra,
 * initEventAndData reads it into mDemandGid, and createFragment passes that value to the
 * fragment's newInstance.
 */
package com.torrarex.www.xiangbc.ui.insurance;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

public class AccidentInsuranceFillInfoActivity extends AccidentInsuranceBaseActivity {

    private static final String EXTRA_ORDER_SERIAL = "extra_demand_gid";

    public static Intent newIntent(Context context, String orderSerial) {
        Intent intent = new Intent(context, AccidentInsuranceFillInfoActivity.class);
        intent.putExtra(EXTRA_ORDER_SERIAL, orderSerial);

        return intent;
    }

    private String mDemandGid;

    @Override
    protected void initEventAndData() {
        super.initEventAndData();

        // getStringExtra returns null when the extra is absent, and the fragment then receives a
        // null gid.
        mDemandGid = getIntent().getStringExtra(EXTRA_ORDER_SERIAL);
    }

    @Override
    protected Fragment createFragment() {
        return AccidentInsuranceFillInfoFragment.newInstance(mDemandGid);
    }

}
