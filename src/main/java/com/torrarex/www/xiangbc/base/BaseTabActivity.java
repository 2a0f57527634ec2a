/*
 * Base screen that pairs a TabLayout with a ViewPager of fragments and gives each tab a custom
 * view holding a title and an optional count. Subclasses supply the titles, the fragments and a
 * handler for bus events. onViewCreated wires the pager adapter, the tabs and their listeners, and
 * updateTabCountViews later fills the count views in tab order. The activity stays registered with
 * the default EventBus from onCreate to onDestroy, and each received Event's type reaches
 * onEventGot on the UI thread.
 */
package com.torrarex.www.xiangbc.base;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.design.widget.TabLayout.OnTabSelectedListener;
import android.support.design.widget.TabLayout.Tab;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.model.Event;
import com.torrarex.www.xiangbc.util.Dog;
import com.torrarex.www.xiangbc.util.NumUtils;
import com.torrarex.www.xiangbc.widget.adapter.SimpleFragmentsPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseTabActivity extends BaseActivity {
    private static final String TAG = BaseTabActivity.class.getSimpleName();
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    private String[] mTabTitles;
    /**
     * Count views collected in tab order while the custom tabs are built, so index i matches tab
     * i; updateTabCountViews relies on that order.
     */
    private ArrayList<TextView> mTabCountViewsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy; EventBus refuses to register a class without a
        // @Subscribe method, which receiveEvent supplies.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void receiveEvent(Event event) {
        Dog.e(TAG, "receiveEvent: " + event);
        // EventBus delivers on the posting thread by default, so the hop to the UI thread lets
        // onEventGot touch views; only the event type is passed on.
        runOnUiThread(() -> onEventGot(event.getType()));
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // Both fields must be set before onViewCreated runs, because the tab loop there reads
        // mTabTitles by index and adds to this list.
        mTabCountViewsList = new ArrayList<>();
        mTabTitles = getTabTitles();
    }

    @CallSuper
    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // The adapter is built from its own calls to getTabTitles and getFragmentsList, separate
        // from the mTabTitles copy used for the tab labels.
        mViewPager.setAdapter(getFragmentPagerAdapter());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                onPageChanged(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Creates one tab per adapter page and keeps tab and page selection in step, so the tab
        // count in the loop below comes from the adapter.
        mTabLayout.setupWithViewPager(mViewPager);

        mTabLayout.setTabMode(TabLayout.MODE_FIXED);

        mTabCountViewsList.clear();

        // Each label is mTabTitles[i], so the titles array needs at least as many entries as the
        // adapter has pages; a null tab adds no count view.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                View customView = LayoutInflater.from(this)
                        .inflate(R.layout.inflate_tab_simlpe,
                                mTabLayout,
                                false);
                TextView tvTitle = customView.findViewById(R.id.tv_tab_title);
                tvTitle.setText(mTabTitles[i]);
                TextView tvCount = customView.findViewById(R.id.tv_tab_amount);
                // Count views start GONE unless a subclass overrides isShowCount, which returns
                // false here.
                tvCount.setVisibility(isShowCount() ? View.VISIBLE : View.GONE);
                mTabCountViewsList.add(tvCount);
                tab.setCustomView(customView);
            }
        }

        mTabLayout.addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                final View customView = tab.getCustomView();
                if (customView != null) {
                    TextView tvTitle = customView.findViewById(R.id.tv_tab_title);
                    // The selected flag lets the title's layout style the active tab; the tab
                    // position is then pushed to the pager.
                    tvTitle.setSelected(true);
                }
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(Tab tab) {
                final View customView = tab.getCustomView();
                if (customView != null) {
                    TextView tvTitle = customView.findViewById(R.id.tv_tab_title);
                    tvTitle.setSelected(false);
                }
            }

            @Override
            public void onTabReselected(Tab tab) {

            }
        });
    }

    /**
     * Runs from the pager's onPageSelected whenever the shown page changes, whether by swipe, tab
     * tap or setCurrentFragment; subclasses override it to react.
     */
    protected void onPageChanged(int position) {
        Dog.e(TAG, "onPageChanged: position = " + position);
    }

    @NonNull
    protected FragmentStatePagerAdapter getFragmentPagerAdapter() {
        return new SimpleFragmentsPagerAdapter(getSupportFragmentManager(),
                getTabTitles(),
                getFragmentsList());
    }

    @LayoutRes
    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_tab;
    }

    protected boolean isShowCount() {
        return false;
    }

    protected abstract String[] getTabTitles();

    protected abstract List<Fragment> getFragmentsList();

    protected abstract void onEventGot(Event.EventType eventType);

    /**
     * Writes counts only when the list matches the count views one to one; a null, empty or
     * mismatched list leaves every view unchanged. Each text is the NumUtils.getCountDisplay
     * result in parentheses, and a count of 999 or more makes the view INVISIBLE, so 12 is shown
     * while 1000 is hidden but keeps its space. The visibility set here replaces the GONE chosen
     * from isShowCount.
     */
    protected void updateTabCountViews(List<Integer> countList) {
        if (countList == null || countList.size() == 0 ||
                mTabCountViewsList == null || mTabCountViewsList.size() == 0 ||
                countList.size() != mTabCountViewsList.size()) {
            return;
        }
        for (int i = 0; i < mTabCountViewsList.size(); i++) {
            mTabCountViewsList.get(i).setText(String.format("(%s)", NumUtils.getCountDisplay(countList.get(i))));
            mTabCountViewsList.get(i).setVisibility(countList.get(i) >= 999 ? View.INVISIBLE : View.VISIBLE);
        }
    }

    protected void setCurrentFragment(int index) {
        mViewPager.setCurrentItem(index);
    }

    /**
     * Calls getFragmentsList again for each check and lookup; a null list or a position at or past
     * its end yields null.
     */
    protected Fragment getFragment(int position) {
        if (getFragmentsList() != null && position < getFragmentsList().size()) {
            return getFragmentsList().get(position);
        }
        return null;
    }

    /**
     * Reads the TabLayout's count, which after setupWithViewPager follows the adapter's page
     * count.
     */
    protected int getTabSize() {
        return mTabLayout.getTabCount();
    }
}
