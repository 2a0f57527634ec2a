/*
 * Lets the user pick an overseas location from three linked columns (continent, country, city), a
 * keyword search over every city, and tap lists of recent, recommended and hot cities, then
 * returns the chosen area to the hosting activity. Setup is delayed on a handler: the hierarchy is
 * flattened into oraginAllCityList first, because the recommend list and the search filter both
 * read that list. Every tap on a city goes through onItemClick, which moves the city to the front
 * of the saved history, reloads the history list and maps the city to AreaParams.
 * setResultFinished enforces the locked-country rule, puts the result in an intent and finishes
 * the activity.
 */
package com.torrarex.www.xiangbc.ui.address.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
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

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseFragment;
import com.torrarex.www.xiangbc.http.XbcClient;
import com.torrarex.www.xiangbc.manager.AreaFactory;
import com.torrarex.www.xiangbc.manager.AreaManager;
import com.torrarex.www.xiangbc.manager.UserManager;
import com.torrarex.www.xiangbc.model.bean.HotCountiesBean;
import com.torrarex.www.xiangbc.model.entity.CountyEntity;
import com.torrarex.www.xiangbc.model.params.AreaParams;
import com.torrarex.www.xiangbc.util.AnimUtils;
import com.torrarex.www.xiangbc.util.DialogUtils;
import com.torrarex.www.xiangbc.util.Dog;
import com.torrarex.www.xiangbc.util.GsonUtil;
import com.torrarex.www.xiangbc.util.StrUtils;
import com.torrarex.www.xiangbc.widget.FlowLayoutManager;
import com.torrarex.www.xiangbc.widget.MyAppBarLayout;
import com.torrarex.www.xiangbc.widget.SideBar;
import com.torrarex.www.xiangbc.widget.adapter.BaseAdapter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.realm.RealmList;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 城市选择器
 */
public class CitySelectAbroadFragment
        extends BaseFragment
        implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Intent extra key under which setResultFinished stores the chosen AreaParams.
     */
    private static final String EXTRA_RESULT_PARAMS = "EXTRA_RESULT_PARAMS";

    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.et_keywords)
    AutoCompleteTextView etKeywords;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.ll_recommend)
    LinearLayout llRecommend;
    @BindView(R.id.recycler_recommend)
    RecyclerView recyclerRecommend;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.recycler_history)
    RecyclerView recyclerHistory;
    @BindView(R.id.tv_now_city)
    TextView tvNowCity;
    @BindView(R.id.recycler_continent)
    RecyclerView recyclerContinent;
    @BindView(R.id.recycler_country)
    RecyclerView recyclerCountry;
    @BindView(R.id.recycler_city)
    RecyclerView recyclerCity;
    @BindView(R.id.contactIndexBar)
    SideBar contactIndexBar;
    @BindView(R.id.scrollView_top)
    CoordinatorLayout scrollViewTop;
    @BindView(R.id.recycler_result)
    RecyclerView recyclerResult;
    @BindView(R.id.ll_search_header)
    LinearLayout llSearchHeader;
    @BindView(R.id.appBarLayout)
    MyAppBarLayout appBarLayout;

    /**
     * Every city from the continent/country/city tree, flattened in tree order, with each city's
     * cityId set to its country's areaId; used by the search filter, the recommend list and the
     * lookup behind tv_now_city.
     */
    private List<County> oraginAllCityList;
    /**
     * Adapter of the recommend strip; first filled with up to four local cities, then replaced by
     * the server's hot list once it arrives.
     */
    private CitySelectTabAdapter recommendAdapter;
    private final int REQUEST_CODE_ADDRESS = 1001;
    /**
     * When true and an old area was passed in, setResultFinished rejects any result whose cityId
     * (the country level here) differs from the old one.
     */
    private boolean isLimitCity;
    /**
     * Area passed in through the arguments; it picks the starting selection in the three columns
     * and is the reference for the isLimitCity check.
     */
    public AreaParams oldAreaParams;
    /**
     * Adapter of the city column only; the search result list creates its own separate
     * CitySelectAdapter instance.
     */
    private CitySelectAdapter citySelectAdapter;
    private CountrySelectAdapter countrySelectAdapter;
    private ContinentSelectAdapter continentSelectAdapter;
    /*城市页面对应的类型*/
    private int type_status;
    /**
     * Created in initLocation and released in onDestroyView.
     */
    private AMapLocationClient mLocationClient;
    /**
     * Runs the delayed view setup; onDestroyView clears its queue so that setup can't run after
     * the views are gone.
     */
    private final Handler mHandler = new Handler();

    /**
     * Stores the three values under the keys that initEventAndData reads back, so both must change
     * together.
     */
    public static CitySelectAbroadFragment newInstance(AreaParams areaParams, int type_status, boolean isLimitCity) {
        Bundle bundle = new Bundle();
        CitySelectAbroadFragment fragment = new CitySelectAbroadFragment();
        bundle.putInt("type_status", type_status);
        bundle.putSerializable("areaParams", areaParams);
        bundle.putBoolean("isLimitCity", isLimitCity);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reads the arguments written by newInstance; isLimitCity falls back to false when absent,
     * while the AreaParams can be null.
     */
    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        super.initEventAndData(savedInstanceState);
        isLimitCity = getArguments().getBoolean("isLimitCity", false);
        type_status = getArguments().getInt("type_status");
        oldAreaParams = (AreaParams) getArguments().getSerializable("areaParams");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All view setup runs 100 ms after the view is created, on the main thread through
        // mHandler.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Layout managers must be set here because the recycler setup methods below only
                // attach adapters for these three lists.
                recyclerResult.setLayoutManager(new LinearLayoutManager(getContext()));
                recyclerHistory.setLayoutManager(new FlowLayoutManager());
                recyclerRecommend.setLayoutManager(new FlowLayoutManager());
                ivClear.setVisibility(TextUtils.isEmpty(StrUtils.getString(etKeywords)) ? View.GONE : View.VISIBLE);
                // Overseas users see the old county name in tv_now_city, others the old city name;
                // the initLocation callback may replace this text later.
                if (oldAreaParams != null) {
                    tvNowCity.setText(UserManager.isAbroad() ? oldAreaParams.getCountyName() : oldAreaParams.getCityName());
                }
                // Must run before initRecyclerViewRecommend and before any search text change,
                // since both iterate oraginAllCityList, which is built here.
                initRecyclerViewAllContinent();
                initRecyclerViewHistory();
                initRecyclerViewRecommend();
                initRecyclerViewResult();
                initEtKeywordsChangeText();
                initLocation();
                initScrollChangeListener();
            }
        }, 100);
    }

    /**
     * Requests the hot city list and, on success, replaces the recommend strip's data with it;
     * errors leave the local recommendations in place.
     */
    private void initHotCity() {
        XbcClient
                .getCityHotList(true, new Observer<HotCountiesBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HotCountiesBean response) {
                        // Each server entry becomes a County: pid becomes cityId, id becomes
                        // areaId and citys becomes areaName.
                        List<County> countyList = new ArrayList<>();
                        RealmList<CountyEntity> resData = response.resData;
                        for (CountyEntity countyEntity : resData) {
                            County county = new County();
                            county.setCityId(countyEntity.pid);
                            county.setAreaId(countyEntity.id);
                            county.setAreaName(countyEntity.citys);
                            countyList.add(county);
                        }
                        recommendAdapter.setNewData(countyList);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 用于设置关键字, 如"宾馆"
     */
    public void setTextKeywords(String Keywords) {
        // Ignored before the views are bound or when given null.
        if (etKeywords != null && Keywords != null)
            etKeywords.setText(Keywords);
    }

    /**
     * Sets the search box hint; ignored before the views are bound or when given null.
     */
    public void setTextKeywordsHint(String Keywords) {
        if (etKeywords != null && Keywords != null)
            etKeywords.setHint(Keywords);
    }

    // 初始化高德定位
    private void initLocation() {
        // One-shot, low-power location request with a 20000 ms network timeout; the result only
        // updates the tv_now_city label.
        mLocationClient = new AMapLocationClient(getActivity().getApplicationContext());
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位模式为低功耗
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //设置定位为单次定位
        mLocationOption.setOnceLocation(true);
        mLocationClient.setLocationOption(mLocationOption);
        //设置联网超时时间,单位毫秒
        mLocationOption.setHttpTimeOut(20000);
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // An error code of 0 means the fix succeeded; the city name is mapped to
                // AreaParams and the label changes only if that lookup finds a match.
                if (location.getErrorCode() == 0) {
                    AreaParams areaParams = AreaFactory.getAreaParamsByCityName(location.getCity());
                    if (areaParams != null) {
                        AreaFactory.getInstance().setAreaParamsCity(tvNowCity, areaParams);
                    }
                }
            }
        });
        mLocationClient.startLocation();
    }

    /**
     * Each text change refilters the search results from the full city list and swaps between the
     * result list and the browsing view.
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
                // Text can change before the delayed setup has attached the result adapter, so a
                // missing view or adapter just hides the results.
                if (recyclerResult == null)
                    return;
                if (recyclerResult.getAdapter() == null) {
                    recyclerResult.setVisibility(View.GONE);
                    return;
                }
                if (((CitySelectAdapter) recyclerResult.getAdapter()).getData() == null) {
                    recyclerResult.setVisibility(View.GONE);
                    return;
                }
                // The adapter's own data list is cleared and refilled in place, then
                // notifyDataSetChanged redraws it.
                List<County> data = ((CitySelectAdapter) recyclerResult.getAdapter()).getData();
                data.clear();
                // Plain substring match on areaName, case-sensitive; an empty string matches every
                // city, but the list is then hidden below.
                for (County county : oraginAllCityList) {
                    if (county.getAreaName().contains(s.toString())) {
                        data.add(county);
                    }
                }
                recyclerResult.getAdapter().notifyDataSetChanged();
                // Non-empty text shows the results and hides the browsing layout; clearing the
                // text, e.g. via iv_clear, restores it.
                if (!TextUtils.isEmpty(s.toString())) {
                    recyclerResult.setVisibility(View.VISIBLE);
                    scrollViewTop.setVisibility(View.GONE);
                } else {
                    recyclerResult.setVisibility(View.GONE);
                    scrollViewTop.setVisibility(View.VISIBLE);
                }
                // The clear button is shown only while there is text.
                ivClear.setVisibility(TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * When the app bar has scrolled less than half its measured height, the side index bar is
     * reset to its first letter. For example, with a 400 px bar any scrollY below 200 selects
     * letters[0].
     */
    private void initScrollChangeListener() {
        appBarLayout.setOnChangeListener((scrollY) -> {
            if (scrollY < appBarLayout.getMeasuredHeight() / 2) {
                String str = SideBar.letters[0];
                contactIndexBar.setChooseStr(str);
            }
        });
    }

    /**
     * Builds the search result list; it starts empty and shows a custom empty view with only the
     * hint text when no city matches.
     */
    private void initRecyclerViewResult() {
        List<County> countyList = new ArrayList<>();
        CitySelectAdapter citySelectAdapter = new CitySelectAdapter(countyList);
        citySelectAdapter.setOnItemClickListener(this);
        // The change-city button and located-city label in the shared empty layout are hidden;
        // only the warning hint stays.
        View emptyView = View.inflate(getContext(), R.layout.view_empty_address, null);
        TextView tvEmptyHint = (TextView) emptyView.findViewById(R.id.tv_empty_hint);
        tvEmptyHint.setText(getString(R.string.city_empty_warn));
        emptyView.findViewById(R.id.tv_empty_hint).setVisibility(View.VISIBLE);
        emptyView.findViewById(R.id.btn_change_city).setVisibility(View.GONE);
        emptyView.findViewById(R.id.tv_loc_city).setVisibility(View.GONE);
        citySelectAdapter.setEmptyView(emptyView);
        recyclerResult.setAdapter(citySelectAdapter);
    }

    /**
     * 显示所有洲、国家、城市
     */
    private void initRecyclerViewAllContinent() {
        // Loads the full hierarchy, where a Province is a continent, a City is a country and a
        // County is a city. It flattens it and builds the three linked columns starting at the old
        // area's positions.
        List<Province> continentList = AreaFactory.getInstance().getProvinces(getActivity(), true, false, null);//显示全部
        oraginAllCityList = new ArrayList<>();
        for (Province continent : continentList) {
            for (City country : continent.getCities()) {
                country.setProvinceId(continent.getAreaId());
                for (County city : country.getCounties()) {
                    city.setCityId(country.getAreaId());
                    oraginAllCityList.add(city);
                }
            }
        }

        // Indices of the selected continent, country within its continent and city within its
        // country; all default to 0 when there is no old area or no match.
        int[] selPos = new int[3];
        selPos[0] = 0;
        selPos[1] = 0;
        selPos[2] = 0;
        // Matches by id at each level across the whole tree, so the last match wins; selPos[1] and
        // selPos[2] hold positions inside the matching parent lists.
        if (oldAreaParams != null) {
            for (int i = 0; i < continentList.size(); i++) {
                Province continent = continentList.get(i);
                if (TextUtils.equals(continent.getAreaId(), oldAreaParams.getProvinceId())) {
                    selPos[0] = i;
                }
                for (int j = 0; j < continent.getCities().size(); j++) {
                    City country = continent.getCities().get(j);
                    if (TextUtils.equals(country.getAreaId(), oldAreaParams.getCityId())) {
                        selPos[1] = j;
                    }
                    for (int k = 0; k < country.getCounties().size(); k++) {
                        County county = country.getCounties().get(k);
                        if (TextUtils.equals(county.getAreaId(), oldAreaParams.getCountyId())) {
                            selPos[2] = k;
                        }
                    }
                }
            }
        }

        // 洲
        continentSelectAdapter = new ContinentSelectAdapter(continentList);
        // The continent whose areaId equals the old provinceId starts highlighted.
        continentSelectAdapter.selectPos = selPos[0];
        // Tapping a continent selects its first country and that country's first city, and empties
        // both lower columns when the continent has no countries or the first country has no
        // cities.
        continentSelectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                continentSelectAdapter.selectPos = position;
                continentSelectAdapter.notifyDataSetChanged();
                // Set before setNewData so the new country rows draw with the first row
                // highlighted.
                countrySelectAdapter.selectPos = 0;
                if (continentList.get(position).getCities() != null &&
                        continentList.get(position).getCities().size() != 0) {
                    // 国家
                    countrySelectAdapter.setNewData(continentList.get(position).getCities());
                    // 城市
                    citySelectAdapter.selectPos = 0;
                    // Only the first country's cities are loaded, matching the reset selectPos of
                    // 0.
                    if (countrySelectAdapter.getData().get(0).getCounties() != null &&
                            countrySelectAdapter.getData().get(0).getCounties().size() != 0) {
                        citySelectAdapter.setNewData(countrySelectAdapter.getData().get(0).getCounties());
                    } else {
                        citySelectAdapter.setNewData(new ArrayList<>());
                    }
                } else {
                    countrySelectAdapter.setNewData(new ArrayList<>());
                    citySelectAdapter.setNewData(new ArrayList<>());
                }
            }
        });
        recyclerContinent.setAdapter(continentSelectAdapter);
        recyclerContinent.setLayoutManager(new LinearLayoutManager(getContext()));
        continentSelectAdapter.notifyDataSetChanged();

        // Falls back to an empty list when the selected index is out of range, e.g. when the
        // hierarchy is empty.
        List<City> countryList = new ArrayList<>();
        if (selPos[0] < continentSelectAdapter.getData().size())
            countryList = continentSelectAdapter.getData().get(selPos[0]).getCities();
        // 国家
        countrySelectAdapter = new CountrySelectAdapter(countryList);
        // Starting country highlight; a stale index simply highlights no row.
        countrySelectAdapter.selectPos = selPos[1];
        // Tapping a country highlights it and loads its cities with the first one highlighted, or
        // an empty list when it has none.
        countrySelectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                countrySelectAdapter.selectPos = position;
                countrySelectAdapter.notifyDataSetChanged();
                // 城市
                citySelectAdapter.selectPos = 0;
                // Here position indexes the country adapter's current data, which the continent
                // handler may have replaced.
                if (countrySelectAdapter.getData().get(position).getCounties() != null &&
                        countrySelectAdapter.getData().get(position).getCounties().size() != 0) {
                    citySelectAdapter.setNewData(countrySelectAdapter.getData().get(position).getCounties());
                } else {
                    citySelectAdapter.setNewData(new ArrayList<>());
                }
            }
        });
        recyclerCountry.setAdapter(countrySelectAdapter);
        recyclerCountry.setLayoutManager(new LinearLayoutManager(getContext()));
        countrySelectAdapter.notifyDataSetChanged();

        // Uses the starting country index; falls back to empty when that index is out of range.
        List<County> cityList = new ArrayList<>();
        if (selPos[1] < countrySelectAdapter.getData().size())
            cityList = countrySelectAdapter.getData().get(selPos[1]).getCounties();
        // 城市
        citySelectAdapter = new CitySelectAdapter(cityList);
        // Starting city highlight, taken from the old area's county position.
        citySelectAdapter.selectPos = selPos[2];
        // City taps go to the fragment's onItemClick, which records history and returns the
        // result.
        citySelectAdapter.setOnItemClickListener(this);
        recyclerCity.setAdapter(citySelectAdapter);
        recyclerCity.setLayoutManager(new LinearLayoutManager(getContext()));
        citySelectAdapter.notifyDataSetChanged();
    }

    /**
     * 获取历史城市
     */
    private void initRecyclerViewHistory() {
        // Any parse or lookup failure hides the history section instead of crashing.
        try {
            Type type = new TypeToken<List<County>>() {
            }.getType();
            // Stored JSON is kept per flag from UserManager.isAbroad(), so overseas and domestic
            // histories are separate.
            List<County> historyList = GsonUtil.parseJSONArray(AreaManager.getHistory(UserManager.isAbroad()), type);
            CitySelectTabAdapter historyAdapter = new CitySelectTabAdapter(historyList);
            historyAdapter.setOnItemClickListener(this);
            // An empty history hides its section; more than four entries are cut to the first four
            // for display.
            if (historyList.size() == 0) {
                llHistory.setVisibility(View.GONE);
            } else if (historyList.size() > 4) {
                historyList = historyList.subList(0, 4);
            }
            historyAdapter.setNewData(historyList);
            recyclerHistory.setAdapter(historyAdapter);
            historyAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            // On failure the section is hidden and the adapter is not attached.
            llHistory.setVisibility(View.GONE);
        }
    }

    /**
     * 获取推荐城市和热门城市
     */
    private void initRecyclerViewRecommend() {
        // Picks up to four cities from the flattened list that share the located country; when no
        // location is saved it looks up the fixed name "悉尼" instead.
        List<County> countyList = new ArrayList<>();
        AreaParams locateProvinceCityCounty = UserManager.getLocateProvinceCityCounty();
        if (locateProvinceCityCounty == null) {
            locateProvinceCityCounty = AreaFactory.getAreaParamsByCityName("悉尼");
        }
        // Cities with an empty areaId are skipped and do not count toward the limit of four.
        for (County county : oraginAllCityList) {
            if (!TextUtils.isEmpty(county.getAreaId())) {
                // Filtering applies only when some area was found; if both lookups return null,
                // the first four cities in tree order are taken.
                if (locateProvinceCityCounty != null && !locateProvinceCityCounty.getCityId().equals(county.getCityId()))
                    continue;
                countyList.add(county);
                // Example: a country with ten cities contributes its first four in tree order.
                if (countyList.size() >= 4) {
                    break;
                }
            }
        }
        recommendAdapter = new CitySelectTabAdapter(countyList);
        recommendAdapter.setOnItemClickListener(this);
        recyclerRecommend.setAdapter(recommendAdapter);
        recommendAdapter.notifyDataSetChanged();
        // Starts the network request last, so the hot list replaces these local picks when it
        // succeeds.
        initHotCity();
    }

    /**
     * Moves the county to the front of the history, keeps at most four entries and saves the list
     * as JSON under the same abroad flag that initRecyclerViewHistory reads. Callers reload the
     * list right after, since this method only persists it.
     */
    public void setLastCity(County county) {
        List<County> historyList;
        // Uses the adapter's own data list when one exists, so the shown list is edited in place
        // before saving.
        if (recyclerHistory.getAdapter() != null) {
            historyList = ((CitySelectTabAdapter) recyclerHistory.getAdapter()).getData();
        } else {
            historyList = new ArrayList<>();
        }
        if (historyList == null) {
            historyList = new ArrayList<>();
        }
        if (historyList.size() > 0) {
            // 如果历史记录里面有此城市，移除掉，添加到第一位
            for (County county1 : historyList) {
                // Matches by areaId; an entry with a null areaId is never treated as the same
                // city.
                if (county1.getAreaId() != null && county1.getAreaId().equals(county.getAreaId())) {
                    historyList.remove(county1);
                    break;
                }
            }
            // 防止历史记录过多
            if (historyList.size() >= 4) {
                // Keeps three so the added county makes at most four. Example: [A,B,C,D] plus E
                // gives [E,A,B,C]; [A,B,C,D] plus C removes C, leaves three and gives [C,A,B,D].
                historyList = historyList.subList(0, 3);
            }
            historyList.add(0, county);
        } else {
            historyList.add(0, county);
        }
        // Saved under the current abroad flag, the same key initRecyclerViewHistory reads.
        AreaManager.saveHistory(GsonUtil.toJson(historyList), UserManager.isAbroad());
    }

    /**
     * Cancel closes the host activity without a result, the clear button empties the search text,
     * and the current-city label selects the city it shows.
     */
    @OnClick({
            R.id.tv_cancel,
            R.id.iv_clear,
            R.id.tv_now_city
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                getActivity().finish();
                break;
            case R.id.iv_clear:
                etKeywords.setText("");
                break;
            case R.id.tv_now_city:
                gotoSearchPoi();
                break;
            default:
                break;
        }
    }

    /**
     * Looks up the label text by exact name in the flattened list and, if found, handles it like a
     * tapped city; otherwise it shows a toast.
     */
    private void gotoSearchPoi() {
        String locateCity = tvNowCity.getText().toString().trim();
        // Null until the delayed setup has built the list, so a tap before then does nothing.
        if (oraginAllCityList == null)
            return;
        County county = null;
        if (!TextUtils.isEmpty(locateCity))
            for (County mCounty : oraginAllCityList) {
                // Exact, case-sensitive comparison against getName after trimming the label text.
                if (mCounty.getName().equals(locateCity)) {
                    county = mCounty;
                    break;
                }
            }
        if (county == null) {
            showToast("找不到该城市");
        } else {
            setLastCity(county);
            initRecyclerViewHistory();
            gotoSearchPoiActivity(county, REQUEST_CODE_ADDRESS, type_status);
        }
    }

    /**
     * Handles taps from the city column, the search results, the history strip and the recommend
     * strip; all lead to the same history update and result.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // City-column and search-result adapters also move their red highlight to the tapped row
        // before the bounds check.
        if (adapter instanceof CitySelectAdapter) {
            ((CitySelectAdapter) adapter).selectPos = position;
            ((CitySelectAdapter) adapter).notifyDataSetChanged();
            // Out-of-range positions are ignored after the highlight update.
            if (position < 0 || position >= adapter.getData().size()) {
                return;
            }
            County county = (County) adapter.getData().get(position);
            setLastCity(county);
            initRecyclerViewHistory();
            gotoSearchPoiActivity(county, REQUEST_CODE_ADDRESS, type_status);
        } else {
            // History and recommend strips have no highlight, so they only check the bounds.
            if (position >= 0 && position < adapter.getData().size()) {
                County county = (County) adapter.getData().get(position);
                setLastCity(county);
                initRecyclerViewHistory();
                gotoSearchPoiActivity(county, REQUEST_CODE_ADDRESS, type_status);
            }
        }
    }

    /**
     * Ignores requestCode and type_status; it maps the county name to AreaParams for the current
     * abroad flag and returns that at once.
     */
    public void gotoSearchPoiActivity(County county, int requestCode, int type_status) {
        AreaParams areaParams = AreaFactory.getAreaParamsByCountyName(county.getName(), UserManager.isAbroad());
        setResultFinished(areaParams);
    }

    /**
     * Handles a RESULT_OK return for REQUEST_CODE_ADDRESS by reading AreaParams through
     * SearchPoiActivity.getResultParams and returning it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_ADDRESS:
                    // A null result is logged and the fragment stays open.
                    AreaParams resultParams = SearchPoiActivity.getResultParams(data);
                    if (resultParams == null) {
                        Dog.e(getClass().getSimpleName(),
                                "onActivityResult: 出发地选择回调失败");
                        break;
                    }
                    setResultFinished(resultParams);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Final step of every selection: checks the country lock, then sets RESULT_OK with the
     * AreaParams and finishes the host activity.
     */
    public void setResultFinished(AreaParams resultParams) {
        // 限制修改时，不允许选择其他国家
        if (isLimitCity && oldAreaParams != null) {
            // The cityId field holds the country id in this hierarchy, so a different value means
            // another country and the dialog shows instead of finishing.
            boolean notModify = TextUtils.equals(oldAreaParams.getCityId(), resultParams.getCityId());
            if (!notModify) {
                DialogUtils.showWarmHintDialog(getContext(), "不可以修改国家");
                return;
            }
        }
        // The caller reads the AreaParams back from EXTRA_RESULT_PARAMS.
        Intent intent = new Intent();
        intent.putExtra(EXTRA_RESULT_PARAMS, resultParams);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    /**
     * Chip-style item showing only the city name; used by the history and recommend strips.
     */
    public class CitySelectTabAdapter extends BaseAdapter<County, BaseViewHolder> {

        public CitySelectTabAdapter(@Nullable List<County> data) {
            super(R.layout.item_city_select_tab, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, County item) {
            helper.setText(R.id.tv_title, item.getName());
        }
    }

    /**
     * Row for a city with a single highlighted row; used by the city column and the search
     * results.
     */
    public class CitySelectAdapter extends BaseAdapter<County, BaseViewHolder> {

        /**
         * Adapter position drawn in red; -1 or any index past the end highlights nothing.
         */
        public int selectPos;

        public CitySelectAdapter(@Nullable List<County> data) {
            super(R.layout.item_city_select, data);
            openLoadAnimation(mView -> AnimUtils.getAnimatorListToLeft(mView, mContext));
        }

        @Override
        protected void convert(BaseViewHolder helper, County item) {
            helper.setText(R.id.tv_title, item.getName());
            // Compared on every bind, so changing selectPos needs notifyDataSetChanged to redraw
            // the old and new rows.
            if (helper.getAdapterPosition() == selectPos) {
                helper.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.red_ribbon));
            } else {
                helper.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.textColorDarkBlack));
            }
        }
    }

    /**
     * Row for a country in the middle column, highlighted the same way as the city rows.
     */
    public class CountrySelectAdapter extends BaseAdapter<City, BaseViewHolder> {

        public int selectPos;

        public CountrySelectAdapter(@Nullable List<City> data) {
            super(R.layout.item_city_select, data);
            openLoadAnimation(mView -> AnimUtils.getAnimatorListToLeft(mView, mContext));
        }

        @Override
        protected void convert(BaseViewHolder helper, City item) {
            helper.setText(R.id.tv_title, item.getName());
            if (helper.getAdapterPosition() == selectPos) {
                helper.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.red_ribbon));
            } else {
                helper.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.textColorDarkBlack));
            }
        }
    }

    /**
     * Row for a continent in the left column; the selected row gets a white background as well as
     * red text.
     */
    public class ContinentSelectAdapter extends BaseAdapter<Province, BaseViewHolder> {

        public int selectPos;

        public ContinentSelectAdapter(@Nullable List<Province> data) {
            super(R.layout.item_city_select_abroad, data);
            openLoadAnimation(mView -> AnimUtils.getAnimatorListToLeft(mView, mContext));
        }

        @Override
        protected void convert(BaseViewHolder helper, Province item) {
            helper.setText(R.id.tv_title, item.getName());
            // Both branches set color and background, because recycled holders keep the previous
            // row's styling otherwise.
            if (helper.getAdapterPosition() == selectPos) {
                helper.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.red_ribbon));
                helper.setBackgroundRes(R.id.tv_title, R.color.white);
            } else {
                helper.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.textColorDarkBlack));
                helper.setBackgroundRes(R.id.tv_title, R.color.transparent);
            }
        }
    }

    /**
     * Drops the pending delayed setup and stops and releases the location client before the views
     * are destroyed.
     */
    @Override
    public void onDestroyView() {
        // A null token removes every pending callback and message on this handler.
        mHandler.removeCallbacksAndMessages(null);
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        super.onDestroyView();
    }

    /**
     * Layout inflated by the base fragment; it must contain every view id bound above.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_city_select_abroad;
    }
}
