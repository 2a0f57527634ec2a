/*
 * Shows a full-width dialog with a confirm button and a close icon. Confirm looks up an
 * OnPullDownConfirmCallback through CallbackManager, calls it if one is found, then dismisses.
 * Close only dismisses. The callback is found at tap time rather than passed in, so the fragment
 * keeps no listener field.
 */
package com.torrarex.www.xiangbc.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseDialogFragment;
import com.torrarex.www.xiangbc.manager.CallbackManager;

public class RedPacketPullDownDialogFragment extends BaseDialogFragment {
    public final static String TAG = RedPacketPullDownDialogFragment.class.getSimpleName();

    Button mBtnConfirm;
    ImageView mIvClose;

    public static RedPacketPullDownDialogFragment newInstance() {
        Bundle args = new Bundle();

        RedPacketPullDownDialogFragment fragment = new RedPacketPullDownDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                doConfirm();
                // Dismissal comes after the callback, so the callback runs while the dialog is
                // still showing.
                this.dismiss();
                break;
            case R.id.iv_close:
                this.dismiss();
            default:
                break;
        }
    }

    private void doConfirm() {
        // The callback is looked up from this fragment at the moment of the tap. When the lookup
        // returns null, confirm just dismisses.
        OnPullDownConfirmCallback callback = CallbackManager.getCallback(this, OnPullDownConfirmCallback.class);
        if (callback != null) {
            callback.onPullDownConfirm();
        }
    }

    @Override
    protected double getWidthPercent() {
        // 1.0 is given to BaseDialogFragment as the width fraction, which is the full width.
        return 1.0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dialog_red_packet_pull_down;
    }

    public interface OnPullDownConfirmCallback {
        void onPullDownConfirm();
    }
}
