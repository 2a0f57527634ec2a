/*
 * Specialises the shared invoice form for an order. newInstance puts the order and invoice ids
 * into the arguments and initEventAndData reads them. Once the view exists, an existing invoice is
 * loaded and shown through updateViews, while without an invoice id the form starts empty.
 * Submission is handled by the base class and the host activity.
 */
package com.torrarex.www.xiangbc.ui.common.invoice;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.torrarex.www.xiangbc.http.XbcClient;
import com.torrarex.www.xiangbc.http.parse.EntityObserver;
import com.torrarex.www.xiangbc.model.entity.InvoiceDetailEntity;
import com.torrarex.www.xiangbc.util.Dog;

/**
 * 订单发票页面
 */
public class DemandInvoiceEditFragment extends BaseInvoiceFragment {
    private static final String TAG = DemandInvoiceEditFragment.class.getSimpleName();

    private static final String ARG_DEMAND_GID = "ARG_DEMAND_GID";
    private static final String ARG_INVOICE_GID = "ARG_INVOICE_GID";

    private String mDemandGid;
    private String mInvoiceGid;

    public static DemandInvoiceEditFragment newInstance(String demandGid, String invoiceGid) {
        Bundle args = new Bundle();
        args.putString(ARG_DEMAND_GID, demandGid);
        args.putString(ARG_INVOICE_GID, invoiceGid);
        DemandInvoiceEditFragment fragment = new DemandInvoiceEditFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        super.initEventAndData(savedInstanceState);
        mDemandGid = getArguments().getString(ARG_DEMAND_GID);
        mInvoiceGid = getArguments().getString(ARG_INVOICE_GID);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Relies on the ids having been read from the arguments before the view is created; note
        // that the details are fetched by the order id, with the invoice id serving only to decide
        // whether to fetch.
        if (!TextUtils.isEmpty(mInvoiceGid)) {
            queryInvoice(mDemandGid);
        }
    }

    private void queryInvoice(String demandGid) {
        showLoading();
        XbcClient.invoiceDetail(demandGid, new EntityObserver<InvoiceDetailEntity>() {
            @Override
            protected void onGot(InvoiceDetailEntity entity, String message, int code) {
                // A null entity leaves the form unfilled and only logs the server message, so the
                // user sees empty fields rather than an error.
                if (entity != null) {
                    updateViews(entity);
                } else {
                    Dog.e(TAG, "queryInvoice: " + message);
                }
            }

            @Override
            protected void onFailed(String message) {
                super.onFailed(message);
                // Failures are only logged; the form stays as it was, empty or partly typed.
                Dog.e(TAG, "queryInvoice: " + message);
            }

            @Override
            protected void onFinished() {
                super.onFinished();
                dismissLoading();
            }
        });
    }
}
