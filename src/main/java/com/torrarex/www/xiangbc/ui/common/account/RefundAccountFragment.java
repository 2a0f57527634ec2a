/*
 * Fills the shared account form from AccountParams when they are given. Unlike the gather form, it
 * allows picking a history account.
 */
package com.torrarex.www.xiangbc.ui.common.account;

import android.os.Bundle;
import android.view.View;

import com.torrarex.www.xiangbc.model.params.AccountParams;

public class RefundAccountFragment extends BaseAccountFragment {
    private static final String ARG_ACCOUNT_PARAMS = "ARG_ACCOUNT_PARAMS";

    /**
     * Null when the hosting screen adds a new refund account.
     */
    private AccountParams mAccountParams;

    public static RefundAccountFragment newInstance(AccountParams accountParams) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_ACCOUNT_PARAMS, accountParams);
        RefundAccountFragment fragment = new RefundAccountFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        super.initEventAndData(savedInstanceState);
        mAccountParams = (AccountParams) getArguments().getSerializable(ARG_ACCOUNT_PARAMS);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mAccountParams != null) {
            // The params are converted to the detail entity that updateViews takes. Unlike
            // GatherAccountFragment, this does not set an account type first.
            updateViews(mAccountParams.toAccountDetailEntity());
        }
    }


    @Override
    protected boolean enableSelectHistoryAccount() {
        return true;
    }
}
