/*
 * Shows up to five onboarding pages in a ViewPager and then sends the user to the login screen.
 * onViewCreated builds the page views, hands them to the inner adapter, links the page indicator
 * and stores the welcomed flag at once, so the pages count as seen even if the user leaves early.
 * Only the last page's confirm button moves on, opening LoginActivity and finishing this activity.
 */
package com.torrarex.www.xiangbc.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseActivity;
import com.torrarex.www.xiangbc.manager.UserManager;
import com.torrarex.www.xiangbc.util.Dog;
import com.torrarex.www.xiangbc.widget.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends BaseActivity {

    private final static String TAG = WelcomeActivity.class.getSimpleName();

    ViewPager mViewPager;
    ViewPagerIndicator viewpagerIndicator;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, WelcomeActivity.class);
        return intent;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        WelcomeViewPagerAdapter adapter = new WelcomeViewPagerAdapter(getWelcomeViews());
        mViewPager.setAdapter(adapter);
        // The listener only logs the selected page; the scroll callbacks do nothing.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Dog.e(TAG, "onPageSelected: " + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        UserManager.saveIsWelcomed(true);    // 保存欢迎完毕
        // 使用 ViewPager
        viewpagerIndicator.setViewPager(mViewPager);

    }

    private List<View> getWelcomeViews() {
        List<View> views = new ArrayList<>();
        Integer[] layoutIds = new Integer[]{R.layout.inflate_welcome_00,
                R.layout.inflate_welcome_01,
                R.layout.inflate_welcome_02,
                R.layout.inflate_welcome_04,
                R.layout.inflate_welcome_05};
        // The bound 5 must match layoutIds.length; index 4 is inflate_welcome_05, the last page,
        // and only its btn_confirm gets the exit click.
        for (int i = 0; i < 5; i++) {
            // Inflating with a null parent ignores the layout root's params; the adapter attaches
            // each view to the pager when that page is instantiated.
            View view = LayoutInflater.from(WelcomeActivity.this).inflate(layoutIds[i], null);
            if (view != null) {
                if (i == 4) {
                    Button btnEnter = view.findViewById(R.id.btn_confirm);
                    btnEnter.setOnClickListener(v -> gotoHome());
                }
                views.add(view);
            }
        }
        return views;
    }

    private void gotoHome() {
        // Finishing removes onboarding from the back stack, so back from the login screen does not
        // return to the pages.
        startActivity(LoginActivity.newIntentEveryFirstInApp(WelcomeActivity.this));
        finish();
    }

    // ********************************* 2. 欢迎 *******************************
    public class WelcomeViewPagerAdapter extends PagerAdapter {

        private List<View> mViews;

        WelcomeViewPagerAdapter(List<View> resIds) {
            this.mViews = resIds;
        }

        @Override
        public int getCount() {
            // A null list reports zero pages instead of throwing.
            return mViews == null ? 0 : mViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the view itself, as returned by instantiateItem.
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are all inflated up front and kept in mViews, so destroying only detaches the
            // view and instantiating re-adds the same instance.
            container.removeView(mViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mViews.get(position));
            return mViews.get(position);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected boolean isShowToolbar() {
        return false;
    }
}
