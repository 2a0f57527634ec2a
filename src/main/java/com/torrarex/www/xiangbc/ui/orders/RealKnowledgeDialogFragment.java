/*
 * Dialog explaining that a dispatcher will phone the user with a quote while the app also gathers
 * quotes from several local fleets. onViewCreated fills the text after the base class has built
 * the view, and the submit button's click reaches onViewClicked, which dismisses the dialog.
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

public class RealKnowledgeDialogFragment extends BaseDialogFragment {
    public static final String TAG = RealKnowledgeDialogFragment.class.getSimpleName();

    /**
     * The arguments bundle is empty but set anyway, so the fragment is created and restored the
     * same way as the other dialogs.
     */
    public static RealKnowledgeDialogFragment newInstance() {
        Bundle args = new Bundle();
        RealKnowledgeDialogFragment fragment = new RealKnowledgeDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.tv_des_content)
    TextView tv_des_content;


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_real_quote_auto_model;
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
        String yellowStr = StrUtils.getOrangeBoldStr("您可以任意选择一种方式成交订单。");
        // Parsed as HTML so the closing sentence from getOrangeBoldStr keeps its styling.
        tv_des_content.setText(Html.fromHtml("调度员将使用“云帆出行/悦达约”品牌名电话联系您报价，请保持电话畅通，悦达约APP也同时为您收集本地多家车队报价，倒计时结束前请打开APP查看，" + yellowStr));
    }

}
