/*
 * Hosts the attraction detail fragment: newIntent stores an id and a title as extras,
 * initEventAndData reads them back, and they feed the fragment and the toolbar title.
 */
package com.torrarex.www.xiangbc.ui.strategy;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseFragmentActivity;

public class AttractionDetailActivity extends BaseFragmentActivity
{

    private String gid;
    private String title;

    public static Intent newIntent(Context context, String gid, String title) {
        Intent i = new Intent(context, AttractionDetailActivity.class);
        i.putExtra("gid", gid);
        i.putExtra("title", title);
        return i;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        gid = getIntent().getStringExtra("gid");
        title = getIntent().getStringExtra("title");
    }

    @Override
    protected String getToolbarTitleStr() {
        // An empty or missing title extra falls back to the generic attraction-detail string.
        return TextUtils.isEmpty(title) ? getString(R.string.attraction_detail) : title;
    }

    @Override
    protected Fragment createFragment() {
        // gid is null here unless initEventAndData has already run.
        return AttractionDetailFragment.newInstance(gid);
    }
}
