/*
 * Hosts an empty RefundAccountFragment and saves the submitted refund account to the server
 * against the demand gid passed in the intent. A loading indicator shows while the request runs.
 * Success shows the server message, posts REFUND_ACCOUNT_ADD and closes the screen. Failure shows
 * the error and keeps the form open.
 */
package com.torrarex.www.xiangbc.ui.common.account;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseFragmentActivity;
import com.torrarex.www.xiangbc.http.XbcClient;
import com.torrarex.www.xiangbc.http.parse.EntityObserver;
import com.torrarex.www.xiangbc.model.Event;
import com.torrarex.www.xiangbc.model.params.AccountParams;

public class RefundAccountAddActivity extends BaseFragmentActivity implements BaseAccountFragment.OnAccountSubmitCallback {
    private static final String EXTRA_DEMAND_GID = "extra_demand_gid";


    /**
     * Read from the intent and sent with every submit. getStringExtra gives null if the extra was
     * missing.
     */
    private String mDemandGid;

    public static Intent newIntent(Context packageContext, String demandGid) {
        Intent intent = new Intent(packageContext, RefundAccountAddActivity.class);
        intent.putExtra(EXTRA_DEMAND_GID, demandGid);
        return intent;
    }

    @Override
    protected void initEventAndData() {
        mDemandGid = getIntent().getStringExtra(EXTRA_DEMAND_GID);
    }

    @Override
    protected String getToolbarTitleStr() {
        return getString(R.string.input_refund_account);
    }

    @Override
    protected Fragment createFragment() {
        // Passing null gives a blank form, because this screen only adds accounts.
        return RefundAccountFragment.newInstance(null);
    }

    @Override
    public void onAccountSubmit(AccountParams params) {
        showLoading();
        XbcClient.refundAccountAdd(mDemandGid, params,
                new EntityObserver<Object>() {
                    @Override
                    protected void onGot(Object entity, String message, int code) {
                        showToast(message);
                        // Other screens can listen for REFUND_ACCOUNT_ADD to learn that the
                        // account was saved.
                        postEvent(Event.EventType.REFUND_ACCOUNT_ADD);
                        finish();
                    }

                    @Override
                    protected void onFailed(String errMsg) {
                        super.onFailed(errMsg);
                        showToast(errMsg);
                    }

                    @Override
                    protected void onFinished() {
                        super.onFinished();
                        // Placed in onFinished so the loading indicator hides after both success
                        // and failure.
                        dismissLoading();
                    }
                });
    }
}
