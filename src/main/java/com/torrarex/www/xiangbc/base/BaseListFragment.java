/*
 * A base fragment that shows a paged vertical `RecyclerView` with pull-to-refresh, load-more, and
 * loading, empty and error views swapped in as the adapter's empty view. `onCreateView` builds the
 * UI and then calls `onRefresh`, which resets to page 1 and shows the loading view. Results come
 * back through the observers returned by `getEntitiesObserver` and `getEntitiesLoadMoreObserver`,
 * which call `refreshListByData`, `addListByData`, `showNoDataView` or `showErrorView`. `mOffset`
 * is the page counter shared by refresh, load-more and the error rollback. `mIsLoadMoreEnd`, set
 * from each page's size, decides whether scrolling asks for another page.
 */
package com.torrarex.www.xiangbc.base;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.http.parse.EntitiesObserver;
import com.torrarex.www.xiangbc.model.Event;
import com.torrarex.www.xiangbc.util.Dog;
import com.torrarex.www.xiangbc.widget.ListLoadMoreView;
import com.torrarex.www.xiangbc.widget.adapter.BaseAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * a simple Fragment subclass. with RecyclerView
 */
public abstract class BaseListFragment<T> extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = BaseListFragment.class.getSimpleName();
    protected LinearLayoutManager mLayoutManager;

    protected View mErrorView;
    protected View mLoadingView;
    protected View mNotDataView;

    @BindView(R.id.recycler_view) public RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout) public SwipeRefreshLayout mSwipeRefreshLayout;

    protected BaseAdapter<T, BaseViewHolder> mBaseListAdapter;

    protected ImageView mIvEmptyHint;
    protected TextView mTvEmptyHint;
    protected ImageView mIvErrorHint;
    protected TextView mTvErrorHint;
    /**
     * True once a page came back shorter than `getLimits()`; the load-more listener checks it
     * before calling `onLoadMore`.
     */
    private boolean mIsLoadMoreEnd;
    private View rootView;
    /**
     * A 1-based page number: `onRefresh` resets it to 1, `onLoadMore` adds one, and a load-more
     * error takes one back.
     */
    private int mOffset = 1;
    /**
     * The page size; a page with fewer rows than this is treated as the last one.
     */
    private int mLimits = 20;

    /**
     * With the default limit of 20, a page of 20 rows leaves paging open, while a page of 7, or
     * null, marks the end. Rows replace the adapter contents only while on page 1; on any later
     * page this method only stops the refresh spinner.
     */
    public void refreshListByData(List<T> data) {
        mIsLoadMoreEnd = data == null || data.size() < getLimits();
        if (data != null && data.size() > 0) {
            if (mOffset == 1) {
                mBaseListAdapter.setNewData(data);
                if (mRecyclerView != null)
                    mRecyclerView.scrollBy(0, 1);
            }
            // `stopRefresh` is skipped when the fragment is no longer attached to an activity.
            if (getActivity() != null)
                stopRefresh();
        } else {
            showNoDataView();
        }
    }

    /**
     * Appends a later page and then always settles the footer: `loadMoreEnd` when the page was
     * short or empty, otherwise `loadMoreComplete` so the next scroll can fire again.
     */
    public void addListByData(List<T> data) {
        mIsLoadMoreEnd = data == null || data.size() < getLimits();
        if (data == null || data.size() == 0) {
        } else {
            mBaseListAdapter.addData(data);
        }
        if (mIsLoadMoreEnd) {
            mBaseListAdapter.loadMoreEnd();
        } else {
            mBaseListAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in `onDestroy`, so events reach `receiveEvent` only
        // during that span.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void receiveEvent(Event event) {
        Dog.e(TAG, "receiveEvent: " + event.getType().getDes());
        if (getActivity() != null) {
            // Delivery can happen off the main thread, so `onEventGot` is posted to the UI thread;
            // an event that arrives while detached is dropped.
            getActivity().runOnUiThread(() -> onEventGot(event.getType()));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // `initUI` uses `mRecyclerView` and `mSwipeRefreshLayout`, so they must already be bound
        // when `super.onCreateView` returns.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        initUI();
        // This comes after `initUI` because `onRefresh` uses `mBaseListAdapter`, which
        // `setupRecyclerView` creates.
        onRefresh();
        return rootView;
    }

    protected void initUI() {
        setupSwipeRefreshLayout();
        setupRecyclerView();
        setupEmptyView();
        setupLoadingView();
    }

    private void setupSwipeRefreshLayout() {
        mSwipeRefreshLayout.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE);
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    public void setupRecyclerView() {
        mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // `getListAdapter` is called only here, once per view creation.
        mBaseListAdapter = getListAdapter();
        mRecyclerView.setAdapter(mBaseListAdapter);
        mBaseListAdapter.setEnableLoadMore(enableLoadMore());
        if (enableLoadMore()) {
            mBaseListAdapter.setLoadMoreView(new ListLoadMoreView());
            // When the last page has already been seen, the footer is closed with `loadMoreEnd`
            // instead of requesting again.
            mBaseListAdapter.setOnLoadMoreListener(() -> {
                if (mIsLoadMoreEnd) {
                    mBaseListAdapter.loadMoreEnd();
                } else {
                    onLoadMore();
                }
            }, mRecyclerView);
        }
    }

    private void setupEmptyView() {
        // The view is inflated with the recycler's parent only for its layout params and is not
        // attached; the adapter shows it as its empty view. Tapping the empty or error view
        // retries through `onRefresh`.
        mNotDataView = getLayoutInflater().inflate(getNotDataViewId(), (ViewGroup) mRecyclerView.getParent(), false);
        mIvEmptyHint = (ImageView) mNotDataView.findViewById(R.id.iv_empty_hint);
        mIvEmptyHint.setBackgroundResource(getEmptyImg());
        mTvEmptyHint = (TextView) mNotDataView.findViewById(R.id.tv_empty_hint);
        mNotDataView.setOnClickListener(v -> onRefresh());

        mErrorView = getLayoutInflater().inflate(getErrorViewId(), (ViewGroup) mRecyclerView.getParent(), false);
        mIvErrorHint = (ImageView) mErrorView.findViewById(R.id.iv_error_hint);
        mIvErrorHint.setBackgroundResource(getErrorImg());
        mTvErrorHint = (TextView) mErrorView.findViewById(R.id.tv_error_hint);
        mErrorView.setOnClickListener(v -> onRefresh());
    }

    private void setupLoadingView() {
        mLoadingView = getLayoutInflater().inflate(getLoadingViewId(), (ViewGroup) mRecyclerView.getParent(), false);
    }

    @Override
    public void onRefresh() {
        // Load-more is switched off during a refresh so scrolling cannot ask for page 2 meanwhile;
        // `stopRefresh` switches it back on.
        mOffset = 1;
        showLoadingView();
        mBaseListAdapter.setEnableLoadMore(false);
    }

    public void showLoadingView() {
        // When the swipe spinner is already showing, the list is left as it is. Otherwise clearing
        // the data makes the adapter display `mLoadingView`.
        if (mSwipeRefreshLayout != null && !mSwipeRefreshLayout.isRefreshing()) {
            mBaseListAdapter.setEmptyView(mLoadingView);
            mBaseListAdapter.setNewData(null);
        }
    }


    /**
     * The attached check guards only the image line; the hint text, empty view, data clearing and
     * `stopRefresh` run in every case.
     */
    public void showNoDataView() {
        if (getActivity() == null || !isAdded()) {
        } else
            mIvEmptyHint.setBackgroundResource(getEmptyImg());
        mTvEmptyHint.setText(getEmptyHintMsg());
        mBaseListAdapter.setEmptyView(mNotDataView);
        mBaseListAdapter.setNewData(null);
        stopRefresh();
    }


    /**
     * A non-null `getSpannedErrorHintMsg()` takes precedence over the `msg` passed in.
     */
    public void showErrorView(String msg) {
        if (getActivity() == null || !isAdded()) {
        } else {
            mIvErrorHint.setBackgroundResource(getErrorImg());
        }
        if (getSpannedErrorHintMsg() != null) {
            mTvErrorHint.setText(getSpannedErrorHintMsg());
        } else {
            mTvErrorHint.setText(msg);

        }
        mBaseListAdapter.setEmptyView(mErrorView);
        mBaseListAdapter.setNewData(null);
        stopRefresh();
    }

    /**
     * Ends both the spinner and the load-more lock that `onRefresh` set.
     */
    public void stopRefresh() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        mBaseListAdapter.setEnableLoadMore(true);
    }

    /**
     * Only moves the page counter forward; the load-more error handler undoes this if the request
     * errors.
     */
    protected void onLoadMore() {
        // load next page
        mOffset += 1;
    }


    /**
     * 空数据页面的提示信息，未附加到界面时为`暂无数据`
     */
    protected String getEmptyHintMsg() {
        if (getActivity() == null || !isAdded()) return "暂无数据";
        else
            return getString(R.string.no_info);

    }


    protected abstract void onEventGot(Event.EventType event);

    public int getOffset() {
        return mOffset;
    }

    public void setOffset(int offset) {
        mOffset = offset;
    }

    protected int getLimits() {
        return mLimits;
    }

    public void setLimits(int limits) {
        mLimits = limits;
    }

    /**
     * First-page results: `onFirstLoadEnded` runs before the view is chosen, including for null or
     * empty data.
     */
    protected EntitiesObserver<T> mEntitiesObserver = new EntitiesObserver<T>() {
        @Override
        public void onFailed(String error) {
            super.onFailed(error);
            showErrorView(error);
        }

        @Override
        public void onGot(List<T> data, String msg, int code) {
            onFirstLoadEnded(data);
            // A null or empty first page shows the no-data view instead of the list.
            if (data == null || data.size() == 0) {
                showNoDataView();
            } else {
                refreshListByData(data);
            }
        }
    };

    /**
     * On failure, paging ends. On error, the page is rolled back and the footer is marked failed
     * so the user can retry the same page. For example, if page 3 errors, `mOffset` returns to 2,
     * and the next load-more moves it back to 3.
     */
    protected EntitiesObserver<T> mEntitiesLoadMoreObserver = new EntitiesObserver<T>() {
        @Override
        public void onFailed(String error) {
            super.onFailed(error);
            mBaseListAdapter.loadMoreEnd();
        }

        @Override
        public void onError(Throwable throwable) {
            super.onError(throwable);
            mOffset -= 1;
            mBaseListAdapter.loadMoreFail();
        }

        @Override
        public void onGot(List<T> data, String msg, int code) {
            if (data == null || data.size() == 0) {
                mBaseListAdapter.loadMoreEnd();
            } else {
                addListByData(data);
            }
        }
    };


    public EntitiesObserver<T> getEntitiesObserver() {
        return mEntitiesObserver;
    }

    public EntitiesObserver<T> getEntitiesLoadMoreObserver() {
        return mEntitiesLoadMoreObserver;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_simple_list;
    }

    /**
     * Read only in `setupRecyclerView`, to decide whether to attach the load-more footer and
     * listener.
     */
    protected boolean enableLoadMore() {
        return true;
    }

    protected int getEmptyImg() {
        return R.drawable.img_empty_order;
    }

    protected int getErrorImg() {
        return R.drawable.img_empty_order;
    }

    protected int getErrorViewId() {
        return R.layout.view_error;
    }

    protected int getNotDataViewId() {
        return R.layout.view_empty;
    }

    protected int getLoadingViewId() {
        return R.layout.view_loading;
    }

    protected void onFirstLoadEnded(List<T> data) {

    }

    protected abstract <K extends BaseViewHolder> BaseAdapter<T, K> getListAdapter();

    /**
     * When this returns non-null, `showErrorView` uses it as the error text in place of the
     * message it was given.
     */
    protected Spanned getSpannedErrorHintMsg() {
        return null;
    }

}
