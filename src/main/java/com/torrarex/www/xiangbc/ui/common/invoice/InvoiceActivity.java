/*
 * Hosts the invoice form and sends what it submits to the server. The caller may pass an entity in
 * the intent. initEventAndData reads it, createFragment hands it to the form, and onInvoiceSubmit
 * uses its presence to choose between adding an invoice and modifying that entity by its gid. Both
 * requests show loading and toast the server message. On success they post an event so lists can
 * refresh, then finish the screen; on failure the screen stays open.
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
import com.torrarex.www.xiangbc.model.params.InvoiceParams;

public class InvoiceActivity extends BaseFragmentActivity implements BaseInvoiceFragment.OnInvoiceSubmitCallback {
    /**
     * newIntent writes the entity under this key and initEventAndData reads it back, so both must
     * use the same key.
     */
    private static final String EXTRA_INVOICE_ENTITY = "EXTRA_INVOICE_ENTITY";
    private ContactInvoiceItemEntity mEntity;

    /**
     * Passing null opens an empty form for adding, and passing an entity opens a prefilled form
     * for editing. The entity travels as a Serializable extra.
     */
    public static Intent newIntent(Context context, ContactInvoiceItemEntity entity) {
        Intent intent = new Intent(context, InvoiceActivity.class);
        intent.putExtra(EXTRA_INVOICE_ENTITY, entity);
        return intent;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        mEntity = (ContactInvoiceItemEntity) getIntent().getSerializableExtra(EXTRA_INVOICE_ENTITY);
    }

    @Override
    protected String getToolbarTitleStr() {
        return getString(R.string.add_invoice_header);
    }

    @Override
    protected Fragment createFragment() {
        // Reads mEntity, so the extra must already have been read for an edit to be prefilled.
        return InvoiceFragment.newInstance(mEntity);
    }

    @Override
    public void onInvoiceSubmit(InvoiceParams params) {
        // No entity means the form was opened for adding.
        if (null == mEntity) {
            showLoading();
            XbcClient.invoiceAdd(params.toContactInvoiceParams(), new EntityObserver<Object>() {
                @Override
                protected void onGot(Object data, String message, int code) {
                    showToast(message);
                    postEvent(Event.EventType.INVOICE_ADD);
                    // The screen finishes only on success, so after a failure the filled form
                    // stays open for another try.
                    finish();
                }

                @Override
                protected void onFailed(String msg) {
                    super.onFailed(msg);
                    showToast(msg);
                }

                @Override
                protected void onFinished() {
                    super.onFinished();
                    dismissLoading();
                }
            });
        } else {
            showLoading();
            // The gid of the entity being edited names the server record, and the new field values
            // come from the submitted params.
            XbcClient.invoiceModify(mEntity.gid, params.toContactInvoiceParams(), new EntityObserver<Object>() {
                @Override
                protected void onGot(Object data, String message, int code) {
                    showToast(message);
                    postEvent(Event.EventType.INVOICE_MODIFY);
                    finish();
                }

                @Override
                protected void onFailed(String msg) {
                    super.onFailed(msg);
                    showToast(msg);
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
