/*
 * Invoice form fragment for one optional entity. newInstance stores the entity in the arguments
 * and initEventAndData reads it back. onViewCreated then fills the inherited form from it, or
 * leaves the form empty for a new invoice.
 */
package com.torrarex.www.xiangbc.ui.common.invoice;

import android.os.Bundle;
import android.view.View;

import com.torrarex.www.xiangbc.model.entity.ContactInvoiceItemEntity;

public class InvoiceFragment extends BaseInvoiceFragment {
    private static final String TAG = InvoiceFragment.class.getSimpleName();
    private static final String ARG_INVOICE_ENTITY = "ARG_INVOICE_ENTITY";
    private ContactInvoiceItemEntity mEntity;

    public static InvoiceFragment newInstance(ContactInvoiceItemEntity entity) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_INVOICE_ENTITY, entity);
        InvoiceFragment fragment = new InvoiceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initEventAndData(Bundle args) {
        super.initEventAndData(args);
        mEntity = (ContactInvoiceItemEntity) getArguments().getSerializable(ARG_INVOICE_ENTITY);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Null means add mode. The form is filled only after super.onViewCreated, once the views
        // exist.
        if (null != mEntity) {
            updateViews(mEntity.toInvoiceDetailEntity());
        }
    }
}
