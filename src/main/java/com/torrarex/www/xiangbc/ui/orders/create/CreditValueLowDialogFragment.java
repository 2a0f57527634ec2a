/*
 * Dialog with title, cancel and confirm views, whose clicks all arrive through onViewClicked.
 * Confirm opens the customer services list and then closes the dialog, while the title and cancel
 * only close it.
 */
package com.torrarex.www.xiangbc.ui.orders.create;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseDialogFragment;
import com.torrarex.www.xiangbc.ui.customer.CustomerServicesListActivity;

public class CreditValueLowDialogFragment extends BaseDialogFragment {
    public static final String TAG = CreditValueLowDialogFragment.class.getSimpleName();

    public static CreditValueLowDialogFragment newInstance() {
        // The bundle is empty but still set, so getArguments returns a bundle rather than null.
        Bundle args = new Bundle();
        CreditValueLowDialogFragment fragment = new CreditValueLowDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dialog_credit_value_low;
    }

    @OnClick({R.id.tv_title, R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                // The second argument to newIntent is passed as null; dismissing after
                // startActivity closes the dialog once the new screen has been launched.
                Intent intent = CustomerServicesListActivity.newIntent(getContext(), null);
                startActivity(intent);
                dismiss();
                break;
            case R.id.tv_title:
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }
}
