/*
 * Lets the user attach one of their saved invoices to an order. It hosts an InvoicesListFragment
 * created with true and receives the chosen ContactInvoiceItemEntity through
 * OnInvoiceSelectCallback. The choice is converted with toInvoiceParams and sent through the same
 * invoiceAdd request used for new order invoices, and on success the activity posts INVOICE_ADD
 * and finishes.
 */
package com.torrarex.www.xiangbc.ui.common.invoice;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseFragmentActivity;
import com.torrarex.www.xiangbc.http.XbcClient;
import com.torrarex.www.xiangbc.http.parse.EntityObserver;
import com.torrarex.www.xiangbc.model.Event;
import com.torrarex.www.xiangbc.model.entity.ContactInvoiceItemEntity;

/**
 * 选择订单发票
 */
public class DemandInvoiceSelectActivity extends BaseFragmentActivity
        implements InvoicesListFragment.OnInvoiceSelectCallback {
    private static final String EXTRA_DEMAND_GID = "EXTRA_DEMAND_GID";

    private String mDemandGid;

    public static Intent newIntent(Context context, String demandGid) {
        Intent intent = new Intent(context, DemandInvoiceSelectActivity.class);
        intent.putExtra(EXTRA_DEMAND_GID, demandGid);
        return intent;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        mDemandGid = getIntent().getStringExtra(EXTRA_DEMAND_GID);
    }

    @Override
    protected String getToolbarTitleStr() {
        return getString(R.string.select_invoice);
    }

    @Override
    protected Fragment createFragment() {
        return InvoicesListFragment.newInstance(true);
    }

    @Override
    public void onInvoiceSelect(ContactInvoiceItemEntity entity) {
        // Each selection starts its own request under the order id from the intent; on failure the
        // activity stays open so another invoice can be picked, and the server message is shown
        // either way.
        showLoading();
        XbcClient.invoiceAdd(mDemandGid, entity.toInvoiceParams(), new EntityObserver<Object>() {
            @Override
            protected void onGot(Object data, String message, int code) {
                showToast(message);
                postEvent(Event.EventType.INVOICE_ADD);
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
                dismissLoading();
            }
        });

    }
}
