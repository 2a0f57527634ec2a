/*
 * Drives the home screen where a user books a chartered vehicle: it switches between a domestic
 * and an abroad mode and among five travel modes, collects the city, pick-up and drop-off places,
 * times, passenger count and flight or train number, validates them, and then either creates a
 * demand on the server or opens the car-use screen. The chosen places and times live as view tags
 * on their TextViews (an AreaParams or a Long), and every later step reads them back through
 * getAreaParams and getTime instead of parsing the text. Mode changes always run through
 * setAbroad, which corrects mOrderType for the region and then calls changeTab to redraw the form.
 * Alongside the form it loads two banners, the unread-message dot, a one-shot location lookup and
 * an embedded attraction list. EventBus registration starts in initEventAndData and ends in
 * onDestroyView.
 */
package com.torrarex.www.xiangbc.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.NumberPicker;
import cn.qqtheme.framework.picker.SinglePicker;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseFragment;
import com.torrarex.www.xiangbc.constant.AppConfigs;
import com.torrarex.www.xiangbc.eventbus.model.SelectLocAbroadChangeEvent;
import com.torrarex.www.xiangbc.eventbus.model.SelectLocCityChangeEvent;
import com.torrarex.www.xiangbc.http.UriHelper;
import com.torrarex.www.xiangbc.http.XbcClient;
import com.torrarex.www.xiangbc.http.parse.EntitiesObserver;
import com.torrarex.www.xiangbc.http.parse.EntityObserver;
import com.torrarex.www.xiangbc.manager.AreaFactory;
import com.torrarex.www.xiangbc.manager.SettingManager;
import com.torrarex.www.xiangbc.manager.TimePicker;
import com.torrarex.www.xiangbc.manager.UserManager;
import com.torrarex.www.xiangbc.model.Event;
import com.torrarex.www.xiangbc.model.entity.AppConfigEntity;
import com.torrarex.www.xiangbc.model.entity.DemandAddResultEntity;
import com.torrarex.www.xiangbc.model.entity.HomeBannerItemEntity;
import com.torrarex.www.xiangbc.model.entity.JYHHomeBannerEntity;
import com.torrarex.www.xiangbc.model.entity.VehicleCarsStatusEntity;
import com.torrarex.www.xiangbc.model.params.AreaParams;
import com.torrarex.www.xiangbc.model.params.NewDemandParams;
import com.torrarex.www.xiangbc.model.type.DemandType;
import com.torrarex.www.xiangbc.model.type.OrderModeOfTravelType;
import com.torrarex.www.xiangbc.model.type.PermissionType;
import com.torrarex.www.xiangbc.tools.VmOrderHelper;
import com.torrarex.www.xiangbc.ui.ArtificialQuotationActivity;
import com.torrarex.www.xiangbc.ui.address.base.CitySelectActivity;
import com.torrarex.www.xiangbc.ui.address.base.SearchPoiActivity;
import com.torrarex.www.xiangbc.ui.discount.jyh.JYHVehicleModelListActivity;
import com.torrarex.www.xiangbc.ui.help.SimpleH5Activity;
import com.torrarex.www.xiangbc.ui.msg.MsgsListActivity;
import com.torrarex.www.xiangbc.ui.orders.create.DemandCarUseActivity;
import com.torrarex.www.xiangbc.ui.orders.create.autoquotation.AddOrederDialogFragment;
import com.torrarex.www.xiangbc.ui.orders.create.autoquotation.DemandFailDialogFragment;
import com.torrarex.www.xiangbc.ui.orders.create.autoquotation.DemandPreviewNewActivity;
import com.torrarex.www.xiangbc.ui.strategy.AttractionListFragment;
import com.torrarex.www.xiangbc.ui.travel.CarDisplayListActivity;
import com.torrarex.www.xiangbc.ui.travel.MotorcadeInActivity;
import com.torrarex.www.xiangbc.util.AnimUtils;
import com.torrarex.www.xiangbc.util.DialogUtils;
import com.torrarex.www.xiangbc.util.Dog;
import com.torrarex.www.xiangbc.util.GsonUtil;
import com.torrarex.www.xiangbc.util.NumUtils;
import com.torrarex.www.xiangbc.util.PickerUtils;
import com.torrarex.www.xiangbc.util.StatusBarUtil;
import com.torrarex.www.xiangbc.util.StrUtils;
import com.torrarex.www.xiangbc.util.TimeUtils;
import com.torrarex.www.xiangbc.widget.CustomAlertDialog;
import com.torrarex.www.xiangbc.widget.MyAppBarLayout;
import com.torrarex.www.xiangbc.widget.OnActivityResultInterface;
import com.torrarex.www.xiangbc.widget.RoundImageView;
import com.tencent.qcloud.tim.uikit.utils.NetWorkUtils;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Home page fragment. mOrderType, the view tags and the saved location in UserManager together
 * form the form's state, so any new code path should update them through the setters below rather
 * than writing text directly.
 */
public class HomeFragment extends BaseFragment {
    private static final String TAG = HomeFragment.class.getSimpleName();

    /**
     * Sentinel for "no travel mode chosen yet"; mOrderType starts here and the first setAbroad
     * call replaces it with a region default.
     */
    public static final int TYPE_START = 0;
    /**
     * Message code for mHandler; each changeTab branch posts it with a delay to fade out the
     * slogan image.
     */
    private static final int HIDE_IV_SHOW_SLOGAN = 10;
    /**
     * Delay in milliseconds used both for hiding the slogan after a tab change and as the main
     * banner's page interval.
     */
    private static final int SHOW_DELAY_TIME = 3000;

    @BindView(R.id.tv_add_order)
    TextView mTvAddOrder;
    @BindView(R.id.iv_msg_hint)
    ImageView mIvMsgHint;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.banner_gather_discounts)
    Banner bannerGatherDiscounts;
    @BindView(R.id.tv_sore_bards)
    TextView mTvSoreBards;

    @BindView(R.id.rl_brand_protection)
    View rlBrandProtection;

    @BindView(R.id.top)
    FrameLayout top;
    @BindView(R.id.fl_msg)
    FrameLayout flMsg;
    @BindView(R.id.fl_travel_attraction)
    FrameLayout flTravelAttraction;
    @BindView(R.id.ll_mine)
    LinearLayout mLlMine;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.scrollViewTop)
    CoordinatorLayout scrollViewTop;
    @BindView(R.id.appBarLayout)
    MyAppBarLayout appBarLayout;

    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_shuttle)
    TextView tvShuttle;
    @BindView(R.id.tv_single_trip)
    TextView tvSingleTrip;
    @BindView(R.id.tv_airplane)
    TextView tvAirplane;
    @BindView(R.id.tv_to_air)
    TextView tvToAir;

    /**
     * Its tag holds the AreaParams of the chosen city; setAreaParamsCity shows the county name
     * abroad and the city name domestically.
     */
    @BindView(R.id.app_start_time_tv)
    TextView mTvOrderCity;// 用车城市
    /**
     * Its tag holds the start AreaParams; in abroad mode it may be the same object as the city
     * tag, because the text watcher and the airport picker reuse that instance.
     */
    @BindView(R.id.tv_start_address)
    TextView tvStartAddress;// 出发地点

    /**
     * Its tag holds a Long time used by the single-time modes (single trip, airport transfer,
     * flight or train pickup).
     */
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;// 出发时间（单次用车）

    @BindView(R.id.tv_end_area)
    TextView tvEndArea;// 到达地点

    /**
     * Begin and end time tags are used by the full-day and round-trip modes; getParams sends them
     * as begin_time and end_time.
     */
    @BindView(R.id.tv_begin_time)
    TextView tvBeginTime;// 出发时间
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;// 结束时间
    @BindView(R.id.tv_end_time_label)
    TextView tvEndTimeLabel;

    @BindView(R.id.tv_begin_time_label)
    TextView tvBeginTimeLabel;
    @BindView(R.id.tv_start_time_label)
    TextView tvStartTimeLabel;

    /**
     * Flight or train number, required only in the flight/train pickup mode and sent as use_remark
     * there and for airport pickup.
     */
    @BindView(R.id.et_remake)
    EditText etRemake;

    @BindView(R.id.tv_remake_label)
    TextView tvRemakeLabel;

    /**
     * Passenger count kept as text; getOrderPsgersAmount parses it back into an int.
     */
    @BindView(R.id.tv_order_psgers_amount)
    TextView mTvOrderPsgersAmount;
    @BindView(R.id.btn_next_step)
    Button mBtnNextStep;

    @BindView(R.id.tv_over_area)
    TextView tvOverArea;
    @BindView(R.id.tv_over_area_label)
    TextView tvOverAreaLabel;

    @BindView(R.id.ll_over_area)
    LinearLayout llOverArea;                   // 到达地点
    @BindView(R.id.ll_remake)
    LinearLayout llRemake;                     // 航班号或者动车次
    @BindView(R.id.ll_all_use_type)
    LinearLayout llAllUseType;                     // 用车类型
    @BindView(R.id.ll_signal_time)
    LinearLayout llSignalTime;                     // 出发时间、接机时间
    @BindView(R.id.ll_more_time)
    LinearLayout llMoreTime;
    @BindView(R.id.cl_charter_process)
    View clCharterProcess;
    @BindView(R.id.iv_artificial_quotation)
    ImageView mIvArtificialQuotation;

    @BindView(R.id.iv_artificial_quotation_2)
    ImageView mIvArtificialQuotation2;

    @BindView(R.id.iv_artificial_quotation_3)
    View mIvArtificialQuotation3;

    @BindView(R.id.tv_show_slogan)
    ImageView ivShowSlogan;
    @BindView(R.id.rb_abroad)
    RadioButton rbAbroad;
    @BindView(R.id.rb_domestic)
    RadioButton rbDomestic;

    /**
     * The receive and send radios decide whether the airport is picked as the start address
     * (receive) or as the destination (send).
     */
    @BindView(R.id.rb_to_air_receive)
    RadioButton rbToAirReceive;//接机

    @BindView(R.id.rb_to_air_send)
    RadioButton rbToAirSend;//送机

    @BindView(R.id.ll_abroad)
    LinearLayout llAbroad;                     // 国外

    @BindView(R.id.ll_china)
    LinearLayout llChina;                     // 国内
    @BindView(R.id.ll_abroad_promise)
    View llAbroadPromise;
    @BindView(R.id.ll_china_promise)
    View llChinaPromise;

    @BindView(R.id.tv_abroad)
    View tvAbroad;
    @BindView(R.id.tv_domestic)
    View tvDomestic;

    @BindView(R.id.ll_abroad_day)
    View llAbroadDay;                  // 国外按天
    @BindView(R.id.llAbroadReceiptSend)
    View llAbroadReceiptSend;           // 国外接送机
    @BindView(R.id.llAbroadSingleReturn)
    View llAbroadSingleReturn;          // 国外单程返程

    @BindView(R.id.cl_video_introduction)
    View clVideoIntroduction;
    @BindView(R.id.cl_motorcade_in)
    View clMotorcadeIn;
    @BindView(R.id.cl_motorcade_in_abroad)
    View clMotorcadeInAbroad;
    @BindView(R.id.ll_to_air_child)
    LinearLayout llToAirChild;


    private static final int BANNER_INDEX_ORDER_PUBLISH = 0;

    private static final int BANNER_INDEX_MOTORCADE_ENGAGE = 1;
    /**
     * Sentinel written into a header banner's url slot; a click on that slot opens the discount
     * list instead of a web page.
     */
    private static final String JYH_URL_TAG = "JYH";

    /**
     * Request codes passed to startActivityForResultCurr; the result is delivered to the anonymous
     * OnActivityResultInterface given with each call.
     */
    private final int REQUEST_CODE_BEGIN_ADDRESS = 98;
    private final int REQUEST_CODE_END_ADDRESS = 100;

    private final int REQUEST_SELECT_CITY_MOTORCADE = 101;

    /**
     * Current travel mode as an OrderModeOfTravelType code; 0 (TYPE_START) means none, which
     * isOrderPublishParamsValid rejects.
     */
    private int mOrderType = 0;


    /**
     * Creates the fragment with an empty arguments bundle; all state is rebuilt in onViewCreated.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        super.initEventAndData(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

    @Subscribe
    public void onEventReceived(Event.EventType eventType) {
        Dog.e(TAG, "onEventReceived: " + eventType.getDes());
        if (eventType == Event.EventType.SIGN_OUT) {
            mIvMsgHint.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPermissionGranted(PermissionType permissionType) {
        super.onPermissionGranted(permissionType);
        AreaParams areaParams = UserManager.getLocateProvinceCityCounty();
        if (areaParams == null) {
            initLocation();
        } else {
            mTvOrderCity.setText(UserManager.isAbroad() ? areaParams.getCountyName() : areaParams.getCityName());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        onResumeCityView();
    }


    /**
     * Only the city label is refreshed here; the start address is left as the user set it.
     */
    private void onResumeCityView() {
        AreaParams areaParams = UserManager.getLocateProvinceCityCounty();
        if (areaParams != null) {
            setCityView(mTvOrderCity, areaParams);
        }
    }

    /**
     * Used once at view creation: it also writes the saved location into the start address through
     * AreaFactory.
     */
    private void updateCityView() {
        AreaParams areaParams = UserManager.getLocateProvinceCityCounty();
        if (areaParams != null) {
            setCityView(mTvOrderCity, areaParams);
            AreaFactory.getInstance().setAreaParamsAddress(tvStartAddress, areaParams);
        }
    }

    /**
     * Replaces the city tag only when the saved area differs by id: domestically cityId is
     * compared, abroad countyId. Example: current tag cityId "A", new cityId "A" leaves the view
     * as is; new cityId "B" replaces it. An empty id in the new area stops early, and with no
     * current tag the new area is written straight into mTvOrderCity. The domestic change goes
     * through AreaFactory's setter, the abroad one through the local setAreaParamsCity.
     */
    private void setCityView(TextView orderCity, AreaParams newAreaParams) {
        if (orderCity != null) {
            AreaParams areaParams = AreaFactory.getInstance().getAreaParams(orderCity);
            if (newAreaParams == null) return;
            if (!UserManager.isAbroad()) {
                if (TextUtils.isEmpty(newAreaParams.getCityId())) return;
                if (areaParams == null) {
                    setAreaParamsCity(mTvOrderCity, newAreaParams);
                    return;
                }
                if (TextUtils.isEmpty(newAreaParams.getCityId()) || newAreaParams.getCityId().equals(areaParams.getCityId()))
                    return;
                AreaFactory.getInstance().setAreaParamsCity(orderCity, newAreaParams);
            } else {
                if (TextUtils.isEmpty(newAreaParams.getCountyId())) return;
                if (areaParams == null) {
                    setAreaParamsCity(mTvOrderCity, newAreaParams);
                    return;
                }
                if (TextUtils.isEmpty(newAreaParams.getCountyId()) || newAreaParams.getCountyId().equals(areaParams.getCountyId()))
                    return;

                setAreaParamsCity(orderCity, newAreaParams);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setBeginAddress(UserManager.getLocateProvinceCityCounty());
        llAllUseType.setVisibility(View.GONE);

        // Default times come from TimeUtils helpers based on the current time; the start and begin
        // times share one default and the end time gets its own.
        setTime(tvStartTime, TimeUtils.getTomorrowEightTime(TimeUtils.getCurrentTimeStamp()));
        setTime(tvBeginTime, TimeUtils.getTomorrowEightTime(TimeUtils.getCurrentTimeStamp()));
        setTime(tvEndTime, TimeUtils.getTomorrowAfterFiveTime(TimeUtils.getCurrentTimeStamp()));

        // The radios mirror the saved region flag; setAbroad below sets them again together with
        // the rest of the layout.
        rbDomestic.setChecked(!UserManager.isAbroad());
        rbAbroad.setChecked(UserManager.isAbroad());

        // A saved count of 0 leaves the field empty, so the passenger picker falls back to its
        // default seat amount.
        if (UserManager.getPagerAmount() != 0) {
            mTvOrderPsgersAmount.setText(UserManager.getPagerAmount() + "");
        }

        setupScoreboards();
        queryUnReadMsgsCount();

        // The attraction list must exist before setAbroad runs, because setAbroad pushes the
        // region into attractionListFragment only when that field is set.
        addTravelAttractionFragment();

        initListener();
        getAppConfig();

        // setAbroad turns mOrderType from TYPE_START into the region default and draws the
        // matching tab; updateCityView then refreshes the city and start address from the saved
        // location.
        setAbroad(UserManager.isAbroad());
        updateCityView();
        // Locates once the location permission is held (onPermissionGranted).
        requestPermission(PermissionType.READ_PHONE_LOCATION);
    }

    /**
     * Wires the collapsing header, pull-to-refresh, the three manual-quote entries and the abroad
     * start-address watcher.
     */
    private void initListener() {
        appBarLayout.setSwipeRefreshLayout(mSwipeRefreshLayout);
        appBarLayout.setOnChangeListener(new MyAppBarLayout.OnChangeListener() {
            @Override
            public void callback(int verticalOffset) {
                // The header strip follows the app bar offset: at 0 or below it is hidden and the
                // add-order button disabled; between 1 and 99 its alpha is offset/100 (offset 50
                // gives 0.5); from 100 up it is fully opaque and only then is the dark status bar
                // style applied.
                if (verticalOffset <= 0) {
                    top.setAlpha(0);
                    top.setVisibility(View.GONE);
                    mTvAddOrder.setEnabled(false);
                    StatusBarUtil.setStatusBarDarkTheme((Activity) getContext(), false);
                } else if (verticalOffset > 0 && verticalOffset < 100) {
                    top.setAlpha((float) verticalOffset / 100 * 1);
                    top.setVisibility(View.VISIBLE);
                    mTvAddOrder.setEnabled(true);
                    StatusBarUtil.setStatusBarDarkTheme((Activity) getContext(), false);
                } else {
                    top.setAlpha(1);
                    top.setVisibility(View.VISIBLE);
                    mTvAddOrder.setEnabled(true);
                    StatusBarUtil.setStatusBarDarkTheme((Activity) getContext(), true);
                }
                if (onScrollChangeListener != null) {
                    // The external listener is told whether the offset exceeded 1000.
                    onScrollChangeListener.onScrolled(verticalOffset > 1000);
                }
            }
        });

        // Refresh re-runs the scoreboard, banners and unread count, and stops the spinner right
        // away rather than waiting for the requests; without a network it only adds a toast.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            setupScoreboards();
            queryBanners();
            queryUnReadMsgsCount();
            if (mSwipeRefreshLayout.isRefreshing())
                mSwipeRefreshLayout.setRefreshing(false);
            if (attractionListFragment != null)
                attractionListFragment.onRefresh();
            if (!NetWorkUtils.IsNetWorkEnable(getContext()))
                showToast(getString(R.string.network_error_delay_retry));
        });

        // All three manual-quotation images open the same dialog; getValuesByKey decides whether
        // they are visible.
        mIvArtificialQuotation.setOnClickListener(v -> {
            DialogUtils.showArtificialQuotationDialog(getChildFragmentManager());
        });
        mIvArtificialQuotation2.setOnClickListener(v -> {
            DialogUtils.showArtificialQuotationDialog(getChildFragmentManager());
        });
        mIvArtificialQuotation3.setOnClickListener(v -> {
            DialogUtils.showArtificialQuotationDialog(getChildFragmentManager());
        });
        tvStartAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (rbAbroad.isChecked() && mTvOrderCity != null) {
                    AreaParams tag = getAreaParams(mTvOrderCity);
                    AreaParams cityParams = UserManager.getLocateProvinceCityCounty(rbAbroad.isChecked());

                    if (tag != null && cityParams != null && !TextUtils.equals(cityParams.getCityId(), tag.getCityId())) {
                        setCityView(mTvOrderCity, cityParams);
                        tag = cityParams;
                    }

                    if (tag != null) {
                        tag.setAddress(editable.toString());
                        // tempData remembers the typed address for every mode except airport
                        // pickup; changeTab restores it when the user switches back, while airport
                        // pickup keeps its airport in tempData1.
                        if (mOrderType != OrderModeOfTravelType.ORDER_TYPE_TO_AIR.getType() || !rbToAirReceive.isChecked())
                            tag.tempData = editable.toString();

                        tvStartAddress.setTag(tag);
                    }
                }
            }
        });
    }

    /**
     * Applies the cached config first so the quote entries show without waiting, then fetches,
     * saves and re-applies it. The server value xbc_maxday becomes TimeUtils.TRIP_INTERVAL_DAYS,
     * the longest span allowed by selectEndTime and setBeginTime; if it does not parse, the
     * previous value stays.
     */
    private void getAppConfig() {

        getValuesByKey();

        XbcClient.getAppConfig(new EntityObserver<AppConfigEntity>() {
            @Override
            protected void onGot(AppConfigEntity entity, String msg, int code) {
                SettingManager.saveAppConfigEntity(entity);
                if (entity != null) {
                    try {
                        TimeUtils.TRIP_INTERVAL_DAYS = Long.parseLong(entity.xbc_maxday);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    getValuesByKey();
                }
            }
        });
    }


    /**
     * show_type_model equal to 2 shows all three manual-quotation entries; any other value, or no
     * cached config, hides them.
     */
    private void getValuesByKey() {
        AppConfigEntity appConfigEntity = SettingManager.getAppConfigEntity();
        if (appConfigEntity != null) {
            Glide.with(this).load(R.drawable.icon_man_report_price).into(mIvArtificialQuotation);
            mIvArtificialQuotation.setVisibility(SettingManager.getAppConfigEntity().show_type_model == 2 ? View.VISIBLE : View.GONE);
            mIvArtificialQuotation2.setVisibility(SettingManager.getAppConfigEntity().show_type_model == 2 ? View.VISIBLE : View.GONE);
            mIvArtificialQuotation3.setVisibility(SettingManager.getAppConfigEntity().show_type_model == 2 ? View.VISIBLE : View.GONE);
        } else {
            mIvArtificialQuotation.setVisibility(View.GONE);
            mIvArtificialQuotation2.setVisibility(View.GONE);
            mIvArtificialQuotation3.setVisibility(View.GONE);
        }
    }

    /**
     * Child fragment shown in flTravelAttraction; refreshed on pull-to-refresh, told the region by
     * setAbroad and scrolled by scrollToTop.
     */
    private AttractionListFragment attractionListFragment;

    /**
     * Reuses a child already in the container (for example after the view is recreated) instead of
     * adding a second one; commitAllowingStateLoss lets the add go through even after state has
     * been saved.
     */
    private void addTravelAttractionFragment() {
        topViewIsDrawFinish = false;
        FragmentManager manager = getChildFragmentManager();
        Fragment fragment = manager.findFragmentById(flTravelAttraction.getId());
        if (fragment == null) {
            fragment = AttractionListFragment.newInstance();
            manager.beginTransaction().add(flTravelAttraction.getId(), fragment).commitAllowingStateLoss();
        }
        attractionListFragment = (AttractionListFragment) fragment;
    }

    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;

    /**
     * Starts a single battery-saving location fix. The loading indicator shown here is dismissed
     * in the callback, and any previous client is stopped and destroyed first so only one listener
     * remains.
     */
    private void initLocation() {
        showLoading();
        //初始化client
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(getActivity().getApplicationContext());
        //设置定位参数
        AMapLocationClientOption option = new AMapLocationClientOption();
        // 设置定位模式为Hight_Accuracy高精度模式，Battery_Saving低功耗模式，Device_Sensors仅设备模式
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        // 设置是否只定位一次,默认为false
        option.setOnceLocation(true);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(option);

        // 单位是毫秒
        option.setHttpTimeOut(20000);
        //设置定位回调监听
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                dismissLoading();
                if (aMapLocation.getErrorCode() == 0) {
                    boolean abroad = UserManager.isAbroad();
                    String city = aMapLocation.getCity();
                    AreaParams param;
                    if (abroad)
                        param = AreaFactory.getAreaParamsByCountyName(city, abroad);
                    else
                        param = AreaFactory.getAreaParamsByCityName(city);

                    if (param != null) {
                        if (UserManager.getLocateProvinceCityCounty() == null) {
                            UserManager.saveLocateProvinceCityCounty(param);
                            queryBanners();
                        }
                        mTvOrderCity.setText(abroad ? param.getCountyName() : param.getCityName());


                    }
                }
            }
        });
        //启动定位
        mLocationClient.startLocation();
    }


    /**
     * Shows seconds elapsed today divided by 3 as the counter, one charter per three seconds.
     * Example: at 10:00 that is 36000 seconds, shown as 12000.
     */
    private void setupScoreboards() {
        int pastday = TimeUtils.getPassedSecsFromDayBegin();
        int secsPerCarInAir = 3;   // 假定为每三秒钟就有一个包车
        int secs6 = pastday / secsPerCarInAir;
        mTvSoreBards.setText(String.valueOf(secs6));
    }


    /**
     * On success with a non-empty list the header banner is drawn; the discount banner is queried
     * after both success and failure, so it loads even when the header list fails.
     */
    private void queryBanners() {
        XbcClient.queryBannerList(UserManager.isAbroad(), new EntitiesObserver<HomeBannerItemEntity>() {
            @Override
            protected void onGot(List<HomeBannerItemEntity> entities, String msg, int code) {

                if (entities != null && entities.size() > 0) {
                    updateHeaderBanners(entities);
                }

                queryJYHHomeBanner(entities);

            }

            @Override
            protected void onFailed(String msg) {
                super.onFailed(msg);
                queryJYHHomeBanner(null);
            }
        });
    }

    /**
     * Needs a saved location with province and city ids; without one it returns without touching
     * the discount banner.
     */
    private void queryJYHHomeBanner(List<HomeBannerItemEntity> entities) {
        if (UserManager.getLocateProvinceCityCounty() == null) return;
        if (UserManager.getLocateProvinceCityCounty().getProvinceId() == null) return;
        if (UserManager.getLocateProvinceCityCounty().getCityId() == null) return;

        XbcClient.getJYHHomeBanner(UserManager.getLocateProvinceCityCounty().getCityId(),
                new EntityObserver<JYHHomeBannerEntity>() {
                    @Override
                    protected void onGot(JYHHomeBannerEntity entity, String msg, int code) {
                        // The header list is passed along so updateGatherDiscountsBanners can put
                        // a discount entry at its front.
                        updateGatherDiscountsBanners(entities, entity);
                    }

                    @Override
                    protected void onFailed(String msg) {
                        super.onFailed(msg);
                        if (bannerGatherDiscounts != null)
                            bannerGatherDiscounts.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * @param entity 家有好车公共接口使用的实体
     */
    private void updateGatherDiscountsBanners(List<HomeBannerItemEntity> honeEntities, JYHHomeBannerEntity entity) {
        if (!isAdded()) return;

        if (entity == null) {
            bannerGatherDiscounts.setVisibility(View.GONE);
            return;
        }

        List<String> img_src_list = entity.img_src_list;

        if (img_src_list == null || img_src_list.size() == 0) {
            bannerGatherDiscounts.setVisibility(View.GONE);
            return;
        }

        // 主banner里加一个跳转家有好车的banner
        if (honeEntities != null && !honeEntities.isEmpty() && !TextUtils.isEmpty(entity.img_src)) {
            HomeBannerItemEntity jyhHomeBannerItemEntity = new HomeBannerItemEntity();
            jyhHomeBannerItemEntity.img = entity.img_src;
            jyhHomeBannerItemEntity.url = JYH_URL_TAG;
            honeEntities.add(0, jyhHomeBannerItemEntity);
            updateHeaderBanners(honeEntities);
        }


        // Images load through Glide into rounded image views, pages change every 2000 ms, and a
        // click on any page opens the discount list.
        bannerGatherDiscounts.setVisibility(View.VISIBLE);
        bannerGatherDiscounts.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }

            @Override
            public ImageView createImageView(Context context) {
                return new RoundImageView(context);
            }
        });
        bannerGatherDiscounts.setImages(img_src_list);

        bannerGatherDiscounts.setOnBannerListener(position -> {
            if (img_src_list.size() > 0) {
                gotoDiscount();
            }
        });

        bannerGatherDiscounts.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        bannerGatherDiscounts.setIndicatorGravity(BannerConfig.CENTER);
        bannerGatherDiscounts.setDelayTime(2000);
        bannerGatherDiscounts.start();
    }

    /**
     * Images and urls are filled in the same order, so a click position indexes both lists.
     */
    private void updateHeaderBanners(List<HomeBannerItemEntity> entities) {
        if (!isAdded()) return;
        final ArrayList<String> images = new ArrayList<>();
        final ArrayList<String> urls = new ArrayList<>();
        if (entities != null && entities.size() != 0) {
            for (HomeBannerItemEntity bannerItem : entities) {
                images.add(bannerItem.img);
                urls.add(bannerItem.url);
            }
        }
        mBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
        mBanner.setImages(images);

        // An empty url does nothing; the sentinel opens the discount list; any other url opens in
        // the web page screen.
        mBanner.setOnBannerListener(position -> {
            if (urls.size() > 0) {
                if (!TextUtils.isEmpty(urls.get(position))) {
                    if (JYH_URL_TAG.equals(urls.get(position))) {
                        gotoDiscount();
                    } else {
                        startActivity(SimpleH5Activity.newIntent(getContext(), "活动详情", urls.get(position)));
                    }
                }
            }
        });

        mBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        mBanner.setIndicatorGravity(BannerConfig.CENTER);
        mBanner.setDelayTime(SHOW_DELAY_TIME);
        mBanner.start();
    }

    @Override
    public void onStart() {
        super.onStart();
        //开始轮播
        mBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        mBanner.stopAutoPlay();
    }

    /**
     * A null count or a failed request both count as 0, which hides the dot.
     */
    private void queryUnReadMsgsCount() {
        XbcClient.msgsUnReadCount(new EntityObserver<Integer>() {
            @Override
            protected void onGot(Integer integer, String msg, int code) {
                updateMsgsCount(integer == null ? 0 : integer);
            }

            @Override
            protected void onFailed(String msg) {
                super.onFailed(msg);
                updateMsgsCount(0);
            }

            @Override
            protected void onFinished() {
                super.onFinished();
            }
        });
    }

    // views
    @OnClick({
            R.id.ll_mine,
            R.id.fl_msg,
            R.id.rb_domestic,
            R.id.rb_abroad,
            R.id.btn_next_step,
            R.id.tv_add_order,
            R.id.rl_brand_protection,
            R.id.banner_gather_discounts,
            R.id.cl_video_introduction,
            R.id.cl_motorcade_in,
            R.id.cl_motorcade_in_abroad
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llAbroadPinPai:
                onClickAbroadPinPai(null);
                break;
            case R.id.llAbroadCarDisplay:
                onClickAbroadCarDisplay(null);
                break;
            case R.id.banner_gather_discounts:
                gotoDiscount();
                break;
            case R.id.cl_charter_process:
                gotoCharteredBus();
                break;
            case R.id.cl_video_introduction:
                gotoIntroVideoForXiaoWang();
                break;
            case R.id.cl_motorcade_in:
            case R.id.cl_motorcade_in_abroad:
                getContext().startActivity(MotorcadeInActivity.newIntent(getContext()));
                break;
            case R.id.ll_mine:
                if (getCallback() != null)
                    getCallback().onHomeAsUpClicked(mLlMine);
                break;
            case R.id.fl_msg:
                gotoMyMsgs();
                break;
            case R.id.tv_add_order:
                AddOrederDialogFragment.newInstance().show(getFragmentManager(), AddOrederDialogFragment.TAG);
                break;
            case R.id.btn_next_step:
                gotoNextStep();
                break;
            case R.id.rl_brand_protection:
                gotoIntroAdvantage();
                break;
            // Re-running setAbroad(true) redraws the airport form for the newly checked radio:
            // start-address arrow, remark row, hints and cleared destination.
            case R.id.rb_to_air_receive:
            case R.id.rb_to_air_send:
                setAbroad(true);
                break;
            // setAbroad runs first so the saved region flag is already updated when
            // setBeginAddress picks the label text and decides whether to copy into the end
            // fields.
            case R.id.rb_domestic:
                setAbroad(false);
                setBeginAddress(UserManager.getLocateProvinceCityCounty());
                break;
            case R.id.rb_abroad:
                setAbroad(true);
                setBeginAddress(UserManager.getLocateProvinceCityCounty());
                break;
            case R.id.iv_time:
            case R.id.ll_end_time:
                selectEndTime();
                break;
            case R.id.ll_begin_time:
                selectBeginTime();
                break;
            case R.id.llAbroadLocGuide:
                onClickAbroadLocGuide(null);
                break;
            case R.id.llAbroadReceiptSend:
                onClickAbroadReceiveSend(null);
                break;
            case R.id.llAbroadSingleReturn:
                onClickAbroadSingleReturn(null);
                break;
            default:
                break;
        }
        onCharteringViewClicked(view);
    }

    /**
     * Saves the region, then corrects the travel mode. TYPE_START becomes airport transfer abroad
     * or full day at home; airport transfer is not offered at home and turns into full day;
     * flight/train pickup is not offered abroad and turns into airport transfer. Example: a
     * domestic user on airport transfer who switches to abroad keeps it, and switching back gives
     * full day.
     */
    private void setAbroad(boolean abroad) {
        rbDomestic.setChecked(!abroad);
        rbAbroad.setChecked(abroad);
        UserManager.saveIsAbroad(abroad);
        if (mOrderType == TYPE_START) {
            mOrderType = (abroad ? OrderModeOfTravelType.ORDER_TYPE_TO_AIR : OrderModeOfTravelType.ORDER_TYPE_FULL_DAY).getType();
        } else if (!abroad && mOrderType == OrderModeOfTravelType.ORDER_TYPE_TO_AIR.getType()) {
            mOrderType = OrderModeOfTravelType.ORDER_TYPE_FULL_DAY.getType();
        } else if (abroad && mOrderType == OrderModeOfTravelType.ORDER_TYPE_PLANE_TRAIN_PICK.getType()) {
            mOrderType = OrderModeOfTravelType.ORDER_TYPE_TO_AIR.getType();
        }
        // In airport-transfer mode the start address shows the down arrow only for pickup, where
        // it opens an airport picker; otherwise the arrow shows at home and not abroad.
        if (mOrderType == OrderModeOfTravelType.ORDER_TYPE_TO_AIR.getType()) {
            changEditEnable(tvStartAddress, !rbToAirReceive.isChecked());
        } else {
            changEditEnable(tvStartAddress, abroad);
        }

        llAbroad.setVisibility(abroad ? View.VISIBLE : View.GONE);
        llChina.setVisibility(!abroad ? View.VISIBLE : View.GONE);

        llAbroadPromise.setVisibility(abroad ? View.VISIBLE : View.GONE);
        llChinaPromise.setVisibility(!abroad ? View.VISIBLE : View.GONE);
        tvAbroad.setVisibility(abroad ? View.VISIBLE : View.INVISIBLE);
        tvDomestic.setVisibility(!abroad ? View.VISIBLE : View.INVISIBLE);
        mTvAddOrder.setVisibility(!abroad ? View.VISIBLE : View.INVISIBLE);

        mTvOrderCity.setHint(abroad ? "未选择" : "城市");
        tvBeginTimeLabel.setText(abroad ? "出发时间(当地时间)" : "出发时间");
        tvStartTimeLabel.setText(!abroad ? "出发时间" : "出发时间(当地时间)");
        tvEndTimeLabel.setText(abroad ? "结束时间(当地时间)" : "结束时间");
        tvRemakeLabel.setText(abroad ? "航班号：" : "航班/动车：");
        etRemake.setHint(abroad ? "请输入航班号" : "请输入航班号或动车号");
        tvStartAddress.setHint(abroad ? "请输入上车地点" : "请输入出发地点");

        // Abroad, exactly one of the three service-promise rows is shown: full day, airport
        // transfer, or the round-trip/single-trip row for the remaining modes.
        if (abroad) {
            llAbroadDay.setVisibility(View.GONE);
            llAbroadReceiptSend.setVisibility(View.GONE);
            llAbroadSingleReturn.setVisibility(View.GONE);
            if (mOrderType == OrderModeOfTravelType.ORDER_TYPE_FULL_DAY.getType()) {
                llAbroadDay.setVisibility(View.VISIBLE);
            } else if (mOrderType == OrderModeOfTravelType.ORDER_TYPE_TO_AIR.getType()) {
                llAbroadReceiptSend.setVisibility(View.VISIBLE);
            } else {
                llAbroadSingleReturn.setVisibility(View.VISIBLE);
            }
        }

        tvToAir.setVisibility(abroad ? View.VISIBLE : View.GONE);
        tvAirplane.setVisibility(!abroad ? View.VISIBLE : View.GONE);

        // The attraction list's search city is cleared so it reloads for the new region; then
        // changeTab redraws the form and banners are reloaded for that region.
        if (attractionListFragment != null) {
            attractionListFragment.searchCityId = "";
            attractionListFragment.setAbroad(abroad);

        }
        changeTab();
        queryBanners();
    }

    /**
     * Only the right-hand arrow drawable changes: true removes the arrow, false shows it; the
     * view's enabled state is left as is.
     */
    private void changEditEnable(TextView textView, boolean enabled) {
        Drawable drawable = getResources().getDrawable(R.drawable.ic_downward_grey);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, enabled ? null : drawable, null);
    }

    private void gotoMyMsgs() {
        startActivity(MsgsListActivity.newIntent(getContext()));
    }

    /**
     * Updates the dot only while the fragment is visible; the null check covers a view that is not
     * bound.
     */
    private void updateMsgsCount(int count) {
        if (isVisible()) {
            if (mIvMsgHint == null) return;
            mIvMsgHint.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        }
    }

    // 按当前用车方式切换页面显示
    public void changeTab() {
        // Each branch cancels any pending slogan hide, marks its tab, shows and positions the
        // slogan image, shows the rows this mode needs, and posts a new hide after
        // SHOW_DELAY_TIME. Full day shows the begin/end time block and hides the destination row.
        if (mOrderType == OrderModeOfTravelType.ORDER_TYPE_FULL_DAY.getType()) {
            mHandler.removeMessages(HIDE_IV_SHOW_SLOGAN);
            mOrderType = OrderModeOfTravelType.ORDER_TYPE_FULL_DAY.getType();
            tvAirplane.setSelected(false);
            tvDay.setSelected(true);
            tvToAir.setSelected(false);
            tvShuttle.setSelected(false);
            tvSingleTrip.setSelected(false);

            ivShowSlogan.setVisibility(View.VISIBLE);
            ivShowSlogan.setImageResource(R.drawable.tip_day_img);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ivShowSlogan.getLayoutParams();
            lp.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            lp.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

            llAllUseType.setVisibility(View.VISIBLE);
            llSignalTime.setVisibility(View.GONE);
            llRemake.setVisibility(View.GONE);
            llMoreTime.setVisibility(View.VISIBLE);
            llOverArea.setVisibility(View.GONE);
            tvEndTimeLabel.setText(UserManager.isAbroad() ? "结束时间(当地时间)" : "结束时间");
            mBtnNextStep.setText("下一步");
            tvOverAreaLabel.setText("下车地点：");
            tvOverArea.setHint("请输入用车结束回家时下客地点");

            // Abroad, the typed address saved in tempData is restored into the start tag and
            // redisplayed. At home the drop-off fields are set to the start address, since a
            // full-day trip ends where it began.
            AreaParams areaParams = getAreaParams(tvStartAddress);
            if (UserManager.isAbroad() && areaParams != null) {
                areaParams.setAddress(areaParams.tempData != null ? (String) areaParams.tempData : "");
                setBeginAddress(areaParams);
            }

            if (!UserManager.isAbroad()) {
                setAreaParams(tvOverArea, areaParams);
                setAreaParams(tvEndArea, areaParams);
            }
            mHandler.sendEmptyMessageDelayed(HIDE_IV_SHOW_SLOGAN, SHOW_DELAY_TIME);
        } else if (mOrderType == OrderModeOfTravelType.ORDER_TYPE_ROUND_RETURN.getType()) {
            mHandler.removeMessages(HIDE_IV_SHOW_SLOGAN);
            mOrderType = OrderModeOfTravelType.ORDER_TYPE_ROUND_RETURN.getType();
            tvAirplane.setSelected(false);
            tvDay.setSelected(false);
            tvToAir.setSelected(false);
            tvShuttle.setSelected(true);
            tvSingleTrip.setSelected(false);

            ivShowSlogan.setVisibility(View.VISIBLE);
            ivShowSlogan.setImageResource(UserManager.isAbroad() ? R.drawable.tip_shuttle_img_abroad : R.drawable.tip_shuttle_img);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ivShowSlogan.getLayoutParams();
            lp.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            lp.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);

            llAllUseType.setVisibility(View.VISIBLE);
            llSignalTime.setVisibility(View.GONE);
            llRemake.setVisibility(View.GONE);
            llMoreTime.setVisibility(View.VISIBLE);
            llOverArea.setVisibility(View.VISIBLE);
            tvEndTimeLabel.setText(UserManager.isAbroad() ? "返程时间(当地时间)" : "返程时间");
            mBtnNextStep.setText("查询价格");
            tvOverAreaLabel.setText("到达地点：");
            tvOverArea.setHint("请输入用车到达地点");

            AreaParams areaParams = getAreaParams(tvStartAddress);
            if (UserManager.isAbroad() && areaParams != null) {
                areaParams.setAddress(areaParams.tempData != null ? (String) areaParams.tempData : "");
                setBeginAddress(areaParams);
            }

            // At home the destination is cleared, because a full-day tab may have copied the start
            // address into it.
            if (!UserManager.isAbroad()) {
                setAreaParams(tvOverArea, null);
                setAreaParams(tvEndArea, null);
            }
            mHandler.sendEmptyMessageDelayed(HIDE_IV_SHOW_SLOGAN, SHOW_DELAY_TIME);
        } else if (mOrderType == OrderModeOfTravelType.ORDER_TYPE_SIGNAL_TRIP.getType()) {
            mHandler.removeMessages(HIDE_IV_SHOW_SLOGAN);
            mOrderType = OrderModeOfTravelType.ORDER_TYPE_SIGNAL_TRIP.getType();
            tvAirplane.setSelected(false);
            tvDay.setSelected(false);
            tvToAir.setSelected(false);
            tvShuttle.setSelected(false);
            tvSingleTrip.setSelected(true);

            ivShowSlogan.setVisibility(View.VISIBLE);
            ivShowSlogan.setImageResource(UserManager.isAbroad() ? R.drawable.tip_single_trip_img_abroad : R.drawable.tip_single_trip_img);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ivShowSlogan.getLayoutParams();
            lp.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            lp.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);

            llAllUseType.setVisibility(View.VISIBLE);
            llSignalTime.setVisibility(View.VISIBLE);
            llRemake.setVisibility(View.GONE);
            llMoreTime.setVisibility(View.GONE);
            llOverArea.setVisibility(View.GONE);
            mBtnNextStep.setText("查询价格");

            AreaParams areaParams = getAreaParams(tvStartAddress);
            if (UserManager.isAbroad() && areaParams != null) {
                areaParams.setAddress(areaParams.tempData != null ? (String) areaParams.tempData : "");
                setBeginAddress(areaParams);
            }

            if (!UserManager.isAbroad()) {
                setAreaParams(tvOverArea, null);
                setAreaParams(tvEndArea, null);
            }
            mHandler.sendEmptyMessageDelayed(HIDE_IV_SHOW_SLOGAN, SHOW_DELAY_TIME);
        } else if (mOrderType == OrderModeOfTravelType.ORDER_TYPE_TO_AIR.getType()) {
            mHandler.removeMessages(HIDE_IV_SHOW_SLOGAN);
            mOrderType = OrderModeOfTravelType.ORDER_TYPE_TO_AIR.getType();
            tvAirplane.setSelected(false);
            tvDay.setSelected(false);
            tvToAir.setSelected(true);
            tvShuttle.setSelected(false);
            tvSingleTrip.setSelected(false);

            ivShowSlogan.setVisibility(View.VISIBLE);
            ivShowSlogan.setImageResource(R.drawable.tip_to_air_img);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ivShowSlogan.getLayoutParams();
            lp.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            lp.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            llAllUseType.setVisibility(View.VISIBLE);
            llSignalTime.setVisibility(View.VISIBLE);
            llRemake.setVisibility(rbToAirReceive.isChecked() ? View.VISIBLE : View.GONE);
            llMoreTime.setVisibility(View.GONE);
            llOverArea.setVisibility(View.GONE);
            mBtnNextStep.setText("查询价格");

            // Abroad pickup restores the picked airport from tempData1; other cases restore the
            // typed address from tempData. setBeginAddress then runs even with no start tag, which
            // clears both the start address and the city.
            AreaParams areaParams = getAreaParams(tvStartAddress);
            if (areaParams != null && UserManager.isAbroad()) {
                if (rbToAirReceive.isChecked()) {
                    areaParams.setAddress(areaParams.tempData1 != null ? (String) areaParams.tempData1 : "");
                } else {
                    areaParams.setAddress(areaParams.tempData != null ? (String) areaParams.tempData : "");
                }
            }
            setBeginAddress(areaParams);

            // For drop-off the destination becomes the airport, so any earlier destination is
            // cleared and gotoOverArea asks for an airport.
            if (rbToAirSend.isChecked()) {
                setAreaParams(tvOverArea, null);
                setAreaParams(tvEndArea, null);
            }
            if (UserManager.isAbroad()) {
                tvStartAddress.setHint(rbToAirReceive.isChecked() ? "请选择接机机场" : "请输入上车地点");
            } else {
                tvStartAddress.setHint("请输入出发地点");
            }


            tvEndArea.setHint(UserManager.isAbroad() ? rbToAirSend.isChecked() ? "请选择送机机场" : "请输入到达地点" : "请输入到达地点");

            if (!UserManager.isAbroad()) {
                setAreaParams(tvOverArea, null);
                setAreaParams(tvEndArea, null);
            }
            mHandler.sendEmptyMessageDelayed(HIDE_IV_SHOW_SLOGAN, SHOW_DELAY_TIME);
        } else if (mOrderType == OrderModeOfTravelType.ORDER_TYPE_PLANE_TRAIN_PICK.getType()) {
            mHandler.removeMessages(HIDE_IV_SHOW_SLOGAN);
            mOrderType = OrderModeOfTravelType.ORDER_TYPE_PLANE_TRAIN_PICK.getType();
            tvAirplane.setSelected(true);
            tvDay.setSelected(false);
            tvToAir.setSelected(false);
            tvShuttle.setSelected(false);
            tvSingleTrip.setSelected(false);

            ivShowSlogan.setVisibility(View.VISIBLE);
            ivShowSlogan.setImageResource(R.drawable.tip_airplane_img);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ivShowSlogan.getLayoutParams();
            lp.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            lp.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            llAllUseType.setVisibility(View.VISIBLE);
            llSignalTime.setVisibility(View.VISIBLE);
            llRemake.setVisibility(View.VISIBLE);
            llMoreTime.setVisibility(View.GONE);
            llOverArea.setVisibility(View.GONE);
            mBtnNextStep.setText("查询价格");

            AreaParams areaParams = getAreaParams(tvStartAddress);
            if (UserManager.isAbroad() && areaParams != null) {
                areaParams.setAddress(areaParams.tempData != null ? (String) areaParams.tempData : "");
                setBeginAddress(areaParams);
            }

            if (!UserManager.isAbroad()) {
                setAreaParams(tvOverArea, null);
                setAreaParams(tvEndArea, null);
            }
            mHandler.sendEmptyMessageDelayed(HIDE_IV_SHOW_SLOGAN, SHOW_DELAY_TIME);
        }
        // The pickup/drop-off radio row is visible only in airport-transfer mode.
        llToAirChild.setVisibility(mOrderType == OrderModeOfTravelType.ORDER_TYPE_TO_AIR.getType() ? View.VISIBLE : View.GONE);
    }

    /**
     * Tab clicks set mOrderType and re-run setAbroad with the current region, which may still
     * change the mode. Example: a domestic user taps the airport tab, setAbroad(false) turns
     * airport transfer into full day, and the full-day tab is drawn.
     */
    private void onCharteringViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_order_city:
                selectOrderCity();
                break;
            case R.id.tv_order_psgers_amount:
                selectPspersCount();
                break;


            case R.id.tv_airplane:
                mOrderType = OrderModeOfTravelType.ORDER_TYPE_PLANE_TRAIN_PICK.getType();
                setAbroad(UserManager.isAbroad());
                break;
            case R.id.tv_day:
                mOrderType = OrderModeOfTravelType.ORDER_TYPE_FULL_DAY.getType();
                setAbroad(UserManager.isAbroad());
                break;
            case R.id.tv_shuttle:
                mOrderType = OrderModeOfTravelType.ORDER_TYPE_ROUND_RETURN.getType();
                setAbroad(UserManager.isAbroad());
                break;

            case R.id.tv_single_trip:
                mOrderType = OrderModeOfTravelType.ORDER_TYPE_SIGNAL_TRIP.getType();
                setAbroad(UserManager.isAbroad());
                break;
            case R.id.tv_to_air:
                mOrderType = OrderModeOfTravelType.ORDER_TYPE_TO_AIR.getType();
                setAbroad(UserManager.isAbroad());
                break;

            case R.id.tv_over_area:
            case R.id.tv_end_area:
                gotoOverArea();
                break;

            case R.id.tv_start_address:
                selectOrderBeginAddress();
                break;
            case R.id.tv_start_time:
                selectStartTime();
                break;
            default:
        }
    }

    /**
     * Maps the selected tab to 1 (full day), 2 (round trip), 3 (single trip) or 4 (flight/train
     * pickup); 0 covers airport transfer or none. The value is passed to SearchPoiActivity.
     */
    private int getSelectCharterType() {
        int selectCharterType = 0;

        if (tvDay.isSelected()) {
            selectCharterType = 1;
        } else if (tvShuttle.isSelected()) {
            selectCharterType = 2;
        } else if (tvSingleTrip.isSelected()) {
            selectCharterType = 3;
        } else if (tvAirplane.isSelected()) {
            selectCharterType = 4;
        }
        return selectCharterType;
    }

    /**
     * The picker opens at the current count, or at the default seat amount when the field is empty
     * or 0.
     */
    private void selectPspersCount() {
        PickerUtils.pickSeatAmount(getActivity(),
                getOrderPsgersAmount() == 0
                        ? PickerUtils.getDefaultSeatAmount()
                        : getOrderPsgersAmount(),
                new NumberPicker.OnNumberPickListener() {
                    @Override
                    public void onNumberPicked(int index, Number item) {
                        mTvOrderPsgersAmount.setText(item.intValue() + "");
                    }
                });
    }


    /**
     * Abroad drop-off to an airport: a city must be chosen first; city selection opens on the
     * destination's area if one exists, else on the order city, and an airport picker within the
     * result follows. The result is copied by a JSON round trip so editing its address leaves the
     * city object untouched, and the copy tags both end fields.
     */
    private void gotoOverArea() {
        if (UserManager.isAbroad()) {
            if (mOrderType == OrderModeOfTravelType.ORDER_TYPE_TO_AIR.getType() && rbToAirSend.isChecked()) {
                if (getAreaParams(mTvOrderCity) == null) {
                    showToast("请选择城市");
                    return;
                }
                startActivityForResultCurr(CitySelectActivity.newIntent(getContext(), getAreaParams(getAreaParams(tvEndArea) == null ? mTvOrderCity : tvEndArea), 0), REQUEST_CODE_END_ADDRESS, new OnActivityResultInterface() {

                    @Override
                    public void OnActivityResultCurrOK(int requestCode, int resultCode, Intent data) {
                        AreaParams areaParams = CitySelectActivity.getResultParams(data);
                        PickerUtils.pickAirArea(getActivity(), areaParams, true, (index, item) -> {
                            if (areaParams != null) {
                                AreaParams param = (AreaParams) GsonUtil.parseJSONArray(GsonUtil.toJson(areaParams), AreaParams.class);
                                param.setAddress((String) item);
                                tvEndArea.setTag(param);
                                tvOverArea.setTag(param);

                                tvEndArea.setText((String) item);
                                tvOverArea.setText((String) item);
                            } else {
                                tvEndArea.setText((String) item);
                                tvOverArea.setText((String) item);
                            }
                        });
                    }
                });
            } else {
                // Other abroad modes take free text and clear the end tags, so abroad validation
                // and getParams rely on the text.
                DialogUtils.showEditDialog(getChildFragmentManager(), tvEndArea.getText().toString(), tvEndArea.getHint().toString(), new EditFragmentDialog.OnDialogClickListener() {
                    @Override
                    public void sure(String text) {

                        if (getAreaParams(mTvOrderCity) != null) {
                            tvEndArea.setTag(null);
                            tvOverArea.setTag(null);
                            tvEndArea.setText(text);
                            tvOverArea.setText(text);
                        } else {
                            tvEndArea.setText(text);
                            tvOverArea.setText(text);
                        }
                    }
                });
            }

        } else {
            // At home the destination comes from the POI search with type 3 and the current tab; a
            // null result only logs and keeps the previous destination.
            startActivityForResultCurr(SearchPoiActivity.newIntent(getActivity(), getAreaParams(tvEndArea),
                    3, getSelectCharterType(), false, true),
                    REQUEST_CODE_END_ADDRESS,
                    new OnActivityResultInterface() {
                        @Override
                        public void OnActivityResultCurrOK(int requestCode, int resultCode, Intent data) {
                            AreaParams areaParams = SearchPoiActivity.getResultParams(data);
                            if (areaParams == null) {
                                Dog.e(getClass().getSimpleName(), "onActivityResult: " + "到达地选择回调失败");
                            } else {
                                setAreaParams(tvEndArea, areaParams);
                                setAreaParams(tvOverArea, areaParams);
                            }
                        }
                    });
        }

    }

    /**
     * Needs a begin time first. Full day opens a picker whose earliest value is the begin time
     * plus 7200 and also rejects a span of TRIP_INTERVAL_DAYS or more days (with 30 days allowed,
     * begin on the 1st and end on the 31st is rejected); other modes use pickEndTime7. A rejected
     * choice shows a hint and keeps the old value.
     */
    private void selectEndTime() {
        if (TextUtils.isEmpty(tvBeginTime.getText())) {
            Toast.makeText(getActivity(), "请先选择出发时间", Toast.LENGTH_SHORT).show();
            return;
        }

        long endTime = getTime(tvEndTime);
        if (mOrderType != OrderModeOfTravelType.ORDER_TYPE_FULL_DAY.getType()) {
            TimePicker.pickEndTime7(getActivity(), endTime, getBeginTime(), item -> {
                if (TimeUtils.isNot6between23(item.getTime())) {
                    showToast("请选择6~23点之间");
                } else if (TimeUtils.isEndTimeUnValid(getBeginTime(), item.getTime())) {
                    Toast.makeText(getActivity(), "亲，结束时间不得早于出发时间", Toast.LENGTH_SHORT).show();
                } else {
                    setTime(tvEndTime, item.getTime());
                }
            });
        } else {
            TimePicker.pickEndTimeNew(getActivity(), endTime, getBeginTime() + 7200, false, item -> {
                if (TimeUtils.isNot6between23(item.getTime())) {
                    showToast("请选择6~23点之间");
                } else if (TimeUtils.isEndTimeUnValid(getBeginTime(), item.getTime())) {
                    Toast.makeText(getActivity(), "亲，结束时间不得早于出发时间", Toast.LENGTH_SHORT).show();
                } else if (getDaysBetween(getBeginTime(), item.getTime()) >= TimeUtils.TRIP_INTERVAL_DAYS) {
                    Toast.makeText(getActivity(), "亲，用车时间大于" + TimeUtils.TRIP_INTERVAL_DAYS + "天啦", Toast.LENGTH_SHORT).show();
                } else {
                    setTime(tvEndTime, item.getTime());
                }
            });
        }
    }

    private int getDaysBetween(long startDate, long endDate) {
        return TimeUtils.getDaysBetween(startDate, endDate);
    }

    /**
     * Times are read from view tags; getTime returns NumUtils.DEFAULT_VALUE_LONG when none is set.
     */
    public Long getBeginTime() {
        return getTime(tvBeginTime);
    }

    public Long getEndTime() {
        return getTime(tvEndTime);
    }

    private void selectBeginTime() {
        long beginTime = getTime(tvBeginTime);
        TimePicker.pickBeginTime(getActivity(), beginTime, item -> setBeginTime(item.getTime()));
    }

    /**
     * Rejects hours outside 6 to 23 and begin times TimeUtils rejects, using dialogs. It then
     * clears the end time when it falls before the new begin time or when the span reaches
     * TRIP_INTERVAL_DAYS, and only then stores the begin time. Example: end on the 10th and a new
     * begin on the 12th clears the end.
     */
    private void setBeginTime(Long time) {
        if (TimeUtils.isNot6between23(time)) {
            showHintDialog("请选择6~23点之间");
            return;
        }

        if (TimeUtils.isBeginTimeUnValid(time)) {
            showHintDialog(getString(R.string.hint_begin_time));
            return;
        }

        Long end = getEndTime();
        if (time > end) {
            setTime(tvEndTime, null);
        }
        if (end != 0 && getDaysBetween(time, end) >= TimeUtils.TRIP_INTERVAL_DAYS) {
            setTime(tvEndTime, null);
        }
        setTime(tvBeginTime, time);
    }


    private void selectStartTime() {
        long startTime = getTime(tvStartTime);
        TimePicker.pickBeginTime(getActivity(), startTime, item -> setStartTime(item.getTime()));
    }

    public Long getStartTime() {
        return getTime(tvStartTime);
    }

    /**
     * Same checks as setBeginTime without any end-time handling; the hour error here is a toast
     * rather than a dialog.
     */
    private void setStartTime(Long time) {
        if (TimeUtils.isNot6between23(time)) {
            showToast("请选择6~23点之间");
            return;
        }

        if (TimeUtils.isBeginTimeUnValid(time)) {
            showHintDialog(getString(R.string.hint_begin_time));
            return;
        }
        setTime(tvStartTime, time);
    }

    /**
     * The raw Long goes into the tag and the formatted date text into the view; null clears both,
     * which later reads as no time.
     */
    private void setTime(TextView beginTime, Long time) {
        if (time == null) {
            beginTime.setTag(null);
            beginTime.setText(null);
        } else {
            beginTime.setTag(time);
            beginTime.setText(TimeUtils.getChineseMonthDateTimeFromLong(time));
        }
    }

    /**
     * Reads only the tag, so text shown in the view never affects the value used for requests.
     */
    private Long getTime(TextView textView) {
        if (textView.getTag() instanceof Long) {
            return (Long) textView.getTag();
        } else {
            return NumUtils.DEFAULT_VALUE_LONG;
        }
    }

    private void gotoCharteredBus() {
        DialogUtils.showCharterProcessGuideDialog(getChildFragmentManager());
    }

    /**
     * The chosen city goes through setBeginAddress, which sets both the start address and the city
     * label, and a city-change event is posted with it.
     */
    private void selectOrderCity() {
        startActivityForResultCurr(CitySelectActivity.newIntent(getContext(), getAreaParams(mTvOrderCity), 0), REQUEST_CODE_BEGIN_ADDRESS, new OnActivityResultInterface() {
            @Override
            public void OnActivityResultCurrOK(int requestCode, int resultCode, Intent data) {
                AreaParams areaParams = CitySelectActivity.getResultParams(data);
                setBeginAddress(areaParams);
                SelectLocCityChangeEvent.toPost(areaParams);
            }
        });
    }

    /**
     * Abroad airport pickup: the airport picker lists airports of the chosen city. The pick is
     * written into the city's own AreaParams (address and tempData1) and that same object becomes
     * the start tag.
     */
    private void selectOrderBeginAddress() {
        if (UserManager.isAbroad()) {
            if (mOrderType == OrderModeOfTravelType.ORDER_TYPE_TO_AIR.getType() && rbToAirReceive.isChecked()) {
                if (getAreaParams(mTvOrderCity) == null) {
                    showToast("请选择城市");
                    return;
                }
                PickerUtils.pickAirArea(getActivity(), getAreaParams(mTvOrderCity), true, new SinglePicker.OnItemPickListener() {
                    @Override
                    public void onItemPicked(int index, Object item) {
                        AreaParams newAreaParams = getAreaParams(mTvOrderCity);
                        newAreaParams.setAddress((String) item);
                        newAreaParams.tempData1 = item;
                        setAreaParams(tvStartAddress, newAreaParams);
                    }
                });
            } else {
                // Other abroad modes take free text; the text watcher then copies it into the
                // start tag.
                DialogUtils.showEditDialog(getChildFragmentManager(), tvStartAddress.getText().toString(), tvStartAddress.getHint().toString(), new EditFragmentDialog.OnDialogClickListener() {
                    @Override
                    public void sure(String text) {
                        tvStartAddress.setText(text);
                    }
                });
            }
        } else {
            // At home a city must be shown before the POI search (type 0) opens; its result
            // replaces the start address and city and is posted as a city change.
            if (TextUtils.isEmpty(mTvOrderCity.getText())) {
                Toast.makeText(getContext(), "请选择包车城市", Toast.LENGTH_SHORT).show();
            } else {
                startActivityForResultCurr(SearchPoiActivity.newIntent(getContext(), getAreaParams(tvStartAddress),
                        0, getSelectCharterType(), true, true),
                        REQUEST_CODE_BEGIN_ADDRESS,
                        new OnActivityResultInterface() {
                            @Override
                            public void OnActivityResultCurrOK(int requestCode, int resultCode, Intent data) {
                                AreaParams areaParams = SearchPoiActivity.getResultParams(data);
                                setBeginAddress(areaParams);
                                SelectLocCityChangeEvent.toPost(areaParams);
                            }
                        });
            }
        }
    }

    /**
     * Null clears both the start address and the city. Otherwise both views get the area; at home
     * with the full-day tab selected the drop-off fields get it as well, so the trip ends at the
     * start.
     */
    private void setBeginAddress(AreaParams areaParams) {
        if (areaParams == null) {
            Dog.e(getClass().getSimpleName(), "onActivityResult: " + "出发地选择回调失败");
            setAreaParams(tvStartAddress, null);
            setAreaParamsCity(mTvOrderCity, null);
        } else {
            tvStartAddress.setText(areaParams.getAddress());
            setAreaParams(tvStartAddress, areaParams);
            setAreaParamsCity(mTvOrderCity, areaParams);
            if (!UserManager.isAbroad()) {
                if (tvDay.isSelected()) {
                    setAreaParams(tvEndArea, areaParams);
                    setAreaParams(tvOverArea, areaParams);
                }
            }
        }
    }


    @Subscribe
    public void onSelectLocCityChangeEvent(SelectLocCityChangeEvent event) {
        if (event == null || event.params == null) {
            return;
        }
        setAreaParamsCity(mTvOrderCity, event.params);
        AreaFactory.getInstance().setAreaParamsAddress(tvStartAddress, event.params);
        queryBanners();
    }

    @Subscribe
    public void onSelectLocAbroadChangeEvent(SelectLocAbroadChangeEvent event) {
        if (event == null) return;
        setAbroad(event.isAbroad);
    }

    /**
     * After validation the passenger count is saved. More than AppConfigs.MAX_VEHICLES_SEATS seats
     * opens the dispatcher dialog; a city where AreaFactory reports the feature goes on to create
     * the order; any other city gets a dialog that leads to manual quotation.
     */
    private void gotoNextStep() {
        if (!isOrderPublishParamsValid()) {
            return;
        }

        UserManager.savePagerAmount(getOrderPsgersAmount());
        AreaParams areaParams = getAreaParams(tvStartAddress);
        // 座位超过一定数量
        if (getOrderPsgersAmount() > AppConfigs.MAX_VEHICLES_SEATS) {
            showSchedulerManagerDialog();
        }

        // 城市开通了平台
        else if (AreaFactory.getInstance()
                .isCityFeature(areaParams, UserManager.isAbroad())) {
            queryCreditValue();
        }

        // 城市没有开通平台
        else {
            orderPublishToScheduler(getAreaParams(tvStartAddress),
                    getOrderPsgersAmount(), UserManager.getUserPhone());
        }
    }

    /**
     * Shows the no-fleet dialog; confirming opens the manual quotation screen.
     */
    private void orderPublishToScheduler(AreaParams startAddress,
                                         int seatsCount, String phone) {

        DialogUtils.showCityNoMotorcadesDialog(getFragmentManager(),
                new NewCityNoMotorcadesDialog.OnDialogClickListener() {
                    @Override
                    public void sure() {
                        startActivity(ArtificialQuotationActivity.newIntent(getContext()));
                    }
                });
    }

    private void showSchedulerManagerDialog() {
        DialogUtils.showSchedulerManagersDialog(getFragmentManager());
    }

    private void queryCreditValue() {
        if (!UserManager.isUserLoginIn()) {
            gotoOrderCreate();
        } else {
            gotoOrderCreate();
        }
    }

    /**
     * Modes other than full day create a demand on the server and open its preview by gid, abroad
     * with the normal-customer demand type; a null entity or a failure shows the fail dialog, and
     * loading is dismissed in onFinished either way.
     */
    private void gotoOrderCreate() {
        if (mOrderType != OrderModeOfTravelType.ORDER_TYPE_FULL_DAY.getType()) {
            showLoading();
            XbcClient.newDemandAdd(getParams(), new EntityObserver<DemandAddResultEntity>() {
                @Override
                protected void onGot(DemandAddResultEntity entity, String msg, int code) {
                    if (entity != null) {
                        if (UserManager.isAbroad()) {
                            startActivity(DemandPreviewNewActivity.newIntent(getActivity(), entity.gid, DemandType.NORMAL_CUSTOMER.getType()));
                        } else {
                            startActivity(DemandPreviewNewActivity.newIntent(getActivity(), entity.gid));
                        }
                    } else {
                        showDemandFail(msg);
                    }
                }

                @Override
                protected void onFailed(String msg) {
                    super.onFailed(msg);
                    showDemandFail(msg);
                }

                @Override
                protected void onFinished() {
                    super.onFinished();
                    dismissLoading();
                }
            });
            return;
        }

        // 按天查询司机
        AreaParams param = getAreaParams(tvStartAddress);
        if (param == null) {
            startActivity(DemandCarUseActivity.newIntent(getContext(), getParams(), getAreaParams(tvStartAddress), getAreaParams(tvOverArea)));
            return;
        }

        showLoading();
        XbcClient.demandHomeDayVehicleCarsStatus(UserManager.isAbroad(), String.valueOf(getTime(tvBeginTime)), String.valueOf(getTime(tvEndTime)), String.valueOf(getOrderPsgersAmount()), param.getCityId(), new EntityObserver<VehicleCarsStatusEntity>() {
            @Override
            protected void onGot(VehicleCarsStatusEntity entity, String msg, int code) {
                if (code == 1) {
                    startActivity(DemandCarUseActivity.newIntent(getContext(), getParams(), getAreaParams(tvStartAddress), getAreaParams(tvOverArea), entity.day_status == 1 || entity.demand_status == 2));

                } else {
                    startActivity(DemandCarUseActivity.newIntent(getContext(), getParams(), getAreaParams(tvStartAddress), getAreaParams(tvOverArea)));
                }
            }

            @Override
            protected void onFailed(String msg) {
                super.onFailed(msg);
                startActivity(DemandCarUseActivity.newIntent(getContext(), getParams(), getAreaParams(tvStartAddress), getAreaParams(tvOverArea)));
            }

            @Override
            protected void onFinished() {
                super.onFinished();
                dismissLoading();
            }
        });

    }

    /**
     * Shows the server message in a dialog owned by the child fragment manager.
     */
    private void showDemandFail(String msg) {
        DemandFailDialogFragment demandFailDialogFragment = DemandFailDialogFragment.newInstance(msg);
        demandFailDialogFragment.show(getChildFragmentManager(), "DemandFailDialogFragment");
    }


    /**
     * Each abroad info entry opens a fixed web page from UriHelper in the web page screen under
     * the title shown.
     */
    public void onClickAbroadLocGuide(View view) {
        startActivity(SimpleH5Activity.newIntent(getActivity(), "当地人定制旅程", UriHelper.getUrlAbroadLocGuide()));
    }

    public void onClickAbroadReceiveSend(View view) {
        startActivity(SimpleH5Activity.newIntent(getActivity(), "服务承若(接送机)", UriHelper.getUrlAbroadReceiveSend()));
    }

    public void onClickAbroadSingleReturn(View view) {
        startActivity(SimpleH5Activity.newIntent(getActivity(), "服务承若", UriHelper.getUrlAbroadSingleReturn()));
    }

    public void onClickAbroadPinPai(View view) {
        startActivity(SimpleH5Activity.newIntent(getActivity(), getString(R.string.advantage_and_brand), UriHelper.getUrlIntroAdvantage()));
    }

    public void onClickAbroadCarDisplay(View view) {
        startActivity(CarDisplayListActivity.newIntent(getContext()));
    }

    /**
     * Opens the same car display list as onClickAbroadCarDisplay.
     */
    private void gotoIntroVideoForXiaoWang() {
        startActivity(CarDisplayListActivity.newIntent(getContext()));
    }

    private void gotoIntroAdvantage() {
        startActivity(SimpleH5Activity.newIntent(getActivity(), getString(R.string.advantage_and_brand), UriHelper.getUrlIntroAdvantage()));
    }

    private void gotoDiscount() {
        startActivity(JYHVehicleModelListActivity.newIntent(getContext()));
    }


    /**
     * Checks run in order and the first failure shows a toast or dialog and returns false: travel
     * mode, city text, start address, passenger count, then per-mode times, destination and
     * remark. It also has a side effect that getParams depends on, so it must run first.
     */
    private boolean isOrderPublishParamsValid() {
        OrderModeOfTravelType orderType = OrderModeOfTravelType.getTypeByCode(mOrderType);
        if (mOrderType == 0) {
            showToast("请先选择用车方式");
            return false;
        }


        if (TextUtils.isEmpty(mTvOrderCity.getText())) {
            showToast("请选择用车城市");
            return false;
        }


        if (UserManager.isAbroad()) {

            if (TextUtils.isEmpty(tvStartAddress.getText())) {
                showToast("请选择出发地点");
                return false;
            }

            // Abroad, a JSON copy of the city tag is given an address per mode and set as the tag
            // of both end fields: the start text for full day, the drop-off text for round trip,
            // and the destination text for the other modes. Example: a full-day abroad order ends
            // with both end tags holding the city and the start address.
            AreaParams param = GsonUtil.parseJson(GsonUtil.toJson((AreaParams) mTvOrderCity.getTag()), AreaParams.class);
            if (param == null) {
                showToast("请选择用车城市");
                return false;
            }

            switch (orderType) {
                case ORDER_TYPE_FULL_DAY:
                    param.setAddress(tvStartAddress.getText().toString());
                    tvEndArea.setTag(param);
                    tvOverArea.setTag(param);
                    break;
                case ORDER_TYPE_ROUND_RETURN:
                    param.setAddress(tvOverArea.getText().toString());
                    tvEndArea.setTag(param);
                    tvOverArea.setTag(param);
                    break;
                case ORDER_TYPE_SIGNAL_TRIP:
                case ORDER_TYPE_TO_AIR:
                    param.setAddress(tvEndArea.getText().toString());
                    tvEndArea.setTag(param);
                    tvOverArea.setTag(param);
                    break;
                case ORDER_TYPE_PLANE_TRAIN_PICK:
                    param.setAddress(tvEndArea.getText().toString());
                    tvEndArea.setTag(param);
                    tvOverArea.setTag(param);
                    break;
                default:
                    break;
            }

        } else {

            if (getAreaParams(tvStartAddress) == null || TextUtils.isEmpty(tvStartAddress.getText())) {
                showToast("请选择出发地点");
                return false;
            }
        }

        if (getOrderPsgersAmount() == 0) {
            showToast("乘坐人数必须大于0");
            return false;
        }

        // Full day and round trip need both begin and end times with begin before end; round trip,
        // single trip, airport transfer and flight/train pickup need a destination, a tag at home
        // and text abroad.
        switch (orderType) {
            case ORDER_TYPE_FULL_DAY:
                if (getBeginTime() == 0) {
                    showHintDialog("请选择出发时间");
                    return false;
                }

                if (getEndTime() == 0) {
                    showHintDialog("请选择返回时间");
                    return false;
                }

                if (getBeginTime() >= getEndTime()) {
                    showHintDialog("结束时间必须大于出发时间");
                    return false;
                }


                // Full day abroad has no destination check; the end tags were already filled from
                // the start text above.
                if (!UserManager.isAbroad() && getAreaParams(tvEndArea) == null) {
                    showHintDialog("请输入用车到达地点");
                    return false;
                }
                break;

            case ORDER_TYPE_ROUND_RETURN:
                if (getBeginTime() == 0) {
                    showHintDialog("请选择出发时间");
                    return false;
                }

                if (getEndTime() == 0) {
                    showHintDialog("请选择返回时间");
                    return false;
                }

                if (getBeginTime() >= getEndTime()) {
                    showHintDialog("结束时间必须大于出发时间");
                    return false;
                }

                if (!UserManager.isAbroad() && getAreaParams(tvEndArea) == null) {
                    showHintDialog("请输入用车到达地点");
                    return false;
                } else if (UserManager.isAbroad() && TextUtils.isEmpty(tvEndArea.getText().toString())) {
                    showHintDialog("请输入用车到达地点");
                    return false;
                }

                break;

            case ORDER_TYPE_TO_AIR:
            case ORDER_TYPE_SIGNAL_TRIP:
                if (getStartTime() == 0) {
                    showHintDialog("请选择出发时间");
                    return false;
                }

                if (!UserManager.isAbroad() && getAreaParams(tvEndArea) == null) {
                    showHintDialog("请输入用车到达地点");
                    return false;
                } else if (UserManager.isAbroad() && TextUtils.isEmpty(tvEndArea.getText().toString())) {
                    showHintDialog("请输入用车到达地点");
                    return false;
                }

                break;


            case ORDER_TYPE_PLANE_TRAIN_PICK:
                if (getStartTime() == 0) {
                    showHintDialog("请选择出发时间");
                    return false;
                }

                if (!UserManager.isAbroad() && getAreaParams(tvEndArea) == null) {
                    showHintDialog("请输入用车到达地点");
                    return false;
                } else if (UserManager.isAbroad() && TextUtils.isEmpty(tvEndArea.getText().toString())) {
                    showHintDialog("请输入用车到达地点");
                    return false;
                }

                // Only flight/train pickup requires the remark; airport pickup sends it but does
                // not require it.
                if (TextUtils.isEmpty(etRemake.getText())) {
                    showHintDialog("请填写航班号或动车号");
                    return false;
                }
                break;
            default:
                break;
        }

        return true;
    }

    /**
     * The start fields are read from the start address tag, so a start area must be set before
     * this runs. The values for driver type (2 abroad, 0 at home), chartered type, source and
     * invoice are fixed here.
     */
    protected NewDemandParams getParams() {

        NewDemandParams param = new NewDemandParams();
        param.setBegin_address(getAreaParams(tvStartAddress).getAddress());
        param.setBegin_location(getAreaParams(tvStartAddress).getLocation());
        param.setStart_province_id(getAreaParams(tvStartAddress).getProvinceId());
        param.setStart_city_id(getAreaParams(tvStartAddress).getCityId());
        param.setStart_area_id(getAreaParams(tvStartAddress).getCountyId());
        param.setRequest_start_city(getAreaParams(tvStartAddress).getCityName());

        param.setPepole_num(getOrderPsgersAmount());
        param.setContacts_name(UserManager.getContactsName());
        param.setContacts_phone(UserManager.getUserPhone());

        param.setSiji_type(UserManager.isAbroad() ? 2 : 0);
        param.setChartered_type(1);
        param.setSource(5);
        param.setIs_need_invoice(2);
        OrderModeOfTravelType orderType = OrderModeOfTravelType.getTypeByCode(mOrderType);
        switch (orderType) {
            case ORDER_TYPE_PLANE_TRAIN_PICK:
                // Flight/train pickup sends the single start time, use_type 1 and the remark. The
                // destination comes from the tag at home and from the text abroad with an empty
                // location.
                param.setBegin_time(getStartTime());
                if (!UserManager.isAbroad() && getAreaParams(tvEndArea) != null) {
                    param.setEnd_province_id(getAreaParams(tvEndArea).getProvinceId());
                    param.setEnd_city_id(getAreaParams(tvEndArea).getCityId());
                    param.setEnd_area_id(getAreaParams(tvEndArea).getCountyId());
                    param.setEnd_location(getAreaParams(tvEndArea).getLocation());
                    param.setEnd_address(getAreaParams(tvEndArea).getAddress());
                } else if (UserManager.isAbroad()) {
                    param.setEnd_location("");
                    param.setEnd_address(tvEndArea.getText().toString());
                }
                param.setUse_type(1);
                param.setUse_remark(StrUtils.getString(etRemake));// 备注
                break;


            case ORDER_TYPE_FULL_DAY:
                param.setBegin_time(getBeginTime());
                param.setEnd_time(getEndTime());
                if (!UserManager.isAbroad() && getAreaParams(tvEndArea) != null) {
                    param.setEnd_province_id(getAreaParams(tvEndArea).getProvinceId());
                    param.setEnd_city_id(getAreaParams(tvEndArea).getCityId());
                    param.setEnd_area_id(getAreaParams(tvEndArea).getCountyId());
                    param.setEnd_location(getAreaParams(tvEndArea).getLocation());
                    param.setEnd_address(getAreaParams(tvEndArea).getAddress());
                } else if (UserManager.isAbroad()) {
                    param.setEnd_location("");
                    param.setEnd_address("");

                }
                // use_type 3 when begin and end fall on the same calendar date, otherwise 4.
                // Example: begin and end both on the 5th give one date and use_type 3; the 5th to
                // the 6th gives 4. Abroad the end address and location are sent empty.
                List<String> betweenDates = TimeUtils.getBetweenDates(TimeUtils.getYearDateFromLong(getTime(tvBeginTime)), TimeUtils.getYearDateFromLong(getTime(tvEndTime)));

                if (betweenDates.size() == 1)
                    param.setUse_type(3);
                else
                    param.setUse_type(4);
                break;
            case ORDER_TYPE_ROUND_RETURN:
                param.setBegin_time(getBeginTime());
                param.setEnd_time(getEndTime());
                if (!UserManager.isAbroad() && getAreaParams(tvEndArea) != null) {
                    param.setEnd_province_id(getAreaParams(tvEndArea).getProvinceId());
                    param.setEnd_city_id(getAreaParams(tvEndArea).getCityId());
                    param.setEnd_area_id(getAreaParams(tvEndArea).getCountyId());
                    param.setEnd_location(getAreaParams(tvEndArea).getLocation());
                    param.setEnd_address(getAreaParams(tvEndArea).getAddress());
                } else if (UserManager.isAbroad()) {
                    param.setEnd_location("");
                    param.setEnd_address(tvEndArea.getText().toString());
                }
                param.setUse_type(2);
                break;

            case ORDER_TYPE_TO_AIR:
                // transfer_type is 1 for pickup and 2 for drop-off; only pickup sends the flight
                // number.
                param.setTransfer_type(rbToAirReceive.isChecked() ? 1 : 2);
                param.setUse_remark(rbToAirReceive.isChecked() ? StrUtils.getString(etRemake) : "");// 备注
                param.setBegin_time(getStartTime());

                // The end tag is used only for drop-off, where it holds the chosen airport; abroad
                // pickup sends the destination text, and domestic pickup sends no destination.
                if (getAreaParams(tvEndArea) != null && rbToAirSend.isChecked()) {
                    param.setEnd_province_id(getAreaParams(tvEndArea).getProvinceId());
                    param.setEnd_city_id(getAreaParams(tvEndArea).getCityId());
                    param.setEnd_area_id(getAreaParams(tvEndArea).getCountyId());
                    param.setEnd_location(getAreaParams(tvEndArea).getLocation());
                    param.setEnd_address(getAreaParams(tvEndArea).getAddress());
                } else if (UserManager.isAbroad()) {
                    param.setEnd_location("");
                    param.setEnd_address(tvEndArea.getText().toString());
                }
                param.setUse_type(1);
                break;

            case ORDER_TYPE_SIGNAL_TRIP:
                param.setBegin_time(getStartTime());
                if (!UserManager.isAbroad() && getAreaParams(tvEndArea) != null) {
                    param.setEnd_province_id(getAreaParams(tvEndArea).getProvinceId());
                    param.setEnd_city_id(getAreaParams(tvEndArea).getCityId());
                    param.setEnd_area_id(getAreaParams(tvEndArea).getCountyId());
                    param.setEnd_location(getAreaParams(tvEndArea).getLocation());
                    param.setEnd_address(getAreaParams(tvEndArea).getAddress());
                } else if (UserManager.isAbroad()) {
                    param.setEnd_location("");
                    param.setEnd_address(tvEndArea.getText().toString());
                }
                param.setUse_type(1);
                break;
            default:
                break;
        }
        // Abroad, a missing start location is sent as coordinates "0","0" built by VmOrderHelper.
        if (UserManager.isAbroad()) {
            if (TextUtils.isEmpty(param.getBegin_location())) {
                param.setBegin_location(VmOrderHelper.toLocation("0", "0"));
            }
        }
        return param;
    }

    /**
     * The count is parsed from the field text on each call; the saved count is written only in
     * gotoNextStep.
     */
    private int getOrderPsgersAmount() {
        return NumUtils.getInt(StrUtils.getString(mTvOrderPsgersAmount));
    }

    /**
     * Text shows the area's address; null clears tag and text together, so the tag and the text
     * never disagree.
     */
    private void setAreaParams(TextView textView, AreaParams areaParams) {
        if (areaParams == null) {
            textView.setTag(null);
            textView.setText(null);
        } else {
            textView.setTag(areaParams);
            textView.setText(areaParams.getAddress());
        }
    }

    /**
     * The label is chosen from the region flag at call time, so callers change the flag before
     * calling.
     */
    private void setAreaParamsCity(TextView textView, AreaParams areaParams) {
        if (areaParams == null) {
            textView.setTag(null);
            textView.setText(null);
        } else {
            textView.setTag(areaParams);
            textView.setText(UserManager.isAbroad() ? areaParams.getCountyName() : areaParams.getCityName());
        }
    }


    /**
     * Anything other than an AreaParams tag, including a Long or none, reads as null.
     */
    private AreaParams getAreaParams(TextView textView) {
        if (textView.getTag() instanceof AreaParams) {
            return (AreaParams) textView.getTag();
        } else {
            return null;
        }
    }

    /**
     * Empty input or input that fails StrUtils.isPhoneValid counts as invalid.
     */
    private boolean isPhoneUnValid(String phone) {
        return TextUtils.isEmpty(phone) || !StrUtils.isPhoneValid(phone);
    }

    /**
     * The target fragment is preferred over the host activity; with neither implementing the
     * callback the profile click does nothing.
     */
    private OnHomeAsUpCallback getCallback() {
        if (getTargetFragment() instanceof OnHomeAsUpCallback) {
            return (OnHomeAsUpCallback) getTargetFragment();
        }

        if (getActivity() instanceof OnHomeAsUpCallback) {
            return (OnHomeAsUpCallback) getActivity();
        }

        return null;
    }


    /**
     * A hint dialog with a single neutral button and no click action.
     */
    protected void showHintDialog(String hint) {
        new CustomAlertDialog.Builder(getActivity())
                .setTitle("温馨提示")
                .setMessage(hint)
                .setNeutralButton("确定", null)
                .create().show();
    }

    /**
     * Reset to false whenever addTravelAttractionFragment runs.
     */
    public boolean topViewIsDrawFinish = false;

    /**
     * Handles the delayed slogan hide posted by changeTab; the fade runs only if the image is
     * still bound and visible, and returning false lets no other handling be skipped.
     */
    private final Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == HIDE_IV_SHOW_SLOGAN) {
                if (ivShowSlogan != null)
                    if (ivShowSlogan.getVisibility() == View.VISIBLE) {
                        AnimUtils.hideView(ivShowSlogan);
                    }
            }
            return false;
        }
    });

    /**
     * Setting the app bar behavior's offset to 0 expands the header fully; the attraction list is
     * scrolled to its top as well.
     */
    public void scrollToTop() {
        if (appBarLayout != null) {
            CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
            CoordinatorLayout.Behavior behavior = lp.getBehavior();
            if (behavior instanceof AppBarLayout.Behavior) {
                AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
                int topAndBottomOffset = appBarLayoutBehavior.getTopAndBottomOffset();
                if (topAndBottomOffset != 0) {
                    appBarLayoutBehavior.setTopAndBottomOffset(0);
                }
            }
            if (attractionListFragment != null)
                attractionListFragment.scrollToTop();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Host callback for the profile entry; getCallback finds it on the target fragment or the
     * activity.
     */
    public interface OnHomeAsUpCallback {
        void onHomeAsUpClicked(View v);
    }

    /**
     * Optional listener fed by the app bar callback in initListener; null means no one is told.
     */
    private OnScrollChangeListener onScrollChangeListener;

    public void setOnScrollChangeListener(OnScrollChangeListener onScrollChangeListener) {
        this.onScrollChangeListener = onScrollChangeListener;
    }

    /**
     * isBigAlpha is true when the app bar offset is above 1000.
     */
    public interface OnScrollChangeListener {
        void onScrolled(boolean isBigAlpha);
    }


}
