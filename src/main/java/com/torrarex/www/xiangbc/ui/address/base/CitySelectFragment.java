/*
 * Lets the user pick a city from an A–Z list with letter headers, a keyword search, a saved
 * history of picks and a list of same-province suggestions, then ends the host activity with the
 * chosen city as its result. Most setup runs from a runnable posted 100 ms after the view is
 * created. That runnable loads the full city list into oraginAllCityList, which the search filter,
 * the grouped list, the suggestions and the current-city lookup all read. Every list reports taps
 * to the one onItemClick. A tap stores the city at the head of the history and finishes with its
 * AreaParams. A one-shot location request may overwrite the current-city label.
 */
package com.torrarex.www.xiangbc.ui.address.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseFragment;
import com.torrarex.www.xiangbc.manager.AreaFactory;
import com.torrarex.www.xiangbc.manager.AreaManager;
import com.torrarex.www.xiangbc.manager.UserManager;
import com.torrarex.www.xiangbc.model.entity.CityBean;
import com.torrarex.www.xiangbc.model.params.AreaParams;
import com.torrarex.www.xiangbc.util.AnimUtils;
import com.torrarex.www.xiangbc.util.Dog;
import com.torrarex.www.xiangbc.util.GsonUtil;
import com.torrarex.www.xiangbc.util.StrUtils;
import com.torrarex.www.xiangbc.widget.CusRecyclerView;
import com.torrarex.www.xiangbc.widget.FlowLayoutManager;
import com.torrarex.www.xiangbc.widget.MyAppBarLayout;
import com.torrarex.www.xiangbc.widget.SideBar;
import com.torrarex.www.xiangbc.widget.adapter.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class CitySelectFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener  {


    /**
     * Intent extra key under which setResultFinished stores the chosen AreaParams.
     */
    private static final String EXTRA_RESULT_PARAMS = "EXTRA_RESULT_PARAMS";

    /**
     * Only an activity result carrying this request code and RESULT_OK is handled in
     * onActivityResult.
     */
    private final int REQUEST_CODE_ADDRESS = 1001;

    @BindView(R.id.recycler_result)
    RecyclerView recyclerResult;
    @BindView(R.id.recycler_history)
    RecyclerView recyclerHistory;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.recycler_recommend)
    RecyclerView recyclerRecommend;
    @BindView(R.id.ll_recommend)
    LinearLayout llRecommend;

    @BindView(R.id.appBarLayout)
    MyAppBarLayout appBarLayout;
    @BindView(R.id.scrollView_top)
    CoordinatorLayout scrollViewTop;

    @BindView(R.id.et_keywords)
    AutoCompleteTextView etKeywords;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    /**
     * Clearing the keyword text fires the text watcher, which hides the result list and shows the
     * top panel again.
     */
    @OnClick({R.id.iv_clear, R.id.tv_cancel, R.id.tv_now_city})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clear:
                etKeywords.setText("");
                break;
            case R.id.tv_now_city:
                gotoSearchPoi();
                break;
            case R.id.tv_cancel:
                getActivity().finish();
                break;
        }
    }

    /**
     * Matches the current-city label against the full list by exact name. It does nothing before
     * the delayed setup has loaded that list, and shows a toast when no name matches.
     */
    private void gotoSearchPoi() {
        String nowCity = tvNowCity.getText().toString().trim();
        if (oraginAllCityList == null) {
            return;
        }
        CityBean nowOrganCity = null;
        if (!TextUtils.isEmpty(nowCity)) {
            for (CityBean bean : oraginAllCityList) {
                if (bean.getName().equals(nowCity)) {
                    nowOrganCity = bean;
                    break;
                }
            }
        }
        if (nowOrganCity != null) {
            setLastCity(nowOrganCity);
            initRecyclerViewHistory();
            gotoSearchPoiActivity(nowOrganCity, REQUEST_CODE_ADDRESS, type_status);
        } else {
            showToast("找不到该城市");
        }
    }

    @BindView(R.id.tv_now_city)
    TextView tvNowCity;

    @BindView(R.id.ll_search_header)
    LinearLayout llSearchHeader;
    @BindView(R.id.recycler_view)
    CusRecyclerView recyclerViewAllCity;
    @BindView(R.id.contact_indexBar)
    SideBar contactIndexBar;
    /**
     * Read from the fragment arguments in initEventAndData and passed along when a city is picked.
     */
    private int type_status;

    private LinearLayoutManager mAllCityLayoutManager;
    /**
     * Full city list from AreaFactory, filled by the delayed runnable in onViewCreated and null
     * until then.
     */
    private List<CityBean> oraginAllCityList;
    private AMapLocationClient mLocationClient;
    /**
     * Main-thread handler for the delayed setup; onDestroyView clears it so a pending runnable
     * cannot touch views that are gone.
     */
    private final Handler mHandler = new Handler();
    /**
     * Adapter of the grouped all-city list; its data mixes letter header rows with city rows.
     */
    private CitySelectAdapter newAllCityAdapter;
    public AreaParams oldAreaParams;

    /**
     * Arguments are stored under "type_status" and "areaParams", the keys initEventAndData reads
     * back.
     */
    public static CitySelectFragment newInstance(AreaParams areaParams, int type_status) {
        Bundle bundle = new Bundle();
        CitySelectFragment fragment = new CitySelectFragment();
        bundle.putInt("type_status", type_status);
        bundle.putSerializable("areaParams", areaParams);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_city_select;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {

        super.initEventAndData(savedInstanceState);
        type_status = getArguments().getInt("type_status");
        oldAreaParams = (AreaParams) getArguments().getSerializable("areaParams");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The 100 ms delay puts all list and listener setup after the first layout pass. Until it
        // runs, the list fields and adapters are null, which is why several handlers check for
        // null.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The later init calls read this list, so it must be loaded before them.
                oraginAllCityList = AreaFactory.getInstance().getCityAZ(getActivity(), UserManager.isAbroad());

                mAllCityLayoutManager = new LinearLayoutManager(getContext());
                recyclerViewAllCity.setLayoutManager(mAllCityLayoutManager);
                recyclerResult.setLayoutManager(new LinearLayoutManager(getContext()));
                recyclerHistory.setLayoutManager(new FlowLayoutManager());
                recyclerRecommend.setLayoutManager(new FlowLayoutManager());
                ivClear.setVisibility(TextUtils.isEmpty(StrUtils.getString(etKeywords)) ? View.GONE : View.VISIBLE);
                if (oldAreaParams != null) {
                    tvNowCity.setText(oldAreaParams.getCityName());
                }

                initRecyclerViewAllCity();
                initRecyclerViewHistory();
                initRecyclerViewRecommend();
                initRecyclerViewResult();
                initEtKeywordsChangeText();
                initLocation();
                initOnTouchingLetterChangedListener();
                initScrollChangeListener();
            }
        }, 100);
    }

    //设置关键词
    public void setTextKeywords(String keywords) {

        if (etKeywords != null && keywords != null) {
            etKeywords.setText(keywords);
        }
    }

    //设置关键词提示
    public void setTextKeywordsHint(String keywordsHint) {
        if (etKeywords != null && keywordsHint != null) {
            etKeywords.setHint(keywordsHint);
        }
    }

    /**
     * Requests a single low-power location. On success the reported city name is turned into
     * AreaParams, and when that works it is written into the current-city label, replacing any
     * value from oldAreaParams.
     */
    private void initLocation() {
        mLocationClient = new AMapLocationClient(getActivity().getApplicationContext());
        //初始化定位参数
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving低功耗模式，Device_Sensors仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //设置是否只定位一次
        mLocationOption.setOnceLocation(true);
        mLocationClient.setLocationOption(mLocationOption);
        //设置网络请求超时时间
        mLocationOption.setHttpTimeOut(20000);
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {

                // An error code of 0 means success here; on any other code the label keeps its old
                // value.
                if (aMapLocation.getErrorCode() == 0) {
                    AreaParams city = AreaFactory.getAreaParamsByCityName(aMapLocation.getCity());
                    if (city != null) {
                        AreaFactory.getInstance().setAreaParamsCity(tvNowCity, city);
                    }
                }
            }
        });

        mLocationClient.startLocation();

    }

    @Override
    public void onDestroyView() {
        // Passing null removes every pending callback, including the delayed setup if it has not
        // run yet.
        mHandler.removeCallbacksAndMessages(null);
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        super.onDestroyView();
    }

    /**
     * Filters by substring on each edit. The result adapter's own list is cleared and refilled in
     * place, so the adapter from initRecyclerViewResult must already be set.
     */
    private void initEtKeywordsChangeText() {

        etKeywords.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (recyclerResult == null) {
                    return;
                }
                if (recyclerResult.getAdapter() == null) {
                    recyclerResult.setVisibility(View.GONE);
                    return;
                }
                if (((CitySelectAdapter) recyclerResult.getAdapter()).getData() == null) {
                    recyclerResult.setVisibility(View.GONE);
                    return;
                }

                List<CityBean> citySelectBeans = ((CitySelectAdapter) recyclerResult.getAdapter()).getData();
                citySelectBeans.clear();
                // An empty string is contained in every name, so clearing the box refills the
                // result list with all cities; it stays hidden by the branch below.
                for (CityBean bean : oraginAllCityList) {
                    if (bean.getAreaName().contains(s.toString())) {
                        citySelectBeans.add(bean);
                    }
                }

                recyclerResult.getAdapter().notifyDataSetChanged();
                // Non-empty text swaps the top panel for the result list; empty text swaps them
                // back.
                if (!TextUtils.isEmpty(s.toString())) {
                    recyclerResult.setVisibility(View.VISIBLE);
                    scrollViewTop.setVisibility(View.GONE);
                } else {
                    recyclerResult.setVisibility(View.GONE);
                    scrollViewTop.setVisibility(View.VISIBLE);
                }
                ivClear.setVisibility(TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * Keeps the side letter bar in step with scrolling. Scrolling the app bar back below half its
     * height selects the first letter. Scrolling the city list selects the first letter of the
     * first fully visible row, header rows included.
     */
    private void initScrollChangeListener() {
        //设置AppBar的滑动监听
        appBarLayout.setOnChangeListener(offset -> {
            if (offset < appBarLayout.getMeasuredHeight() / 2) {
                String letter = SideBar.letters[0];
                contactIndexBar.setChooseStr(letter);
            }
        });
        //Recycle的滑动监听
        recyclerViewAllCity.addOnScrollChangeListener(firstCompletelyVisibleItemPosition -> {
            // An index that does not fit the adapter data, or a missing adapter, ends up in this
            // catch and leaves the bar as it was.
            try {
                String title = newAllCityAdapter.getData().get(firstCompletelyVisibleItemPosition).getFirstLetter();
                contactIndexBar.setChooseStr(title);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            });
    }


    /**
     * Maps a touched side-bar letter to a list position. With fewer than two rows nothing happens.
     * The first letter expands the app bar and jumps to row 0; any other letter collapses it. The
     * last letter jumps to the final row, and the others jump to the first row whose first letter
     * starts with it. A letter with no match leaves the list where it is.
     */
    private void initOnTouchingLetterChangedListener() {
        contactIndexBar.setOnTouchingLetterChangedListener(letter -> {
            if (newAllCityAdapter == null) return;
            if (newAllCityAdapter.getData() == null) return;
            if (newAllCityAdapter.getData().size() < 2) return;
            if (letter.equals(SideBar.letters[0])) {
                scrollToTop(true);
            } else {
                scrollToTop(false);
            }

            if (letter.equals(SideBar.letters[0])) {
                mAllCityLayoutManager.scrollToPositionWithOffset(0, 0);
            } else if (letter.equals(SideBar.letters[SideBar.letters.length-1])) {
                mAllCityLayoutManager.scrollToPositionWithOffset(newAllCityAdapter.getData().size() - 1, 0);
            } else {
                //查找首字母匹配的第一项
                List<CityBean> listAllNewCity = ((CitySelectAdapter) recyclerViewAllCity.getAdapter()).getData();
                for (int i = 0; i < listAllNewCity.size(); i++) {
                    CityBean model = listAllNewCity.get(i);
                    // Header rows carry the same first letter as their group and come before it,
                    // so a match lands on the header.
                    if (model.getFirstLetter().startsWith(letter)) {
                        mAllCityLayoutManager.scrollToPositionWithOffset(i, 0);
                        return;
                    }
                }

            }

        });
    }


    //滚动到顶部
    public void scrollToTop(boolean isScrollToTop) {
        if (appBarLayout == null) return;
        if (appBarLayout.getLayoutParams() == null) return;
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            if (isScrollToTop) {
                ((AppBarLayout.Behavior) behavior).setTopAndBottomOffset(0);
            } else {
               ((AppBarLayout.Behavior) behavior).setTopAndBottomOffset(-appBarLayout.getHeight());
            }
        }
    }

    /**
     * The result adapter starts with an empty list that the text watcher fills in place. The empty
     * view shows only the hint text.
     */
    private void initRecyclerViewResult() {
        List<CityBean> citySelectBeans = new ArrayList<>();
        CitySelectAdapter adapter = new CitySelectAdapter(citySelectBeans);
        adapter.setOnItemClickListener(this);
        View emptyView = View.inflate(getContext(), R.layout.view_empty_address, null);
        ((TextView)emptyView.findViewById(R.id.tv_empty_hint)).setText(getString(R.string.city_empty_warn));
        emptyView.findViewById(R.id.tv_empty_hint).setVisibility(View.VISIBLE);
        emptyView.findViewById(R.id.btn_change_city).setVisibility(View.GONE);
        emptyView.findViewById(R.id.tv_loc_city).setVisibility(View.GONE);
        adapter.setEmptyView(emptyView);
        recyclerResult.setAdapter(adapter);
    }

    /**
     * Builds the grouped list by inserting a header row whenever the first letter differs from the
     * previous city's. For example, cities with letters A, A, B become [header A, A1, A2, header
     * B, B1]. A letter that comes back after a different one gets a second header.
     */
    private void initRecyclerViewAllCity() {
        //组装实体
        List<CityBean> listNewCity = new ArrayList<>();
        String tempFirstLetter = "";
        for (int i = 0; i < oraginAllCityList.size(); i++) {

            if (!tempFirstLetter.equals(oraginAllCityList.get(i).getFirstLetter())) {
                CityBean cityModel = new CityBean();
                cityModel.setFirstLetter(oraginAllCityList.get(i).getFirstLetter());
                cityModel.setType(CitySelectAdapter.TYPE_GROUP);

                listNewCity.add(cityModel);
                tempFirstLetter = oraginAllCityList.get(i).getFirstLetter();
            }

            listNewCity.add(oraginAllCityList.get(i));
        }


        newAllCityAdapter = new CitySelectAdapter(listNewCity);
        newAllCityAdapter.setOnItemClickListener(this);
        //设置适配器
        recyclerViewAllCity.setAdapter(newAllCityAdapter);
        newAllCityAdapter.notifyDataSetChanged();

    }

    /**
     * Rebuilds the history list from the saved JSON. An empty list hides the section. Any
     * exception, such as a parse failure or a null list, also hides it.
     */
    private void initRecyclerViewHistory() {
        try {
            String historyString = AreaManager.getHistory(UserManager.isAbroad());
            List<CityBean> historyBeans = GsonUtil.parseJSONArray(historyString, new TypeToken<List<CityBean>>() {}.getType());
            CitySelectTabAdapter adapter = new CitySelectTabAdapter(historyBeans);
            adapter.setOnItemClickListener(this);
            if (historyBeans.size() == 0) {
                llHistory.setVisibility(View.GONE);
            }
            recyclerHistory.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            llHistory.setVisibility(View.GONE);
        }
    }

    /**
     * Suggests up to 12 cities, in list order, from the province of the located area. Without a
     * stored location it uses a fixed city name. Cities with an empty province id are skipped.
     */
    private void initRecyclerViewRecommend() {
        //推荐同省份的城市
        List<CityBean> recommendBeans = new ArrayList<>();
        AreaParams areaParams = UserManager.getLocateProvinceCityCounty();
        if (areaParams == null) {
            areaParams = AreaFactory.getAreaParamsByCityName("厦门市");
        }
        for (CityBean cityBean : oraginAllCityList) {
            if (!TextUtils.isEmpty(cityBean.getProvinceId())&&areaParams.getProvinceId().equals(cityBean.getProvinceId())) {
                recommendBeans.add(cityBean);
            }
            // The check runs after each add, so the list stops at exactly 12 when enough cities
            // match.
            if (recommendBeans.size() >= 12) {
                break;
            }
        }
        CitySelectTabAdapter adapter = new CitySelectTabAdapter(recommendBeans);
        adapter.setOnItemClickListener(this);
        recyclerRecommend.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows only the city name; used for the history and suggestion lists.
     */
    public class CitySelectTabAdapter extends BaseAdapter<CityBean, BaseViewHolder> {

        public CitySelectTabAdapter(List<CityBean> data) {
            super(R.layout.item_city_select_tab, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CityBean cityBean) {
            helper.setText(R.id.tv_title, cityBean.getName());
        }
    }


    /**
     * Handles taps from all four lists. Out-of-range positions and header rows are ignored. For a
     * city row, the history is stored first and redrawn, then the activity finishes with the
     * result.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (position < 0 || position >= adapter.getData().size()) {
            return;
        }
        CityBean nowOrganCity = (CityBean) adapter.getData().get(position);
        if (nowOrganCity.getItemType() == CitySelectAdapter.TYPE_GROUP) {
            return;
        }
        setLastCity(nowOrganCity);
        initRecyclerViewHistory();
        gotoSearchPoiActivity(nowOrganCity, REQUEST_CODE_ADDRESS, type_status);
    }

    /**
     * Looks up AreaParams for the city by name, taking the abroad flag into account, and finishes
     * right away with that result.
     */
    public void gotoSearchPoiActivity(CityBean nowOrganCity, int REQUEST_CODE_ADDRESS, int typeStatus) {
        AreaParams param = AreaFactory.getAreaParamsByCityName(nowOrganCity.getName(), UserManager.isAbroad());
        setResultFinished(param);
    }

    /**
     * Moves the picked city to the front of the history, keeps at most 10 entries and saves them
     * as JSON. The list it edits is the history adapter's own data. Any older entry with the same
     * area id is removed first. For example, 10 entries with no match are cut to the first 9, and
     * the new city makes 10 again. With a match, 10 drop to 9 before the new city is added.
     */
    public void setLastCity(CityBean nowOrganCity) {
        List<CityBean> historyBean;

        if (recyclerHistory.getAdapter() != null) {
            historyBean = ((CitySelectTabAdapter) recyclerHistory.getAdapter()).getData();
        } else {
            historyBean = new ArrayList<>();
        }
        if (historyBean == null) {
            historyBean = new ArrayList<>();
        }
        if (historyBean.size() > 0) {
            for (CityBean item : historyBean) {
                // Only one duplicate is removed; the loop breaks right away, which also avoids
                // changing the list while it is still being iterated.
                if (item.getAreaId() != null && item.getAreaId().equals(nowOrganCity.getAreaId())) {
                    historyBean.remove(item);
                    break;
                }
            }
            if (historyBean.size() >= 10) {
                historyBean = historyBean.subList(0, 9);
            }

            historyBean.add(0, nowOrganCity);

        } else {
            historyBean.add(0, nowOrganCity);
        }
        AreaManager.saveHistory(GsonUtil.toJson(historyBean), UserManager.isAbroad());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result only logs an error and the fragment stays open.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_ADDRESS) {

            AreaParams param = SearchPoiActivity.getResultParams(data);
            if (param == null) {
                Dog.e(this.getClass().getSimpleName(), "onActivityResult: 出发地选择回调失败");
            } else {
                setResultFinished(param);
            }

        }
    }

    /**
     * Sets RESULT_OK with the AreaParams under EXTRA_RESULT_PARAMS and closes the host activity;
     * both calls need the fragment to be attached.
     */
    public void setResultFinished(AreaParams param) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_RESULT_PARAMS, param);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }


    /**
     * Chooses the row layout from each item's type: city rows show the name, header rows show the
     * letter. The load animation comes from AnimUtils.
     */
    public class CitySelectAdapter extends BaseMultiItemQuickAdapter<CityBean, BaseViewHolder> {

        public static final int TYPE_ITEM = 0;  //城市item
        public static final int TYPE_GROUP = 1;  //组(字母)中的数据

        public CitySelectAdapter(List<CityBean> data) {
            super(data);
            addItemType(TYPE_ITEM, R.layout.item_city_select);
            addItemType(TYPE_GROUP, R.layout.item_letter);
            openLoadAnimation(view -> AnimUtils.getAnimatorListToLeft(view, mContext));
        }


        @Override
        protected void convert(BaseViewHolder helper, CityBean item) {
            if (helper.getItemViewType() == TYPE_ITEM) {
                helper.setText(R.id.tv_title, item.getName());
            } else if (helper.getItemViewType() == TYPE_GROUP) {
                helper.setText(R.id.tv_title, item.getFirstLetter());
            }
        }
    }
}
