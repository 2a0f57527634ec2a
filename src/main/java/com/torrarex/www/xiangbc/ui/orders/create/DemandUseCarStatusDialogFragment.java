/*
 * Presents a centred, non-cancellable dialog offering two car-use options and a close icon. The
 * listener passed to newInstance lives only in a field, and the arguments Bundle stays empty.
 * onViewClicked routes each tap by view id: close dismisses the dialog, and each option calls its
 * matching listener method but leaves the dialog showing. Back key and outside touches are
 * disabled, so iv_close is the dismiss path this class provides.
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
public class DemandUseCarStatusDialogFragment extends BaseDialogFragment {

    public static final String TAG = DemandUseCarStatusDialogFragment.class.getSimpleName();


    private OnDemandCarStatusSelectListener listener;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_use_car_status;
    }

    public static DemandUseCarStatusDialogFragment newInstance(OnDemandCarStatusSelectListener listener) {
        Bundle args = new Bundle();
        DemandUseCarStatusDialogFragment fragment = new DemandUseCarStatusDialogFragment();
        fragment.setArguments(args);
        fragment.setListener(listener);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Running this in onResume re-centres the dialog each time it comes back to the
        // foreground, not only on first display.
        setDialogInCenterParent();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The lambda returns true for the back key, which consumes that event so the dialog stays
        // open, and false for every other key.
        getDialog().setOnKeyListener((dialog1, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
    }

    @OnClick({R.id.iv_select_order_type_1, R.id.iv_select_order_type_2, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.iv_select_order_type_1:
                // A null listener turns option taps into no-ops while the dialog remains visible.
                if (listener != null) {
                    listener.selectOne();
                }
                break;
            case R.id.iv_select_order_type_2:
                if (listener != null) {
                    // The dialog is not dismissed after selectTwo either; closing after a choice
                    // is up to the listener's owner.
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
        // Combined with enableCanceledOnTouchOutside returning false, the framework cancel paths
        // are off and only dismiss() closes the dialog.
        return false;
    }

    @Override
    protected boolean enableCanceledOnTouchOutside() {
        return false;
    }
}
