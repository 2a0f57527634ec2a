/*
 * Hosts RefundAccountsListFragment under the history-account title and acts as its selection
 * callback. A picked AccountItemEntity is logged and posted on the default EventBus, where
 * BaseAccountFragment.onRefundAccountItemReceived subscribes to that type, and then the activity
 * finishes.
 */
package com.torrarex.www.xiangbc.ui.common.account;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseFragmentActivity;
import com.torrarex.www.xiangbc.model.entity.AccountItemEntity;
import com.torrarex.www.xiangbc.util.Dog;

import org.greenrobot.eventbus.EventBus;

public class AccountSelectListActivity extends BaseFragmentActivity implements RefundAccountsListFragment.OnAccountSelectCallback {
    private static final String TAG = AccountSelectListActivity.class.getSimpleName();

    public static Intent newIntent(Context context) {
        return new Intent(context, AccountSelectListActivity.class);
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
    }

    @Override
    protected String getToolbarTitleStr() {
        return getString(R.string.history_account);
    }

    @Override
    protected Fragment createFragment() {
        return RefundAccountsListFragment.newInstance();
    }

    @Override
    public void onAccountSelect(AccountItemEntity entity) {
        Dog.e(TAG, "onAccountSelect: " + entity.gid);
        // Posting before finish lets a form still registered on the bus receive the account as
        // this screen closes.
        EventBus.getDefault().post(entity);//BaseAccountFragment
        finish();
    }
}
