/*
 * Base fragment that shows a TabLayout and swaps one child fragment into a container per selected
 * tab, without a pager. Subclasses give titles and fragments of equal count. setupViews, run from
 * onCreateView, builds a custom tab view for each title, wires the selection listener and selects
 * the first tab. A selection change sets the title's selected and bold state, calls the
 * tabSelectedStatus and tabChange hooks and replaces the shown fragment. The fragment stays
 * registered with the default EventBus between onCreate and onDestroy and forwards each event's
 * type to onEventGot on the UI thread.
 */
package com.torrarex.www.xiangbc.base;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.design.widget.TabLayout.OnTabSelectedListener;
import android.support.design.widget.TabLayout.Tab;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.model.Event;
import com.torrarex.www.xiangbc.util.Dog;
import com.torrarex.www.xiangbc.util.NumUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseTabFragment extends BaseFragment {
    private static final String TAG = BaseTabFragment.class.getSimpleName();

    @BindView(R.id.fragment_tab_layout)
    public TabLayout mTabLayout;

    private String[] mTabTitles;
    /**
     * Cached in setupViews; getFragment, and through it setCurrentItem, read this copy rather than
     * calling getFragments again.
     */
    private List<Fragment> mFragments;
    private ArrayList<TextView> mTabCountViewsList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        // Delivery follows the posting thread, so the work is moved to the host activity's UI
        // thread.
        getActivity().runOnUiThread(() -> onEventGot(event.getType()));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // setupViews uses mTabLayout, so the parent's onCreateView must have inflated and bound
        // the views before this call.
        final View rootView = super.onCreateView(inflater, container, savedInstanceState);
        setupViews();
        return rootView;
    }

    /**
     * Calls getTabTitles again rather than reading mTabTitles; null titles give 0.
     */
    protected int getTabLength() {
        if (getTabTitles() != null) {
            return getTabTitles().length;
        }
        return 0;
    }

    protected Fragment getFragment(int position) {
        // Returns null for a missing or empty list or a position at or past the end, e.g. position
        // 3 with three fragments.
        if (mFragments == null || mFragments.size() == 0 || position >= mFragments.size()) {
            return null;
        }
        return mFragments.get(position);
    }

    protected void setupViews() {
        mTabTitles = getTabTitles();
        mFragments = getFragments();
        // Assigned before the check, so after an early return updateTabCountViews finds an empty
        // list rather than null and its guard returns.
        mTabCountViewsList = new ArrayList<>();
        // A null array or list, or unequal counts, skips all tab and listener setup; the logged
        // message says the title and fragment counts differ.
        if (mTabTitles == null || mFragments == null || mTabTitles.length != mFragments.size()) {
            Dog.e(TAG, "init: 标题数目与 Fragment 数目不一致");
            return;
        }
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabCountViewsList.clear();
        // Tabs are added here one per title in order, so count view i, tab i and fragment i line
        // up.
        for (String title : mTabTitles) {
            final View customView = LayoutInflater.from(getContext())
                    .inflate(getTabLayoutItemViewId(),
                            mTabLayout,
                            false);
            TextView tvTitle = customView.findViewById(R.id.tv_tab_title);
            tvTitle.setText(title);
            TextView tvCount = customView.findViewById(R.id.tv_tab_amount);
            tvCount.setVisibility(isShowCount() ? View.VISIBLE : View.GONE);
            // Every tab starts through the unselected hook; the first tab is switched to selected
            // below.
            tabSelectedStatus(customView, false);

            mTabCountViewsList.add(tvCount);
            mTabLayout.addTab(mTabLayout.newTab().setCustomView(customView));
        }
        mTabLayout.addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                final View customView = tab.getCustomView();
                if (customView != null) {
                    final TextView title = customView.findViewById(R.id.tv_tab_title);
                    title.setSelected(true);
                    title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    tabSelectedStatus(tab.getCustomView(), true);
                }
                // Replaces the container content with the fragment at this tab's position.
                setCurrentItem(tab.getPosition());
                tabChange(tab, true);
            }

            @Override
            public void onTabUnselected(Tab tab) {
                final View customView = tab.getCustomView();
                if (customView != null) {
                    final TextView title = customView.findViewById(R.id.tv_tab_title);
                    title.setSelected(false);
                    title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    tabSelectedStatus(tab.getCustomView(), false);
                }
                tabChange(tab, false);
            }

            @Override
            public void onTabReselected(Tab tab) {

            }
        });

        // Tab 0 is styled by hand because TabLayout selects the first tab added to an empty
        // layout, before the listener above existed, so onTabSelected never ran for it.
        final TabLayout.Tab tab = mTabLayout.getTabAt(0);
        if (tab != null && tab.getCustomView() != null) {
            tabChange(tab, true);
            TextView tvTitle = tab.getCustomView().findViewById(R.id.tv_tab_title);
            tvTitle.setSelected(true);
            tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tabSelectedStatus(tab.getCustomView(), true);
        }
        // select() on the already selected tab goes to onTabReselected, which does nothing, so the
        // setCurrentItem call inside setTabSelectIndex is what shows fragment 0.
        setTabSelectIndex(0);
    }

    protected void setTabSelectIndex(int index) {
        mTabLayout.getTabAt(index).select();
        setCurrentItem(index);
    }

    /**
     * commitAllowingStateLoss lets the replacement run even after state has been saved, though
     * that change may then be lost on restore. A null fragment leaves the container as it is.
     */
    protected void setCurrentItem(int pos) {
        final FragmentManager fragmentManager = getChildFragmentManager();
        Fragment fragment = getFragment(pos);
        if (null != fragment) {
            fragmentManager.beginTransaction()
                    .replace(R.id.fl_fragment_container, fragment)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Empty hook run after each selection change, and once for tab 0 during setup.
     */
    protected void tabChange(Tab tab, boolean isSelected) {

    }

    /**
     * Empty hook for styling a tab's custom view; isSelected is true when the tab becomes
     * selected.
     */
    protected void tabSelectedStatus(View customView, boolean isSelected) {

    }

    @LayoutRes
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_tab;
    }

    /**
     * Count views are visible from the start here, unlike in the activity base.
     */
    protected boolean isShowCount() {
        return true;
    }

    protected abstract String[] getTabTitles();

    protected abstract List<Fragment> getFragments();

    /**
     * Needs one count per tab; a null, empty or mismatched list changes nothing. The last tab's
     * count view is hidden and its count ignored, so counts for three tabs show the first two and
     * hide the third.
     */
    protected void updateTabCountViews(List<Integer> countList) {
        Dog.e(TAG, "updateTabCountViews: " + countList);
        if (countList == null || countList.size() == 0 ||
                mTabCountViewsList == null || mTabCountViewsList.size() == 0 ||
                countList.size() != mTabCountViewsList.size()) {
            return;
        }
        for (int i = 0; i < mTabCountViewsList.size(); i++) {
            final TextView textView = mTabCountViewsList.get(i);
            if (i != mTabCountViewsList.size() - 1) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(String.format("(%s)", NumUtils.getCountDisplay(countList.get(i))));
            } else {
                textView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A subclass may return another layout, but it must contain tv_tab_title and tv_tab_amount,
     * since setupViews looks both up.
     */
    protected int getTabLayoutItemViewId() {
        return R.layout.inflate_tab_simlpe;
    }

    protected abstract void onEventGot(Event.EventType eventType);

}
