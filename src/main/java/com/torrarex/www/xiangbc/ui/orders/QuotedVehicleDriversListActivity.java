/*
 * Activity that hosts QuotedVehicleDriversListFragment for one quote. newIntent stores the quote
 * gid as an extra, initEventAndData reads it back, and createFragment hands it to the fragment, so
 * createFragment depends on initEventAndData having run first. The toolbar shows the driver string
 * resource.
 */
package com.torrarex.www.xiangbc.ui.orders;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseFragmentActivity;

public class QuotedVehicleDriversListActivity extends BaseFragmentActivity {

    private static final String EXTRA_QUOTE_GID = "EXTRA_QUOTE_GID";

    private String mQuoteGid;

    public static Intent newIntent(Context context, String quoteGid) {
        Intent intent = new Intent(context, QuotedVehicleDriversListActivity.class);
        intent.putExtra(EXTRA_QUOTE_GID, quoteGid);
        return intent;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        mQuoteGid = getIntent().getStringExtra(EXTRA_QUOTE_GID);
    }

    @Override
    protected String getToolbarTitleStr() {
        return getString(R.string.driver);
    }

    @Override
    protected Fragment createFragment() {
        return QuotedVehicleDriversListFragment.newInstance(mQuoteGid);
    }
}
