/*
 * Hosts the cancel form for an existing order. It reads the demand and order ids from the Intent,
 * gives both to OrderCancelFragment, and sends the CancelParams returned through onSubmit with
 * XbcClient.orderCancel. On success it shows a fixed notice, posts ORDER_CANCEL_SUBMITTED and
 * closes; on failure it shows the server message and stays open.
 */
package com.torrarex.www.xiangbc.ui.orders.cancel;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseFragmentActivity;
import com.torrarex.www.xiangbc.http.XbcClient;
import com.torrarex.www.xiangbc.http.parse.EntityObserver;
import com.torrarex.www.xiangbc.model.Event;
import com.torrarex.www.xiangbc.model.params.CancelParams;

/**
 * 取消订单Activity
 */

public class OrderCancelActivity extends BaseFragmentActivity implements OnCancelSubmitCallback{

    /**
     * Keys shared by newIntent and initEventAndData; an extra that is missing reads back as null.
     */
    private static final String EXTRA_DEMAND_GID = "EXTRA_DEMAND_GID";
    private static final String EXTRA_ORDER_GID = "EXTRA_ORDER_GID";

    private String mDemandGid;
    private String mOrderGid;


    public static Intent newIntent(Context context, String mDemandGid, String order_gid) {
        Intent intent = new Intent(context, OrderCancelActivity.class);
        intent.putExtra(EXTRA_DEMAND_GID, mDemandGid);
        intent.putExtra(EXTRA_ORDER_GID, order_gid);
        return intent;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        mDemandGid = getIntent().getStringExtra(EXTRA_DEMAND_GID);
        mOrderGid = getIntent().getStringExtra(EXTRA_ORDER_GID);
    }

    @Override
    protected String getToolbarTitleStr() {
        return getString(R.string.cancel_order);
    }

    @Override
    protected Fragment createFragment() {
        // Both ids go to the fragment unchanged, exactly as they arrived in the Intent.
        return OrderCancelFragment.newInstance(mDemandGid, mOrderGid);
    }

    @Override
    public void onSubmit(CancelParams params) {
        showLoading();
        XbcClient.orderCancel(params, new EntityObserver<Object>() {
            @Override
            protected void onGot(Object entity, String msg, int code) {
                // The fixed text replaces the server's msg, telling the user the cancel request is
                // being handled.
                showToast("您发起的取消，跟单员正在处理中");
                postEvent(Event.EventType.ORDER_CANCEL_SUBMITTED);
                finish();
            }

            @Override
            protected void onFailed(String message) {
                super.onFailed(message);
                showToast(message);
            }

            @Override
            protected void onFinished() {
                super.onFinished();
                // Pairs with the showLoading call made before the request.
                dismissLoading();
            }
        });
    }
}
