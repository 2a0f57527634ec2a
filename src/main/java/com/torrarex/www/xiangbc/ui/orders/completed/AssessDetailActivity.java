/*
 * Shows one existing evaluation. newIntent stores the assess gid in the intent, initEventAndData
 * reads it back, and createFragment passes it to AssessDetailFragment.
 */
package com.torrarex.www.xiangbc.ui.orders.completed;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseFragmentActivity;

public class AssessDetailActivity extends BaseFragmentActivity {

    private static final String EXTRA_ASSESS_GID = "EXTRA_ASSESS_GID";

    private String mAssessGid;

    public static Intent newIntent(Context context, String assessGid){
        Intent intent = new Intent(context, AssessDetailActivity.class);
        intent.putExtra(EXTRA_ASSESS_GID, assessGid);
        return intent;
    }

    /**
     * 初始化事件和数据
     */
    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // A launch without the extra leaves mAssessGid null, and that null is passed to the
        // fragment as is.
        mAssessGid = getIntent().getStringExtra(EXTRA_ASSESS_GID);
    }

    /**
     * 获取toolbar title
     */
    @Override
    protected String getToolbarTitleStr() {
        return getString(R.string.psger_assess);
    }

    /**
     * 创建fragment
     */
    @Override
    protected Fragment createFragment() {
        return AssessDetailFragment.newInstance(mAssessGid);
    }
}
