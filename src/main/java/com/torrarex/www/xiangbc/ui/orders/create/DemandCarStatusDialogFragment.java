/*
 * Shows a centred dialog with two selectable options and a close button, and reports the chosen
 * option to a listener supplied by the caller. The listener is passed through newInstance rather
 * than the empty argument bundle, so it lives only in the field and is not restored if the system
 * recreates the fragment. Clicks reach onViewClicked through the companion binding class. The back
 * key, outside touches and cancel are all blocked, so the dialog closes through the close button
 * or through code that calls dismiss.
 */
package com.torrarex.www.xiangbc.ui.orders.create;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseDialogFragment;

/**
 * 发布需求弹框
 */
public class DemandCarStatusDialogFragment extends BaseDialogFragment {
    public static final String TAG = DemandCarStatusDialogFragment.class.getSimpleName();

    private OnDemandCarStatusSelectListener listener;

    public static DemandCarStatusDialogFragment newInstance(OnDemandCarStatusSelectListener listener) {
        Bundle args = new Bundle();
        DemandCarStatusDialogFragment fragment = new DemandCarStatusDialogFragment();
        fragment.setArguments(args);
        fragment.setListener(listener);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        setDialogInCenterParent();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 屏蔽后退键
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
    }

    /**
     * Each option only notifies the listener and leaves the dialog open; only the close button
     * dismisses it. With a null listener, the two option clicks do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_select_order_type_1:
                if (listener != null) {
                    listener.selectOne();
                }
                break;
            case R.id.iv_select_order_type_2:
                if (listener != null) {
                    listener.selectTwo();
                }
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    public void setListener(OnDemandCarStatusSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected boolean enableCanceledOnTouchOutside() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_car_status;
    }

    @Override
    public boolean isCancelable() {
        return false;
    }

    public interface OnDemandCarStatusSelectListener {
        void selectOne();

        void selectTwo();
    }

}
