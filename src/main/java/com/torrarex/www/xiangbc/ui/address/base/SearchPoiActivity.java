/*
 * Lets the user pick an address for a trip point and returns it as an AreaParams through
 * setResult, read back by callers with getResultParams. Each keyword change asks the server for
 * the "search_status_android" flag; only the value "2" runs AMap input tips, limited to the chosen
 * city, while any other value hides the list and offers confirm. Tapping a tip that has a POI id
 * runs an id lookup that may swap the tip's coordinates for the POI's exit or entrance before the
 * result is built. The chosen city lives as the tag of mTvCity and is read by getLocateCity and
 * getCity. The mTvOption label doubles as state: cancel closes the screen, confirm submits the
 * typed text.
 */
package com.torrarex.www.xiangbc.ui.address.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.adapter.SearchResultAdapter;
import com.torrarex.www.xiangbc.base.SimpleActivity;
import com.torrarex.www.xiangbc.http.XbcClient;
import com.torrarex.www.xiangbc.http.parse.EntityObserver;
import com.torrarex.www.xiangbc.manager.AreaFactory;
import com.torrarex.www.xiangbc.manager.SPHelper;
import com.torrarex.www.xiangbc.manager.UserManager;
import com.torrarex.www.xiangbc.model.Poi;
import com.torrarex.www.xiangbc.model.entity.CountyEntity;
import com.torrarex.www.xiangbc.model.entity.ValuesByKeyEntity;
import com.torrarex.www.xiangbc.model.params.AreaParams;
import com.torrarex.www.xiangbc.tools.VmOrderHelper;
import com.torrarex.www.xiangbc.util.DialogUtils;
import com.torrarex.www.xiangbc.util.Dog;
import com.torrarex.www.xiangbc.util.StrUtils;
import com.torrarex.www.xiangbc.util.ToastUtils;
import com.torrarex.www.xiangbc.widget.OnActivityResultInterface;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 搜索地址界面
 */
public class SearchPoiActivity extends SimpleActivity implements TextWatcher, Inputtips.InputtipsListener, AdapterView.OnItemClickListener, View.OnTouchListener, PoiSearch.OnPoiSearchListener {
    private static final String TAG = SearchPoiActivity.class.getSimpleName();
    public static final String EXTRA_AREA_PARAMS = "EXTRA_AREA_PARAMS";
    public static final String EXTRA_POINT_TYPE = "EXTRA_POINT_TYPE";
    public static final String EXTRA_CHARTER_TYPE = "EXTRA_CHARTER_TYPE";
    public static final String EXTRA_IS_START = "EXTRA_IS_START";
    public static final String EXTRA_FROM_HOME = "EXTRA_FROM_HOME";
    public static final String EXTRA_RESULT_PARAMS = "EXTRA_RESULT_PARAMS";
    public static final String EXTRA_FILL_IN_ADDRESS = "EXTRA_FILL_IN_ADDRESS";

    public static final int TYPE_START = 0;
    public static final int TYPE_DEST = 1;
    public AreaParams oldAreaParams;

    /**
     * Builds the plain launch intent; the charter type, start and from-home extras are absent, so
     * initEventAndData falls back to 0, true and false, and the address is pre-filled.
     */
    public static Intent newIntent(Context context, AreaParams areaParams, int pointType) {
        Intent intent = new Intent(context, SearchPoiActivity.class);
        intent.putExtra(EXTRA_AREA_PARAMS, areaParams);
        intent.putExtra(EXTRA_POINT_TYPE, pointType);
        return intent;
    }

    /**
     * Used when editing from the home screen: the charter type, start flag and fromHome flag
     * decide in isShowAddressTips whether a one-time hint bubble appears.
     */
    public static Intent newIntent(Context context, AreaParams areaParams, int pointType, int charterType, boolean start, boolean fromHome) {
        Intent intent = new Intent(context, SearchPoiActivity.class);
        intent.putExtra(EXTRA_AREA_PARAMS, areaParams);
        intent.putExtra(EXTRA_POINT_TYPE, pointType);
        intent.putExtra(EXTRA_CHARTER_TYPE, charterType);
        intent.putExtra(EXTRA_IS_START, start);
        intent.putExtra(EXTRA_FROM_HOME, fromHome);
        return intent;
    }

    /**
     * Passing false for isFillInAddress keeps the incoming address out of the keyword box, so the
     * first search starts from the city name.
     */
    public static Intent newIntent(Context context, AreaParams areaParams, int pointType, boolean isFillInAddress) {
        Intent intent = new Intent(context, SearchPoiActivity.class);
        intent.putExtra(EXTRA_AREA_PARAMS, areaParams);
        intent.putExtra(EXTRA_POINT_TYPE, pointType);
        intent.putExtra(EXTRA_FILL_IN_ADDRESS, isFillInAddress);
        return intent;
    }

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_city)
    TextView mTvCity;
    @BindView(R.id.et_keywords)
    EditText mEtKeywords;
    @BindView(R.id.tv_option)
    TextView mTvOption;
    @BindView(R.id.lv_search_result)
    ListView mLvSearchResult;
    SearchResultAdapter mSearchResultAdapter;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.tv_i_know)
    TextView mTvIKnow;
    @BindView(R.id.tv_i_bubble_msg)
    TextView mTvIBubbleMsg;
    @BindView(R.id.ll_address_tip)
    LinearLayout mLlAddressTip;
    /**
     * Either TYPE_START or TYPE_DEST; any other value gives the generic hint in getPointTypeDes.
     */
    private int mPointType;
    public AreaParams locateAreaParams;
    /**
     * Holds only tips that carry coordinates; it stays null until the first successful tips
     * response, and onItemClick ignores taps until then.
     */
    private List<Tip> mResultTipsList;
    /**
     * Set by onItemClick and read again in onPoiItemSearched once the asynchronous id lookup
     * answers.
     */
    private Poi mSelectedPoi;

    private int mCharterType;
    private boolean mFromHome;
    private boolean mIsStart;
    /**
     * Main-looper handler for the delayed first search and the fallback dismissal of the loading
     * view.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_poi;
    }

    @Override
    protected boolean isShowToolbar() {
        return true;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // Missing extras fall back to defaults: start point, pre-filled address, not from home,
        // start side and charter type 0.
        mPointType = getIntent().getIntExtra(EXTRA_POINT_TYPE, TYPE_START);
        oldAreaParams = (AreaParams) getIntent().getSerializableExtra(EXTRA_AREA_PARAMS);
        mFillInAddress = getIntent().getBooleanExtra(EXTRA_FILL_IN_ADDRESS, true);
        //获取是否是在首页地址编辑进入
        mFromHome = getIntent().getBooleanExtra(EXTRA_FROM_HOME, false);
        mIsStart = getIntent().getBooleanExtra(EXTRA_IS_START, true);
        mCharterType = getIntent().getIntExtra(EXTRA_CHARTER_TYPE, 0);
    }

    @Override
    protected String getToolbarTitleStr() {
        return getString(R.string.input_detail_address);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The incoming address seeds the city label, whose tag later scopes every search; without
        // it the user's located province, city and county are used.
        AreaParams areaParams = (AreaParams) getIntent().getSerializableExtra(EXTRA_AREA_PARAMS);
        if (areaParams != null) {
            Dog.e(TAG, "onCreate: " + areaParams);
            setLocateCity(areaParams);
            if (!TextUtils.isEmpty(areaParams.getAddress()) && mFillInAddress) {
                mEtKeywords.setText(areaParams.getAddress());
            }
        } else {
            setLocateCity(UserManager.getLocateProvinceCityCounty());
        }

        mEtKeywords.setHint(getPointTypeDes());
        mEtKeywords.addTextChangedListener(this);
        mEtKeywords.requestFocus();
        ivClear.setVisibility(TextUtils.isEmpty(mEtKeywords.getText()) ? View.INVISIBLE : View.VISIBLE);
        mLvSearchResult.setOnItemClickListener(this);
        mLvSearchResult.setOnTouchListener(this);
        // The first search runs 300 ms later with whatever the box holds, either the pre-filled
        // address or, when empty, the city name chosen in doSearch.
        mHandler.postDelayed(() -> doSearch(getKeywords()), 300);
        setupToolbar();
        isShowAddressTips();
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_backward);
        }
    }

    /**
     * Shows the hint bubble once per side: the start or end flag in SPHelper is written when the
     * user taps tv_i_know, which hides it for later visits. For charter types 0 and 1 on the
     * destination side, visibility is left as the layout sets it.
     */
    private void isShowAddressTips() {
        if (mFromHome) {
            if (mIsStart) {
                if (!SPHelper.getInstance().getBoolean("showed_start_address_tip", false)) {
                    mLlAddressTip.setVisibility(View.VISIBLE);
                    mTvIBubbleMsg.setText(R.string.start_address_tip);
                } else {
                    mLlAddressTip.setVisibility(View.GONE);
                }
            } else {
                // 包车类型 0 和 1 不显示终点提示
                if (mCharterType != 0 && mCharterType != 1) {
                    if (!SPHelper.getInstance().getBoolean("showed_end_address_tip", false)) {
                        mLlAddressTip.setVisibility(View.VISIBLE);
                        mTvIBubbleMsg.setText(R.string.end_address_tip);
                    } else {
                        mLlAddressTip.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            mLlAddressTip.setVisibility(View.GONE);
        }
    }

    /**
     * 获取提示语的意义
     */
    private String getPointTypeDes() {
        return mPointType == TYPE_START ? "请输入出发地点" : (mPointType == TYPE_DEST ? "请输入到达地点" : "请输入地址");
    }

    /**
     * Defaults to true, so the address is filled in unless the launching intent says otherwise.
     */
    private boolean mFillInAddress = true;

    /**
     * Searching happens on every keystroke; errors are only printed so typing is never
     * interrupted.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        try {
            doSearch(s.toString().trim());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty keyword is replaced by the city text, so an empty box still lists places in the
     * city. The server flag is fetched anew on each call, and only "2" goes on to searchPoi; for
     * example "1", a null value or a network error hide the list and turn the button into confirm.
     */
    private void doSearch(String keywords) {
        String text = TextUtils.isEmpty(keywords) ? getCity() : keywords;
        getValuesByKey(new OnValueCallback() {
            @Override
            public void success(String value) {
                if ("2".equals(value)) {
                    mLvSearchResult.setVisibility(View.VISIBLE);
                    mTvOption.setText(R.string.cancel);
                    searchPoi(text);
                } else {
                    mLvSearchResult.setVisibility(View.GONE);
                    mTvOption.setText(R.string.confirm);
                }
            }

            @Override
            public void error() {
                mLvSearchResult.setVisibility(View.GONE);
                mTvOption.setText(R.string.confirm);
            }
        });
    }

    /**
     * Results arrive asynchronously in onGetInputtips, which this activity handles as the
     * listener.
     */
    private void searchPoi(String keywords) {
        Inputtips inputTips = new Inputtips(getApplicationContext(), getInputTipsQuery(keywords));
        inputTips.setInputtipsListener(this);
        inputTips.requestInputtipsAsyn();
    }

    public InputtipsQuery getInputTipsQuery(String mKeywords) {
        // The city argument comes from getCity, so for the two provinces handled there the
        // province name scopes the query.
        InputtipsQuery tipsQuery = new InputtipsQuery(mKeywords, getCity());
        //只查询在城市限制范围之内的
        tipsQuery.setCityLimit(true);
        return tipsQuery;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * The clear icon follows the text, and an emptied box resets the button to cancel, since there
     * is nothing to confirm.
     */
    @Override
    public void afterTextChanged(Editable s) {
        ivClear.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
        if (TextUtils.isEmpty(s.toString())) {
            mTvOption.setText(R.string.cancel);
        }
    }

    @Override
    public void onGetInputtips(List<Tip> list, int rCode) {
        try {
            // 1000 is treated as success; any other code leaves the old list in place and only
            // updates the button label.
            if (rCode == 1000) {// 正确返回

                mResultTipsList = new ArrayList<>();
                //循环，过滤出有经纬度的搜索结果
                for (Tip tip : list) {
                    if (tip.getPoint() == null) {
                        continue;
                    }
                    mResultTipsList.add(tip);
                }
                // When every returned tip lacks coordinates, the list is hidden and confirm is
                // offered, so the typed text itself can be submitted.
                if (mResultTipsList != null && !mResultTipsList.isEmpty()) {
                    mLvSearchResult.setVisibility(View.VISIBLE);
                    mTvOption.setText(R.string.cancel);
                    // A new adapter is built for each response rather than updating the old one.
                    mSearchResultAdapter = new SearchResultAdapter(getApplicationContext(), mResultTipsList);
                    mLvSearchResult.setAdapter(mSearchResultAdapter);
                    mSearchResultAdapter.notifyDataSetChanged();
                } else {
                    mLvSearchResult.setVisibility(View.GONE);
                    mTvOption.setText(R.string.confirm);
                }

            } else {
                // On failure the button shows confirm when there is text to submit and cancel when
                // the box is empty; the catch block below repeats the same choice.
                if (!TextUtils.isEmpty(getKeywords())) {
                    mTvOption.setText(R.string.confirm);
                } else {
                    mTvOption.setText(R.string.cancel);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            if (!TextUtils.isEmpty(getKeywords())) {
                mTvOption.setText(R.string.confirm);
            } else {
                mTvOption.setText(R.string.cancel);
            }
        }
    }

    protected String getHintMsg() {
        return mEtKeywords.getHint().toString();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false lets the list keep its normal scrolling and item clicks.
        return false;
    }

    /**
     * Queries the server setting "search_status_android"; a missing value is reported as "1",
     * which doSearch treats as search disabled.
     */
    private void getValuesByKey(OnValueCallback callback) {
        XbcClient.getValuesByKey("search_status_android", new EntityObserver<ValuesByKeyEntity>() {
            @Override
            protected void onGot(ValuesByKeyEntity data, String message, int code) {
                callback.success(data.value == null ? "1" : data.value);
            }

            @Override
            public void onError(Throwable e) {
                // The parent observer's error handling runs first, then the callback hides the
                // list.
                super.onError(e);
                callback.error();
            }
        });
    }

    interface OnValueCallback {
        void success(String value);

        void error();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tips reach the list only after the coordinate filter, so tip.getPoint() is non-null for
        // any row shown.
        if (mResultTipsList != null) {
            // 获取点击获取的item
            Tip tip = (Tip) parent.getItemAtPosition(position);
            Dog.e(TAG, "onItemClick: name = " + tip.getName() + ", adCode = " + tip.getAdcode());
            mSelectedPoi = new Poi(tip.getName(),
                    new LatLng(tip.getPoint().getLatitude(), tip.getPoint().getLongitude()), tip.getPoiID());
            // The tip's adcode is kept as the postcode and its district as the area address;
            // setResultParams uses both to match a county.
            mSelectedPoi.setPostcode(tip.getAdcode());
            mSelectedPoi.setAddressName(tip.getAddress());
            mSelectedPoi.setAreaAddress(tip.getDistrict());
            //搜索
            if (!TextUtils.isEmpty(mSelectedPoi.getPoiId())) {
                PoiSearch.Query query = new PoiSearch.Query(mSelectedPoi.getName(), "", getCity());
                query.setDistanceSort(false);
                query.requireSubPois(true);
                PoiSearch poiSearch = new PoiSearch(getApplicationContext(), query);
                poiSearch.setOnPoiSearchListener(this);
                poiSearch.searchPOIIdAsyn(mSelectedPoi.getPoiId());
                // The loading view is dismissed after 3000 ms even if no search callback arrives;
                // onPoiItemSearched also dismisses it when the answer comes.
                mHandler.postDelayed(this::dismissLoading, 3000);
                showLoading();
            } else {
                setResultParams(mSelectedPoi, null);
            }
        }
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // The keyword search started by the id query is not used here; only the loading view is
        // closed.
        dismissLoading();
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int errCode) {
        dismissLoading();
        try {
            LatLng latLng = null;
            if (errCode == 1000) {// 解析成功
                if (poiItem == null) {
                    return;
                }
                LatLonPoint exit = poiItem.getExit();
                LatLonPoint enter = poiItem.getEnter();
                // The exit is preferred over the entrance; when the POI has neither, or the code
                // is not 1000, the tip's original coordinates stay.
                if (exit != null) {
                    latLng = new LatLng(exit.getLatitude(), exit.getLongitude());
                } else if (enter != null) {
                    latLng = new LatLng(enter.getLatitude(), enter.getLongitude());
                }
            }
            if (latLng != null) {
                mSelectedPoi.setLatLng(latLng);
            }
            setResultParams(mSelectedPoi, poiItem);
        } catch (Throwable e) {
            Dog.e(TAG, "onPoiItemSearched: " + e.getLocalizedMessage());
            setResultParams(mSelectedPoi, poiItem);
        }
    }

    /**
     * Submits the typed text when no tip was chosen: an empty box only shows a toast and stays
     * open. The location is set from two empty strings, and the user must pick a county in the
     * dialog before the result is returned.
     */
    private void setResultNoPoiParams() {
        String keywords = getKeywords();
        if (TextUtils.isEmpty(keywords)) {
            ToastUtils.showLong(R.string.input_detail_address);
            return;
        }
        AreaParams areaParams = getLocateCity();
        if (areaParams == null) {
            return;
        }
        areaParams.setLocation(VmOrderHelper.toLocation("", ""));
        areaParams.setAddress(keywords);
        DialogUtils.showSelectCountryDialog(getSupportFragmentManager(), areaParams, areaParams1 -> {
            if (isRightNowResult(areaParams1)) {
                setResultFinished(areaParams1);
            }
        });
    }

    /**
     * Starts from the city on the label; when a POI item is known, its city name is looked up
     * through AreaFactory instead, falling back to the label city if the lookup throws or finds
     * nothing.
     */
    private void setResultParams(Poi poi, PoiItem poiItem) {
        Dog.e(TAG, "setResultParams: " + poi);
        showLoading();
        AreaParams areaParams = getLocateCity();
        if (poiItem != null) {
            try {
                areaParams = AreaFactory.getAreaParamsByCityName(poiItem.getCityName());
            } catch (Exception e) {
                e.printStackTrace();
                Dog.e(TAG, "获取不到选择的城市");
                areaParams = getLocateCity();
            }
            if (areaParams == null) {
                areaParams = getLocateCity();
            }
        }
        if (areaParams != null) {
            if (poi.getLatLng() != null) {
                // toLocation receives longitude first and latitude second.
                areaParams.setLocation(VmOrderHelper.toLocation(String.valueOf(poi.getLatLng().longitude), String.valueOf(poi.getLatLng().latitude)));
            }
            areaParams.setAddress(poi.getName());
            // The county is matched within the chosen city by the POI's district or its adcode;
            // when neither matches, the county already in areaParams is kept.
            CountyEntity countyEntity = AreaFactory.getInstance().getCountyEntityByDistrictOrPostcode(areaParams.getCityId(), poi.getAreaAddress(), poi.getPostcode());
            if (countyEntity != null) areaParams.setCounty(countyEntity);
            // Returns true here for any input, so every built result is returned and the screen
            // closes.
            if (isRightNowResult(areaParams)) {
                setResultFinished(areaParams);
            }
        }
        dismissLoading();
    }

    /**
     * 如果数据合法返回ture 不合法返回false并可弹出toast
     */
    public boolean isRightNowResult(AreaParams areaParams) {
        return true;
    }

    /**
     * Puts the params under EXTRA_RESULT_PARAMS with RESULT_OK and closes; getResultParams reads
     * the same key.
     */
    public void setResultFinished(AreaParams areaParams) {
        Intent data = new Intent();
        data.putExtra(EXTRA_RESULT_PARAMS, areaParams);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * A null intent, such as from a cancelled screen, gives null instead of throwing.
     */
    public static AreaParams getResultParams(Intent intent) {
        return intent != null ? (AreaParams) intent.getSerializableExtra(EXTRA_RESULT_PARAMS) : null;
    }

    @OnClick({R.id.iv_clear, R.id.tv_option, R.id.tv_city, R.id.tv_i_know})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                mEtKeywords.setText("");
                break;
            case R.id.tv_city:
                selectLocateCity();
                break;
            case R.id.tv_i_know://我知道了
                mLlAddressTip.setVisibility(View.GONE);
                if (mIsStart) {
                    SPHelper.getInstance().put("showed_start_address_tip", true);
                } else {
                    SPHelper.getInstance().put("showed_end_address_tip", true);
                }
                break;
            case R.id.tv_option:
                // The label is the only state checked: cancel closes without a result, and any
                // other text, namely confirm, submits the typed address.
                if (getString(R.string.cancel).equals(mTvOption.getText().toString())) {
                    finish();
                } else {
                    //确认（使用输入地点）
                    setResultNoPoiParams();
                }
                break;
        }
    }

    /**
     * Request code passed with the city-selection launch so its answer is routed to
     * cityChangeActivityForResult.
     */
    public final int REQUEST_SELECT_CITY = 1001;

    /**
     * 跳转选择地址选择城市页面
     */
    public void selectLocateCity() {
        //获取定位地址
        locateAreaParams = getLocateCity();
        startActivityForResultCurr(CitySelectActivity.newIntent(SearchPoiActivity.this, locateAreaParams, 0), REQUEST_SELECT_CITY, new OnActivityResultInterface() {
            @Override
            public void OnActivityResultCurrOK(int requestCode, int resultCode, Intent data) {
                cityChangeActivityForResult(data);
            }
        });
    }

    public void cityChangeActivityForResult(Intent data) {
        AreaParams areaParams = CitySelectActivity.getResultParams(data);
        if (areaParams == null) {
            Dog.e(getClass().getSimpleName(), "onActivityResult: 出发地选择回调失败");
        } else {
            // Only a different city id, or no previous city, resets the box and searches again;
            // picking the same city changes nothing.
            if (locateAreaParams == null || !TextUtils.equals(areaParams.getCityId(), locateAreaParams.getCityId())) {
                setLocateCity(areaParams);
                mEtKeywords.setText(null);
                doSearch(getKeywords());
            }
        }
    }

    /**
     * The AreaParams object is stored as the label's tag; getLocateCity reads it back through
     * VmOrderHelper.getAreaTag, so this tag is the activity's current city.
     */
    private void setLocateCity(AreaParams areaParams) {
        if (areaParams == null) {
            mTvCity.setText(null);
            mTvCity.setTag(null);
        } else {
            mTvCity.setText(areaParams.getCityName());
            mTvCity.setTag(areaParams);
        }
    }

    public AreaParams getLocateCity() {
        return VmOrderHelper.getAreaTag(mTvCity);
    }

    private String getKeywords() {
        return StrUtils.getString(mEtKeywords);
    }

    public void setTextKeywords(String text) {
        this.mEtKeywords.setText(text);
    }

    /**
     * Provinces with id 3584 or 3606 are searched by province name, all others by city name; with
     * no tagged city, the label's visible text is used.
     */
    public String getCity() {
        AreaParams areaParams = getLocateCity();
        if(areaParams != null) {
            String city;
            // 这两个省份按省名查询
            if (TextUtils.equals(areaParams.getProvinceId(), "3584") || TextUtils.equals(areaParams.getProvinceId(), "3606")) {
                city = areaParams.getProvinceName();
            } else {
                city = areaParams.getCityName();
            }
            return city;
        }

        return StrUtils.getString(mTvCity);
    }
}
