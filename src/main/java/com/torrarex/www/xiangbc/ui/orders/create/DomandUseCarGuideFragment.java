/*
 * Shows a two-page guide dialog. btn_agree1 hides the first page and reveals the second, and
 * btn_agree2 stores the preference "used_chartered_day" as true through SPHelper and dismisses.
 * The back key is consumed, so it cannot close the dialog on either page.
 */
package com.torrarex.www.xiangbc.ui.orders.create;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseDialogFragment;
import com.torrarex.www.xiangbc.manager.SPHelper;

/**
 * @package: com.torrarex.www.xiangbc.ui.orders.create
 */
public class DomandUseCarGuideFragment extends BaseDialogFragment {

    public static final String TAG = DomandUseCarGuideFragment.class.getSimpleName();

    @BindView(R.id.guide_layout1)
    LinearLayout guideLayout1;
    @BindView(R.id.guide_layout2)
    LinearLayout guideLayout2;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dialog_demand_caruse_guide;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Returning true for KEYCODE_BACK swallows it, so the user has to go through the guide's
        // buttons instead of backing out.
        getDialog().setOnKeyListener((dialog1, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
    }

    @OnClick({R.id.btn_agree1, R.id.btn_agree2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_agree1:
                // Pages are switched by visibility only; nothing here moves back from the second
                // page to the first.
                guideLayout1.setVisibility(View.GONE);
                guideLayout2.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_agree2:
                // The flag is written before dismiss(), so it is stored whenever the second button
                // is tapped.
                SPHelper.getInstance().put("used_chartered_day", true);
                dismiss();
                break;
        }
    }

    public static DomandUseCarGuideFragment newInstance() {
        Bundle args = new Bundle();
        DomandUseCarGuideFragment fragment = new DomandUseCarGuideFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected double getWidthPercent() {
        // Reports a width fraction of 1 to BaseDialogFragment, where
        // FleetQuoteAnalysisDialogFragment reports 0.9.
        return 1;
    }
}
