/*
 * Dialog that shows one message, passed in through the newInstance arguments, and closes from
 * either its submit button or its close icon. The text moves from the Bundle to mMsg in
 * initEventAndData, then onto tvMsg in onViewCreated.
 */
package com.torrarex.www.xiangbc.ui.orders.create.autoquotation;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseDialogFragment;

public class DemandFailDialogFragment extends BaseDialogFragment {
    private static final String ARG_MSG = "ARG_MSG";
    /**
     * Assigned by DemandFailDialogFragment_ViewBinding and set to null on unbind, so it can be
     * used only while the views are bound.
     */
    TextView tvMsg;

    String mMsg;

    public static DemandFailDialogFragment newInstance(String msg) {

        Bundle args = new Bundle();
        args.putString(ARG_MSG, msg);
        DemandFailDialogFragment fragment = new DemandFailDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_demand_fail;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        super.initEventAndData(savedInstanceState);
        mMsg = getArguments().getString(ARG_MSG);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvMsg.setText(mMsg);
    }

    @Override
    protected double getWidthPercent() {
        return 0.8;
    }



    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both ids fall through to the same dismiss.
            case R.id.btn_submit:
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

}
