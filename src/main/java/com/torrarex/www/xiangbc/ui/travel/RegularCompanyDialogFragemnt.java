/*
 * Shows a dialog built from the dialog_regular_company layout with a width value of 0.9 and with
 * the base class's outside-touch hook set to true. Tapping tv_know only dismisses the dialog, and
 * the host activity stays open.
 */
package com.torrarex.www.xiangbc.ui.travel;

import android.os.Bundle;
import android.view.View;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseDialogFragment;

public class RegularCompanyDialogFragemnt extends BaseDialogFragment {

    public static final String TAG = RegularCompanyDialogFragemnt.class.getSimpleName();

    /**
     * Sets an empty Bundle so the new fragment always has arguments.
     */
    public static RegularCompanyDialogFragemnt newInstance() {
        Bundle args = new Bundle();
        RegularCompanyDialogFragemnt fragemnt = new RegularCompanyDialogFragemnt();
        fragemnt.setArguments(args);
        return fragemnt;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_regular_company;
    }

    @Override
    protected double getWidthPercent() {
        return 0.9;
    }

    /**
     * Returns true where NewCompanyDialogFragment keeps the base class's behaviour.
     */
    @Override
    protected boolean enableCanceledOnTouchOutside() {
        return true;
    }

    public void onViewClicked(View view) {
        // Only dismisses here; the New* dialogs also finish the activity.
        if(view.getId() == R.id.tv_know) {
            dismiss();
        }
    }

}
