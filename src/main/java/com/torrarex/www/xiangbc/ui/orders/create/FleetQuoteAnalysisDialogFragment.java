/*
 * Displays a non-cancellable, centred-width dialog explaining how early the current booking is.
 * newInstance stores a stage number in the arguments, and initEventAndData reads it into mSetup.
 * onViewCreated uses the stage to pick a highlighted stage line, a description text and a
 * guideline position. Only the close icon dismisses; back and outside touch are disabled.
 */
package com.torrarex.www.xiangbc.ui.orders.create;

import android.os.Bundle;
import android.support.constraint.Guideline;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseDialogFragment;
import com.torrarex.www.xiangbc.util.StrUtils;

/**
 * @package: com.torrarex.www.xiangbc.ui.orders.create
 */
public class FleetQuoteAnalysisDialogFragment extends BaseDialogFragment {

    public static final String TAG = FleetQuoteAnalysisDialogFragment.class.getSimpleName();
    private static final String ARG_SETUP = "arg_setup";

    /**
     * Starts at 1, but newInstance always stores the key, so the argument value replaces it when
     * initEventAndData reads it.
     */
    private int mSetup = 1;

    @BindView(R.id.tv_advance_desc)
    TextView mTvAdvanceDesc;
    @BindView(R.id.tv_quote_desc)
    TextView mTvQuoteDesc;
    @BindView(R.id.guideline3)
    Guideline mGuideline;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fleet_quote_analysis;
    }

    public static FleetQuoteAnalysisDialogFragment newInstance(int settup) {
        Bundle args = new Bundle();
        args.putInt(ARG_SETUP, settup);
        FleetQuoteAnalysisDialogFragment fragment = new FleetQuoteAnalysisDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        super.initEventAndData(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // getInt returns 0 if the key is absent, and 0 falls to the default branch, leaving
            // the layout's own text.
            mSetup = arguments.getInt(ARG_SETUP);
        }
    }

    @Override
    protected double getWidthPercent() {
        return 0.9;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Example: newInstance(3) sets mSetup to 3, which selects the "提前4-7天" text, offsets 7 and
        // 15, and a guideline at 0.62.
        switch (mSetup) {
            case 1:
                // Offsets 7 and 14 bracket the quoted phrase “提前16天”, both quote marks included,
                // and are passed with colour #FFDD57 to StrUtils.getSpannedString; each case
                // adjusts the end offset to its own phrase length.
                mTvAdvanceDesc.setText(StrUtils.getSpannedString("您当前的阶段：“提前16天”预订用车", 7, 14, "#FFDD57"));
                mTvQuoteDesc.setText("这个时候预订真是太对啦！价格低可选车型多，说的就是聪明的你！");
                // setGuidelinePercent places the guideline at this fraction of its parent, and the
                // fractions grow with the stage: 0.255, 0.445, 0.62 and 0.8.
                mGuideline.setGuidelinePercent(0.255f);
                break;
            case 2:
                // Here “提前8-15天” runs from offset 7 to 16, two characters longer than in stage 1.
                mTvAdvanceDesc.setText(StrUtils.getSpannedString("您当前的阶段：“提前8-15天”预订用车", 7, 16, "#FFDD57"));
                mTvQuoteDesc.setText("此时价格不高，车型丰富，客官请下订吧！不要等到涨价的时候再订哦！");
                mGuideline.setGuidelinePercent(0.445f);
                break;
            case 3:
                mTvAdvanceDesc.setText(StrUtils.getSpannedString("您当前的阶段：“提前4-7天”预订用车", 7, 15, "#FFDD57"));
                mTvQuoteDesc.setText("请尽快预订，接下来价格将持续上涨，平台可选车型锐减！");
                mGuideline.setGuidelinePercent(0.62f);
                break;
            case 4:
                // “当天及提前3天” also spans offsets 7 to 16, the same as stage 2.
                mTvAdvanceDesc.setText(StrUtils.getSpannedString("您当前的阶段：“当天及提前3天”预订用车", 7, 16, "#FFDD57"));
                mTvQuoteDesc.setText("请尽快预订，报价车辆可能随时下架，平台将无车提供！");
                mGuideline.setGuidelinePercent(0.8f);
                break;
            // Any stage outside 1 to 4 leaves the texts and guideline as inflated from the layout.
            default:
                break;
        }
        // Consuming KEYCODE_BACK here, with isCancelable and touch-outside both false, leaves
        // iv_close as the only way out.
        getDialog().setOnKeyListener((dialog1, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_close) {
            dismiss();
        }
    }

    @Override
    public boolean isCancelable() {
        return false;
    }

    @Override
    protected boolean enableCanceledOnTouchOutside() {
        return false;
    }
}
