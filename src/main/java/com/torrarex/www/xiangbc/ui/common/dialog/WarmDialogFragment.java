/*
 * A plain Dialog, not a fragment, that shows an HTML-formatted message between two images and
 * closes when its submit button or close icon is tapped. newInstance stores the message and the
 * two drawable ids in fields. onCreate reads them once to fill the views, so they must be set
 * before the dialog is first shown.
 */
package com.torrarex.www.xiangbc.ui.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrarex.www.xiangbc.R;

public class WarmDialogFragment extends Dialog implements View.OnClickListener{

    public static final String TAG = WarmDialogFragment.class.getSimpleName();

    private String mMsg;
    private int imgRes;
    private int topImgRes;

    private TextView tvMsg;
    private ImageView iv;
    private ImageView ivTop;
    private View btn_submit;
    private View iv_close;

    public static WarmDialogFragment newInstance(Context context, String mMsg, int imgRes, int topImgRes) {
        WarmDialogFragment fragment = new WarmDialogFragment(context, R.style.DialogStyle);
        fragment.mMsg = mMsg;
        fragment.imgRes = imgRes;
        fragment.topImgRes = topImgRes;
        return fragment;
    }

    public WarmDialogFragment(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window background is transparent so only the layout's own drawn shape is visible
        // around the content.
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        setContentView(R.layout.fragment_dialog_warm);
        tvMsg = (TextView) findViewById(R.id.tv_msg);
        iv = (ImageView) findViewById(R.id.iv);
        ivTop = (ImageView) findViewById(R.id.iv_top);
        btn_submit = findViewById(R.id.btn_submit);
        iv_close = findViewById(R.id.iv_close);

        tvMsg.setText(Html.fromHtml(mMsg));
        iv.setImageResource(imgRes);
        ivTop.setImageResource(topImgRes);

        btn_submit.setOnClickListener(this);
        iv_close.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both views only dismiss the dialog, and nothing is reported back to the caller.
        switch (v.getId()){
            case R.id.iv_close:
            case R.id.btn_submit:
                dismiss();
                break;
        }
    }
}
