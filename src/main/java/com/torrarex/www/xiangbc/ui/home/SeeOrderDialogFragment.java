/*
 * Shows a centered dialog about unfinished orders, with part of its tip text highlighted in
 * colour. Tapping confirm notifies the OnSeeOrderConfirmCallback that CallbackManager finds for
 * this fragment, if there is one, and then dismisses the dialog. Tapping the close icon only
 * dismisses it.
 */
package com.torrarex.www.xiangbc.ui.home;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseDialogFragment;
import com.torrarex.www.xiangbc.manager.CallbackManager;

/**
 * 未完成订单处理
 *
 */
public class SeeOrderDialogFragment extends BaseDialogFragment {
    public static final String TAG = SeeOrderDialogFragment.class.getSimpleName();

    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.tv_order_tip)
    TextView mTvOrderTip;

    public SeeOrderDialogFragment() {
    }

    public static SeeOrderDialogFragment newInstance() {
        Bundle bundle = new Bundle();
        SeeOrderDialogFragment fragment = new SeeOrderDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dialog_see_order;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String orderTip = getString(R.string.incomplete_orders_tips);
        // The characters from index 8 up to but not including 11 are coloured. If the string
        // resource is shorter than 11 characters, setSpan throws, and the catch shows the plain
        // text instead, so an edited or translated tip never breaks the dialog.
        try {
            SpannableStringBuilder style = new SpannableStringBuilder(orderTip);
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#F67339")), 8, 11, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            mTvOrderTip.setText(style);
        } catch (Exception e) {
            orderTip = getString(R.string.incomplete_orders_tips);
            mTvOrderTip.setText(orderTip);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume rather than once, so the placement is reapplied whenever the dialog
        // returns to the foreground.
        setDialogInCenterParent();
    }

    @OnClick({R.id.btn_confirm, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm: {
                // The listener is notified first; the dialog closes afterwards in either case.
                doConfirm();
                dismiss();
                break;
            }
            case R.id.iv_close: {
                dismiss();
                break;
            }
        }
    }

    /**
     * 处理确定事件
     */
    private void doConfirm() {
        // A missing callback is not an error; the confirm tap then just closes the dialog.
        OnSeeOrderConfirmCallback onSeeOrderConfirm = CallbackManager.getCallback(this, OnSeeOrderConfirmCallback.class);
        if (onSeeOrderConfirm != null) {
            onSeeOrderConfirm.onSeeOrderConfirm();
        }
    }

    /**
     * Resolved through CallbackManager for this fragment and called once for each confirm tap.
     */
    public interface OnSeeOrderConfirmCallback {
        void onSeeOrderConfirm();
    }
}
