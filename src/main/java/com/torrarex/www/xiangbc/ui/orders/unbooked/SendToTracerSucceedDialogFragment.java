/*
 * A notice dialog with no arguments and no callback. It renders an HTML string resource as its
 * message, reports a fixed height through getHeight, and closes when either the confirm button or
 * the title is tapped.
 */
package com.torrarex.www.xiangbc.ui.orders.unbooked;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseDialogFragment;
import com.torrarex.www.xiangbc.util.DensityUtils;

public class SendToTracerSucceedDialogFragment extends BaseDialogFragment {

    public static final String TAG = SendToTracerSucceedDialogFragment.class.getSimpleName();

    FrameLayout mFlRoot;
    TextView mTvTitle;
    TextView mTvMsg;
    Button mBtnConfirm;

    public static SendToTracerSucceedDialogFragment newInstance() {
        // An empty bundle is still set, so getArguments returns a non-null value for this dialog.
        Bundle args = new Bundle();
        SendToTracerSucceedDialogFragment fragment = new SendToTracerSucceedDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dialog_send_to_tracer_succeed;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTvMsg.setText(Html.fromHtml(getResources().getString(R.string.send_to_tracer_succeed_des)));
    }

    @Override
    protected int getHeight() {
        // 244 dp is handed to DensityUtils.dpToPx with this fragment's resources to get the pixel
        // height.
        return DensityUtils.dpToPx(getResources(), 244.0F);
    }

    public void onViewClicked(View view) {
        // Confirm and title do the same thing, and no result is reported to any caller.
        switch (view.getId()) {
            case R.id.btn_confirm:
            case R.id.tv_title:
                dismiss();
                break;
        }
    }
}
