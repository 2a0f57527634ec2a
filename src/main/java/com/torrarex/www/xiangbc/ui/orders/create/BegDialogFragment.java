/*
 * Dialog shown when the user is about to leave an unfinished demand form, asking whether to give
 * it up. tv_confirm only closes the dialog. tv_cancel first looks up an OnLeaveCallback through
 * CallbackManager and calls onLeave, then closes. Its three views are bound by annotation and
 * filled in onViewCreated.
 */
package com.torrarex.www.xiangbc.ui.orders.create;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseDialogFragment;
import com.torrarex.www.xiangbc.manager.CallbackManager;
import com.torrarex.www.xiangbc.util.StrUtils;

public class BegDialogFragment extends BaseDialogFragment {

    public static final String TAG = BegDialogFragment.class.getSimpleName();
    /**
     * These three fields are set when the views are bound and are null after unbind.
     */
    @BindView(R.id.tv_msg)
    TextView mTvMsg;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;

    /**
     * Passes an empty Bundle. The callback is not stored on the fragment but looked up when it is
     * needed.
     */
    public static BegDialogFragment newInstance() {
        Bundle args = new Bundle();
        BegDialogFragment fragment = new BegDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dialog_beg;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Joins plain text with the phrase wrapped by StrUtils.getRedBoldStr, then parses the
        // whole string with Html.fromHtml, so the markup that helper adds is shown as styled text
        // rather than as raw tags.
        mTvMsg.setText(Html.fromHtml("耐心填写完需求就" + StrUtils.getRedBoldStr("有多家车队报价") + "，您确认放弃吗？"));
    }

    @OnClick({R.id.tv_confirm, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                // Only closes the dialog. The user stays on the form, and no callback is looked
                // up.
                dismiss();
                break;
            case R.id.tv_cancel:
                // The lookup happens on each tap, not once at creation. A null result means no
                // object provides OnLeaveCallback for this fragment, and in that case the dialog
                // just closes.
                OnLeaveCallback callback = CallbackManager.getCallback(this, OnLeaveCallback.class);
                if (null != callback) callback.onLeave(view);
                dismiss();
                break;
        }
    }

    public interface OnLeaveCallback {
        void onLeave(View view);
    }
}
