/*
 * Hosts RefundAccountFragment to edit refund-account details without any server request. The form
 * is pre-filled from the AccountParams passed in the intent. On submit, the new params are posted
 * on the default EventBus and the screen closes.
 */
package com.torrarex.www.xiangbc.ui.common.account;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseFragmentActivity;
import com.torrarex.www.xiangbc.model.params.AccountParams;

import org.greenrobot.eventbus.EventBus;

public class RefundAccountActivity extends BaseFragmentActivity implements BaseAccountFragment.OnAccountSubmitCallback {
    private static final String EXTRA_ACCOUNT_PARAMS = "EXTRA_ACCOUNT_PARAMS";


    /**
     * May be null if the intent carried no params, in which case the form starts blank.
     */
    private AccountParams mAccountParams;

    public static Intent newIntent(Context packageContext, AccountParams params) {
        Intent intent = new Intent(packageContext, RefundAccountActivity.class);
        intent.putExtra(EXTRA_ACCOUNT_PARAMS, params);
        return intent;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        mAccountParams = (AccountParams) getIntent().getSerializableExtra(EXTRA_ACCOUNT_PARAMS);
    }

    @Override
    protected String getToolbarTitleStr() {
        return getString(R.string.refund_account);
    }

    @Override
    protected Fragment createFragment() {
        // This reads mAccountParams, so it relies on initEventAndData having run first.
        return RefundAccountFragment.newInstance(mAccountParams);
    }

    @Override
    public void onAccountSubmit(AccountParams params) {
        // The caller receives the result only if a subscriber for AccountParams is registered on
        // the default bus when this posts.
        EventBus.getDefault().post(params);
        finish();
    }
}
