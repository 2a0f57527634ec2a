package com.torrarex.www.xiangbc.ui.orders;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseFragmentActivity;

/**
 * Shows a trip fee change the motorcade has already made: the trip and quote before and after
 * it, read from the server by the adjustment gid.
 */
public class TripFeePreViewActivity extends BaseFragmentActivity {

    private static final String EXTRA_QUOTATION_ADJUSTMENT_GID = "EXTRA_QUOTATION_ADJUSTMENT_GID";

    private String mQuotationAdjustmentGid;

    public static Intent newIntent(Context context, String quotationAdjustmentGid) {
        Intent intent = new Intent(context, TripFeePreViewActivity.class);
        intent.putExtra(EXTRA_QUOTATION_ADJUSTMENT_GID, quotationAdjustmentGid);
        return intent;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // createFragment reads the gid, so it is read before the fragment is made.
        mQuotationAdjustmentGid = getIntent().getStringExtra(EXTRA_QUOTATION_ADJUSTMENT_GID);
    }

    @Override
    protected String getToolbarTitleStr() {
        return getString(R.string.trip_fee_change_preview);
    }

    @Override
    protected Fragment createFragment() {
        return VmXbcTripFeeChangePreviewFragment.newInstance(mQuotationAdjustmentGid);
    }
}
