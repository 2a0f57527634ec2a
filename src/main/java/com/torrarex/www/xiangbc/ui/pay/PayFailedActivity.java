/*
 * Hosts a PayFailedFragment for one order whose payment failed. newIntent packs the order gid and
 * the pay-for type into extras, initEventAndData reads them back into fields, and createFragment
 * passes those fields on. If createFragment ran before initEventAndData, both arguments would be
 * null.
 */
package com.torrarex.www.xiangbc.ui.pay;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseFragmentActivity;
import com.torrarex.www.xiangbc.model.type.PayForType;

public class PayFailedActivity extends BaseFragmentActivity {
    
    private static final String EXTRA_ORDER_GID = "EXTRA_ORDER_GID";
    private static final String EXTRA_PAY_FOR_TYPE = "EXTRA_PAY_FOR_TYPE";

    private String mOrderGid;
    private PayForType mPayForType;
    
    public static Intent newIntent(Context context, String orderGid, PayForType payForType) {
        Intent intent = new Intent(context, PayFailedActivity.class);
        intent.putExtra(EXTRA_ORDER_GID, orderGid);
        // PayForType is stored as a Serializable extra, which is why initEventAndData reads it
        // back with getSerializableExtra and a cast.
        intent.putExtra(EXTRA_PAY_FOR_TYPE, payForType);
        return intent;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        mOrderGid = getIntent().getStringExtra(EXTRA_ORDER_GID);
        mPayForType = (PayForType) getIntent().getSerializableExtra(EXTRA_PAY_FOR_TYPE);
    }

    @Override protected String getToolbarTitleStr() {
        return getString(R.string.pay_failed);
    }

    @Override
    protected Fragment createFragment() {
        return PayFailedFragment.newInstance(mOrderGid, mPayForType);
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, and then backToHome finishes this activity.
        super.onBackPressed();
        backToHome();
    }

    private void backToHome() {
        finish();
    }
    
}
