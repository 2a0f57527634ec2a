/*
 * Dialog that warns about a tight schedule. Its text comes from the warn_use_car_tense_des
 * resource, with the auto_quote and real_time_price labels in bold. The submit button dismisses
 * it.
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

public class RealTimeFunUseDialogFragment2 extends BaseDialogFragment {
    public static final String TAG = RealTimeFunUseDialogFragment2.class.getSimpleName();

    public static RealTimeFunUseDialogFragment2 newInstance() {
        Bundle args = new Bundle();
        RealTimeFunUseDialogFragment2 fragment = new RealTimeFunUseDialogFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.tv_des)
    TextView tv_des;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_real_time_fun_use2;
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
        // String.format fills the resource's format specifiers in order with the two bold labels,
        // so a third specifier would throw. The result is then parsed as HTML so the bold takes
        // effect.
        String str = String.format(getString(R.string.warn_use_car_tense_des),
                StrUtils.getBlackBoldStr(getString(R.string.auto_quote)),
                StrUtils.getBlackBoldStr(getString(R.string.real_time_price)));

        tv_des.setText(Html.fromHtml(str));
    }
}
