/*
 * Pre-fills the shared account form from an existing gather account when one is supplied. It also
 * turns off picking a history account.
 */
package com.torrarex.www.xiangbc.ui.common.account;

import android.os.Bundle;
import android.view.View;

import com.torrarex.www.xiangbc.model.entity.AccountDetailEntity;
import com.torrarex.www.xiangbc.model.type.AccountType;

public class GatherAccountFragment extends BaseAccountFragment {
    private static final String ARG_ACCOUNT_ENTITY = "ARG_ACCOUNT_ENTITY";

    /**
     * Stays null when the form is used to add a new account.
     */
    private AccountDetailEntity mEntity;

    public static GatherAccountFragment newInstance(AccountDetailEntity entity) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_ACCOUNT_ENTITY, entity);
        GatherAccountFragment fragment = new GatherAccountFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        super.initEventAndData(savedInstanceState);
        // newInstance sets the arguments, but the entity stored in them may be null.
        mEntity = (AccountDetailEntity) getArguments().getSerializable(ARG_ACCOUNT_ENTITY);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mEntity != null) {
            // number_type holds the type code that AccountType maps back to a type. The type is
            // set first, and then the fields are filled from the same entity.
            setAccountType(AccountType.getTypeByCode(mEntity.number_type));
            updateViews(mEntity);
        }
    }

    @Override
    protected boolean enableSelectHistoryAccount() {
        // Returning false keeps the history-account option off for gather accounts.
        return false;
    }
}
