/*
 * Hosts a DiscussListFragment inside a single-fragment screen titled with the discuss string.
 * newIntent puts the id under "gid", initEventAndData reads it back, and createFragment hands it
 * to the fragment.
 */
package com.torrarex.www.xiangbc.ui.strategy;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseFragmentActivity;

public class DiscussListActivity extends BaseFragmentActivity {


    public static Intent newIntent(Context context, String id) {
        Intent intent = new Intent(context, DiscussListActivity.class);
        intent.putExtra("gid", id);
        return intent;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // createFragment reads gid, so it depends on this running first; an intent without the
        // "gid" extra leaves it null.
        gid = getIntent().getStringExtra("gid");
    }

    private String gid;

    @Override
    protected String getToolbarTitleStr() {
        return getString(R.string.discuss);
    }

    @Override
    protected Fragment createFragment() {
        return DiscussListFragment.newInstance(gid);
    }
}
