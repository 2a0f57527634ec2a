/*
 * Hosts GatherAccountFragment for entering a gather account and sends the submitted form to the
 * server. newIntent packs an optional AccountDetailEntity, initEventAndData reads it back,
 * createFragment hands it to the fragment, and onAccountSubmit uses it to choose between add and
 * modify. A successful request shows the server message, posts an event so lists can reload, and
 * closes the screen. A failure only shows the error and keeps the form open.
 */
package com.torrarex.www.xiangbc.ui.common.account;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseFragmentActivity;
import com.torrarex.www.xiangbc.http.XbcClient;
import com.torrarex.www.xiangbc.http.parse.EntityObserver;
import com.torrarex.www.xiangbc.model.Event;
import com.torrarex.www.xiangbc.model.entity.AccountDetailEntity;
import com.torrarex.www.xiangbc.model.params.AccountParams;

public class GatherAccountActivity extends BaseFragmentActivity implements BaseAccountFragment.OnAccountSubmitCallback {

    private static final String EXTRA_ACCOUNT_ENTITY = "EXTRA_ACCOUNT_ENTITY";

    /**
     * Null, or an entity with an empty gid, means a new account. Otherwise it is the account being
     * edited.
     */
    private AccountDetailEntity mEntity;

    /**
     * entity may be null, as the list's add action passes, which opens the form in add mode.
     * Because it is read back with getSerializableExtra, the entity travels as a Serializable.
     */
    public static Intent newIntent(Context packageContext, AccountDetailEntity entity) {
        Intent intent = new Intent(packageContext, GatherAccountActivity.class);
        intent.putExtra(EXTRA_ACCOUNT_ENTITY, entity);
        return intent;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        mEntity = (AccountDetailEntity) getIntent().getSerializableExtra(EXTRA_ACCOUNT_ENTITY);
    }

    @Override
    protected String getToolbarTitleStr() {
        return getString(R.string.input_account);
    }

    @Override
    protected Fragment createFragment() {
        // This reads mEntity, so it relies on initEventAndData having set the field before it
        // runs. A null value gives an empty form.
        return GatherAccountFragment.newInstance(mEntity);
    }

    @Override
    public void onAccountSubmit(final AccountParams params) {
        // For example, an entity whose gid is "" still takes the add path. Only a non-empty gid
        // selects modify.
        if (mEntity == null || TextUtils.isEmpty(mEntity.gid)) {
            // add new account
            showLoading();
            XbcClient.gatherAccountAdd(params, new EntityObserver<Object>() {
                @Override
                protected void onGot(Object entity, String message, int code) {
                    showToast(message);
                    // GatherAccountsListFragment listens for ACCOUNT_ADD and reloads when it
                    // arrives.
                    postEvent(Event.EventType.ACCOUNT_ADD);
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
                    // dismissLoading is placed in onFinished so the loading indicator closes after
                    // both success and failure.
                    dismissLoading();
                }
            });
        } else {
            // modify account
            params.setCard_gid(mEntity.gid);
            // The gid was copied into params just above, so the modify request names the card
            // being changed.
            showLoading();
            XbcClient.gatherAccountModify(params, new EntityObserver<Object>() {
                @Override
                protected void onGot(Object entity, String message, int code) {
                    showToast(message);
                    // ACCOUNT_MODIFY also triggers a reload in GatherAccountsListFragment.
                    postEvent(Event.EventType.ACCOUNT_MODIFY);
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
                    dismissLoading();
                }
            });
        }

    }
}
