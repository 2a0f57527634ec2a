/*
 * Gives the insurance pages a transparent toolbar that sits under a translucent status bar. The
 * layout and an empty title are fixed here, and subclasses supply the fragment.
 */
package com.torrarex.www.xiangbc.ui.insurance;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseFragmentActivity;
import com.torrarex.www.xiangbc.util.DensityUtils;
import com.torrarex.www.xiangbc.util.StatusBarUtil;

/**
 * 意外险投保基础页 Activity
 */
public abstract class AccidentInsuranceBaseActivity extends BaseFragmentActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_accident_insurance_base;
    }

    @Override
    protected String getToolbarTitleStr() {
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentStatus(this);
        int statusHeight = StatusBarUtil.getStatusBarHeight(this);
        // The toolbar grows by the status bar height and is top-padded by the same amount, so its
        // content keeps a 48dp band. Example: a 72px status bar and 144px for 48dp give a 216px
        // toolbar with 72px of padding.
        int defaultHeight = DensityUtils.dp2px(this, 48f) + statusHeight;
        mToolbar.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, defaultHeight));
        mToolbar.setPadding(0, statusHeight, 0, 0);
        mToolbar.setBackgroundColor(Color.TRANSPARENT);
    }
}
