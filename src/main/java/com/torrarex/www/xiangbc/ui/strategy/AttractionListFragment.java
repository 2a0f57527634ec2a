/*
 * Shows a two-column staggered list of travel attractions for one city (a county id when the user
 * is abroad) and an optional route strategy id passed as "searchId". onRefresh fills in the city
 * id from the user's saved location if it is still empty, resets the offset and asks for the first
 * page through mEntitiesObserver. onLoadMore asks for later pages through
 * mEntitiesLoadMoreObserver. The header city views open a city picker, whose choice is saved and
 * posted as SelectLocCityChangeEvent, and the subscriber for that event sets the city id and
 * refreshes. A result for the whole-nation tab is cached and shown when a later first-page request
 * for another city fails.
 */
package com.torrarex.www.xiangbc.ui.strategy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseListFragment;
import com.torrarex.www.xiangbc.eventbus.model.SelectLocCityChangeEvent;
import com.torrarex.www.xiangbc.http.XbcClient;
import com.torrarex.www.xiangbc.http.parse.EntityObserver;
import com.torrarex.www.xiangbc.manager.AreaFactory;
import com.torrarex.www.xiangbc.manager.ImageLoader;
import com.torrarex.www.xiangbc.manager.UserManager;
import com.torrarex.www.xiangbc.model.Event;
import com.torrarex.www.xiangbc.model.entity.TravelAttractionEntity;
import com.torrarex.www.xiangbc.model.entity.TravelAttractionListEntity;
import com.torrarex.www.xiangbc.model.params.AreaParams;
import com.torrarex.www.xiangbc.ui.address.base.CitySelectActivity;
import com.torrarex.www.xiangbc.util.DensityUtils;
import com.torrarex.www.xiangbc.util.NumUtils;
import com.torrarex.www.xiangbc.widget.OnActivityResultInterface;
import com.torrarex.www.xiangbc.widget.adapter.BaseAdapter;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class AttractionListFragment extends BaseListFragment implements View.OnClickListener {

    /**
     * Set by AttractionListFragment_ViewBinding from the inflated layout and cleared to null on
     * unbind, so code that can run outside the bound period checks them for null.
     */
    TextView tvCityHint;
    TextView tvCity;
    TextView tvCityChange;

    /**
     * No "searchId" key is stored here, so initEventAndData reads routeStrategyId as null and
     * requests go out with a null strategy id.
     */
    public static AttractionListFragment newInstance() {
        AttractionListFragment fragment = new AttractionListFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * The id is read back in initEventAndData as routeStrategyId and sent with every first-page
     * and load-more request.
     */
    public static AttractionListFragment newInstance(String searchId) {
        AttractionListFragment fragment = new AttractionListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("searchId", searchId);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void onEventGot(Event.EventType type) {

    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        super.initEventAndData(savedInstanceState);
        // getArguments() is only non-null because both factories call setArguments, so the
        // fragment must be created through newInstance.
        routeStrategyId = getArguments().getString("searchId");
    }

    @Override
    protected void initUI() {
        super.initUI();
        mSwipeRefreshLayout.setBackgroundResource(R.color.bgColorGrey);
        // Applies a hint that may have been stored by setTvCityHint before the view existed.
        setTvCityHint(cityWarnHint);
        tvCityChange.setText(UserManager.isAbroad() ? "更改国家" : "更改城市");
        initHeaderListener();
    }

    /**
     * Always stores the hint, but writes it to the view only when it is non-empty and tvCityHint
     * is bound, so an empty hint leaves the old text on screen.
     */
    public void setTvCityHint(String cityWarnHint) {
        this.cityWarnHint = cityWarnHint;
        if (!TextUtils.isEmpty(cityWarnHint) && tvCityHint != null) {
            tvCityHint.setText(this.cityWarnHint);
        }
    }

    public String cityWarnHint;
    /**
     * An empty id means no city has been resolved yet, and onRefresh then fills it from the saved
     * location; selectCity also resets it to empty when the whole-nation tab is picked.
     */
    public String searchCityId = "";
    private TextView tvMsg;
    private View viewEmpty;

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
    }

    /**
     * Both header views go through onClick to selectCity.
     */
    private void initHeaderListener() {
        tvCity.setOnClickListener(this);
        tvCityChange.setOnClickListener(this);
    }

    //父布局上一次是否滚动到底部
    public boolean isOldBottom = false;
    //上一个父布局
    private NestedScrollView parentScrollViewTop;

    @Override
    public void setupRecyclerView() {
        super.setupRecyclerView();
        // Two vertical columns; with GAP_HANDLING_NONE the manager does not fill gaps by itself,
        // so invalidateSpanAssignments is called on every scroll state change to redo span
        // placement.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                layoutManager.invalidateSpanAssignments();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(1) is false once the list is at its bottom edge, and the
                // list is then moved back up by one pixel.
                if (mRecyclerView != null && !mRecyclerView.canScrollVertically(1)) {
                    mRecyclerView.smoothScrollBy(0, -1);
                }
            }
        });
        // The empty hint is added as a header rather than as the adapter's empty view, so it sits
        // above the items; onGot shows it only when status is 0.
        viewEmpty = View.inflate(getContext(), R.layout.include_attraction_empty, null);
        tvMsg = viewEmpty.findViewById(R.id.tv_msg);
        // Starts as an empty list so the failure fallback in mEntitiesObserver has something to
        // show before any whole-nation result is cached.
        theNationData = new ArrayList<>();
        adapter.addHeaderView(viewEmpty);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // For example, on the first refresh with no city picked and a saved location: the label
        // and hint take its city name, and the id becomes the county id abroad or the city id at
        // home. With no saved location the request goes out with an empty id.
        if (TextUtils.isEmpty(searchCityId)) {
            AreaParams areaParams = UserManager.getLocateProvinceCityCounty();
            if (areaParams != null) {
                setAreaParamsCity(tvCity, areaParams);
                tvMsg.setText(String.format(getString(R.string.attraction_empty_hint), areaParams.getCityName()));
                searchCityId = UserManager.isAbroad() ? areaParams.getCountyId() : areaParams.getCityId();
            }
        }
        // Each refresh restarts at offset 1, and load-more stays off while the first page is
        // loading.
        setOffset(1);
        adapter.setEnableLoadMore(false);
        XbcClient.getRouteStrategyList(UserManager.isAbroad(), searchCityId, routeStrategyId, UserManager.getUserPhone(), getOffset(), getLimits(), mEntitiesObserver);
    }

    /**
     * The AreaParams goes into the view's tag so that AreaFactory.getAreaParams(tvCity) in
     * selectCity can preset the picker. Abroad, the text is the city name followed directly by the
     * county name, with no separator.
     */
    public void setAreaParamsCity(TextView tvText, AreaParams areaParams) {
        if (areaParams == null) {
            tvText.setTag(null);
            tvText.setText(null);
        } else {
            tvText.setTag(areaParams);
            String cityName = UserManager.isAbroad() ? areaParams.getCityName() + areaParams.getCountyName() : areaParams.getCityName();
            tvText.setText(cityName);
        }
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        // Uses the same city and strategy ids as onRefresh, with the offset kept by the base list,
        // and sends the page to the load-more observer.
        XbcClient.getRouteStrategyList(UserManager.isAbroad(), searchCityId, routeStrategyId, UserManager.getUserPhone(), getOffset(), getLimits(), mEntitiesLoadMoreObserver);
    }

    /**
     * Each row binds title, city, like count and image, and clicking the row's root_view opens the
     * attraction's detail screen.
     */
    public static class TravelAttractionListAdapter extends BaseAdapter<TravelAttractionEntity,
            ItemTravelAttractionViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {

        public TravelAttractionListAdapter(List<TravelAttractionEntity> data) {
            super(R.layout.item_travel_attraction, data);
            setOnItemChildClickListener(this);
        }

        @Override
        protected void convert(ItemTravelAttractionViewHolder helper, TravelAttractionEntity item) {
            helper.tv_title.setText(item.title);
            helper.tv_city.setText(item.city_name);
            helper.tv_like.setText(NumUtils.getCountDisplayStr(item.dianzan_num));
            // Any non-zero is_dianzan shows the like as selected.
            helper.tv_like.setSelected(item.is_dianzan != 0);
            setImgHeight(helper.iv_image, item.imagesx, item.imagesy);
            ImageLoader.load(mContext, item.img_url, helper.iv_image);
            helper.addOnClickListener(R.id.root_view);
        }

        /**
         * Scales the image height to the column width: ratio = (screenWidth / 2 − 2 × marginSmall)
         * / w, and the integer halving happens before the float division. For example, with a 1080
         * px screen and a 16 px marginSmall, an image of w 1016 and h 1524 gets ratio 0.5 and a
         * height of 762.
         */
        private void setImgHeight(AppCompatImageView iv_image, int w, int h) {
            ViewGroup.LayoutParams layoutParams = iv_image.getLayoutParams();
            float ratio = 1f * (ScreenUtil.getScreenWidth(mContext) / 2 -
                    mContext.getResources().getDimensionPixelSize(R.dimen.marginSmall) * 2) / w;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = (int) (h * ratio);
            iv_image.setLayoutParams(layoutParams);
        }

        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // Skips positions outside the current data, such as a click that arrives after the
            // list has changed.
            if (position < 0 || getData().size() <= position) {
                return;
            }
            TravelAttractionEntity item = getData().get(position);
            mContext.startActivity(AttractionDetailActivity.newIntent(mContext, item.id, item.title));
        }
    }

    private boolean isAbroad = false;

    /**
     * Updates the label and refreshes only when the view is bound and the flag has actually
     * changed. The field is still updated when the view is unbound, so a later call with the same
     * value will not refresh. onRefresh itself reads UserManager.isAbroad(), not this field.
     */
    public void setAbroad(boolean abroad) {
        if (tvCityChange != null) {
            tvCityChange.setText(abroad ? "更改国家" : "更改城市");
            if (isAbroad != abroad) {
                onRefresh();
            }
        }
        isAbroad = abroad;
    }

    private TravelAttractionListAdapter adapter;
    private String routeStrategyId;

    @Override
    protected TravelAttractionListAdapter getListAdapter() {
        // Keeps the adapter in a field because setupRecyclerView, scrollToTop and the load-more
        // observer use it, so this must run before setupRecyclerView.
        adapter = new TravelAttractionListAdapter(new ArrayList<TravelAttractionEntity>());
        return adapter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_attraction_list;
    }

    /**
     * Handles first-page results. On failure it shows the error view only if the current id is the
     * whole-nation id, and otherwise shows the cached whole-nation list.
     */
    protected EntityObserver<TravelAttractionListEntity> mEntitiesObserver = new EntityObserver<TravelAttractionListEntity>() {
        @Override
        public void onFailed(String err) {
            super.onFailed(err);
            AreaParams cityParamsTheNation = AreaFactory.getInstance().getTheWholeNationTab();
            if (cityParamsTheNation != null && searchCityId.equals(UserManager.isAbroad() ? cityParamsTheNation.getCountyId() : cityParamsTheNation.getCityId())) {
                showErrorView(err);
            } else {
                refreshListByData(theNationData);
            }
        }

        @Override
        public void onGot(TravelAttractionListEntity entity, String desc, int cmd) {
            // Drops results that arrive after the fragment is detached, because getString and the
            // views below need an attached fragment.
            if (!isAdded()) {
                return;
            }
            if (entity.status == 0) {
                if (UserManager.getLocateProvinceCityCounty() != null) {
                    try {
                        tvMsg.setText(String.format(getString(R.string.attration_hint),
                                UserManager.getLocateProvinceCityCounty().getCityName()));
                    } catch (Exception e) {
                        tvMsg.setText(String.format(getString(R.string.attration_hint), ""));
                    }
                } else {
                    tvMsg.setText(String.format(getString(R.string.attration_hint), ""));
                }
            }
            onFirstLoadEnded(entity.list);
            AreaParams cityParamsTheNation = AreaFactory.getInstance().getTheWholeNationTab();
            // Only a result for the whole-nation id is cached, and it is later used as the
            // fallback when another city's first page fails.
            if (cityParamsTheNation != null && searchCityId.equals(UserManager.isAbroad() ? cityParamsTheNation.getCountyId() : cityParamsTheNation.getCityId())) {
                saveTheNationData(entity.list);
            }
            if (entity == null || entity.list.size() == 0) {
                showNoDataView();
            } else {
                refreshListByData(entity.list);
            }
            viewEmpty.setVisibility(entity.status == 0 ? View.VISIBLE : View.GONE);
        }
    };

    /**
     * Handles later pages. An empty page, a failed response or an error all end load-more; a
     * non-empty page is appended.
     */
    protected EntityObserver<TravelAttractionListEntity> mEntitiesLoadMoreObserver = new EntityObserver<TravelAttractionListEntity>() {
        @Override
        protected void onGot(TravelAttractionListEntity entity, String desc, int cmd) {
            if (entity == null || entity.list.size() == 0) {
                adapter.loadMoreEnd();
            } else {
                addListByData(entity.list);
            }
        }

        @Override
        protected void onFailed(String err) {
            super.onFailed(err);
            adapter.loadMoreEnd();
        }

        @Override
        public void onError(Throwable throwable) {
            super.onError(throwable);
            adapter.loadMoreEnd();
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_city:
            case R.id.tv_city_change:
                selectCity();
                break;
            default:
                break;
        }
    }

    /**
     * Looks up the row's views once per holder, and convert then uses the fields directly.
     */
    public static class ItemTravelAttractionViewHolder extends BaseViewHolder {
        AppCompatImageView iv_image;
        TextView tv_city;
        TextView tv_like;
        TextView tv_title;

        public ItemTravelAttractionViewHolder(View view) {
            super(view);
            iv_image = (AppCompatImageView) view.findViewById(R.id.iv_image);
            tv_city = (TextView) view.findViewById(R.id.tv_city);
            tv_like = (TextView) view.findViewById(R.id.tv_like);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
        }
    }

    private void selectCity() {
        // The picker opens preset to the area stored in tvCity's tag, and the result comes back
        // through the callback under REQUEST_SELECT_CITY.
        startActivityForResultCurr(CitySelectActivity.newIntent(getContext(), AreaFactory.getInstance().getAreaParams(tvCity), -1), REQUEST_SELECT_CITY, new OnActivityResultInterface() {
            @Override
            public void OnActivityResultCurrOK(int requestCode, int resultCode, Intent data) {
                AreaParams areaParams = CitySelectActivity.getResultParams(data);
                if (areaParams != null) {
                    setAreaParamsCity(tvCity, areaParams);
                    // If the choice matches the whole-nation tab, the id is reset to empty. No
                    // request is made here; the picked area is saved as the location and posted as
                    // SelectLocCityChangeEvent, which onSelectLocCityChangeEvent handles by
                    // refreshing.
                    searchCityId = UserManager.isAbroad() ? areaParams.getCountyId() : areaParams.getCityId();
                    AreaParams cityParamsTheNation = AreaFactory.getInstance().getTheWholeNationTab();
                    if (cityParamsTheNation != null) {
                        if (searchCityId.equals(UserManager.isAbroad() ? cityParamsTheNation.getCountyId() : cityParamsTheNation.getCityId())) {
                            searchCityId = "";
                        }
                    }
                    UserManager.saveLocateProvinceCityCounty(areaParams);
                    SelectLocCityChangeEvent.toPost(areaParams);
                }
            }
        });
    }

    /**
     * Called with whether the parent scroll view has reached its bottom. The list takes nested
     * scrolls only while the parent is at the bottom, and when the parent first reaches the bottom
     * the list scrolls 5 dp.
     */
    public void setParentScrollIsBottom(NestedScrollView parentScrollViewTop, boolean isBottom) {
        this.parentScrollViewTop = parentScrollViewTop;
        mRecyclerView.setNestedScrollingEnabled(isBottom);
        if (isBottom && !isOldBottom) {
            mRecyclerView.smoothScrollBy(0, DensityUtils.dp2px(getContext(), 5));
        }
        isOldBottom = isBottom;
    }

    public void scrollToTop() {
        // Skips the jump when the list is unbound or has no items.
        if (mRecyclerView != null && adapter != null && adapter.getData().size() > 0) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Subscribe
    public void onSelectLocCityChangeEvent(SelectLocCityChangeEvent event) {
        // Ignores events without params. The label is updated only when bound, but the id is
        // always updated and a refresh runs.
        if (event != null && event.params != null) {
            if (tvCity != null) {
                setAreaParamsCity(tvCity, event.params);
            }
            // Replaces the id with the raw county or city id from the event, so an empty id that
            // selectCity set for the whole-nation tab is overwritten here.
            searchCityId = UserManager.isAbroad() ? event.params.getCountyId() : event.params.getCityId();
            onRefresh();
        }
    }

    private List<TravelAttractionEntity> theNationData;

    private void saveTheNationData(List<TravelAttractionEntity> list) {
        this.theNationData = list;
    }

    public final int REQUEST_SELECT_CITY = 1001;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Turns on pull-to-refresh, which drives onRefresh.
        mSwipeRefreshLayout.setEnabled(true);
    }
}
