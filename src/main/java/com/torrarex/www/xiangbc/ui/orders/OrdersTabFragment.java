/*
 * Tab container that shows four demand-list fragments: unbooked, booked, driving and completed.
 * The FRAGMENT_INDEX constants, the title array and getFragments all use the same order. On
 * creation it registers with EventBus so OrdersFragmentIndexEvent can switch tabs from elsewhere.
 * The demand counts are queried when the view is created and again whenever a refresh event
 * arrives. The counts fill the tab badges and are handed to a host callback. isQuery keeps count
 * requests from overlapping.
 */
package com.torrarex.www.xiangbc.ui.orders;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseTabFragment;
import com.torrarex.www.xiangbc.eventbus.model.OrdersFragmentIndexEvent;
import com.torrarex.www.xiangbc.http.XbcClient;
import com.torrarex.www.xiangbc.http.parse.EntityObserver;
import com.torrarex.www.xiangbc.manager.CallbackManager;
import com.torrarex.www.xiangbc.model.Event;
import com.torrarex.www.xiangbc.model.entity.DemandsCountEntity;
import com.torrarex.www.xiangbc.ui.orders.booked.DemandsBookedListFragment;
import com.torrarex.www.xiangbc.ui.orders.completed.DemandsCompletedListFragment;
import com.torrarex.www.xiangbc.ui.orders.driving.DemandsDrivingListFragment;
import com.torrarex.www.xiangbc.ui.orders.unbooked.DemandsUnBookedListFragment;
import com.torrarex.www.xiangbc.util.Dog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrdersTabFragment extends BaseTabFragment {

    private static final String TAG = OrdersTabFragment.class.getSimpleName();
    private static final String EXTRA_ORDER_INDEX = "EXTRA_ORDER_INDEX";

    /**
     * These indexes must match the positions in getFragments and getTabTitles.
     */
    public static final int FRAGMENT_INDEX_UNBOOKED = 0;
    public static final int FRAGMENT_INDEX_BOOKED = 1;
    public static final int FRAGMENT_INDEX_DRIVING = 2;
    public static final int FRAGMENT_INDEX_COMPLETED = 3;

    /**
     * True while a count request is in flight. It is cleared only in that request's onFinished.
     */
    private boolean isQuery = false;

    public static OrdersTabFragment newInstance(int orderIndex) {
        Bundle args = new Bundle();
        args.putInt(EXTRA_ORDER_INDEX, orderIndex);
        OrdersTabFragment fragment = new OrdersTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check guards against registering the same subscriber twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_orders_tab;
    }

    @Override
    protected int getTabLayoutItemViewId() {
        return R.layout.inflate_tab_orders;
    }

    @Override
    protected void tabSelectedStatus(View customView, boolean isSelected) {
        TextView tvTabTitle = customView.findViewById(R.id.tv_tab_title);
        tvTabTitle.setSelected(true);
        // Only the text color changes with selection. Bold is applied to both states.
        tvTabTitle.setTextColor(getResources().getColor(isSelected ? R.color.textColorDarkBlack : R.color.textColorBlack));
        tvTabTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    protected void tabChange(TabLayout.Tab tab, boolean isSelected) {
        View customView = tab.getCustomView();
        if (customView != null) {
            // INVISIBLE rather than GONE keeps the underline's space, so the tab height does not
            // change when selection moves.
            customView.findViewById(R.id.view_line)
                    .setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    protected void onEventGot(Event.EventType eventType) {
        Dog.e(TAG, "onEventGot: " + eventType.getDes());
        switch (eventType) {
            // Both refresh types fall through to a single count query. isQuery absorbs repeats
            // while a query is still running.
            case REFRESH_LIST:
            case REFRESH_ORDER_LIST:
                queryCount();
                break;
        }
    }

    @Subscribe
    public void onOrdersFragmentIndexEvent(OrdersFragmentIndexEvent event) {
        // The event carries a tab index, for example FRAGMENT_INDEX_DRIVING (2), and the tab at
        // that position is selected.
        if (event != null) setTabSelectIndex(event.index);
    }

    @Override
    protected String[] getTabTitles() {
        // Titles are in the same order as getFragments and the index constants.
        return new String[]{"待选标", "已预订", "行驶中", "已完成"};
    }

    @Override
    protected List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(DemandsUnBookedListFragment.newInstance());
        fragments.add(DemandsBookedListFragment.newInstance());
        fragments.add(DemandsDrivingListFragment.newInstance());
        fragments.add(DemandsCompletedListFragment.newInstance());
        return fragments;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        queryCount();
        // The starting tab comes from newInstance's argument. It is FRAGMENT_INDEX_UNBOOKED when
        // the argument is absent.
        setTabSelectIndex(getArguments().getInt(EXTRA_ORDER_INDEX, FRAGMENT_INDEX_UNBOOKED));
    }

    public void queryCount() {
        // A call made while a request is pending returns without doing anything. It does not queue
        // another query.
        if (isQuery) return;
        isQuery = true;
        XbcClient.demandsCount(new EntityObserver<DemandsCountEntity>() {
            @Override
            protected void onGot(DemandsCountEntity entity, String msg, int code) {
                // The list order quot, book, running, finish matches the tab order. For example,
                // entity.book fills the badge at index 1.
                if (entity != null)
                    updateTabCountViews(Arrays.asList(entity.quot, entity.book, entity.running, entity.finish));
                // The host is notified even when entity is null, and onFailed also passes null, so
                // host callbacks must accept null.
                notifyHost(entity);
            }

            @Override
            protected void onFailed(String msg) {
                super.onFailed(msg);
                notifyHost(null);
            }

            @Override
            protected void onFinished() {
                super.onFinished();
                // Clearing the guard in onFinished, which runs after both success and failure,
                // lets the next queryCount proceed.
                isQuery = false;
            }
        });
    }

    private void notifyHost(DemandsCountEntity entity) {
        // The callback is looked up through CallbackManager, and nothing happens when none is
        // found.
        OnTabCountsGotCallback demandsCountGotCallback = CallbackManager.getCallback(this, OnTabCountsGotCallback.class);
        if (demandsCountGotCallback != null)
            demandsCountGotCallback.onTabCountsGot(entity);
    }

    /**
     * Implemented by whatever hosts this fragment to receive the counts, or null when the query
     * fails or returns nothing.
     */
    public interface OnTabCountsGotCallback {
        void onTabCountsGot(DemandsCountEntity entity);
    }
}
