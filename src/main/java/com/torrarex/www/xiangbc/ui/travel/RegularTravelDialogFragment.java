/*
 * Shows a dialog built from the dialog_regular_travel layout with a width value of 0.9 and with
 * the outside-touch hook returning true. Tapping tv_know dismisses only the dialog and leaves the
 * host activity running.
 */
package com.torrarex.www.xiangbc.ui.travel;

import android.os.Bundle;
import android.view.View;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseDialogFragment;

public class RegularTravelDialogFragment extends BaseDialogFragment {

    public static final String TAG = RegularTravelDialogFragment.class.getSimpleName();

    /**
     * Sets an empty Bundle so the fragment always has an arguments object.
     */
    public static RegularTravelDialogFragment newInstance() {
        Bundle args = new Bundle();
        RegularTravelDialogFragment fragment = new RegularTravelDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_regular_travel;
    }

    @Override
    protected double getWidthPercent() {
        return 0.9;
    }

    /**
     * Set to true, unlike NewTravelDialogFragment, which does not override this hook.
     */
    @Override
    protected boolean enableCanceledOnTouchOutside() {
        return true;
    }

    public void onViewClicked(View view) {
        // Dismisses without finishing the activity; any other view id is ignored.
        if(view.getId() == R.id.tv_know) {
            dismiss();
        }
    }

}
