/*
 * Opens the online customer-help screen. It carries an optional keyword and item id as intent
 * extras and passes them to OnlineHelpFragment when the fragment is created.
 */
package com.torrarex.www.xiangbc.ui.help;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseFragmentActivity;

/**
 * 在线客服 - 问题求助界面
 */

public class OnlineHelpActivity extends BaseFragmentActivity {
    /**
     * Both start empty and are replaced from the intent in initEventAndData; an extra that is
     * absent yields null there.
     */
    private String keyword = "";
    private String itemId = "";

    public static Intent newIntent(Context context) {
        // This form sends empty strings for both extras.
        return newIntent(context, "", "");
    }

    /**
     * 根据关键字和itemId，跳转在线客服
     *
     * @param context  上下文
     * @param keyword  关键字
     */
    public static Intent newIntent(Context context, String keyword, String item_id) {
        Intent intent = new Intent(context, OnlineHelpActivity.class);
        intent.putExtra("keyword", keyword);
        intent.putExtra("itemId", item_id);
        return intent;
    }

    @Override
    protected void initEventAndData() {
        // createFragment reads these fields, so the extras reach the fragment only if this runs
        // before it.
        keyword = getIntent().getStringExtra("keyword");
        itemId = getIntent().getStringExtra("itemId");
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
    }

    @Override
    protected String getToolbarTitleStr() {
        return getString(R.string.online_customer_help);
    }

    @Override
    protected Fragment createFragment() {
        return OnlineHelpFragment.newInstance(keyword, itemId);
    }
}
