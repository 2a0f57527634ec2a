/*
 * Activity that hosts ArtificialQuotationFragment. BaseFragmentActivity obtains the content from
 * createFragment and the toolbar title from getToolbarTitleStr, and newIntent builds the explicit
 * Intent that starts this screen.
 */
package com.torrarex.www.xiangbc.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseFragmentActivity;

/**
 * 人工寻车
 */
public class ArtificialQuotationActivity extends BaseFragmentActivity{

    public static Intent newIntent(Context context){
        return new Intent(context, ArtificialQuotationActivity.class);
    }

    @Override
    protected Fragment createFragment(){
        return ArtificialQuotationFragment.newInstance();
    }

    @Override
    protected String getToolbarTitleStr(){
        return getString(R.string.city_scheduling);
    }
}
