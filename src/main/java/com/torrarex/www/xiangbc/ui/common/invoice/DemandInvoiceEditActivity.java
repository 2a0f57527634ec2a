/*
 * Hosts the invoice form for one order and performs the save. The order id and an optional invoice
 * id come from the intent built by newIntent, are read in initEventAndData, and are passed on to
 * DemandInvoiceEditFragment, so createFragment relies on them being read first. When the fragment
 * submits valid params, onInvoiceSubmit adds a new invoice if no invoice id was given and
 * otherwise modifies that invoice. Each request shows a loading indicator; on success it shows the
 * server message, posts an event and finishes.
 */
package com.torrarex.www.xiangbc.ui.common.invoice;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseFragmentActivity;
import com.torrarex.www.xiangbc.http.XbcClient;
import com.torrarex.www.xiangbc.http.parse.EntityObserver;
import com.torrarex.www.xiangbc.model.Event;
import com.torrarex.www.xiangbc.model.params.InvoiceParams;

/**
 * 配置订单发票信息
 */
public class DemandInvoiceEditActivity extends BaseFragmentActivity
        implements BaseInvoiceFragment.OnInvoiceSubmitCallback {
    private static final String EXTRA_DEMAND_GID = "EXTRA_DEMAND_GID";
    private static final String EXTRA_INVOICE_GID = "EXTRA_INVOICE_GID";

    private String mDemandGid;
    private String mInvoiceGid;

    public static Intent newIntent(Context context, String demandGid, String invoiceGid) {
        Intent intent = new Intent(context, DemandInvoiceEditActivity.class);
        intent.putExtra(EXTRA_DEMAND_GID, demandGid);
        intent.putExtra(EXTRA_INVOICE_GID, invoiceGid);
        return intent;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        mDemandGid = getIntent().getStringExtra(EXTRA_DEMAND_GID);
        mInvoiceGid = getIntent().getStringExtra(EXTRA_INVOICE_GID);
    }

    @Override
    protected String getToolbarTitleStr() {
        return getString(R.string.set_invoice);
    }

    @Override
    protected Fragment createFragment() {
        return DemandInvoiceEditFragment.newInstance(mDemandGid, mInvoiceGid);
    }

    /**
     * An intent built with a null invoice id leads to invoiceAdd under the order id, while a
     * non-empty invoice id leads to invoiceModify, which uses only the invoice id.
     */
    @Override
    public void onInvoiceSubmit(InvoiceParams params) {
        if (TextUtils.isEmpty(mInvoiceGid)) {
            invoiceAdd(mDemandGid, params);
        } else {
            invoiceModify(mInvoiceGid, params);
        }
    }

    private void invoiceAdd(String demandGid, InvoiceParams params) {
        showLoading();
        XbcClient.invoiceAdd(demandGid, params, new EntityObserver<Object>() {
            @Override
            protected void onGot(Object o, String message, int code) {
                showToast(message);
                // Success ends the screen; the posted event type tells this add apart from the
                // modify path below.
                postEvent(Event.EventType.INVOICE_ADD);
                finish();
            }

            @Override
            protected void onFailed(String message) {
                // No finish on failure, so the form stays open for the user to correct it and
                // submit again.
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

    private void invoiceModify(String invoiceGid, InvoiceParams params) {
        showLoading();
        XbcClient.invoiceModify(invoiceGid, params, new EntityObserver<Object>() {
            @Override
            protected void onGot(Object data, String message, int code) {
                showToast(message);
                // Posts INVOICE_MODIFY rather than INVOICE_ADD, so anything listening can tell an
                // edit from a new invoice.
                postEvent(Event.EventType.INVOICE_MODIFY);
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
