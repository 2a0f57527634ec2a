/*
 * Hosts ContactsListFragment created with true for picking a contact. When a contact is chosen, it
 * posts the ContactInvoiceItemEntity on the default EventBus and closes. getResultParams delegates
 * extraction to ContactsListFragment and returns null for a null intent.
 */
package com.torrarex.www.xiangbc.ui.common;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseFragmentActivity;
import com.torrarex.www.xiangbc.model.entity.ContactInvoiceItemEntity;

import org.greenrobot.eventbus.EventBus;

public class ContactSelectActivity extends BaseFragmentActivity implements ContactsListFragment
        .OnContactSelectCallback {

    public static Intent newIntent(Context context) {
        return new Intent(context, ContactSelectActivity.class);
    }

    public static ContactInvoiceItemEntity getResultParams(Intent intent) {
        if (intent != null) {
            return ContactsListFragment.getResultParams(intent);
        }
        return null;
    }


    @Override
    protected String getToolbarTitleStr() {
        return getString(R.string.select_contact);
    }

    @Override
    protected Fragment createFragment() {
        return ContactsListFragment.newInstance(true);
    }

    @Override
    public void onContactSelect(ContactInvoiceItemEntity entity) {
        // The selection reaches callers as an EventBus event carrying the entity, which any
        // subscriber for ContactInvoiceItemEntity receives; no activity result is set here.
        EventBus.getDefault().post(entity);
        finish();
    }

}
