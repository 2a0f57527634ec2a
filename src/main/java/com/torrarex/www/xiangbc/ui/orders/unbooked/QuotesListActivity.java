/*
 * Hosts a QuotesListFragment for one demand and passes it the demand gid and request end time from
 * the intent. Once the views exist, it listens for the fragment to report that the request has
 * ended and then switches the toolbar title to the request-ended text.
 */
package com.torrarex.www.xiangbc.ui.orders.unbooked;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseFragmentActivity;
import com.torrarex.www.xiangbc.util.NumUtils;

/**
 * 待抢单列表
 */
public class QuotesListActivity extends BaseFragmentActivity {

    private final static String EXTRA_DEMAND_GID = "EXTRA_DEMAND_GID";
    private final static String EXTRA_REQUEST_END_TIME = "EXTRA_REQUEST_END_TIME";
    private String mDemandGid;
    private long mRequestEndTime;

    /**
     * Kept so onViewCreated can attach a listener to the fragment made in createFragment; it is
     * null until createFragment runs, hence the check there.
     */
    private QuotesListFragment quotesListFragment;

    public static Intent newIntent(Context context, String demandGid, long requestEndTime) {
        Intent intent = new Intent(context, QuotesListActivity.class);
        intent.putExtra(EXTRA_DEMAND_GID, demandGid);
        intent.putExtra(EXTRA_REQUEST_END_TIME, requestEndTime);
        return intent;
    }


    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        mDemandGid = getIntent().getStringExtra(EXTRA_DEMAND_GID);
        // A missing extra falls back to NumUtils.DEFAULT_VALUE_LONG.
        mRequestEndTime = getIntent().getLongExtra(EXTRA_REQUEST_END_TIME, NumUtils.DEFAULT_VALUE_LONG);
    }

    @Override
    protected String getToolbarTitleStr() {
        return getString(R.string.quote_detail);
    }


    @Override
    protected Fragment createFragment() {
        quotesListFragment = QuotesListFragment.newInstance(mDemandGid, mRequestEndTime);
        return quotesListFragment;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        if (quotesListFragment != null) {
            // The reported value is a Boolean that may be null; only true changes the title, and
            // false or null leave it as it is.
            quotesListFragment.setOnRequestEndListener(isUncarRequestEnd -> {
                if (isUncarRequestEnd != null) {
                    if (isUncarRequestEnd) {
                        setTvToolbarTitle(getString(R.string.quotes_request_end));
                    }
                }
            });
        }

    }
}
