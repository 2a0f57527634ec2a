/*
 * A confirmation dialog that carries one demand id and, on confirm, hands it to whoever registered
 * to receive it. newInstance stores the id in the arguments bundle, initEventAndData reads it back
 * into mDemandGid, and onViewClicked passes it to onConfirm. The receiver is looked up at click
 * time, preferring the target fragment over the hosting activity, and the dialog closes whether or
 * not one is found.
 */
package com.torrarex.www.xiangbc.ui.orders.unbooked;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseDialogFragment;

public class SendToSchedulerDialogFragment extends BaseDialogFragment {

    public static final String TAG = SendToSchedulerDialogFragment.class.getSimpleName();
    private static final String ARG_DEMAND_GID = "ARG_DEMAND_GID";

    /**
     * These fields are assigned by SendToSchedulerDialogFragment_ViewBinding and set back to null
     * on unbind.
     */
    TextView mTvTitle;
    TextView mTvMsg;
    Button mBtnConfirm;
    View ivClose;

    private String mDemandGid;

    public static SendToSchedulerDialogFragment newInstance(String demandGid) {
        Bundle args = new Bundle();
        args.putString(ARG_DEMAND_GID, demandGid);
        SendToSchedulerDialogFragment fragment = new SendToSchedulerDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dialog_send_to_scheduler;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        super.initEventAndData(savedInstanceState);
        // This requires the arguments set by newInstance; without them getArguments returns null
        // and this line throws. A missing key yields a null id, which is then passed to onConfirm.
        mDemandGid = getArguments().getString(ARG_DEMAND_GID);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The string resource is parsed as HTML so its markup is rendered as styling. mTvMsg must
        // already be bound when this runs.
        mTvMsg.setText(Html.fromHtml(getResources().getString(R.string.send_to_tracer_des)));
    }

    public void onViewClicked(View view) {
        // Tapping the title or the close icon dismisses without notifying anyone; only the confirm
        // button reports the id.
        switch (view.getId()) {
            case R.id.tv_title:
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.btn_confirm:
                if (getCallback() != null) {
                    getCallback().onConfirm(mDemandGid);
                }
                dismiss();
                break;
        }
    }

    /**
     * The receiver is checked on every call rather than cached, so it reflects the current target
     * fragment and activity. It returns null when neither implements the interface.
     */
    private OnSendToTracerCallback getCallback() {
        if (getTargetFragment() instanceof OnSendToTracerCallback) {
            return (OnSendToTracerCallback) getTargetFragment();
        } else if (getActivity() instanceof OnSendToTracerCallback) {
            return (OnSendToTracerCallback) getActivity();
        }
        return null;
    }

    public interface OnSendToTracerCallback {
        void onConfirm(String demandGid);
    }
}
