/*
 * Feeds a pager with one BannerFragment per URL. Each page gets the full list and its own
 * position. As a FragmentStatePagerAdapter it may destroy pages and call getItem again, and each
 * call builds a new fragment. A null list yields zero pages.
 */
package com.torrarex.www.xiangbc.widget.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class BannerFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<String> mImageUrlsList;

    public BannerFragmentPagerAdapter(FragmentManager supportFragmentManager, ArrayList<String> imageUrlsList) {
        super(supportFragmentManager);
        mImageUrlsList = imageUrlsList;
    }

    @Override
    public Fragment getItem(int position) {
        return BannerFragment.newInstance(mImageUrlsList, position);
    }

    @Override
    public int getCount() {
        return mImageUrlsList == null ? 0 : mImageUrlsList.size();
    }
}
