/*
 * Dialog that advises asking for a quote in advance next time and notes that automatic quoting
 * draws bids from 12 fleets. The submit button dismisses it.
 */
package com.torrarex.www.xiangbc.ui.orders;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseDialogFragment;
import com.torrarex.www.xiangbc.util.StrUtils;

import butterknife.BindView;
import butterknife.OnClick;

public class RealTimeFunUseDialogFragment extends BaseDialogFragment {
    public static final String TAG = RealTimeFunUseDialogFragment.class.getSimpleName();

    /**
     * The empty arguments bundle keeps creation the same as the other dialogs.
     */
    public static RealTimeFunUseDialogFragment newInstance() {
        Bundle args = new Bundle();
        RealTimeFunUseDialogFragment fragment = new RealTimeFunUseDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.tv_des)
    TextView tv_des;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_real_time_fun_use;
    }

    @OnClick({R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The parts are joined into one HTML string: the break tag puts the advice below the bold
        // heading, and Html.fromHtml styles the output of the StrUtils helpers.
        String str = StrUtils.getBlackBoldStr("建议您：") + "<br>下次记得" + StrUtils.getOrangeBoldStr("提前询价") + "预定，系统默认“自动报价”且有" + StrUtils.getOrangeBoldStr("12家车队") + "报价，价格超低！";
        tv_des.setText(Html.fromHtml(str));

    }
}
