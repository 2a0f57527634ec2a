/*
 * Hosts ContactFragment to add a new contact or edit an existing one, choosing the mode by whether
 * a ContactInvoiceItemEntity came in the launch intent. The fragment reports validated input
 * through OnContactSubmitCallback. This activity then calls the add or modify endpoint and shows a
 * loading indicator for the request. On success it toasts the server message, posts CONTACT_ADD or
 * CONTACT_MODIFY and finishes.
 */
package com.torrarex.www.xiangbc.ui.common;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseFragmentActivity;
import com.torrarex.www.xiangbc.http.XbcClient;
import com.torrarex.www.xiangbc.http.parse.EntityObserver;
import com.torrarex.www.xiangbc.model.Event;
import com.torrarex.www.xiangbc.model.entity.ContactInvoiceItemEntity;
import com.torrarex.www.xiangbc.model.params.ContactInvoiceParams;

public class ContactActivity extends BaseFragmentActivity implements ContactFragment.OnContactSubmitCallback {


    /**
     * Intent extra holding the contact to edit; when it is absent, the screen adds a new contact.
     */
    private static final String EXTRA_INVOICE_ENTITY = "EXTRA_INVOICE_ENTITY";

    public static Intent newIntent(Context context, ContactInvoiceItemEntity entity) {
        Intent intent = new Intent(context, ContactActivity.class);
        intent.putExtra(EXTRA_INVOICE_ENTITY, entity);
        return intent;
    }

    private ContactInvoiceItemEntity mEntity;

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // Null when the intent lacks the extra, for example when newIntent was given null.
        mEntity = (ContactInvoiceItemEntity) getIntent().getSerializableExtra(EXTRA_INVOICE_ENTITY);
    }

    @Override
    protected String getToolbarTitleStr() {
        // The title follows the same null check that picks the add or modify request.
        return getString(mEntity == null ? R.string.add_contact : R.string.edit_contact);
    }

    @Override
    protected Fragment createFragment() {
        // The same entity, possibly null, goes to the fragment so it can prefill the name and
        // phone.
        return ContactFragment.newInstance(mEntity);
    }


    @Override
    public void onContactSubmit(ContactInvoiceParams params) {
        if (mEntity == null) {
            showLoading();
            XbcClient.contactAdd(params, new EntityObserver<Object>() {
                @Override
                protected void onGot(Object data, String msg, int code) {
                    showToast(msg);
                    postEvent(Event.EventType.CONTACT_ADD);
                    // The activity closes only on success; on failure the toast appears and the
                    // form stays open, keeping the entered data.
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
                    // The loading indicator shown before the request is hidden here, not in onGot
                    // or onFailed.
                    dismissLoading();
                }
            });
        } else {
            showLoading();
            // The edit request identifies the record by the gid of the entity received in the
            // intent.
            XbcClient.contactModify(mEntity.gid, params, new EntityObserver<Object>() {
                @Override
                protected void onGot(Object data, String msg, int code) {
                    showToast(msg);
                    postEvent(Event.EventType.CONTACT_MODIFY);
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
