/*
 * A tabbed screen that shows contacts, invoices and emails, each as a list fragment created with
 * false. BaseTabActivity receives the tab titles and the fragment list, which line up by position:
 * contacts, invoices, emails.
 */
package com.torrarex.www.xiangbc.ui.common;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseTabActivity;
import com.torrarex.www.xiangbc.model.Event;
import com.torrarex.www.xiangbc.ui.common.email.EmailListFragment;
import com.torrarex.www.xiangbc.ui.common.invoice.InvoicesListFragment;

import java.util.ArrayList;
import java.util.List;

public class CommonUseInfoManageActivity extends BaseTabActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context, CommonUseInfoManageActivity.class);
    }

    @Override
    protected String getToolbarTitleStr() {
        return getString(R.string.common_use_info);
    }

    @Override
    protected String[] getTabTitles() {
        // Titles in Chinese, in order: contacts, invoice, email; each must stay at the same index
        // as its fragment below.
        return new String[] {"联系人", "发票", "邮箱"};
    }

    @Override
    protected List<Fragment> getFragmentsList() {
        List<Fragment> fragments = new ArrayList<>();
        // Passes false, whereas ContactSelectActivity passes true to the same factory when picking
        // a contact.
        fragments.add(ContactsListFragment.newInstance(false));
        fragments.add(InvoicesListFragment.newInstance(false));
        fragments.add(EmailListFragment.newInstance(false));
        return fragments;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();

    }

    @Override
    protected void onEventGot(Event.EventType eventType) {

    }
}
