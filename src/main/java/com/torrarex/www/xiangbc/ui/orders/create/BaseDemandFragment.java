/*
 * Collects a vehicle-charter demand in an abstract fragment: contact name and phone, passenger and
 * vehicle counts, per-car seat models, a use type, times, areas, pass-through addresses and
 * per-day trip details. Picking a use type in the tag grid switches which time, area and address
 * sections are shown, and updateViews refills the whole form from a DemandDetailEntity. Times are
 * kept as Long tags on their TextViews through setTime and getTime, and the day-trip rows are
 * rebuilt from the begin and end times while mDayTrips holds each date's detail text across
 * rebuilds. Contact and day-trip edits return through @Subscribe handlers, and submit runs
 * isDataValid, then builds DemandParams and passes them to the host's OnDemandSubmitCallback.
 */
package com.torrarex.www.xiangbc.ui.orders.create;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseFragment;
import com.torrarex.www.xiangbc.constant.AppConfigs;
import com.torrarex.www.xiangbc.manager.AreaPicker;
import com.torrarex.www.xiangbc.manager.CallbackManager;
import com.torrarex.www.xiangbc.manager.ParamsManager;
import com.torrarex.www.xiangbc.manager.TimePicker;
import com.torrarex.www.xiangbc.manager.UserManager;
import com.torrarex.www.xiangbc.model.TimeItem;
import com.torrarex.www.xiangbc.model.entity.ContactInvoiceItemEntity;
import com.torrarex.www.xiangbc.model.entity.DemandDetailEntity;
import com.torrarex.www.xiangbc.model.params.AreaParams;
import com.torrarex.www.xiangbc.model.params.CountyParams;
import com.torrarex.www.xiangbc.model.params.DayTripParams;
import com.torrarex.www.xiangbc.model.params.DemandParams;
import com.torrarex.www.xiangbc.model.type.UseType;
import com.torrarex.www.xiangbc.model.type.UseTypeItem;
import com.torrarex.www.xiangbc.ui.address.base.CitySelectActivity;
import com.torrarex.www.xiangbc.ui.common.ContactSelectActivity;
import com.torrarex.www.xiangbc.util.DialogUtils;
import com.torrarex.www.xiangbc.util.Dog;
import com.torrarex.www.xiangbc.util.NumUtils;
import com.torrarex.www.xiangbc.util.StrUtils;
import com.torrarex.www.xiangbc.util.TimeUtils;
import com.torrarex.www.xiangbc.util.XbcUtils;
import com.torrarex.www.xiangbc.widget.ClearEditText;
import com.torrarex.www.xiangbc.widget.OnActivityResultInterface;
import com.torrarex.www.xiangbc.widget.adapter.TagItemsListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 创建用车需求碎片
 */

public abstract class BaseDemandFragment extends BaseFragment {
    /**
     * Log tag used by every Dog.e call in this fragment.
     */
    private static final String TAG = BaseDemandFragment.class.getSimpleName();

    /**
     * Scrolled by scrollView so the trip section comes into view after a use type is tapped.
     */
    @BindView(R.id.scv_root)
    ScrollView mScvRoot;
    @BindView(R.id.ll_root)
    LinearLayout mLlRoot;

    // 联系人
    @BindView(R.id.et_contact_name)
    EditText mEtContactName;
    @BindView(R.id.et_contact_phone)
    EditText mEtContactPhone;

    // 用车人与车辆数量
    @BindView(R.id.et_people_amount)
    EditText mEtPeopleAmount;
    @BindView(R.id.et_vehicle_amount)
    EditText mEtVehicleAmount;

    // 是否开发票+用车描述
    @BindView(R.id.swt_issue_invoice)
    CheckedTextView mSwtIssueInvoice;
    @BindView(R.id.et_remark_des)
    EditText mEtRemarkDes;

    // 用车类型
    @BindView(R.id.rcv_use_types)
    RecyclerView mRcvUseTypes;
    @BindView(R.id.tv_use_type_des)
    TextView mTvUseTypeDes;

    // 车辆模型
    @BindView(R.id.rcv_vehicle_models)
    RecyclerView mRcvVehicleModels;


    // 用车模式详细设置 LinearLayout
    @BindView(R.id.ll_demand_trip)
    LinearLayout mLlDemandTrip;
    /**
     * Container for the time, area and address sections; resetUseTypeViews hides it and
     * updateUseTypeViews shows it.
     */
    @BindView(R.id.ll_time_area_addresses)
    LinearLayout mLlTimeAreaAddresses;
    // 出发时间
    @BindView(R.id.tv_begin_time)
    TextView mTvBeginTime;
    @BindView(R.id.ll_back_time)
    LinearLayout mLlBackTime;       // 往返 -- 返程时间
    /**
     * Its tag holds the return time as a Long, written by setTime and read by getTime.
     */
    @BindView(R.id.tv_back_time)
    TextView mTvBackTime;
    @BindView(R.id.ll_end_time)
    LinearLayout mLlEndTime;        // 包日--结束时间
    /**
     * Its tag holds the end time; getDaysBetween() measures from the begin time to this value.
     */
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;

    // 出发地
    @BindView(R.id.tv_begin_area)
    TextView mTvBeginArea;          // 出发地-区域
    /**
     * Holds the begin county through ParamsManager; selectBeginProvinceCity may clear it after the
     * province or city changes.
     */
    @BindView(R.id.tv_begin_county)
    TextView mTvBeginCounty;
    @BindView(R.id.et_begin_address)
    ClearEditText mEtBeginAddress;  // 出发地-详细地址
    // 到达地
    @BindView(R.id.ll_end_area)
    LinearLayout mLlEndArea;        // 到达地--区域
    /**
     * Holds the end province and city through ParamsManager; getEndAreaParams joins it with the
     * county view.
     */
    @BindView(R.id.tv_end_area)
    TextView mTvEndArea;
    @BindView(R.id.tv_end_county)
    TextView mTvEndCounty;
    @BindView(R.id.et_end_address)
    ClearEditText mEtEndAddress;    // 到达地--详细地址
    // 途径地点[单程or往返]
    @BindView(R.id.ll_addresses)
    LinearLayout mLlAddresses;      // 途经地点 layout
    @BindView(R.id.ll_pass_addresses)
    LinearLayout mLlPassAddresses;  // 途经地点
    @BindView(R.id.tv_add_pass_address)
    TextView mTvAddPassAddress;     // 添加途经地点

    // 用车详情[包天]
    @BindView(R.id.ll_day_trips)
    LinearLayout mLlDayTrips;       // 每天用车详情

    // 提交按钮
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;

    /**
     * Created lazily by updateCarModelViews, so it stays null until a car-model list first
     * arrives; getCarModels returns a new empty list while it is null.
     */
    private CarModelsListAdapter mCarModelsListAdapter;
    /**
     * Created on the first setupUseTypeViews call and reused after that; its first selected item
     * is what getUseType reports.
     */
    private TagItemsListAdapter<UseTypeItem> mUseTypesListAdapter;

    // 包日多日模式下[用车详情]：日期--每日的行程详情
    protected HashMap<String, String> mDayTrips = new HashMap<>();

    /**
     * Only delegates to the base class; nothing type-specific is set up here.
     */
    @Override
    protected void initEventAndData(@Nullable Bundle savedInstanceState) {
        super.initEventAndData(savedInstanceState);
    }

    /**
     * Only delegates to the base class.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Builds the use-type grid for UNKNOWN, keeps the phone field editable and disables the begin
     * area view; a disabled view does not perform clicks, so tv_begin_area does not reach
     * selectBeginProvinceCity unless a subclass enables it again.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupUseTypeViews(UseType.UNKNOWN);

        mEtContactPhone.setEnabled(true);

        mTvBeginArea.setEnabled(false);
    }

    /**
     * Lays the use-type tags out in a 4-column grid. The adapter is built once; later calls only
     * swap in UseTypeItem.items for the given type and re-read isUseTypeForbidClick, so a
     * subclass's lock is applied on every call.
     */
    protected void setupUseTypeViews(UseType type) {
        mRcvUseTypes.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        if (mUseTypesListAdapter == null) {
            mUseTypesListAdapter = new TagItemsListAdapter<>(UseTypeItem.items(type.getType()),
                    new TagItemsListAdapter.OnTagItemSelectListener<UseTypeItem>() {
                        @Override
                        public void onSelect(int position, @Nullable UseTypeItem item) {
                            // Scrolls first, whether the tap selected an item or cleared the
                            // selection.
                            scrollView();
                            // A null item means nothing is selected, so the sections are hidden
                            // and submit is disabled; otherwise the sections are switched for the
                            // new type with a null detail, which changes visibility without
                            // overwriting fields already typed.
                            if (item == null) {
                                resetUseTypeViews();
                            } else {
                                updateUseTypeViews(item.getType(), null);
                            }
                        }
                    });
        } else {
            // Reuses the existing adapter and listener and only replaces its items.
            mUseTypesListAdapter.setItems(UseTypeItem.items(type.getType()));
        }
        // Called before setAdapter so the forbid flag is in place when the grid binds.
        mUseTypesListAdapter.setForbidClick(isUseTypeForbidClick());
        mRcvUseTypes.setAdapter(mUseTypesListAdapter);
    }

    /**
     * Posting defers the scroll until the next layout pass, so getTop reflects the trip section
     * after it has just been made visible.
     */
    private void scrollView() {
        mScvRoot.post(new Runnable() {
            @Override
            public void run() {
                mScvRoot.scrollTo(0, mLlDemandTrip.getTop());
            }
        });
    }

    /**
     * Fills the form from a loaded demand. Empty names, phones and remarks leave what the fields
     * already show, while the passenger and vehicle counts are always written, including 0.
     */
    protected void updateViews(DemandDetailEntity orderDetail) {
        if (!TextUtils.isEmpty(orderDetail.contacts_name)) {
            // 用车人姓名
            mEtContactName.setText(orderDetail.contacts_name);
        }
        if (!TextUtils.isEmpty(orderDetail.contacts_phone)) {
            // 用车人电话
            mEtContactPhone.setText(orderDetail.contacts_phone);
        }
        // 用车人数
        mEtPeopleAmount.setText(String.valueOf(orderDetail.pepole_num));
        // 车辆数
        mEtVehicleAmount.setText(String.valueOf(orderDetail.car_num));

        // A null or empty car_model list leaves the current car-model grid as it is.
        setupCarModelViews(orderDetail.car_model);

        // 包车模式
        UseType useType = UseType.getTypeByCode(orderDetail.use_type);
        // The grid must be rebuilt for this type before updateUseTypeViews, so the tags match the
        // type whose sections are then filled.
        setupUseTypeViews(useType);
        // Passing orderDetail, rather than null, makes the type-specific methods copy its times,
        // areas and addresses into the views.
        updateUseTypeViews(useType, orderDetail);

        // 是否需要发票
        mSwtIssueInvoice.setChecked(orderDetail.is_need_invoice == 1);
        if (!TextUtils.isEmpty(orderDetail.use_remark)) {
            mEtRemarkDes.setText(orderDetail.use_remark);
        }
    }

    /**
     * Turns the string seat counts into ints and drops any entry for which NumUtils.getInt returns
     * 0; getInt results of 7, 0 and 45 hand [7, 45] on to updateCarModelViews.
     */
    private void setupCarModelViews(List<String> carModel) {
        // Returns early, so a missing list never clears the grid.
        if (carModel == null || carModel.size() == 0) {
            return;
        }
        List<Integer> carModels = new ArrayList<>();
        int item;
        for (String s : carModel) {
            item = NumUtils.getInt(s);
            if (item != 0) {
                carModels.add(item);
            }
        }
        updateCarModelViews(carModels);
    }

    /**
     * Builds the adapter and a 3-column grid the first time only, then replaces the items on every
     * call.
     */
    protected void updateCarModelViews(List<Integer> carModel) {
        if (mCarModelsListAdapter == null) {
            mCarModelsListAdapter = new CarModelsListAdapter(getActivity(), new ArrayList<Integer>());
            mRcvVehicleModels.setLayoutManager(new GridLayoutManager(getContext(), 3));
            mRcvVehicleModels.setAdapter(mCarModelsListAdapter);
        }

        mCarModelsListAdapter.setItems(carModel);
    }

    /**
     * Hides the type hint and the time/area/address container and disables submit, so no demand
     * can be sent without a use type.
     */
    protected void resetUseTypeViews() {
        mTvUseTypeDes.setVisibility(View.GONE);
        mLlTimeAreaAddresses.setVisibility(View.GONE);

        mTvUseTypeDes.setText(R.string.no_info);
        mBtnSubmit.setEnabled(false);
    }

    /**
     * 更新 用车模式视图
     */
    protected void updateUseTypeViews(UseType type, DemandDetailEntity orderDetail) {
        // Shows the sections and the type's hint and enables submit, then hands off to the method
        // for the type's layout.
        mTvUseTypeDes.setVisibility(View.VISIBLE);
        mLlTimeAreaAddresses.setVisibility(View.VISIBLE);

        mTvUseTypeDes.setText(type.getHint());
        mBtnSubmit.setEnabled(true);
        // UNKNOWN leaves the container visible but configures none of its rows.
        switch (type) {
            case ONE_WAY_TRIP:        // 单程
            case ROUND_TRIP:          // 往返
                updateWayTripViews(type, orderDetail);
                break;
            case ONE_DAY_TRIP:        // 当日
                updateOneDayTripViews(orderDetail);
                break;
            case MULTI_DAY_TRIP:      // 多日
                updateMultiDayTripViews(orderDetail);
                break;
            case UNKNOWN:
            default:
                break;
        }
    }

    /**
     * One-way and round trips share this layout: end area and pass addresses are shown, the
     * end-time and day-trip rows are hidden, and the back-time row is shown only for ROUND_TRIP.
     */
    private void updateWayTripViews(UseType type, DemandDetailEntity orderDetail) {
        mLlEndTime.setVisibility(View.GONE);
        mLlDayTrips.setVisibility(View.GONE);

        mLlEndArea.setVisibility(View.VISIBLE);
        if (type == UseType.ROUND_TRIP) {
            mLlBackTime.setVisibility(View.VISIBLE);
        } else {
            mLlBackTime.setVisibility(View.GONE);
        }
        mLlAddresses.setVisibility(View.VISIBLE);

        // A null detail means the user has only switched type, so only visibility changes and
        // every field keeps its current value.
        if (orderDetail != null) {
            // 出发时间
            setTime(mTvBeginTime, orderDetail.begin_time);
            // 出发地
            AreaParams begin = new AreaParams(
                    new Province(orderDetail.start_province_id, orderDetail.start_province),
                    new City(orderDetail.start_city_id, orderDetail.start_city),
                    new County(orderDetail.start_area_id, orderDetail.start_area));
            // The area view gets province and city; the county view gets a CountyParams built from
            // the same AreaParams.
            ParamsManager.setAreaParams(mTvBeginArea, begin);
            ParamsManager.setCountyParams(mTvBeginCounty, new CountyParams(begin));
            if (!TextUtils.isEmpty(orderDetail.begin_address)) {
                mEtBeginAddress.setText(orderDetail.begin_address);
            }
            // 到达地
            AreaParams end = new AreaParams(
                    new Province(orderDetail.end_province_id, orderDetail.end_province),
                    new City(orderDetail.end_city_id, orderDetail.end_city),
                    new County(orderDetail.end_area_id, orderDetail.end_area));
            // Same area handling for the destination, taken from the end_* fields.
            ParamsManager.setAreaParams(mTvEndArea, end);
            ParamsManager.setCountyParams(mTvEndCounty, new CountyParams(end));
            if (!TextUtils.isEmpty(orderDetail.end_address)) {
                mEtEndAddress.setText(orderDetail.end_address);
            }
            // 途经地点
            setupPassAddresses(mLlPassAddresses, orderDetail.midway_address);

            // Only a round trip carries a return time, and it is read from end_time.
            if (type == UseType.ROUND_TRIP) {
                // 返回时间
                setTime(mTvBackTime, orderDetail.end_time);
            }
        }
    }

    /**
     * Removes every existing row first, so calling it again does not stack duplicate rows; a null
     * or empty list leaves the section empty.
     */
    private void setupPassAddresses(LinearLayout llPassAddresses, List<String> passAddresses) {
        llPassAddresses.removeAllViews();
        if (passAddresses == null || passAddresses.size() == 0) {
            return;
        }
        for (String passAddress : passAddresses) {
            LinearLayout passAddressView = addPassAddressView(llPassAddresses);
            updatePassAddressView(passAddressView, passAddress);
        }
    }

    /**
     * Inflates one pass-address row with no parent, appends the view found by ll_pass_address to
     * the given layout and returns it so the caller can fill its text.
     */
    private LinearLayout addPassAddressView(LinearLayout llPassAddresses) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View passAddressView = inflater.inflate(R.layout.inflate_pass_address, null);
        final LinearLayout llPassAddress = passAddressView.findViewById(R.id.ll_pass_address);
        // 移除途经地点
        final TextView tvPassAddress = llPassAddress.findViewById(R.id.tv_pass_address);
        // Tapping the row's tv_pass_address removes that row from mLlPassAddresses, which also
        // drops its text from getPassAddresses.
        tvPassAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLlPassAddresses.removeView(llPassAddress);
            }
        });

        // Row order in the layout is the order getPassAddresses reports.
        llPassAddresses.addView(llPassAddress);

        return llPassAddress;
    }

    /**
     * Empty text leaves the newly inflated row blank.
     */
    private void updatePassAddressView(LinearLayout llPassAddress, String passAddress) {
        ClearEditText etPassAddress = llPassAddress.findViewById(R.id.et_pass_address);
        if (!TextUtils.isEmpty(passAddress)) {
            etPassAddress.setText(passAddress);
        }
    }

    /**
     * A one-day trip shows the end time and day-trip rows and hides the destination, back time and
     * pass addresses.
     */
    private void updateOneDayTripViews(DemandDetailEntity orderDetail) {
        mLlEndTime.setVisibility(View.VISIBLE);
        mLlDayTrips.setVisibility(View.VISIBLE);

        mLlEndArea.setVisibility(View.GONE);

        mLlBackTime.setVisibility(View.GONE);
        mLlAddresses.setVisibility(View.GONE);

        if (orderDetail != null) {
            // 出发时间
            setTime(mTvBeginTime, orderDetail.begin_time);
            // 结束时间
            setTime(mTvEndTime, orderDetail.end_time);
 
            AreaParams begin = new AreaParams(
                    new Province(orderDetail.start_province_id, orderDetail.start_province),
                    new City(orderDetail.start_city_id, orderDetail.start_city),
                    new County(orderDetail.start_area_id, orderDetail.start_area));
            ParamsManager.setAreaParams(mTvBeginArea, begin);
            ParamsManager.setCountyParams(mTvBeginCounty, new CountyParams(begin));
            if (!TextUtils.isEmpty(orderDetail.begin_address)) {
                mEtBeginAddress.setText(orderDetail.begin_address);
            }

            // 每日行程
            mLlDayTrips.removeAllViews();
            // Replaces mDayTrips with the map decoded from use_trip; addDayTripViews then builds
            // one row per day between the begin and end times and fills each row's detail from it.
            mDayTrips = XbcUtils.getDayTrips(orderDetail.use_trip);
            Dog.e(TAG, "updateMultiDayTripViews: mDayTrips = " + mDayTrips);
            addDayTripViews();

        } else {
            // Without a detail, an end time that does not fall on the begin day does not fit a
            // one-day trip, so it and the day rows are cleared.
            if (getDaysBetween() != 0) {
                resetEndTIme();
            }
        }
    }

    /**
     * Same layout as the one-day trip; only the rule for keeping the existing end time differs.
     */
    private void updateMultiDayTripViews(DemandDetailEntity orderDetail) {
        mLlEndTime.setVisibility(View.VISIBLE);
        mLlDayTrips.setVisibility(View.VISIBLE);

        mLlEndArea.setVisibility(View.GONE);

        mLlBackTime.setVisibility(View.GONE);
        mLlAddresses.setVisibility(View.GONE);

        if (orderDetail != null) {
            // 出发时间
            setTime(mTvBeginTime, orderDetail.begin_time);
            // 结束时间
            setTime(mTvEndTime, orderDetail.end_time);

            AreaParams begin = new AreaParams(
                    new Province(orderDetail.start_province_id, orderDetail.start_province),
                    new City(orderDetail.start_city_id, orderDetail.start_city),
                    new County(orderDetail.start_area_id, orderDetail.start_area));
            ParamsManager.setAreaParams(mTvBeginArea, begin);
            ParamsManager.setCountyParams(mTvBeginCounty, new CountyParams(begin));
            if (!TextUtils.isEmpty(orderDetail.begin_address)) {
                mEtBeginAddress.setText(orderDetail.begin_address);
            }

            // 每日行程
            mLlDayTrips.removeAllViews();
            // Replaces mDayTrips with the map from use_trip before the rows are built, so each row
            // finds its detail by date.
            mDayTrips = XbcUtils.getDayTrips(orderDetail.use_trip);
            Dog.e(TAG, "updateMultiDayTripViews: mDayTrips = " + mDayTrips);
            addDayTripViews();

        } else {
            // Without a detail, an end time on the same day as the begin does not fit a multi-day
            // trip, so it is cleared.
            if (getDaysBetween() == 0) {
                resetEndTIme();
            }
        }
    }

    /**
     * Clears the end time's tag and text and removes the day rows; mDayTrips is kept, so rows
     * rebuilt later for the same dates get their details back.
     */
    private void resetEndTIme() {
        mTvEndTime.setTag(null);
        mTvEndTime.setText(null);
        mLlDayTrips.removeAllViews();
    }

    /**
     * Routes every bound click to its handler by view id.
     */
    @OnClick({R.id.btn_submit,
            R.id.rl_contact, R.id.swt_issue_invoice,
            R.id.tv_begin_time, R.id.tv_back_time, R.id.tv_end_time,
            R.id.tv_begin_area, R.id.tv_begin_county,
            R.id.tv_end_area, R.id.tv_end_county,
            R.id.tv_add_pass_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // 提交
                submit();
                break;
            case R.id.rl_contact:
                // 联系人 -- 选择联系人
                selectContact();
                break;
            // CheckedTextView does not change its checked state on a click by itself, so the
            // invoice switch is toggled here.
            case R.id.swt_issue_invoice:
                // 是否需要发票
                mSwtIssueInvoice.toggle();
                break;
            case R.id.tv_begin_time:
                // 出发时间
                selectBeginTime();
                break;
            case R.id.tv_back_time:
                // 返程时间
                selectBackTime();
                break;
            case R.id.tv_end_time:
                // 结束时间
                selectEndTime();
                break;
            // Begin and end areas use separate methods that differ only in the request code they
            // register.
            case R.id.tv_begin_area:
                // 出发地--省-城市
                selectBeginProvinceCity(mTvBeginArea, mTvBeginCounty);
                break;
            case R.id.tv_begin_county:
                // 出发地-县
                selectCounty(mTvBeginArea, mTvBeginCounty);
                break;
            case R.id.tv_end_area:
                // 到达地-省-城市
                selectProvinceCity(mTvEndArea, mTvEndCounty);
                break;
            case R.id.tv_end_county:
                // 到达地-区域-县
                selectCounty(mTvEndArea, mTvEndCounty);
                break;
            // Appends a blank pass-address row; it is ignored on submit unless filled, and
            // isPassAddressesValid rejects it while it is empty.
            case R.id.tv_add_pass_address:
                // 添加途经地点
                addPassAddressView(mLlPassAddresses);
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing for a user who is not logged in; the chosen contact comes back as an event to
     * onContactReceived.
     */
    private void selectContact() {
        if (UserManager.isUserLoginIn()) {
            startActivity(ContactSelectActivity.newIntent(getContext()));
        }
    }

    /**
     * Fills the contact fields from an EventBus event. An empty name or phone leaves that field
     * unchanged, so a partial contact does not wipe typed values.
     */
    @Subscribe
    public void onContactReceived(ContactInvoiceItemEntity event) {
        Dog.e(TAG, "onContactReceived: " + event);
        if (event != null) {
            if (!TextUtils.isEmpty(event.name)) {
                // 用车人姓名
                mEtContactName.setText(event.name);
            }
            if (!TextUtils.isEmpty(event.phone)) {
                // 用车人电话
                mEtContactPhone.setText(event.phone);
            }
        }
    }

    /**
     * The picked time goes through setBeginTime, which checks it and clears any dependent time.
     */
    private void selectBeginTime() {
        TimePicker.pickBeginTime(getActivity(), new TimePicker.OnTimePickListener() {
            @Override
            public void onTimePick(TimeItem item) {
                setBeginTime(item.getTime());
            }
        });
    }

    /**
     * Checks the return time against the begin time as it is when the pick finishes; an invalid
     * pick only shows a toast and keeps the old back time.
     */
    private void selectBackTime() {
        TimePicker.pickBackTime(getActivity(), getBeginTime(),
                new TimePicker.OnTimePickListener() {
                    @Override
                    public void onTimePick(TimeItem item) {
                        if (!TimeUtils.isBackTimeValid(getBeginTime(), item.getTime())) {
                            showToast("亲，返程时间不得早于出发时间");
                        } else {
                            setTime(mTvBackTime, item.getTime());
                        }
                    }
                });
    }

    /**
     * Needs a begin time on screen first. The boolean passed to pickEndTime is true for a one-day
     * trip and false otherwise; after a valid pick the day rows are rebuilt for the new range.
     */
    private void selectEndTime() {
        if (TextUtils.isEmpty(mTvBeginTime.getText())) {
            showToast("请先选择出发时间");
            return;
        }
        if (isOneDayTrip()) {
            TimePicker.pickEndTime(getActivity(), getBeginTime(), true,
                    new TimePicker.OnTimePickListener() {
                        @Override
                        public void onTimePick(TimeItem item) {
                            if (TimeUtils.isEndTimeUnValid(getBeginTime(), item.getTime())) {
                                showToast("亲，结束时间不得早于出发时间");
                                return;
                            }

                            setTime(mTvEndTime, item.getTime());

                            recombineDayTripViews();
                        }
                    });
        } else {
            TimePicker.pickEndTime(getActivity(), getBeginTime(), false,
                    new TimePicker.OnTimePickListener() {
                        @Override
                        public void onTimePick(TimeItem item) {
                            if (TimeUtils.isEndTimeUnValid(getBeginTime(), item.getTime())) {
                                showToast("亲，结束时间不得早于出发时间");
                                return;
                            }

                            // Only a warning: the end time is still set, and addDayTripViews then
                            // inflates no rows because the range is over DAYS_MAX_BOOK.
                            if (getDaysBetween(item.getTime()) > AppConfigs.DAYS_MAX_BOOK) {
                                showToast("亲，用车时间大于" + AppConfigs.DAYS_MAX_BOOK + "天啦");
                            }

                            setTime(mTvEndTime, item.getTime());

                            recombineDayTripViews();
                        }
                    });
        }
    }

    /**
     * Request codes that keep the two city-select results apart in startActivityForResultCurr.
     */
    private final int REQUEST_SELECT_BEGIN_PROVINCE_CITY = 1001;
    private final int REQUEST_SELECT_PROVINCE_CITY = 1002;

    /**
     * Opens CitySelectActivity preset with the area now shown. On a non-null result it stores the
     * new area, then clears the county whenever isProvinceCityNotContainsCounty reports true.
     */
    private void selectBeginProvinceCity(final TextView tvProvinceCity, final TextView tvCounty) {
        Intent intent = CitySelectActivity.newIntent(getContext(),
                ParamsManager.getAreaParams(tvProvinceCity), -1);

        startActivityForResultCurr(intent, REQUEST_SELECT_BEGIN_PROVINCE_CITY,
                new OnActivityResultInterface() {
                    @Override
                    public void OnActivityResultCurrOK(int requestCode, int resultCode, Intent data) {
                        AreaParams result = CitySelectActivity.getResultParams(data);
                        if (result != null) {
                            ParamsManager.setAreaParams(tvProvinceCity, result);
                            // Compares the new city with the county already chosen; see
                            // isProvinceCityNotContainsCounty for when it returns true.
                            if (isProvinceCityNotContainsCounty(tvProvinceCity, tvCounty)) {
                                ParamsManager.setCountyParams(tvCounty, null);
                            }
                        }
                    }
                });
    }

    /**
     * Same flow as selectBeginProvinceCity for the destination, under its own request code.
     */
    private void selectProvinceCity(final TextView tvProvinceCity, final TextView tvCounty) {
        Intent intent = CitySelectActivity.newIntent(getContext(),
                ParamsManager.getAreaParams(tvProvinceCity), -1);

        startActivityForResultCurr(intent, REQUEST_SELECT_PROVINCE_CITY,
                new OnActivityResultInterface() {
                    @Override
                    public void OnActivityResultCurrOK(int requestCode, int resultCode, Intent data) {
                        AreaParams result = CitySelectActivity.getResultParams(data);
                        if (result != null) {
                            ParamsManager.setAreaParams(tvProvinceCity, result);
                            if (isProvinceCityNotContainsCounty(tvProvinceCity, tvCounty)) {
                                ParamsManager.setCountyParams(tvCounty, null);
                            }
                        }
                    }
                });
    }

    /**
     * Offers counties for the area now shown, preselecting the current county, and stores the pick
     * as a CountyParams on the county view.
     */
    private void selectCounty(final TextView tvProvinceCity, final TextView tvCounty) {
        AreaPicker.getInstance().pickCounty(getActivity(),
                ParamsManager.getAreaParams(tvProvinceCity),
                ParamsManager.getCountyParams(tvCounty),
                new AreaPicker.OnCountyPickListener() {
                    @Override
                    public void onCountyPick(AreaParams result) {
                        ParamsManager.setCountyParams(tvCounty, new CountyParams(result));
                    }
                });
    }

    /**
     * Collects the text of each pass-address row in layout order and skips empty rows; rows
     * reading "A", "" and "B" give [A, B].
     */
    private List<String> getPassAddresses() {
        List<String> passAddresses = new ArrayList<>();

        int childCount = mLlPassAddresses.getChildCount();
        if (childCount == 0) {
            return passAddresses;
        }

        LinearLayout llPassAddress;
        ClearEditText etPassAddress;
        for (int i = 0; i < childCount; i++) {
            llPassAddress = (LinearLayout) mLlPassAddresses.getChildAt(i);
            etPassAddress = llPassAddress.findViewById(R.id.et_pass_address);
            if (!TextUtils.isEmpty(etPassAddress.getText())) {
                passAddresses.add(etPassAddress.getText().toString());
            }
        }
        return passAddresses;
    }

    /**
     * 获取每一天用车内容模式
     */
    private LinkedHashMap<String, String> getUseTrip() {
        // A LinkedHashMap keeps rows in layout order, which runs from day offset 0 upward as
        // addDayTripViews inflates them. A row missing either its date or its detail is left out.
        LinkedHashMap<String, String> dayTrips = new LinkedHashMap<>();

        int childCount = mLlDayTrips.getChildCount();
        if (childCount == 0) {
            return dayTrips;
        }

        LinearLayout llDayTrip;
        TextView tvDayTripDate;
        TextView tvDayTripDetail;

        for (int i = 0; i < childCount; i++) {
            llDayTrip = (LinearLayout) mLlDayTrips.getChildAt(i);
            tvDayTripDate = llDayTrip.findViewById(R.id.tv_day_trip_date);
            tvDayTripDetail = llDayTrip.findViewById(R.id.tv_day_trip_detail);

            // 日期和用车详情都完善方可放到params中
            if (!TextUtils.isEmpty(tvDayTripDate.getText()) &&
                    !TextUtils.isEmpty(tvDayTripDetail.getText())) {
                dayTrips.put(tvDayTripDate.getText().toString(),
                        tvDayTripDetail.getText().toString());
            }
        }
        Dog.e(TAG, "getDayTripsParam: map -->" + dayTrips);
        return dayTrips;
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows its own toast or
     * dialog, so the user sees one problem at a time.
     */
    protected boolean isDataValid() {
        // 1. 联系人信息
        // 1.1 联系人姓名
        if (TextUtils.isEmpty(mEtContactName.getText())) {
            showToast("亲，联系人姓名不能为空");
            return false;
        }
        // 1.2 联系人电话
        if (TextUtils.isEmpty(mEtContactPhone.getText())) {
            showToast("亲，联系人手机不能为空");
            return false;
        }
        if (!StrUtils.isPhoneValid(mEtContactPhone.getText().toString())) {
            showToast("亲，联系人手机格式不正确");
            return false;
        }
        // 2. 用车人数
        if (TextUtils.isEmpty(mEtPeopleAmount.getText())) {
            showToast("亲，用车人数不能为空");
            return false;
        }
        // 3. 车辆数
        if (TextUtils.isEmpty(mEtVehicleAmount.getText())) {
            showToast("亲，车辆数不能为空");
            return false;
        }
        // 3.2 车辆模型
        if (!isCarAllSet()) {
            showToast("亲，有车辆没有选择座位数");
            return false;
        }

        // 4. 人数或车辆数超出上限时提示联系调度经理
        if (getPassengerNum() > AppConfigs.MAX_VEHICLES_SEATS || getCarNum() > AppConfigs.MAX_VEHICLE_AMOUNT) {
            // More passengers than MAX_VEHICLES_SEATS or more cars than MAX_VEHICLE_AMOUNT opens
            // the scheduler-manager dialog instead of a toast; this runs before the seat-sum
            // check.
            DialogUtils.showSchedulerManagersDialog(getChildFragmentManager());
            return false;
        }
        // isCarSeatsValid shows its own toast, so nothing more is shown here.
        if (!isCarSeatsValid()) {
            return false;
        }

        // 5. 根据用车模式设置用车详情
        if (!isUseTypeDetailValid()) {
            return false;
        }

        return true;
    }

    /**
     * Field getters read through StrUtils.getString; getParams uses them when it builds the
     * request.
     */
    protected String getContactsName() {
        return StrUtils.getString(mEtContactName);
    }

    protected String getContactsPhone() {
        return StrUtils.getString(mEtContactPhone);
    }

    /**
     * The count comes from NumUtils.getInt on the vehicle field's text.
     */
    protected int getCarNum() {
        return NumUtils.getInt(StrUtils.getString(mEtVehicleAmount));
    }

    /**
     * Fails for an empty list and for any car whose seat count is 0; [7, 0] fails while [7, 45]
     * passes.
     */
    private boolean isCarAllSet() {
        List<Integer> carModels = getCarModels();
        if (carModels == null || carModels.size() == 0) {
            return false;
        }

        for (int seats : carModels) {
            if (seats == 0) {
                return false;
            }
        }

        return true;
    }

    /**
     * Returns the adapter's items when the adapter exists, otherwise a new empty list, so callers
     * need no null check.
     */
    @NonNull
    public List<Integer> getCarModels() {
        if (mCarModelsListAdapter != null) {
            return mCarModelsListAdapter.getItems();
        }
        return new ArrayList<>();
    }

    /**
     * Sums the seat counts and compares the total with the passenger count only; with models [7,
     * 45] there are 52 seats, so 53 passengers fail and 52 pass.
     */
    private boolean isCarSeatsValid() {
        List<Integer> carModels = getCarModels();
        int seats = 0;
        if (carModels != null && carModels.size() != 0) {
            for (int item : carModels) {
                seats += item;
            }
        }

        if (getPassengerNum() > seats) {
            showToast(R.string.hint_someone_not_seat);
            return false;
        }
        return true;
    }

    /**
     * The || chains stop at the first failing check, so only that check's toast appears. One-day
     * and multi-day trips use the same checks, and any other type asks the user to pick a mode.
     */
    protected boolean isUseTypeDetailValid() {
        boolean result = true;
        // 5. 根据用车模式设置用车详情 -- 包含用车时间、出发地、到达地、途经地点

        UseType useType = getUseType();
        if (useType == UseType.ONE_WAY_TRIP) {
            if (!isBeginTimeValid() || !isBeginAreaValid() || !isBeginAddressValid()
                    || !isEndAreaValid() || !isEndAddressValid() || !isPassAddressesValid()) {
                result = false;
            }
        } else if (useType == UseType.ROUND_TRIP) {
            if (!isBeginTimeValid() || !isBackTimeValid()
                    || !isBeginAreaValid() || !isBeginAddressValid()
                    || !isEndAreaValid() || !isEndAddressValid() || !isPassAddressesValid()) {
                result = false;
            }
        } else if (useType == UseType.ONE_DAY_TRIP) {
            if (!isBeginTimeValid() || !isEndTimeValid()
                    || !isBeginAreaValid() || !isBeginAddressValid()
                    || !isDayTripsValid()) {
                result = false;
            }
        } else if (useType == UseType.MULTI_DAY_TRIP) {
            if (!isBeginTimeValid() || !isEndTimeValid()
                    || !isBeginAreaValid() || !isBeginAddressValid()
                    || !isDayTripsValid()) {
                result = false;
            }
        } else {
            showToast("亲，请选择包车模式");
            result = false;
        }

        return result;
    }

    /**
     * An empty begin time fails first; otherwise TimeUtils.isBeginTimeUnValid judges the stored
     * Long, not the displayed text.
     */
    protected boolean isBeginTimeValid() {
        if (TextUtils.isEmpty(mTvBeginTime.getText())) {
            showToast("亲，出发时间不能为空");
            return false;
        }
        if (TimeUtils.isBeginTimeUnValid(getBeginTime())) {
            showToast("亲，出发日期要晚于当前时间2小时");
            return false;
        }
        return true;
    }

    /**
     * Checks the displayed province/city and county text, not the params kept behind them.
     */
    protected boolean isBeginAreaValid() {
        // 2. 出发地
        // 2.1 出发地省城市
        if (TextUtils.isEmpty(mTvBeginArea.getText())) {
            showToast("亲，出发省市不能为空");
            return false;
        }
        //  2.2 出发地区域县
        if (TextUtils.isEmpty(mTvBeginCounty.getText())) {
            showToast("亲，出发地区不能为空");
            return false;
        }
        return true;
    }

    /**
     * The begin address must be non-empty; its content is not checked further.
     */
    protected boolean isBeginAddressValid() {
        // 2.3 出发地详细地址
        if (TextUtils.isEmpty(mEtBeginAddress.getText())) {
            showToast("亲，出发地点详细地址不能为空");
            return false;
        }
        return true;
    }


    /**
     * Same text-only checks for the destination's province/city and county.
     */
    protected boolean isEndAreaValid() {
        // 3. 到达地-区域设置
        // 3.1 到达地-区域--省城市
        if (TextUtils.isEmpty(mTvEndArea.getText())) {
            showToast("亲，到达省市不能为空");
            return false;
        }
        // 3.2 到达地-区域--区域县
        if (TextUtils.isEmpty(mTvEndCounty.getText())) {
            showToast("亲，到达地区不能为空");
            return false;
        }
        return true;
    }

    protected boolean isEndAddressValid() {
        // 3.3 到地点详细地址
        if (TextUtils.isEmpty(mEtEndAddress.getText())) {
            showToast("亲，到达地点详细地址不能为空");
            return false;
        }
        return true;
    }

    /**
     * Pass addresses are optional, but once a row exists it must be filled.
     */
    protected boolean isPassAddressesValid() {
        // 4 途经地点 -- 只要添加了途经地点就必须全部填写
        if (isHasPassAddresses()) {
            if (!isPassAddressesSetDown()) {
                showToast("亲，有途经地点未输入详细内容");
                return false;
            }
        }
        return true;
    }


    /**
     * Only checks for a value; the order against the begin time is enforced when the time is
     * picked.
     */
    protected boolean isBackTimeValid() {
        // 1. 返程时间
        if (TextUtils.isEmpty(mTvBackTime.getText())) {
            showToast("亲，返程时间不能为空");
            return false;
        }
        return true;
    }

    /**
     * Only checks for a value; order and range are enforced in selectEndTime.
     */
    protected boolean isEndTimeValid() {
        // 1. 结束时间
        if (TextUtils.isEmpty(mTvEndTime.getText())) {
            showToast("亲，结束时间不能为空");
            return false;
        }
        return true;
    }

    /**
     * Fails when any day row lacks a date or detail.
     */
    protected boolean isDayTripsValid() {
        // 2 每天用车行程详情
        if (isDayTripsUnSet()) {
            showToast("亲，用车详情未补充完善");
            return false;
        }
        return true;
    }

    /**
     * Returns true as soon as one row has an empty date or detail; with no rows it returns false,
     * so an empty day section counts as complete.
     */
    protected boolean isDayTripsUnSet() {
        int childCount = mLlDayTrips.getChildCount();
        if (childCount == 0) {
            return false;
        }

        LinearLayout llDayTrip;
        TextView tvDayTripDate;
        TextView tvDayTripDetail;

        for (int i = 0; i < childCount; i++) {
            llDayTrip = (LinearLayout) mLlDayTrips.getChildAt(i);
            tvDayTripDate = llDayTrip.findViewById(R.id.tv_day_trip_date);
            tvDayTripDetail = llDayTrip.findViewById(R.id.tv_day_trip_detail);

            if (TextUtils.isEmpty(tvDayTripDate.getText()) ||
                    TextUtils.isEmpty(tvDayTripDetail.getText())) {
                return true;
            }
        }
        return false;
    }

    /**
     * With no rows it returns true; otherwise one empty row is enough to return false.
     */
    protected boolean isPassAddressesSetDown() {
        if (!isHasPassAddresses()) {
            return true;
        }

        int childCount = mLlPassAddresses.getChildCount();

        LinearLayout llPassAddress;
        ClearEditText etPassAddress;
        for (int i = 0; i < childCount; i++) {
            llPassAddress = (LinearLayout) mLlPassAddresses.getChildAt(i);
            etPassAddress = llPassAddress.findViewById(R.id.et_pass_address);
            if (TextUtils.isEmpty(etPassAddress.getText())) {
                return false;
            }
        }

        return true;
    }


    /**
     * True when at least one pass-address row exists, filled or not.
     */
    protected boolean isHasPassAddresses() {
        if (mLlPassAddresses.getChildCount() == 0) {
            return false;
        }
        return true;
    }

    /**
     * Rejects an invalid begin time with a hint dialog before changing anything. The end and back
     * times are read before the begin view is overwritten, and getDaysBetween below then measures
     * from the new begin time.
     */
    private void setBeginTime(Long beginTime) {
        if (TimeUtils.isBeginTimeUnValid(beginTime)) {
            DialogUtils.showHintDialog(getContext(), R.string.hint_begin_time, null);
            return;
        }

        long endTime = getTime(mTvEndTime);
        long backTime = getTime(mTvBackTime);
        UseType useType = getUseType();

        setTime(mTvBeginTime, beginTime);

        switch (useType) {
            case ROUND_TRIP:          // 往返
                // A return time earlier than the new begin time is cleared rather than kept.
                if (beginTime > backTime) {
                    setTime(mTvBackTime, null);
                }
                break;
            case ONE_DAY_TRIP:        // 当日
                // For a one-day trip the end time is cleared when it is now earlier than the begin
                // or on a different day; moving the begin to the next day while the end stays
                // today clears it.
                if (beginTime > endTime || getDaysBetween() != 0) {
                    setTime(mTvEndTime, null);
                }
                // Rebuilds the day rows whether or not the end time was cleared, saving the
                // current details first.
                recombineDayTripViews();
                break;
            case MULTI_DAY_TRIP:      // 多日
                // For a multi-day trip the end time is cleared when it is now earlier than the
                // begin or falls on the same day.
                if (beginTime > endTime || getDaysBetween() == 0) {
                    setTime(mTvEndTime, null);
                }
                recombineDayTripViews();
                break;
            case ONE_WAY_TRIP:
            case UNKNOWN:
            default:
                break;
        }
    }

    /**
     * Reads the begin time from the view's tag, giving NumUtils.DEFAULT_VALUE_LONG when none is
     * set.
     */
    @NonNull
    public Long getBeginTime() {
        return getTime(mTvBeginTime);
    }

    /**
     * Saves the current row details into mDayTrips and then rebuilds the rows; it acts only for
     * one-day and multi-day trips.
     */
    private void recombineDayTripViews() {
        UseType useType = getUseType();
        if (useType == UseType.ONE_DAY_TRIP || useType == UseType.MULTI_DAY_TRIP) {
            saveCurrentDayTrips();
            addDayTripViews();
        }
    }

    /**
     * The loop is inclusive, so a betweenDays of 2 inflates rows for offsets 0, 1 and 2. A
     * negative value or one above DAYS_MAX_BOOK adds no rows.
     */
    private void addDayTripViews() {
        int betweenDays = getDaysBetween();
        Dog.e(TAG, "addDayTripViews: betweenDays = " + betweenDays);
        if (betweenDays < 0 || betweenDays > AppConfigs.DAYS_MAX_BOOK) {
            return;
        }

        for (int i = 0; i <= betweenDays; i++) {
            inflateDayTripView(i);
        }
    }

    /**
     * Inflates one day row. Its date label comes from XbcUtils.getDayTripDate for the begin time
     * plus the offset, and the detail is prefilled from mDayTrips when that date has one.
     */
    private void inflateDayTripView(int relativeDays) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View dayTripView = inflater.inflate(R.layout.inflate_day_trip, null);
        final LinearLayout llDayTrip = dayTripView.findViewById(R.id.ll_day_trip);

        final TextView tvDayTripDate = llDayTrip.findViewById(R.id.tv_day_trip_date);
        final TextView tvDayTripDetail = llDayTrip.findViewById(R.id.tv_day_trip_detail);

        String dayTripDate = XbcUtils.getDayTripDate(getBeginTime(), relativeDays);
        Dog.e(TAG, "inflateDayTripView: relativeDays --> " + relativeDays + "，" + dayTripDate);
        if (!TextUtils.isEmpty(dayTripDate)) {
            tvDayTripDate.setText(dayTripDate);
            if (mDayTrips.containsKey(dayTripDate)) {
                tvDayTripDetail.setText(mDayTrips.get(dayTripDate));
            }
        }

        // 编辑用车详情
        tvDayTripDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is read at click time, so it is the row's current position and not the
                // offset it was built with.
                int index = mLlDayTrips.indexOfChild(llDayTrip);
                DayTripParams params = new DayTripParams(tvDayTripDate.getText().toString(),
                        tvDayTripDetail.getText().toString(), index);

                // The edited result returns through onReceiveDayTripParams, carrying this index.
                gotoEditDayTrip(params);
            }
        });

        // Rows are appended in offset order, which is the order getUseTrip and the edit indexes
        // rely on.
        mLlDayTrips.addView(llDayTrip);
    }

    /**
     * Opens DayTripActivity with the row's date, detail and index.
     */
    private void gotoEditDayTrip(DayTripParams params) {
        Intent intent = DayTripActivity.newIntent(getContext(), params);
        startActivity(intent);
    }

    /**
     * Finds the row by the index sent with the edit, so the rows must stay in the same order
     * between opening the editor and this event.
     */
    @Subscribe
    public void onReceiveDayTripParams(DayTripParams event) {
        Dog.e(TAG, "onReceiveDayTripParams: " + event);
        if (event != null) {
            LinearLayout llDayTrip = (LinearLayout) mLlDayTrips.getChildAt(event.getIndex());
            updateDayTripView(llDayTrip, event);
        }
    }

    /**
     * Keeps the event as the row's tag and shows its date and detail. An empty detail does not
     * replace the shown text but is written as "" into mDayTrips, and mDayTrips changes only when
     * it already holds that date.
     */
    private void updateDayTripView(LinearLayout llDayTrip, DayTripParams event) {
        TextView tvDayTripDate = llDayTrip.findViewById(R.id.tv_day_trip_date);
        TextView tvDayTripDetail = llDayTrip.findViewById(R.id.tv_day_trip_detail);
        // 获取到用车详情，从而更新用车日期和每日活动详情
        if (event != null) {
            // 保存用车详情日期
            llDayTrip.setTag(event);
            String dayTripDate = event.getDateStr();
            String dayTripDetail = event.getDetail();
            if (!TextUtils.isEmpty(dayTripDate)) {
                tvDayTripDate.setText(dayTripDate);
                if (!TextUtils.isEmpty(dayTripDetail)) {
                    tvDayTripDetail.setText(dayTripDetail);
                }
                if (mDayTrips.containsKey(dayTripDate)) {
                    String detail = TextUtils.isEmpty(dayTripDetail) ? "" : dayTripDetail;
                    mDayTrips.put(dayTripDate, detail);
                }
            }
        }
    }

    /**
     * Copies each dated row into mDayTrips, turning an empty detail into "", then removes all
     * rows. Entries for dates that fall out of the new range stay in the map.
     */
    private void saveCurrentDayTrips() {
        int childCount = mLlDayTrips.getChildCount();
        if (childCount <= 0) {
            return;
        }

        LinearLayout llDayTrip;
        TextView tvDayTripDate;
        TextView tvDayTripDetail;

        for (int i = 0; i < childCount; i++) {
            llDayTrip = (LinearLayout) mLlDayTrips.getChildAt(i);
            tvDayTripDate = llDayTrip.findViewById(R.id.tv_day_trip_date);
            tvDayTripDetail = llDayTrip.findViewById(R.id.tv_day_trip_detail);

            if (!TextUtils.isEmpty(tvDayTripDate.getText())) {
                String date = tvDayTripDate.getText().toString();
                String detail = TextUtils.isEmpty(tvDayTripDetail.getText()) ? "" : tvDayTripDetail.getText().toString();
                mDayTrips.put(date, detail);
            }
        }
        mLlDayTrips.removeAllViews();
    }

    /**
     * Measures from the begin time to the end time held in mTvEndTime's tag.
     */
    protected int getDaysBetween() {
        return getDaysBetween(getTime(mTvEndTime));
    }

    /**
     * Lets selectEndTime test a picked end time before it is stored.
     */
    private int getDaysBetween(long time) {
        return TimeUtils.getDaysBetween(getBeginTime(), time);
    }

    /**
     * Gives the type of the adapter's first selected item, or UNKNOWN when there is no adapter or
     * no selection.
     */
    protected UseType getUseType() {
        UseType result = UseType.UNKNOWN;
        if (mUseTypesListAdapter != null && mUseTypesListAdapter.getSelectedFirstItem() != null) {
            result = mUseTypesListAdapter.getSelectedFirstItem().getType();
        }
        return result;
    }

    /**
     * Decides which pickEndTime variant selectEndTime opens.
     */
    protected boolean isOneDayTrip() {
        return getUseType() == UseType.ONE_DAY_TRIP;
    }

    /**
     * The passenger count comes from NumUtils.getInt on the people field's text.
     */
    public int getPassengerNum() {
        return NumUtils.getInt(StrUtils.getString(mEtPeopleAmount));
    }

    /**
     * Joins province and city from the area view with the county from the county view; null when
     * either is missing.
     */
    private AreaParams getBeginAreaParams() {
        AreaParams result = null;

        AreaParams areaParams = ParamsManager.getAreaParams(mTvBeginArea);
        CountyParams countyParams = ParamsManager.getCountyParams(mTvBeginCounty);
        if (areaParams == null || countyParams == null) {
            return result;
        }

        result = new AreaParams(areaParams.getProvince(), areaParams.getCity(),
                countyParams.getCounty());
        return result;
    }

    /**
     * Same join for the destination views.
     */
    private AreaParams getEndAreaParams() {
        AreaParams result = null;

        AreaParams areaParams = ParamsManager.getAreaParams(mTvEndArea);
        CountyParams countyParams = ParamsManager.getCountyParams(mTvEndCounty);
        if (areaParams == null || countyParams == null) {
            return result;
        }

        result = new AreaParams(areaParams.getProvince(), areaParams.getCity(),
                countyParams.getCounty());
        return result;
    }

    /**
     * The tag is where the value lives and the text is only its formatted display; null clears
     * both, so getTime then gives the default.
     */
    private void setTime(TextView tvTime, Long time) {
        if (time == null) {
            tvTime.setTag(null);
            tvTime.setText(null);
        } else {
            tvTime.setTag(time);
            tvTime.setText(TimeUtils.getYearDateTimeFromLong(time));
        }
    }

    /**
     * Any tag that is not a Long, including none, yields NumUtils.DEFAULT_VALUE_LONG.
     */
    private Long getTime(TextView tvTime) {
        Object tag = tvTime.getTag();
        if (tag instanceof Long) {
            return (Long) tag;
        }
        return NumUtils.DEFAULT_VALUE_LONG;
    }

    /**
     * Returns false only when both the area and county params exist and the city id equals the
     * county's parent id; in every other case it returns true, and the callers then clear the
     * county.
     */
    private boolean isProvinceCityNotContainsCounty(TextView tvProvinceCity, TextView tvCounty) {
        AreaParams pcParams = ParamsManager.getAreaParams(tvProvinceCity);
        CountyParams cParams = ParamsManager.getCountyParams(tvCounty);
        if (pcParams != null && cParams != null
                && TextUtils.equals(pcParams.getCityId(), cParams.getCountyPid())) {
            Dog.e(TAG, "isProvinceCityContainsCounty: " + cParams.getCountyName()
                    + "不属于" + pcParams.getCityName());
            return false;
        }
        return true;
    }

    /**
     * Fills the shared fields and the begin data for every type, then adds only the fields that
     * the selected use type uses.
     */
    protected DemandParams getParams() {
        DemandParams params = new DemandParams();
        params.contacts_name = getContactsName();
        params.setContacts_phone(getContactsPhone());
        params.pepole_num = getPassengerNum();
        params.car_num = getCarNum();
        params.setCarModel(getCarModels());

        // 用车模式
        UseType useType = getUseType();
        params.setUseType(useType);

        // 1 出发地参数
        // 1.1 出发时间
        params.begin_time = getBeginTime();
        // 1.2 出发地区域
        params.setBeginAreaParams(getBeginAreaParams());
        // 1.3 出发地址
        params.begin_address = StrUtils.getString(mEtBeginAddress);

        // Pass addresses are sent for one-way and round trips and may be an empty list.
        switch (useType) {
            case ONE_WAY_TRIP:          // 单程
                // 2 到达地区域
                params.setEndAreaParams(getEndAreaParams());
                // 3 到达地址
                params.end_address = StrUtils.getString(mEtEndAddress);
                // 4 途径地点（可选）
                params.setPassAddresses(getPassAddresses());

                break;
            // A round trip's end_time is the return time from the back-time view.
            case ROUND_TRIP:            // 往返
                // 2 返程时间
                params.end_time = getTime(mTvBackTime);
                // 3 到达地区域
                params.setEndAreaParams(getEndAreaParams());
                // 4 到达地址
                params.end_address = StrUtils.getString(mEtEndAddress);
                // 5 途径地点（可选）
                params.setPassAddresses(getPassAddresses());

                break;
            // Day-based trips send the end time and the per-day map from getUseTrip.
            case ONE_DAY_TRIP:          // 当日
            case MULTI_DAY_TRIP:        // 多日
                // 2 结束时间
                params.end_time = getTime(mTvEndTime);
                // 3 用车详情
                params.setUseTrip(getUseTrip());
                break;
            case UNKNOWN:
            default:
                break;
        }

        params.setNeedInvoice(mSwtIssueInvoice.isChecked());
        params.use_remark = StrUtils.getString(mEtRemarkDes);

        return params;
    }

    /**
     * Nothing is sent unless every check passes; both branches then end in notifyHost.
     */
    private void submit() {
        if (!isDataValid()) {
            return;
        }
        if (UserManager.isUserLoginIn()) {
            notifyHost();
        } else {
            queryCreditValue();
        }
    }

    /**
     * Only forwards to notifyHost.
     */
    private void queryCreditValue() {
        notifyHost();
    }


    /**
     * Asks CallbackManager for this fragment's OnDemandSubmitCallback; getParams is built only
     * when a listener is found.
     */
    private void notifyHost() {
        OnDemandSubmitCallback listener = CallbackManager.getCallback(this, OnDemandSubmitCallback.class);
        if (listener != null) {
            listener.onSubmit(getParams());
        }
    }

    /**
     * Returns false by default; subclasses override it to lock the use-type grid, and
     * setupUseTypeViews reads it on each call.
     */
    protected boolean isUseTypeForbidClick() {
        return false;
    }

    /**
     * Implemented by whatever CallbackManager returns for this fragment; onSubmit receives the
     * fully built params.
     */
    public interface OnDemandSubmitCallback {
        void onSubmit(DemandParams params);
    }
}
