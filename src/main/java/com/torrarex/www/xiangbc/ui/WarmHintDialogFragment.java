/*
 * A hint dialog that shows one message passed in through its arguments bundle and closes on a tap.
 * newInstance stores the text, initEventAndData reads it into mMsg, and onViewCreated writes it to
 * the message view only when non-empty, otherwise the layout's own text stays. The view fields and
 * click routing are filled by the matching ButterKnife binding class.
 */
package com.torrarex.www.xiangbc.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseDialogFragment;

/**
 * 名称：WarmHintDialogFragment
 * 功能：温馨提示框
 */

 public class WarmHintDialogFragment extends BaseDialogFragment {

    public final static String TAG = WarmHintDialogFragment.class.getSimpleName();
    TextView mTvTitle;
    TextView mTvMsg;
    Button mBtnConfirm;

    private static final String ARG_MSG = "ARG_MSG";
    private String mMsg;

     public static WarmHintDialogFragment newInstance(String msg) {
         Bundle args = new Bundle();
         args.putString(ARG_MSG, msg);
         WarmHintDialogFragment fragment = new WarmHintDialogFragment();
         fragment.setArguments(args);
         return fragment;
     }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        super.initEventAndData(savedInstanceState);
        // A fragment built without newInstance has no arguments bundle, and this call would then
        // throw a NullPointerException.
        mMsg = getArguments().getString(ARG_MSG);
    }

     @Override
     public void onViewCreated(View view, Bundle savedInstanceState) {
         super.onViewCreated(view, savedInstanceState);
         // An empty or null message leaves whatever text the layout defines.
         if (!TextUtils.isEmpty(mMsg)) {
             mTvMsg.setText(mMsg);
         }
     }

    /**
     * Both the title and the confirm button dismiss; clicks from any other view id are ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_title:
            case R.id.btn_confirm:
                dismiss();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dialog_warm_hint;
    }
}
