/*
 * Screen for choosing an email. It hosts EmailListFragment in selection mode, and when an entry is
 * picked it posts the entity on the default EventBus and finishes. The fragment sets the RESULT_OK
 * Intent before calling onEmailSelect, so a caller started for result can also read the pick
 * through getResultParams.
 */
package com.torrarex.www.xiangbc.ui.common.email;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseFragmentActivity;
import com.torrarex.www.xiangbc.model.entity.ContactInvoiceItemEntity;

import org.greenrobot.eventbus.EventBus;

public class EmailSelectActivity extends BaseFragmentActivity implements EmailListFragment.OnEmailSelectCallback {

    public static Intent newIntent(Context context) {
        return new Intent(context, EmailSelectActivity.class);
    }

    public static ContactInvoiceItemEntity getResultParams(Intent data) {
        return data != null ? EmailListFragment.getResultParams(data) : null;
    }

    @Override
    protected String getToolbarTitleStr() {
        return getString(R.string.select_email);
    }

    @Override
    protected Fragment createFragment() {
        return EmailListFragment.newInstance(true);
    }

    @Override
    public void onEmailSelect(ContactInvoiceItemEntity entity) {
        EventBus.getDefault().post(entity);
        finish();
    }
}
