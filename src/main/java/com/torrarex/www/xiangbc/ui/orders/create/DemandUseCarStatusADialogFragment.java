/*
 * Shows a centred dialog with two option images and a close icon, and reports the chosen option
 * through OnDemandCarStatusSelectListener. newInstance puts nothing in the arguments Bundle and
 * keeps the listener only in a field. An option tap calls selectOne or selectTwo without
 * dismissing, so the caller decides whether to close the dialog. Back key and outside touch are
 * both disabled, and iv_close is the only path in this class that dismisses.
 */
package com.torrarex.www.xiangbc.ui.orders.create;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import butterknife.OnClick;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseDialogFragment;

/**
 * @package: com.torrarex.www.xiangbc.ui.orders.create
 * @description: 提交需求的用车状态选择
 */
public class DemandUseCarStatusADialogFragment extends BaseDialogFragment {

    public static final String TAG = DemandUseCarStatusADialogFragment.class.getSimpleName();


    private OnDemandCarStatusSelectListener listener;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_use_car_status_a;
    }

    public static DemandUseCarStatusADialogFragment newInstance(OnDemandCarStatusSelectListener listener) {
        Bundle args = new Bundle();
        DemandUseCarStatusADialogFragment fragment = new DemandUseCarStatusADialogFragment();
        fragment.setArguments(args);
        fragment.setListener(listener);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Centring is applied in onResume, so it is redone each time the dialog returns to the
        // foreground.
        setDialogInCenterParent();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Returning true for KEYCODE_BACK consumes both its down and up events, so back never
        // closes the dialog; other keys return false and pass through.
        getDialog().setOnKeyListener((dialog1, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
    }

    @OnClick({R.id.iv_select_order_type_1, R.id.iv_select_order_type_2, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.iv_select_order_type_1:
                // With no listener set, option taps do nothing and the dialog stays open.
                if (listener != null) {
                    listener.selectOne();
                }
                break;
            case R.id.iv_select_order_type_2:
                if (listener != null) {
                    listener.selectTwo();
                }
                break;
        }
    }

    public void setListener(OnDemandCarStatusSelectListener listener) {
        this.listener = listener;
    }

    public interface OnDemandCarStatusSelectListener {
        void selectOne();

        void selectTwo();
    }

    @Override
    public boolean isCancelable() {
        return false;
    }

    @Override
    protected boolean enableCanceledOnTouchOutside() {
        return false;
    }
}
