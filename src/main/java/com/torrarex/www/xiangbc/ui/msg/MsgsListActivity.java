/*
 * Opens the message list screen: newIntent builds the launch intent, and the overrides give
 * BaseFragmentActivity the my_msgs string as toolbar title and a new MsgsListFragment to host.
 */
package com.torrarex.www.xiangbc.ui.msg;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseFragmentActivity;

/**
 * 消息列表
 */
public class MsgsListActivity extends BaseFragmentActivity {


    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, MsgsListActivity.class);
        return intent;
    }


    @Override
    protected String getToolbarTitleStr() {
        return getString(R.string.my_msgs);
    }

    @Override
    protected Fragment createFragment() {
        return MsgsListFragment.newInstance();
    }

}
