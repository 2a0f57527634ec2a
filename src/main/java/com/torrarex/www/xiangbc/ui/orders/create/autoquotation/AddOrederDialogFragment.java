/*
 * Runs a dialog where the user picks a charter city, a passenger count, one of four trip types,
 * addresses and times, and then submits a vehicle request. Every chosen value lives in the tag of
 * its TextView: a Long for times and an AreaParams for places. getTime and getAreaParams read
 * these tags back; validation, getParams and the submit paths use them. The trip-type tabs set
 * mOrderType, and that value decides which rows are visible, which checks
 * isOrderPublishParamsValid runs and which fields getParams fills. The next-step button passes
 * through validation and then goes to one of four places: a scheduler dialog, a manual-quotation
 * dialog, a direct demand-add request, or a full-day vehicle-status query followed by the car-use
 * screen.
 */
package com.torrarex.www.xiangbc.ui.orders.create.autoquotation;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.NumberPicker;

import com.jakewharton.rxbinding2.view.RxView;
import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseDialogFragment;
import com.torrarex.www.xiangbc.constant.AppConfigs;
import com.torrarex.www.xiangbc.eventbus.model.SelectLocCityChangeEvent;
import com.torrarex.www.xiangbc.http.XbcClient;
import com.torrarex.www.xiangbc.http.parse.EntityObserver;
import com.torrarex.www.xiangbc.manager.AreaFactory;
import com.torrarex.www.xiangbc.manager.TimePicker;
import com.torrarex.www.xiangbc.manager.UserManager;
import com.torrarex.www.xiangbc.model.entity.DemandAddResultEntity;
import com.torrarex.www.xiangbc.model.entity.VehicleCarsStatusEntity;
import com.torrarex.www.xiangbc.model.params.AreaParams;
import com.torrarex.www.xiangbc.model.params.NewDemandParams;
import com.torrarex.www.xiangbc.model.type.OrderModeOfTravelType;
import com.torrarex.www.xiangbc.tools.VmOrderHelper;
import com.torrarex.www.xiangbc.ui.ArtificialQuotationActivity;
import com.torrarex.www.xiangbc.ui.address.base.CitySelectActivity;
import com.torrarex.www.xiangbc.ui.address.base.SearchPoiActivity;
import com.torrarex.www.xiangbc.ui.home.NewCityNoMotorcadesDialog;
import com.torrarex.www.xiangbc.ui.orders.create.DemandCarUseActivity;
import com.torrarex.www.xiangbc.util.AnimUtils;
import com.torrarex.www.xiangbc.util.DialogUtils;
import com.torrarex.www.xiangbc.util.Dog;
import com.torrarex.www.xiangbc.util.NumUtils;
import com.torrarex.www.xiangbc.util.PickerUtils;
import com.torrarex.www.xiangbc.util.StrUtils;
import com.torrarex.www.xiangbc.util.TimeUtils;
import com.torrarex.www.xiangbc.widget.CustomAlertDialog;
import com.torrarex.www.xiangbc.widget.OnActivityResultInterface;

import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

/**
 * @Description: 自助报价发布需求
 */
public class AddOrederDialogFragment extends BaseDialogFragment {

    public static final String TAG = AddOrederDialogFragment.class.getSimpleName();

    /**
     * Request codes for startActivityForResultCurr; selectOrderCity and selectOrderBeginAddress
     * both use REQUEST_CODE_BEGIN_ADDRESS, because both results go through setBeginAddress.
     */
    private final int REQUEST_CODE_BEGIN_ADDRESS = 100;
    private final int REQUEST_CODE_END_ADDRESS = 101;
    private final int REQUEST_SELECT_CITY = 102;

    /**
     * Delay in milliseconds before mHandler hides the trip-type explanation text after a tab is
     * tapped.
     */
    private static final int SHOW_DELAY_TIME = 3000;

    /**
     * Value of mOrderType before any trip-type tab is chosen; validation compares against it to
     * demand a choice first.
     */
    public static final int TYPE_START = 0;
    private static final int HIDE_TV_SHOW_SLOGAN = 10;
    private static final int PLANE_TRAIN_PICK = TYPE_START + 1;
    private static final int FULL_DAY = PLANE_TRAIN_PICK + 1;
    private static final int ROUND_RETURN = FULL_DAY + 1;
    private static final int SIGNAL_TRIP = ROUND_RETURN + 1;


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_order_city)
    TextView mTvOrderCity;
    @BindView(R.id.tv_order_psgers_amount)
    TextView mTvOrderPsgersAmount;
    @BindView(R.id.tv_start_address)
    TextView tvStartAddress;
    @BindView(R.id.tv_over_area)
    TextView tvOverArea;
    @BindView(R.id.tv_end_area)
    TextView tvEndArea;

    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_begin_time)
    TextView tvBeginTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_end_time_label)
    TextView tvEndTimeLabel;
    @BindView(R.id.tv_over_area_label)
    TextView tvOverAreaLabel;
    @BindView(R.id.tv_show_slogan)
    TextView tvShowSlogan;
    @BindView(R.id.btn_next_step)
    Button mBtnNextStep;
    @BindView(R.id.ll_all_use_type)
    LinearLayout llAllUseType;
    @BindView(R.id.tv_airplane)
    TextView tvAirplane;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_shuttle)
    TextView tvShuttle;
    @BindView(R.id.tv_single_trip)
    TextView tvSingleTrip;
    @BindView(R.id.ll_signalTime)
    LinearLayout llSignalTime;
    @BindView(R.id.ll_remake)
    LinearLayout llRemake;
    @BindView(R.id.ll_over_area)
    LinearLayout llOverArea;
    @BindView(R.id.et_remake)
    EditText etRemake;
    @BindView(R.id.ll_more_time)
    LinearLayout llMoreTime;

    /**
     * 订单类型
     */
    private int mOrderType;

    /**
     * Main-thread handler whose only message hides the slogan text; each trip-type click removes
     * any pending message before posting a new one, so the 3000 ms countdown restarts from the
     * last tap.
     */
    private final Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == HIDE_TV_SHOW_SLOGAN) {
                // The view may already be gone or hidden when the delayed message arrives, so the
                // check avoids animating a null or invisible view.
                if (tvShowSlogan != null && tvShowSlogan.getVisibility() == View.VISIBLE) {
                    AnimUtils.hideView(tvShowSlogan);
                }
            }
            return false;
        }
    });


    public static AddOrederDialogFragment newInstance() {
        return new AddOrederDialogFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_add_order;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        super.initEventAndData(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData reads and writes the bound views and subscribes to the next-step button, so it
        // runs after the view has been created.
        initData();
    }

    @Override
    protected double getWidthPercent() {
        return 0.9;
    }

    /**
     * Routes every tappable row of the dialog; the next-step button is handled separately through
     * RxView in initData.
     */
    @OnClick({R.id.iv_close, R.id.tv_order_city, R.id.tv_order_psgers_amount, R.id.iv_time, R.id.tv_airplane, R.id.tv_day, R.id.tv_shuttle, R.id.tv_single_trip, R.id.tv_start_address, R.id.tv_over_area, R.id.ll_begin_time, R.id.ll_end_time, R.id.tv_start_time, R.id.tv_end_area})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_order_city:
                selectOrderCity();
                break;
            // The over-area row and the end-area row open the same destination search; its result
            // fills both views.
            case R.id.tv_over_area:
            case R.id.tv_end_area:
                gotoOverArea();
                break;
            case R.id.tv_order_psgers_amount:
                selectPspersCount();
                break;
            case R.id.iv_close:
                dismiss();
                break;
            // Plane or train pick-up: shows the single start-time row and the remark field
            // (checked later for a flight or train number), hides the begin/end time rows and the
            // arrival row, and clears any destination left from another type.
            case R.id.tv_airplane:
                mHandler.removeMessages(HIDE_TV_SHOW_SLOGAN);
                mOrderType = OrderModeOfTravelType.ORDER_TYPE_PLANE_TRAIN_PICK.getType();
                tvAirplane.setSelected(true);
                tvDay.setSelected(false);
                tvShuttle.setSelected(false);
                tvSingleTrip.setSelected(false);
                tvShowSlogan.setVisibility(View.VISIBLE);
                tvShowSlogan.setText("适用于接机、接火车站送到市区某个位置，或从市区接客送机、送火车站后结束用车");
                llAllUseType.setVisibility(View.VISIBLE);
                llSignalTime.setVisibility(View.VISIBLE);
                llRemake.setVisibility(View.VISIBLE);
                llMoreTime.setVisibility(View.GONE);
                llOverArea.setVisibility(View.GONE);
                mBtnNextStep.setText("立即选车");
                setAreaParams(tvOverArea, null);
                setAreaParams(tvEndArea, null);
                mHandler.sendEmptyMessageDelayed(HIDE_TV_SHOW_SLOGAN, SHOW_DELAY_TIME);
                break;
            // Round trip: shows the begin/return time rows and the arrival row, hides the single
            // time and remark rows, and clears the destination so a full-day mirror of the start
            // address is not kept.
            case R.id.tv_shuttle:
                mHandler.removeMessages(HIDE_TV_SHOW_SLOGAN);
                mOrderType = OrderModeOfTravelType.ORDER_TYPE_ROUND_RETURN.getType();
                tvAirplane.setSelected(false);
                tvDay.setSelected(false);
                tvShuttle.setSelected(true);
                tvSingleTrip.setSelected(false);
                tvShowSlogan.setVisibility(View.VISIBLE);
                tvShowSlogan.setText("多用于：接送机往返、市区活动接送、一来一回两趟、从A点到B点再返回A点中途无需用车");
                llAllUseType.setVisibility(View.VISIBLE);
                llSignalTime.setVisibility(View.GONE);
                llRemake.setVisibility(View.GONE);
                llMoreTime.setVisibility(View.VISIBLE);
                llOverArea.setVisibility(View.VISIBLE);
                tvEndTimeLabel.setText("返程时间");
                mBtnNextStep.setText("立即选车");
                tvOverAreaLabel.setText("到达地点：");
                setAreaParams(tvOverArea, null);
                setAreaParams(tvEndArea, null);
                mHandler.sendEmptyMessageDelayed(HIDE_TV_SHOW_SLOGAN, SHOW_DELAY_TIME);
                break;
            // Full day: uses the begin/end time rows but no arrival row, and copies the current
            // start address into both destination views, because getParams and validation still
            // read a destination for this type.
            case R.id.tv_day:
                mHandler.removeMessages(HIDE_TV_SHOW_SLOGAN);
                mOrderType = OrderModeOfTravelType.ORDER_TYPE_FULL_DAY.getType();
                tvAirplane.setSelected(false);
                tvDay.setSelected(true);
                tvShuttle.setSelected(false);
                tvSingleTrip.setSelected(false);
                tvShowSlogan.setVisibility(View.VISIBLE);
                tvShowSlogan.setText("多用于：旅游、会议、考察、接待、团建等市区/周边一天或多天用车，司机及车辆全程守候");
                llAllUseType.setVisibility(View.VISIBLE);
                llSignalTime.setVisibility(View.GONE);
                llRemake.setVisibility(View.GONE);
                llMoreTime.setVisibility(View.VISIBLE);
                llOverArea.setVisibility(View.GONE);
                tvEndTimeLabel.setText("结束时间");
                mBtnNextStep.setText("下一步");
                tvOverAreaLabel.setText("下车地点：");
                AreaParams areaParams = getAreaParams(tvStartAddress);
                setAreaParams(tvOverArea, areaParams);
                setAreaParams(tvEndArea, areaParams);
                mHandler.sendEmptyMessageDelayed(HIDE_TV_SHOW_SLOGAN, SHOW_DELAY_TIME);
                break;
            // Single trip: shows only the single start-time row and clears the destination, which
            // the user must then choose.
            case R.id.tv_single_trip:
                mHandler.removeMessages(HIDE_TV_SHOW_SLOGAN);
                mOrderType = OrderModeOfTravelType.ORDER_TYPE_SIGNAL_TRIP.getType();
                tvAirplane.setSelected(false);
                tvDay.setSelected(false);
                tvShuttle.setSelected(false);
                tvSingleTrip.setSelected(true);
                tvShowSlogan.setVisibility(View.VISIBLE);
                tvShowSlogan.setText("多用于：市区或跨市用车单接或单送 ，从A点送到B点后行程结束");
                llAllUseType.setVisibility(View.VISIBLE);
                llSignalTime.setVisibility(View.VISIBLE);
                llRemake.setVisibility(View.GONE);
                llMoreTime.setVisibility(View.GONE);
                llOverArea.setVisibility(View.GONE);
                mBtnNextStep.setText("立即选车");
                setAreaParams(tvOverArea, null);
                setAreaParams(tvEndArea, null);

                mHandler.sendEmptyMessageDelayed(HIDE_TV_SHOW_SLOGAN, SHOW_DELAY_TIME);
                break;
            // The end-time row and the clock icon both open the end-time picker.
            case R.id.ll_end_time:
            case R.id.iv_time:
                selectEndTime();
                break;
            case R.id.ll_begin_time:
                selectBeginTime();
                break;
            case R.id.tv_start_time:
                selectStartTime();
                break;

            case R.id.tv_start_address:
                selectOrderBeginAddress();
                break;
        }
    }

    /**
     * Maps the selected tab to the code given to SearchPoiActivity: full day 1, round trip 2,
     * single trip 3, plane/train 4, and 0 when no tab is selected yet.
     */
    private int getSelectCharterType() {
        if (tvDay.isSelected())
            return 1;
        else if (tvShuttle.isSelected())
            return 2;
        else if (tvSingleTrip.isSelected())
            return 3;
        else if (tvAirplane.isSelected())
            return 4;

        return 0;
    }

    /**
     * The trip-type detail panel stays hidden until a tab is tapped; each tab handler makes it
     * visible.
     */
    private void initData() {
        llAllUseType.setVisibility(View.GONE);
        // Pre-fills city and start address from the stored located area; with no stored area both
        // stay empty, and validation later asks for them.
        AreaParams params = UserManager.getLocateProvinceCityCounty();
        if (params != null)
            mTvOrderCity.setText(params.getCityName());

        if (params != null)
            AreaFactory.getInstance().setAreaParamsAddress(tvStartAddress, params);

        // A saved passenger count of 0 is treated as "none saved" and leaves the label empty.
        if (UserManager.getPagerAmount() != 0)
            mTvOrderPsgersAmount.setText(UserManager.getPagerAmount() + "");

        // Default times: start and begin at tomorrow's eight o'clock time, end at tomorrow's
        // "after five" time, so the first submit already has a valid begin/end pair.
        setTime(tvStartTime, TimeUtils.getTomorrowEightTime(TimeUtils.getCurrentTimeStamp()));
        setTime(tvBeginTime, TimeUtils.getTomorrowEightTime(TimeUtils.getCurrentTimeStamp()));
        setTime(tvEndTime, TimeUtils.getTomorrowAfterFiveTime(TimeUtils.getCurrentTimeStamp()));
        // throttleFirst passes the first click and drops further clicks for one second, so a
        // double tap cannot send the request twice.
        RxView.clicks((mBtnNextStep))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> gotoNextStep());
    }

    private void selectPspersCount() {
        // Opens the seat picker at the current count, or at PickerUtils' default when the label
        // parses to 0 (for example while empty).
        PickerUtils.pickSeatAmount(getActivity(), getOrderPsgersAmount() == 0 ? PickerUtils.getDefaultSeatAmount() : getOrderPsgersAmount(), new NumberPicker.OnNumberPickListener() {
            @Override
            public void onNumberPicked(int i, Number number) {
                mTvOrderPsgersAmount.setText(number.intValue() + "");
            }
        });
    }

    private void gotoOverArea() {
        // Opens destination search seeded with the current end area and the selected trip-type
        // code; the result goes to both tvEndArea and tvOverArea, so either one can be checked
        // later.
        Intent intent = SearchPoiActivity
                .newIntent(getActivity(), getAreaParams(tvEndArea) == null ? null : getAreaParams(tvEndArea), 3, getSelectCharterType()
                        , false, true);
        startActivityForResultCurr(intent, REQUEST_CODE_END_ADDRESS, new OnActivityResultInterface() {
            @Override
            public void OnActivityResultCurrOK(int requestCode, int resultCode, Intent data) {
                AreaParams params = SearchPoiActivity.getResultParams(data);
                // A missing result is only logged; the previous destination stays in place.
                if (params == null) {
                    Dog.e(getClass().getSimpleName(), "onActivityResult: 到达地选择回调失败");
                    return;
                }
                setAreaParams(tvEndArea, params);
                setAreaParams(tvOverArea, params);
            }
        });
    }

    /**
     * Picks the end time and checks it against the begin time stored in tvBeginTime's tag.
     */
    private void selectEndTime() {
        if (TextUtils.isEmpty(tvBeginTime.getText())) {
            Toast.makeText(getActivity(), "请先选择出发时间", Toast.LENGTH_SHORT).show();
            return;
        }
        // The picker opens at the current end time; an empty tag gives NumUtils' default value
        // instead.
        long time7Millis = getTime(tvEndTime);

        // Types other than full day use the seven-option end picker with two checks; full day also
        // rejects spans of TRIP_INTERVAL_DAYS days or more.
        if (mOrderType != OrderModeOfTravelType.ORDER_TYPE_FULL_DAY.getType()) {
            TimePicker.pickEndTime7(getActivity(), time7Millis, getBeginTime(), item -> {
                // Every accepted time must fall between 6 and 23 o'clock; a rejected choice leaves
                // the old end time in place.
                if (TimeUtils.isNot6between23(item.getTime())) {
                    showToast("请选择6~23点之间");
                    return;
                }
                if (TimeUtils.isEndTimeUnValid(getBeginTime(), item.getTime())) {
                    Toast.makeText(getActivity(), "亲，结束时间不得早于出发时间", Toast.LENGTH_SHORT).show();
                    return;
                }
                setTime(tvEndTime, item.getTime());
            });
        } else {
            TimePicker.pickEndTimeNew(getActivity(), time7Millis, getBeginTime() + 2 * 60 * 60, false, item -> {
                if (TimeUtils.isNot6between23(item.getTime())) {
                    showToast("请选择6~23点之间");
                    return;
                }
                if (TimeUtils.isEndTimeUnValid(getBeginTime(), item.getTime())) {
                    Toast.makeText(getActivity(), "亲，结束时间不得早于出发时间", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (getDaysBetween(getBeginTime(), item.getTime()) >= TimeUtils.TRIP_INTERVAL_DAYS) {
                    Toast.makeText(getActivity(), "亲，用车时间大于" + TimeUtils.TRIP_INTERVAL_DAYS + "天啦", Toast.LENGTH_SHORT).show();
                    return;
                }
                setTime(tvEndTime, item.getTime());
            });
        }
    }

    /**
     * Thin wrapper so the day-span checks in this class all go through TimeUtils.getDaysBetween.
     */
    private int getDaysBetween(long startTimeMillis, long endTimeMillis) {
        return TimeUtils.getDaysBetween(startTimeMillis, endTimeMillis);
    }

    public Long getBeginTime() {
        return getTime(tvBeginTime);
    }

    public Long getEndTime() {
        return getTime(tvEndTime);
    }

    /**
     * The begin-time picker opens at the stored begin time, and its result goes through
     * setBeginTime's checks.
     */
    private void selectBeginTime() {
        long current0 = getTime(tvBeginTime);
        TimePicker.pickBeginTime(getActivity(), current0, item -> setBeginTime(item.getTime()));
    }

    /**
     * Checks a new begin time and clears an end time that no longer fits, so the pair never keeps
     * end before begin or a span beyond the limit.
     */
    private void setBeginTime(Long time) {
        if (TimeUtils.isNot6between23(time)) {
            showToast("请选择6~23点之间");
            return;
        }
        // Times that TimeUtils rejects as begin times get a modal hint instead of a toast and are
        // not stored.
        if (TimeUtils.isBeginTimeUnValid(time)) {
            showHintDialog(getString(R.string.hint_begin_time));
            return;
        }
        Long _endTime = getEndTime();
        // Example: with the end at 17:00 and the new begin at 18:00 the same day, the end is
        // cleared and the user must pick it again.
        if (time > _endTime) {
            setTime(tvEndTime, null);
        }
        // A zero end time means none is set, so the day-span check is skipped.
        if (_endTime != 0) {
            if (getDaysBetween(time, _endTime) >= TimeUtils.TRIP_INTERVAL_DAYS) {
                setTime(tvEndTime, null);
            }
        }
        setTime(tvBeginTime, time);
    }

    /**
     * tvStartTime is the single time used by the plane/train and single-trip types; it shares the
     * begin-time picker and checks but never touches the end time.
     */
    private void selectStartTime() {
        long current = getTime(tvStartTime);
        TimePicker.pickBeginTime(getActivity(), current, item -> setStartTime(item.getTime()));
    }

    public Long getStartTime() {
        return getTime(tvStartTime);
    }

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
     * Times live as a Long in the view tag and as formatted text; null clears both, so getTime
     * then returns the default.
     */
    private void setTime(TextView tv, Long timeMillis) {
        if (timeMillis == null) {
            tv.setTag(null);
            tv.setText(null);
            return;
        }

        tv.setTag(timeMillis);
        tv.setText(TimeUtils.getChineseMonthDateTimeFromLong(timeMillis));
    }

    /**
     * Anything other than a Long tag, including no tag, reads as NumUtils.DEFAULT_VALUE_LONG;
     * callers compare with 0 to detect "not set".
     */
    private Long getTime(TextView tv) {
        if (tv.getTag() instanceof Long) {
            return (Long) tv.getTag();
        } else {
            return NumUtils.DEFAULT_VALUE_LONG;
        }
    }

    private void selectOrderCity() {
        // The city picker is seeded with the city label's tag and passes its result to
        // setBeginAddress, so choosing a city also replaces the start address with that area.
        Intent i = CitySelectActivity.newIntent(getContext(),
                getAreaParams(mTvOrderCity), 0);
        startActivityForResultCurr(i, REQUEST_CODE_BEGIN_ADDRESS, new OnActivityResultInterface() {
            @Override
            public void OnActivityResultCurrOK(int requestCode, int resultCode, Intent data) {
                AreaParams params = CitySelectActivity.getResultParams(data);
                setBeginAddress(params);
            }
        });
    }

    /**
     * 选择用车地点
     */
    private void selectOrderBeginAddress() {
        // A start address can only be searched once a city label exists, since the search works
        // inside a chosen area.
        if (TextUtils.isEmpty(mTvOrderCity.getText())) {
            Toast.makeText(getContext(), "请选择包车城市", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = SearchPoiActivity.newIntent(getContext(), getAreaParams(tvStartAddress), 0, getSelectCharterType(), true, true);
        startActivityForResultCurr(intent, REQUEST_CODE_BEGIN_ADDRESS, new OnActivityResultInterface() {
            @Override
            public void OnActivityResultCurrOK(int requestCode, int resultCode, Intent data) {
                AreaParams params = SearchPoiActivity.getResultParams(data);
                setBeginAddress(params);
            }
        });
    }

    /**
     * Applies a picked start area: null results are logged and ignored; otherwise it updates the
     * address and city labels and posts a city-change event.
     */
    private void setBeginAddress(AreaParams params) {
        if (params == null) {
            Dog.e(getClass().getSimpleName(), "onActivityResult: 出发地选择回调失败");
            return;
        }
        tvStartAddress.setText(params.getAddress());
        setAreaParams(tvStartAddress, params);
        setAreaParamsCity(mTvOrderCity, params);
        SelectLocCityChangeEvent.toPost(params);
        // For full day the destination mirrors the start, so a new start address is copied into
        // both destination views again.
        if (tvDay.isSelected()) {
            setAreaParams(tvEndArea, params);
            setAreaParams(tvOverArea, params);
        }
    }

    /**
     * Called from the throttled next-step click; the passenger count is saved only after
     * validation passes.
     */
    private void gotoNextStep() {
        if (!isOrderPublishParamsValid()) {
            return;
        }

        //保存乘坐人数到本地
        UserManager.savePagerAmount(getOrderPsgersAmount());

        final AreaParams startArea = getAreaParams(tvStartAddress);
        // Routing order: too many seats goes to the scheduler dialog; a start city that
        // AreaFactory does not report as a feature city goes to manual quotation; otherwise the
        // normal create flow runs.
        if (getOrderPsgersAmount() > AppConfigs.MAX_VEHICLES_SEATS) {
            showSchedulerManagerDialog();
        } else if (!AreaFactory.getInstance().isCityFeature(startArea, UserManager.isAbroad())) {
            //转人工
            orderPublishToScheduler(getAreaParams(tvStartAddress), getOrderPsgersAmount(), UserManager.getUserPhone());
        } else {
            queryCreditValue();
        }
    }

    /**
     * Shows the no-motorcade dialog; confirming opens the manual quotation screen, and this dialog
     * stays open.
     */
    private void orderPublishToScheduler(AreaParams startArea, int psgerCount, String phone) {
        DialogUtils.showCityNoMotorcadesDialog(getFragmentManager(), new NewCityNoMotorcadesDialog.OnDialogClickListener() {
            @Override
            public void sure() {
                startActivity(ArtificialQuotationActivity.newIntent(getContext()));
            }
        });
    }

    private void showSchedulerManagerDialog() {
        DialogUtils.showSchedulerManagersDialog(getFragmentManager());
    }

    /**
     * Both branches call gotoOrderCreate, so login state does not change the result here.
     */
    private void queryCreditValue() {
        if (!UserManager.isUserLoginIn()) {
            gotoOrderCreate();
            return;
        } else {
            gotoOrderCreate();
        }
    }

    /**
     * Non-full-day types send the request directly and open the preview on success; full day first
     * asks the server about vehicle availability and then opens the car-use screen.
     */
    public void gotoOrderCreate() {
        if (mOrderType != OrderModeOfTravelType.ORDER_TYPE_FULL_DAY.getType()) {
            showLoading();
            XbcClient.newDemandAdd(getParams(), new EntityObserver<DemandAddResultEntity>() {
                @Override
                protected void onGot(DemandAddResultEntity obj, String msg, int code) {
                    // A response with no entity is treated as a failure and shows the server
                    // message in the failure dialog.
                    if (obj != null) {
                        gotoDemandPreviewNewActivity(obj);
                    } else {
                        showDemandFail(msg);
                    }
                }

                @Override
                protected void onFailed(String msg) {
                    super.onFailed(msg);
                    showDemandFail(msg);
                }

                // The loading indicator is dismissed in onFinished, so it closes after both
                // success and failure.
                @Override
                protected void onFinished() {
                    super.onFinished();
                    dismissLoading();
                }
            });
        } else {
            AreaParams startArea = getAreaParams(tvStartAddress);
            // Without a start area the status query cannot be built, so the car-use screen opens
            // with availability false.
            if (startArea == null) {
                gotoDemandCarUseActivity(false);
                return;
            }
            showLoading();
            XbcClient.demandHomeDayVehicleCarsStatus(false, String.valueOf(getTime(tvBeginTime)),
                    String.valueOf(getTime(tvEndTime)), String.valueOf(getOrderPsgersAmount()),
                    startArea.getCityId(),
                    new EntityObserver<VehicleCarsStatusEntity>() {
                        @Override
                        protected void onGot(VehicleCarsStatusEntity obj, String msg, int code) {
                            // Only code 1 uses the returned flags: availability is true when
                            // day_status is 1 or demand_status is 2; any other code or a network
                            // failure passes false.
                            if (code == 1) {
                                gotoDemandCarUseActivity(obj.day_status == 1 || obj.demand_status == 2);
                            } else {
                                gotoDemandCarUseActivity(false);
                            }
                        }

                        @Override
                        protected void onFailed(String msg) {
                            super.onFailed(msg);
                            gotoDemandCarUseActivity(false);
                        }

                        @Override
                        protected void onFinished() {
                            super.onFinished();
                            dismissLoading();
                        }
                    });
        }
    }

    /**
     * Opens the preview for the created demand by its gid and closes this dialog.
     */
    public void gotoDemandPreviewNewActivity(DemandAddResultEntity obj) {
        startActivity(DemandPreviewNewActivity.newIntent(getActivity(), obj.gid));
        dismiss();
    }

    /**
     * Builds the request again through getParams and passes the start and over areas to the
     * car-use screen, then closes this dialog.
     */
    public void gotoDemandCarUseActivity(boolean isVehicles) {
        startActivity(DemandCarUseActivity.newIntent(getContext(), getParams(),
                getAreaParams(tvStartAddress), getAreaParams(tvOverArea),
                isVehicles));
        dismiss();
    }

    /**
     * Shown as a child dialog, so this dialog stays open and the user can retry.
     */
    public void showDemandFail(String msg) {
        DemandFailDialogFragment.newInstance(msg).show(getChildFragmentManager(), "DemandFailDialogFragment");
    }

    /**
     * Checks run in a fixed order and stop at the first failure: trip type, city text, start
     * address (both tag and text), passenger count, then the type-specific fields. Toasts are used
     * for the shared checks and hint dialogs for the type-specific ones.
     */
    private boolean isOrderPublishParamsValid() {
        if (mOrderType == TYPE_START) {

            showToast("请先选择用车方式");
            return false;
        } else if (TextUtils.isEmpty(mTvOrderCity.getText())) {

            showToast("请选择用车城市");
            return false;
        } else if (getAreaParams(tvStartAddress) == null || TextUtils.isEmpty(tvStartAddress.getText())) {

            showToast("请选择出发地点");
            return false;
        }
        if (getOrderPsgersAmount() == 0) {
            showToast("乘坐人数必须大于0");
            return false;
        }

        // mOrderType is non-zero here because of the first check, so it maps to one of the four
        // types handled below.
        OrderModeOfTravelType type = OrderModeOfTravelType.getTypeByCode(mOrderType);
        switch (type) {
            // Round trip needs both times set, begin strictly before end (equal times fail too),
            // and an arrival area in tvOverArea.
            case ORDER_TYPE_ROUND_RETURN:
                if (getBeginTime() == 0) {
                    showHintDialog("请选择出发时间");
                    return false;
                } else if (getEndTime() == 0) {
                    showHintDialog("请选择返回时间");
                    return false;
                } else if (getBeginTime().equals(getEndTime()) || getBeginTime() > getEndTime()) {
                    showHintDialog("结束时间必须大于出发时间");
                    return false;
                } else if (getAreaParams(tvOverArea) == null) {
                    showHintDialog("请输入用车到达地点");
                    return false;
                }
                break;
            // Full day has the same checks as round trip; its tvOverArea is filled from the start
            // address by the tab handler and by setBeginAddress.
            case ORDER_TYPE_FULL_DAY:
                if (getBeginTime() == 0) {
                    showHintDialog("请选择出发时间");
                    return false;
                } else if (getEndTime() == 0) {
                    showHintDialog("请选择返回时间");
                    return false;
                } else if (getBeginTime().equals(getEndTime()) || getBeginTime() > getEndTime()) {
                    showHintDialog("结束时间必须大于出发时间");
                    return false;
                } else if (getAreaParams(tvOverArea) == null) {
                    showHintDialog("请输入用车到达地点");
                    return false;
                }
                break;
            // Plane/train pick-up needs the single start time, a destination in tvEndArea and
            // non-empty remark text.
            case ORDER_TYPE_PLANE_TRAIN_PICK:
                if (getStartTime() == 0) {
                    showHintDialog("请选择出发时间");
                    return false;
                } else if (getAreaParams(tvEndArea) == null) {
                    showHintDialog("请输入用车到达地点");
                    return false;
                } else if (TextUtils.isEmpty(etRemake.getText())) {
                    showHintDialog("请填写航班号或动车号");
                    return false;
                }
                break;
            case ORDER_TYPE_SIGNAL_TRIP:
                if (getStartTime() == 0) {
                    showHintDialog("请选择出发时间");
                    return false;
                } else if (getAreaParams(tvEndArea) == null) {
                    showHintDialog("请输入用车到达地点");
                    return false;
                }
                break;
        }
        return true;
    }

    /**
     * Assumes isOrderPublishParamsValid has passed: the area getters are dereferenced without null
     * checks, and the warning suppression covers those calls.
     */
    @SuppressWarnings("ConstantConditions")
    protected NewDemandParams getParams() {
        NewDemandParams params = new NewDemandParams();
        params.setBegin_address(getAreaParams(tvStartAddress).getAddress());
        params.setBegin_location(getAreaParams(tvStartAddress).getLocation());
        params.setStart_province_id(getAreaParams(tvStartAddress).getProvinceId());
        params.setStart_city_id(getAreaParams(tvStartAddress).getCityId());
        params.setStart_area_id(getAreaParams(tvStartAddress).getCountyId());
        params.setRequest_start_city(getAreaParams(tvStartAddress).getCityName());
        params.setPepole_num(getOrderPsgersAmount());
        params.setContacts_name(UserManager.getContactsName());
        params.setContacts_phone(UserManager.getUserPhone());
        // Fixed request codes sent with every demand regardless of trip type.
        params.setChartered_type(1);
        params.setSource(5);
        params.setIs_need_invoice(2);
        // Each type sets its own use_type and time fields; all four read the destination from
        // tvEndArea.
        OrderModeOfTravelType type = OrderModeOfTravelType.getTypeByCode(mOrderType);
        switch (type) {
            // Round trip sends both begin and end times with use_type 2.
            case ORDER_TYPE_ROUND_RETURN:
                params.setBegin_time(getBeginTime());
                params.setEnd_time(getEndTime());
                params.setEnd_province_id(getAreaParams(tvEndArea).getProvinceId());
                params.setEnd_city_id(getAreaParams(tvEndArea).getCityId());
                params.setEnd_area_id(getAreaParams(tvEndArea).getCountyId());
                params.setEnd_location(getAreaParams(tvEndArea).getLocation());
                params.setEnd_address(getAreaParams(tvEndArea).getAddress());
                params.setUse_type(2);
                break;
            case ORDER_TYPE_FULL_DAY:
                params.setBegin_time(getBeginTime());
                params.setEnd_time(getEndTime());
                params.setEnd_province_id(getAreaParams(tvEndArea).getProvinceId());
                params.setEnd_city_id(getAreaParams(tvEndArea).getCityId());
                params.setEnd_area_id(getAreaParams(tvEndArea).getCountyId());
                params.setEnd_location(getAreaParams(tvEndArea).getLocation());
                params.setEnd_address(getAreaParams(tvEndArea).getAddress());
                // 单日与多日用车使用不同的用车类型
                if (TimeUtils.getBetweenDates(TimeUtils.getYearDateFromLong(getTime(tvBeginTime)),
                        TimeUtils.getYearDateFromLong(getTime(tvEndTime))).size() == 1) {
                    params.setUse_type(3);
                } else {
                    params.setUse_type(4);
                }
                break;
            // Plane/train and single trip both send only the start time with use_type 1; only
            // plane/train adds the remark text.
            case ORDER_TYPE_PLANE_TRAIN_PICK:
                params.setBegin_time(getStartTime());
                params.setEnd_province_id(getAreaParams(tvEndArea).getProvinceId());
                params.setEnd_city_id(getAreaParams(tvEndArea).getCityId());
                params.setEnd_area_id(getAreaParams(tvEndArea).getCountyId());
                params.setEnd_location(getAreaParams(tvEndArea).getLocation());
                params.setEnd_address(getAreaParams(tvEndArea).getAddress());
                params.setUse_type(1);
                params.setUse_remark(StrUtils.getString(etRemake));
                break;
            case ORDER_TYPE_SIGNAL_TRIP:
                params.setBegin_time(getStartTime());
                params.setEnd_province_id(getAreaParams(tvEndArea).getProvinceId());
                params.setEnd_city_id(getAreaParams(tvEndArea).getCityId());
                params.setEnd_area_id(getAreaParams(tvEndArea).getCountyId());
                params.setEnd_location(getAreaParams(tvEndArea).getLocation());
                params.setEnd_address(getAreaParams(tvEndArea).getAddress());
                params.setUse_type(1);
                break;
        }
        // 境外出发地无坐标时填入默认坐标
        if (UserManager.isAbroad()) {
            if (TextUtils.isEmpty(params.getBegin_location())) {
                params.setBegin_location(VmOrderHelper.toLocation("0", "0"));
            }
        }
        return params;
    }

    /**
     * The passenger count is parsed back from the label text each time; the label is the only
     * place it is stored.
     */
    private int getOrderPsgersAmount() {
        return NumUtils.getInt(StrUtils.getString(mTvOrderPsgersAmount));
    }

    /**
     * Stores the area in the tag and shows its full address; null clears both, so getAreaParams
     * then returns null.
     */
    private void setAreaParams(TextView tv, AreaParams areaParams) {
        if (areaParams == null) {
            tv.setTag(null);
            tv.setText(null);
            return;
        }
        tv.setTag(areaParams);
        tv.setText(areaParams.getAddress());
    }

    /**
     * Same tag storage as setAreaParams, but shows the city name; used for the city label so
     * getAreaParams on it seeds the city picker.
     */
    public void setAreaParamsCity(TextView tv, AreaParams areaParams) {
        if (areaParams == null) {
            tv.setTag(null);
            tv.setText(null);
            return;
        }
        tv.setTag(areaParams);
        tv.setText(areaParams.getCityName());
    }

    /**
     * Returns null for any view whose tag is not an AreaParams, which is how validation finds
     * missing places.
     */
    public AreaParams getAreaParams(TextView tv) {
        if (tv.getTag() instanceof AreaParams) {
            return (AreaParams) tv.getTag();
        } else {
            return null;
        }
    }

    /**
     * Modal notice with one neutral button and no listener, so tapping it only closes the notice.
     */
    protected void showHintDialog(String retStr) {
        new CustomAlertDialog.Builder(getActivity())
                .setTitle("温馨提示")
                .setMessage(retStr)
                .setNeutralButton("确定", null)
                .create()
                .show();
    }
}
