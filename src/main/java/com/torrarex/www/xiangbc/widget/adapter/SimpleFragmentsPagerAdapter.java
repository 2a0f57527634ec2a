/*
 * Pages through a fixed list of fragments, with titles from a parallel array. The page count comes
 * from the titles, so a fragment list shorter than the titles makes getItem fail. Pages are shown
 * when instantiated and hidden when destroyed, each in its own transaction committed allowing
 * state loss. destroyItem skips the base class, so fragments stay added rather than removed.
 */
package com.torrarex.www.xiangbc.widget.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.List;

/**
 * 简单的Fragment的PagerAdapter
 * 注意传入的Fragment集合大小应该与title集合一致
 *
 */

public class SimpleFragmentsPagerAdapter extends FragmentStatePagerAdapter {

    private String[] mTitles;

    private FragmentManager fm;

    private List<Fragment> mFragments;

    public SimpleFragmentsPagerAdapter(FragmentManager fm,
                                       String[] mTitles,
                                       List<Fragment> fragmentList) {
        super(fm);

        this.fm = fm;
        this.mTitles = mTitles;
        this.mFragments = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fm.beginTransaction().show(fragment).commitAllowingStateLoss();
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Looks the fragment up by position in the list rather than using the passed object.
        Fragment fragment = mFragments.get(position);
        if (fragment != null) {
            fm.beginTransaction().hide(fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public int getCount() {
        // Null titles give zero pages.
        return mTitles == null ? 0 : mTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles == null ? null : mTitles[position];
    }
}
