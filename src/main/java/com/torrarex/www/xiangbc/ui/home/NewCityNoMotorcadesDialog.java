/*
 * Shows a centered city-not-supported dialog whose content comes entirely from
 * dialog_city_no_motorcades_new, with no text set in code. newInstance keeps the listener in a
 * field. NewCityNoMotorcadesDialog_ViewBinding sends taps on btn_submit and iv_close to
 * onViewClicked. Submit calls the listener's sure and dismisses, while close only dismisses.
 */
package com.torrarex.www.xiangbc.ui.home;

import android.os.Bundle;
import android.view.View;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseDialogFragment;

/**
 * 不支持该城市弹框
 */
public class NewCityNoMotorcadesDialog extends BaseDialogFragment {

    public static final String TAG = NewCityNoMotorcadesDialog.class.getSimpleName();
    public OnDialogClickListener onDialogClickListener;

    /***
     *
     * @param listener 点击监听事件
     */
    public static NewCityNoMotorcadesDialog newInstance(OnDialogClickListener listener) {

        Bundle args = new Bundle();
        NewCityNoMotorcadesDialog fragment = new NewCityNoMotorcadesDialog();
        fragment.setArguments(args);
        fragment.setOnDialogClickListener(listener);
        return fragment;
    }

    @Override
    protected void initEventAndData(Bundle extras) {
        super.initEventAndData(extras);
    }

    @Override
    public void onResume() {
        super.onResume();
        setDialogInCenterParent();
    }


    /**
     * Ids other than the two bound ones match no case and do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                finish();
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    /**
     * sure is called before dismiss. With a null listener, submit behaves like close.
     */
    private void finish() {
        if (onDialogClickListener != null) {
            onDialogClickListener.sure();
        }
        dismiss();
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    @Override
    protected boolean enableCanceledOnTouchOutside() {
        // Returned to BaseDialogFragment as true. Any dismissal other than a tap on btn_submit
        // skips finish, so sure is not called.
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_city_no_motorcades_new;
    }

    /***
     * 弹窗一些点击事件
     */
    public interface OnDialogClickListener {
        /***
         * 确定
         */
        void sure();
    }
}
