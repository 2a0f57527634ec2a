/*
 * Base fragment for paged list screens: a RecyclerView backed by a BaseQuickAdapter,
 * pull-to-refresh through SwipeRefreshLayout, and footer-driven load-more. A subclass supplies the
 * adapter and issues its requests from onRefresh and onLoadMore, whose base versions reset or
 * advance the page number mOffset. It hands results to onFirstLoadGot, onFirstLoadFailed,
 * onLoadMoreGot or mEntitiesLoadMoreObserver, which swap in the rows, an empty view, an error view
 * or the matching footer state. A page shorter than getLimits sets mIsLoadMoreEnd, after which the
 * footer shows the end instead of asking for more. EventBus events received between onCreate and
 * onDestroy are passed to onEventGot by type.
 */
package com.torrarex.www.xiangbc.base;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.http.parse.EntitiesObserver;
import com.torrarex.www.xiangbc.model.Event;
import com.torrarex.www.xiangbc.util.Dog;

import java.util.List;

import javax.annotation.Nonnull;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AbstractListFragment<E> extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG=AbstractListFragment.class.getSimpleName();

    /** 分页参数  */
    private int mOffset = 1;
    public RecyclerView mRecyclerView;
    public SwipeRefreshLayout mSwipeRefreshLayout;
    protected LinearLayoutManager mLayoutManager;
    protected View mNotDataView;
    protected View mErrorView;
    protected View mLoadingView;
    protected ImageView mIvErrorHint;
    protected ImageView mIvEmptyHint;
    protected TextView mTvErrorHint;
    protected TextView mTvEmptyHint;
    /**
     * True once a page came back shorter than getLimits; the load-more listener then shows the end
     * footer without asking for more.
     */
    private boolean mIsLoadMoreEnd;
    private BaseQuickAdapter<E, BaseViewHolder> mBaseListAdapter;
    protected View mRootView;
    /**
     * Observer for load-more requests: failure messages end paging, transport errors mark the
     * footer as failed and roll back the page, and results go to onLoadMoreGot.
     */
    protected EntitiesObserver<E> mEntitiesLoadMoreObserver = new EntitiesObserver<E>() {
        @Override
        public void onFailed(String failed) {
            super.onFailed(failed);
            onLoadMoreFailed(failed);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            onLoadMoreError(e.getLocalizedMessage());
        }

        @Override
        public void onGot(List<E> entities, String msg, int failed) {
            onLoadMoreGot(entities,msg,failed);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events arrive for the whole fragment
        // lifetime.
        EventBus.getDefault().register(this);
        initEventAndData();
    }

    /**
     * 子类在这里初始化相关
     */
    protected void initEventAndData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(Event event) {
        Dog.e(TAG, "receiveEvent: " +event);
        // Already delivered on the main thread; only the event type reaches onEventGot.
        getActivity().runOnUiThread(() -> {
            onEventGot(event.getType());
        });
    }

    /**
     * 重写这个返回你想要的列表具体的adapter实例
     */
    protected abstract BaseQuickAdapter<E, BaseViewHolder> getListAdapter();

    protected abstract void onEventGot(Event.EventType type);

    protected int getEmptyImg() {
        return R.drawable.img_empty_order;
    }

    protected boolean enableLoadMore() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_simple_list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout. initUI then uses mRecyclerView and
        // mSwipeRefreshLayout, so both must already be bound when super.onCreateView returns.
        mRootView =super.onCreateView(inflater, container, savedInstanceState);
        initUI();
        return mRootView;
    }


    /**
     * 第一次载入 默认调用刷新
     */
    protected void onFirstLoad() {
        onRefresh();
    }

    protected void addHeadView(@Nonnull View headView){
        // Valid only after setupRecyclerView has created the adapter during onCreateView.
        this.mBaseListAdapter.addHeaderView(headView);
    }

    //初始化组件
    protected void initUI() {
        // The recycler and its adapter must exist first, because the empty, error and loading
        // views are inflated against the RecyclerView's parent and later handed to that adapter.
        setupSwipeRefreshLayout();
        setupRecyclerView();
        setupEmptyView();
        setupLoadingView();
    }

    private void setupSwipeRefreshLayout() {
        mSwipeRefreshLayout.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE);
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    protected void setupRecyclerView() {
        // set up the RecyclerView
        mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mBaseListAdapter = getListAdapter();
        mRecyclerView.setAdapter(mBaseListAdapter);
        mBaseListAdapter.setEnableLoadMore(enableLoadMore());
        if (enableLoadMore()) {
            mBaseListAdapter.setLoadMoreView(new SimpleLoadMoreView());
            // A page already known to be the last just shows the end footer again instead of
            // triggering a request.
            mBaseListAdapter.setOnLoadMoreListener(() -> {
                if (mIsLoadMoreEnd) {
                    mBaseListAdapter.loadMoreEnd();
                } else {
                    onLoadMore();
                }
            }, mRecyclerView);
        }
    }

    protected void onLoadMore() {
        // Advances to the next page before the subclass fetches it; onLoadMoreError undoes this
        // step, so a retry requests the same page.
        mOffset++;
    }

    private void setupEmptyView() {
        // Inflated with the list's parent for layout params but not attached; the adapter shows
        // them as its empty view, and tapping either one starts a refresh.
        this.mNotDataView = getLayoutInflater().inflate(R.layout.view_empty, (ViewGroup) this.mRecyclerView.getParent(), false);
        this.mIvEmptyHint = mNotDataView.findViewById(R.id.iv_empty_hint);
        this.mTvEmptyHint = mNotDataView.findViewById(R.id.tv_empty_hint);
        this.mNotDataView.setOnClickListener(v -> onRefresh());

        this.mErrorView = getLayoutInflater().inflate(R.layout.view_error, (ViewGroup) this.mRecyclerView.getParent(), false);
        this.mIvErrorHint = mErrorView.findViewById(R.id.iv_error_hint);
        this.mTvErrorHint = mErrorView.findViewById(R.id.tv_error_hint);
        this.mErrorView.setOnClickListener(v -> onRefresh());
    }

    private void setupLoadingView() {
        this.mLoadingView = getLayoutInflater().inflate(R.layout.view_loading, (ViewGroup) this.mRecyclerView.getParent(), false);
    }

    /**
     * Called when the refresh action is invoked.
     */
    @Override
    public void onRefresh() {
        // Back to page 1 with the loading state. Load-more stays off until stopRefresh turns it
        // back on, so the footer cannot fetch a later page while page 1 reloads.
        this.mOffset = 1;
        showLoadingView();
        mBaseListAdapter.setEnableLoadMore(false);
    }

    private void showLoadingView() {
        // During a pull-to-refresh the swipe spinner is the indicator and the current rows stay;
        // otherwise the rows are cleared so the loading view appears as the empty view.
        if (!mSwipeRefreshLayout.isRefreshing()){
            mBaseListAdapter.setEmptyView(mLoadingView);
            mBaseListAdapter.setNewData(null);
        }else {
            Dog.e(TAG, "showLoadingView: 正在刷新");
        }
    }



    /**
     * The Adapter is empty after loading data
     */
    protected void showNoDataView() {
        // The image is set only while attached, since getResources needs an activity; the text and
        // the empty view are set either way.
        if (getActivity()!=null)mIvEmptyHint.setBackground(getResources().getDrawable(getEmptyImg()));
        mTvEmptyHint.setText(getEmptyHintMsg());
        mBaseListAdapter.setEmptyView(mNotDataView);
        mBaseListAdapter.setNewData(null);
        stopRefresh();
    }

    public void showErrorView(String error) {
        if (getActivity()!=null)mIvErrorHint.setBackground(getResources().getDrawable(getEmptyImg()));
        // The hint message wins whenever it is not empty, so the given error text shows only if a
        // subclass returns an empty hint. The image is the same one the empty view uses.
        mTvErrorHint.setText(!TextUtils.isEmpty(getEmptyHintMsg())?getEmptyHintMsg():error);
        mBaseListAdapter.setEmptyView(mErrorView);
        mBaseListAdapter.setNewData(null);
        stopRefresh();
    }


    protected int getOffset() {
        return mOffset;
    }

    protected void onFirstLoadFailed(String error) {
        showErrorView(error);
    }

    /**
     * Empty by default: an error on the first load changes no view unless a subclass overrides
     * this.
     */
    protected void onFirstLoadError(String error) {

    }

    protected void onFirstLoadGot(List<E> entities, String msg, int failed) {
        if (entities == null || entities.size() == 0) {
            onFirstLoadNoData(msg,failed);
        } else {
            addFirstListData(entities);
        }
    }

    protected void onFirstLoadNoData(String message, int failed) {
        showNoDataView();
    }

    private void addFirstListData(List<E> mData) {
        // Example with getLimits 20: 13 rows set mIsLoadMoreEnd to true, while exactly 20 leave it
        // false, so one more page is tried.
        this.mIsLoadMoreEnd = mData == null || mData.size() < getLimits();
        if (mData != null && mData.size() > 0) {
            // Rows replace the adapter data only for page 1; the refresh indicator is stopped
            // either way while attached.
            if (mOffset == 1) {
                mBaseListAdapter.setNewData(mData);
            }
            if (getActivity()!=null)stopRefresh();
        } else {
            showNoDataView();
        }
    }


    protected void onBottomBtnClicked() {
    }

    protected void onLoadMoreFailed(String messgae) {
        // A failure message from the server ends paging for this list, whereas an error lets the
        // user retry from the footer.
        mBaseListAdapter.loadMoreEnd();
    }

    protected void onLoadMoreError(String message) {
        // Rolls back the page advanced by onLoadMore, so tapping the failed footer retries the
        // same page.
        mOffset--;
        mBaseListAdapter.loadMoreFail();
    }

    protected void onLoadMoreGot(List<E> entities, String msg, int failed) {
        if (entities == null || entities.size() == 0) {
            onLoadMoreEnd();
        } else {
            addMoreListData(entities);
        }
    }

    protected void onLoadMoreEnd() {
        mBaseListAdapter.loadMoreEnd();
    }

    private void addMoreListData(List<E> mData) {
        // Example with getLimits 20: page 3 returning 20 rows appends them and marks the footer
        // complete, so scrolling can ask for page 4; 5 rows are appended and the footer shows the
        // end.
        this.mIsLoadMoreEnd = mData == null || mData.size() < getLimits();
        if (mData != null && mData.size() != 0) {
            mBaseListAdapter.addData(mData);
        }
        if (mIsLoadMoreEnd) {
            mBaseListAdapter.loadMoreEnd();
        } else {
            mBaseListAdapter.loadMoreComplete();
        }
    }

    private void stopRefresh(){
        if (null != mSwipeRefreshLayout) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // The refresh is over, so load-more, switched off by onRefresh, is allowed again.
        mBaseListAdapter.setEnableLoadMore(true);
    }

    /**
     * 默认加载20条数据
     *
     * @return 每次加载数据的数量
     */
    protected int getLimits() {
        return 20;
    }

    public BaseQuickAdapter<E, BaseViewHolder> getBaseListAdapter() {
        return mBaseListAdapter;
    }

    protected boolean isShowBottomBtn() {
        return false;
    }

    protected String getEmptyHintMsg() {
        // Falls back to a literal when not attached, because getString needs the fragment's
        // context.
        return getActivity()!=null&&isAdded()?getString(R.string.no_info):"暂无数据";
    }

    protected void setEmptyHintMsg(int msgId) {
        this.mTvEmptyHint.setText(msgId);
    }

    protected void setEmptyImg(int imgId) {
        if (getActivity()!=null && isAdded())mIvEmptyHint.setBackground(getResources().getDrawable(imgId));
    }

    protected String getBottomBtnStr() {
        return getString(R.string.confirm);
    }


    public View getRootView() {
        return mRootView;
    }
}
