/*
 * Shows a dialog built from the dialog_new_travel layout with a width value of 0.9. Its one
 * action, tapping tv_know, finishes the host activity and then dismisses the dialog.
 */
package com.torrarex.www.xiangbc.ui.travel;

import android.os.Bundle;
import android.view.View;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseDialogFragment;

public class NewTravelDialogFragment extends BaseDialogFragment {

    public static final String TAG = NewTravelDialogFragment.class.getSimpleName();

    /**
     * Sets an empty Bundle so getArguments is never left unset on a new instance.
     */
    public static NewTravelDialogFragment newInstance() {
        Bundle args = new Bundle();
        NewTravelDialogFragment fragment = new NewTravelDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_new_travel;
    }

    @Override
    protected double getWidthPercent() {
        return 0.9;
    }

    public void onViewClicked(View view) {
        // Any view id other than tv_know is ignored.
        if(view.getId() == R.id.tv_know) {
            getActivity().finish();
            dismiss();
        }
    }
}
