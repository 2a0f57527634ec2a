/*
 * Hosts one SimpleH5Fragment that shows the URL passed in the intent, under an optional toolbar
 * title. newIntent packs title and URL into extras, initEventAndData reads them back, and
 * createFragment hands the URL to the fragment and lets page titles replace the toolbar text. Both
 * the back press and the back key first step back through the fragment's history and leave the
 * activity only when it can't go back.
 */
package com.torrarex.www.xiangbc.ui.help;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseFragmentActivity;
import com.torrarex.www.xiangbc.base.BaseH5Fragment;
import com.torrarex.www.xiangbc.ui.SimpleH5Fragment;

public class SimpleH5Activity extends BaseFragmentActivity {
    /**
     * Extra keys shared by newIntent and initEventAndData.
     */
    private static final String EXTRA_TITLE = "extra_title";
    private static final String EXTRA_URL = "extra_url";
    private String mTitle;
    private String mUrl;

    public static Intent newIntent(Context context, String title, String url) {
        Intent intent = new Intent(context, SimpleH5Activity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        return intent;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        mTitle = getIntent().getStringExtra(EXTRA_TITLE);
        mUrl = getIntent().getStringExtra(EXTRA_URL);
    }

    @Override
    protected boolean isShowToolbar() {
        // A null or empty title hides the toolbar entirely.
        return !TextUtils.isEmpty(mTitle);
    }

    @Override
    protected String getToolbarTitleStr() {
        // Falls back to the no_info string when no title was passed.
        return TextUtils.isEmpty(mTitle) ? getString(R.string.no_info) : mTitle;
    }

    @Override
    protected void onToolbarTitleClicked() {
        super.onToolbarTitleClicked();
        // Tapping the title reloads the page, but only when the hosted fragment is a
        // SimpleH5Fragment.
        if(getFragment() instanceof SimpleH5Fragment) {
            ((SimpleH5Fragment) getFragment()).reload();
        }
    }

    @Override
    protected Fragment createFragment() {
        SimpleH5Fragment f = SimpleH5Fragment.newInstance(getUrl());
        // A non-empty page title replaces the toolbar text; an empty one restores the title from
        // the intent.
        f.setOnTitleListener((String title) -> {
            if(!TextUtils.isEmpty(title)) {
                setTvToolbarTitle(title);
            }else{
                setTvToolbarTitle(mTitle);
            }
        });
        return f;
    }

    /**
     * Any fragment that is not a BaseH5Fragment, or one with no history left, gets the default
     * back behaviour.
     */
    @Override
    public void onBackPressed() {
        Fragment fragment = getFragment();
        if (fragment instanceof BaseH5Fragment) {
            BaseH5Fragment baseFragment = (BaseH5Fragment) fragment;
            if (baseFragment.canGoBack()) {
                baseFragment.goBack();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handled like onBackPressed; returning true consumes the key so the default back action
        // doesn't also close the activity, and other keys go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Fragment fragment = getFragment();
            if (fragment instanceof BaseH5Fragment) {
                BaseH5Fragment baseFragment = (BaseH5Fragment) fragment;
                if (baseFragment.canGoBack()) {
                    baseFragment.goBack();
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public String getUrl() {
        return mUrl;
    }
}
