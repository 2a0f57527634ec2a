/*
 * Dialog that explains how a demand is being quoted. newInstance stores an int type code under
 * "demandType" and initEventAndData reads it back, defaulting to 0. onViewCreated maps the code to
 * a DemandType, shows the type's description highlighted in the heading, and picks one of two
 * texts. The automatic-quote and net-hailing types share one text, and every other type gets the
 * other. The submit button only dismisses the dialog.
 */
package com.torrarex.www.xiangbc.ui.orders;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseDialogFragment;
import com.torrarex.www.xiangbc.model.type.DemandType;
import com.torrarex.www.xiangbc.util.StrUtils;

public class ProductKnowledgeDialogFragment extends BaseDialogFragment {
    public final static String TAG = ProductKnowledgeDialogFragment.class.getSimpleName();

    private int mDemandType;
    @BindView(R.id.tv_des)
    TextView tv_des;
    @BindView(R.id.tv_des_content)
    TextView tv_des_content;

    public static ProductKnowledgeDialogFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("demandType", type);
        ProductKnowledgeDialogFragment fragment = new ProductKnowledgeDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_auto_quote_knowledge;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        super.initEventAndData(savedInstanceState);
        mDemandType = getArguments().getInt("demandType");
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                dismiss();
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The code read in initEventAndData is turned into a DemandType here. The lines below use
        // its description and compare it with two constants.
        DemandType mType = DemandType.getTypeByCode(mDemandType);

        // The description goes through StrUtils.getOrangeBoldStr and the whole string is parsed as
        // HTML, so any markup in it is rendered rather than shown.
        tv_des.setText(Html.fromHtml("当前为您展现报价方式：" + StrUtils.getOrangeBoldStr(mType.getDes())));
        if (mType == DemandType.AUTO_QUOTED_PRICE || mType == DemandType.NET_HAILING) {
            tv_des_content.setText("享包车有分”实时报价“和”自动报价“两种报价方式哦！自动报价可选车型多车源充足价格也低");
        } else {
            tv_des_content.setText("我们正在把您的订单推送给本地多家车队报价，需要您耐心等待。");
        }
    }
}
