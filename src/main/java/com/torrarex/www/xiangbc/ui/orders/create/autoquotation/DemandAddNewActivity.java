/*
 * Collects a car-use demand for one of four travel modes and submits it. newIntent passes the
 * start area, passenger count and order type; initEventAndData reads them back, and initView shows
 * or hides form rows for that mode. Chosen times and the end area are stored as tags on their
 * TextViews: setTime and setAreaParams write them, getTime and getAreaParams read them, so the
 * text shown and the value sent stay together. Submitting runs isDataValid, then getParams_2 and
 * XbcClient.newDemandAdd. For full-day trips the user plans, a per-date trip list is edited in
 * DemandAddUseCarActivity and kept in mDataUseCarList between visits.
 */
package com.torrarex.www.xiangbc.ui.orders.create.autoquotation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.adapter.TypeItemsListAdapter;
import com.torrarex.www.xiangbc.base.BaseNormalActivity;
import com.torrarex.www.xiangbc.http.XbcClient;
import com.torrarex.www.xiangbc.http.parse.EntityObserver;
import com.torrarex.www.xiangbc.manager.TimePicker;
import com.torrarex.www.xiangbc.manager.UserManager;
import com.torrarex.www.xiangbc.model.entity.DemandAddResultEntity;
import com.torrarex.www.xiangbc.model.entity.FullDayUseType;
import com.torrarex.www.xiangbc.model.entity.FullDayUseTypeItem;
import com.torrarex.www.xiangbc.model.entity.UseCarEntity;
import com.torrarex.www.xiangbc.model.params.AreaParams;
import com.torrarex.www.xiangbc.model.params.NewDemandParams;
import com.torrarex.www.xiangbc.model.type.OrderModeOfTravelType;
import com.torrarex.www.xiangbc.tools.VmOrderHelper;
import com.torrarex.www.xiangbc.ui.address.base.SearchPoiActivity;
import com.torrarex.www.xiangbc.ui.home.HomeActivity;
import com.torrarex.www.xiangbc.ui.orders.create.BegDialogFragment;
import com.torrarex.www.xiangbc.util.DialogUtils;
import com.torrarex.www.xiangbc.util.Dog;
import com.torrarex.www.xiangbc.util.GsonUtil;
import com.torrarex.www.xiangbc.util.NumUtils;
import com.torrarex.www.xiangbc.util.StrUtils;
import com.torrarex.www.xiangbc.util.TimeUtils;
import com.torrarex.www.xiangbc.widget.CustomAlertDialog;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Back navigation does not close the screen directly; it opens the dialog from
 * DialogUtils.showBegDialog, and leaving goes through onLeave, which this class receives as
 * BegDialogFragment.OnLeaveCallback.
 */
public class DemandAddNewActivity extends BaseNormalActivity
        implements BegDialogFragment.OnLeaveCallback {
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tv_begin_time_label)
    TextView tvBeginTimeLabel;
    @BindView(R.id.tv_begin_time)
    TextView tvBeginTime;
    @BindView(R.id.tv_end_area_label)
    TextView tvEndAreaLabel;
    @BindView(R.id.tv_end_area)
    TextView tvEndArea;
    @BindView(R.id.tv_end_time_label)
    TextView tvEndTimeLabel;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_car_trip_label)
    TextView tvCarTripLabel;
    @BindView(R.id.tv_car_trip)
    TextView tvCarTrip;

    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.ll_beginTime)
    LinearLayout llBeginTime;
    @BindView(R.id.ll_endTime)
    LinearLayout llEndTime;
    @BindView(R.id.ll_endArea)
    LinearLayout llEndArea;
    @BindView(R.id.ll_carTrip)
    LinearLayout llCarTrip;
    @BindView(R.id.ll_fullDayType)
    LinearLayout mLlFullDayType;
    @BindView(R.id.rv_type)
    RecyclerView mRvType;
    @BindView(R.id.ll_remarkdes)
    LinearLayout llRemarkdes;
    @BindView(R.id.et_remarkDes)
    EditText etRemarkDes;
    /**
     * Full-day use-type picker. Only initFullDayType creates it, so it stays null in the other
     * three modes and getFullDayType then falls back to MY_SELF.
     */
    private TypeItemsListAdapter<FullDayUseTypeItem> itemTypeItemsListAdapter;

    private static final int REQUEST_CODE_END_ADDRESS = 100;
    public static final int TYPE_START = 1;
    private AreaParams mStartAreaParams;//出发地点
    private static final String EXTRA_CITY_AREA_PARAMS = "EXTRA_CITY_AREA_PARAMS";
    private static final String EXTRA_ORDERTYPE = "EXTRA_ORDERTYPE";
    private static final String EXTRA_PSGERS_AMOUNT = "EXTRA_PSGERS_AMOUNT"; //乘车人数

    /**
     * Passenger count from the intent, 0 when the extra is absent; getParams_2 sends it unchanged
     * as pepole_num.
     */
    private int mPsgersAmount;
    /**
     * Defaults to plane/train pickup; initEventAndData overwrites it from the intent extra with
     * the same default, and initView, isDataValid, selectEndTime and getParams_2 all branch on it.
     */
    private int mOrderType = OrderModeOfTravelType.ORDER_TYPE_PLANE_TRAIN_PICK.getType();
    private static final int REQUEST_CODE_TRIP_LIST = 1000;

    /**
     * Per-date trip entries returned by DemandAddUseCarActivity; null until the first OK result
     * from that screen. Changing the dates does not clear it, so the tv_car_trip branch merges it
     * by date with the new range.
     */
    private List<UseCarEntity> mDataUseCarList;

    /**
     * AreaParams is read back with getSerializableExtra, and getParams_2 reads the start area's
     * fields without a null check, so callers need to supply a start area here.
     */
    public static Intent newIntent(Context context, AreaParams start, int psgersAmount, int orderType) {
        Intent intent = new Intent(context,DemandAddNewActivity.class);
        intent.putExtra(EXTRA_CITY_AREA_PARAMS, start);
        intent.putExtra(EXTRA_PSGERS_AMOUNT, psgersAmount);
        intent.putExtra(EXTRA_ORDERTYPE, orderType);
        return intent;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        mStartAreaParams = (AreaParams) getIntent().getSerializableExtra(EXTRA_CITY_AREA_PARAMS);
        mPsgersAmount = getIntent().getIntExtra(EXTRA_PSGERS_AMOUNT, 0);
        mOrderType = getIntent().getIntExtra(EXTRA_ORDERTYPE,
                OrderModeOfTravelType.ORDER_TYPE_PLANE_TRAIN_PICK.getType());
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        initView();
    }

    /**
     * Picks the row layout for the order type; order types outside these four cases leave the
     * layout as inflated.
     */
    private void initView() {
        OrderModeOfTravelType travelType = OrderModeOfTravelType.getTypeByCode(mOrderType);
        switch (travelType) {
            case ORDER_TYPE_PLANE_TRAIN_PICK:
                initPlanePick();
                break;
            case ORDER_TYPE_FULL_DAY:
                initFullDay();
                break;
            case ORDER_TYPE_ROUND_RETURN:
                initRoundReturn();
                break;
            case ORDER_TYPE_SIGNAL_TRIP:
                initSingal();
                break;
        }
    }

    /**
     * Sets up the two-column full-day type grid. onFullTypeSelect(MY_SELF) hides the end-area row
     * and shows the car-trip row, but the next line hides the car-trip row again, so for MY_SELF
     * both rows start hidden. selectEndTime shows the car-trip row once a valid end time is set,
     * and the end area then comes from the trip-list result.
     */
    private void initFullDayType() {
        itemTypeItemsListAdapter = new TypeItemsListAdapter<>(FullDayUseTypeItem.items(FullDayUseType.MY_SELF.getType()),
                R.layout.type_item_full_day_use,
                (position, object) -> onFullTypeSelect(object == null ? null : object.getType()));
        mRvType.setLayoutManager(new GridLayoutManager(this, 2));
        mRvType.setAdapter(itemTypeItemsListAdapter);
        onFullTypeSelect(FullDayUseType.MY_SELF);
        llCarTrip.setVisibility(View.GONE);
    }

    /**
     * MY_SELF swaps the end-area row for the car-trip row, because in that mode the end point
     * comes from the per-day trip list; the hour-based types do the reverse and ask for a single
     * drop-off area.
     */
    private void onFullTypeSelect(FullDayUseType type) {
        if (type != null) {
            switch (type) {
                case MY_SELF:
                    llCarTrip.setVisibility(View.VISIBLE);
                    llEndArea.setVisibility(View.GONE);
                    break;
                case TEN_HOUR:
                case TWO_HOUR:
                case THREE_HOUR:
                    llEndArea.setVisibility(View.VISIBLE);
                    llCarTrip.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Nonnull
    private FullDayUseType getFullDayType() {
        if (itemTypeItemsListAdapter != null &&
                itemTypeItemsListAdapter.getSelectedFirstItem() != null) {
            return itemTypeItemsListAdapter.getSelectedFirstItem().getType();
        }
        return FullDayUseType.MY_SELF;
    }

    /**
     * Plane/train pickup shows the begin time, the arrival area and a remark row, which
     * isDataValid requires to hold a flight or train number; there is no end time or trip list.
     */
    private void initPlanePick() {
        tvEndAreaLabel.setText("到达地点：");
        llEndTime.setVisibility(View.GONE);
        llCarTrip.setVisibility(View.GONE);
        mLlFullDayType.setVisibility(View.GONE);
        llEndArea.setVisibility(View.VISIBLE);
        llRemarkdes.setVisibility(View.VISIBLE);
    }

    /**
     * Full day shows the end time as the return time and hides the remark row; initFullDayType and
     * onFullTypeSelect then decide the end-area and car-trip rows.
     */
    private void initFullDay() {
        tvEndAreaLabel.setText("下车地点：");
        tvEndTimeLabel.setText("返回时间：");
        llRemarkdes.setVisibility(View.GONE);
        llEndArea.setVisibility(View.VISIBLE);
        llEndArea.setVisibility(View.GONE);
        initFullDayType();
    }

    /**
     * Round trip shows the begin time, end time and arrival area. The remark row is hidden, but
     * getParams_2 still sends any remark text it holds.
     */
    private void initRoundReturn() {
        tvEndAreaLabel.setText("到达地点：");
        tvEndTimeLabel.setText("结束时间：");
        llCarTrip.setVisibility(View.GONE);
        mLlFullDayType.setVisibility(View.GONE);
        llEndArea.setVisibility(View.VISIBLE);
        llRemarkdes.setVisibility(View.GONE);
    }

    /**
     * Single trip shows only the begin time and the arrival area.
     */
    private void initSingal() {
        tvEndAreaLabel.setText("到达地点：");
        llEndTime.setVisibility(View.GONE);
        llCarTrip.setVisibility(View.GONE);
        llRemarkdes.setVisibility(View.GONE);
        mLlFullDayType.setVisibility(View.GONE);
        llEndArea.setVisibility(View.VISIBLE);
    }

    @Override
    protected String getToolbarTitleStr() {
        return "请完善用车需求";
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_demand_add_new;
    }

    /**
     * Shows the leave-confirmation dialog instead of finishing; the screen closes only through
     * onLeave.
     */
    @Override
    public void onBackPressed() {
        DialogUtils.showBegDialog(getSupportFragmentManager());
    }

    /**
     * 回复系统返回键监听
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                this.onBackPressed();
                break;
            default:
                break;
        }
        // Returns true for every item, so other menu items are reported as handled without any
        // action.
        return true;
    }

    /**
     * Called by the dialog when the user chooses to leave: opens HomeActivity with argument 0 and
     * finishes this screen.
     */
    @Override
    public void onLeave(View v) {
        startActivity(HomeActivity.newIntent(this,0));
        finish();
    }

    @OnClick({R.id.tv_begin_time, R.id.tv_end_time, R.id.tv_car_trip, R.id.tv_end_area, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_begin_time:
                selectBeginTime();
                break;
            case R.id.tv_end_area:
                // Passes the current end area, or null, to the search screen; the pick comes back
                // through onActivityResult with REQUEST_CODE_END_ADDRESS.
                startActivityForResult(
                        SearchPoiActivity.newIntent(this, getAreaParams(tvEndArea), 3), REQUEST_CODE_END_ADDRESS);
                break;
            case R.id.tv_end_time:
                selectEndTime();
                break;
            case R.id.btn_submit:
                // Submits only after isDataValid passes. getParams_2 depends on this because it
                // dereferences the end area without a check.
                if (isDataValid())
                    SubmitData();
                break;
            case R.id.tv_car_trip:
                // The trip list is built per calendar date between begin and end, so both times
                // must be set first. An unset time is detected by comparing getTime's result with
                // 0.
                if (getTime(tvBeginTime) == 0) {
                    showToast("请选择开始时间");
                } else if (getTime(tvEndTime) == 0) {
                    showToast("请选择结束时间");
                } else {
                    // On the first visit, each date from TimeUtils.getBetweenDates gets a
                    // placeholder entry whose title asks the user to mark that day's route.
                    if (mDataUseCarList == null || mDataUseCarList.size() <= 0) {
                        // 首次编辑 直接返回空数据列表
                        List<String> dates = TimeUtils.getBetweenDates(
                                TimeUtils.getYearDateFromLong(getTime(tvBeginTime)),
                                TimeUtils.getYearDateFromLong(getTime(tvEndTime)));

                        List<UseCarEntity> entities = new ArrayList<>();

                        if (dates.size() > 0) {
                            for (int i=0; i<dates.size(); i++) {
                                UseCarEntity entity = new UseCarEntity();
                                entity.date = dates.get(i);
                                entity.title = "请先标注" + TimeUtils.transtDayMonthFormat(dates.get(i))
                                + "行程轨迹";
                                entities.add(entity);
                            }
                        }

                        startActivityForResult(DemandAddUseCarActivity.newIntent(this,
                                mStartAreaParams, getAreaParams(tvEndArea),
                                entities),
                                REQUEST_CODE_TRIP_LIST);
                    } else {
                        // 中途更改 更改过后的返回的数据
                        List<String> dates = TimeUtils.getBetweenDates(
                                TimeUtils.getYearDateFromLong(getTime(tvBeginTime)),
                                TimeUtils.getYearDateFromLong(getTime(tvEndTime)));

                        // On a later visit, entries already edited are kept for dates still in
                        // range, and placeholders are added for new dates.
                        List<UseCarEntity> entities = new ArrayList<>();

                        if (dates.size() > 0) {
                            for (int i = 0; i < dates.size(); i++) {
                                // Searches the stored list for this date. A match is reused and
                                // ends the search; reaching the last index without a match adds a
                                // placeholder. Example: stored dates A and B with new range B and
                                // C gives the stored B followed by a new C, and A is dropped. The
                                // stored list is non-empty in this branch, so a last index always
                                // exists.
                                for (int j = 0; j < mDataUseCarList.size(); j++) {
                                    if (mDataUseCarList.get(j).date.equals(dates.get(i))) {
                                        entities.add(mDataUseCarList.get(j));
                                        break;
                                    } else {
                                        if (j == mDataUseCarList.size() - 1) {
                                            UseCarEntity entity = new UseCarEntity();
                                            entity.date = dates.get(i);
                                            entity.title = "请先标注" + TimeUtils.transtDayMonthFormat(dates.get(i))
                                                    + "行程轨迹";
                                            entities.add(entity);
                                        }
                                    }
                                }
                            }
                        }

                        // The rebuilt list follows the date order of the range. mDataUseCarList
                        // itself is replaced only when the result comes back in onActivityResult.
                        startActivityForResult(DemandAddUseCarActivity.newIntent(this,
                                mStartAreaParams, getAreaParams(tvEndArea),
                                entities),
                                REQUEST_CODE_TRIP_LIST);
                    }
                }

                break;
        }
    }

    /**
     * 检查表单数据是否合法
     *
     * @return true 合法 false 反之
     */
    private boolean isDataValid() {
        // Checks the fields for the current order type in display order and stops at the first gap
        // with one hint dialog. Order types outside the four cases pass.
        OrderModeOfTravelType travelType = OrderModeOfTravelType.getTypeByCode(mOrderType);
        switch (travelType) {
            case ORDER_TYPE_PLANE_TRAIN_PICK:
                if (getBeginTime() == 0) {
                    showHintDialog("请选择出发时间");
                    return false;
                }

                if (getAreaParams(tvEndArea) == null) {
                    showHintDialog(getString(R.string.warn_hint_end_address));
                    return false;
                }

                if (TextUtils.isEmpty(etRemarkDes.getText())) {
                    showHintDialog("请填写航班号或动车号");
                    return false;
                }

                break;
            case ORDER_TYPE_FULL_DAY:
                if (getBeginTime() == 0) {
                    showHintDialog("请选择出发时间");
                    return false;
                }

                if (getEndTime() == 0) {
                    showHintDialog("请选择返回时间");
                    return false;
                }

                // Equal times also fail, so the end must be strictly later than the begin.
                if (getBeginTime() >= getEndTime()) {
                    showHintDialog("结束时间必须大于出发时间");
                    return false;
                }

                if (getAreaParams(tvEndArea) == null) {
                    showHintDialog(getString(R.string.warn_hint_end_address));
                    return false;
                }

                // MY_SELF also needs a returned trip list, the car-trip label set in
                // onActivityResult, and a stored entry for every date in the range.
                if (getFullDayType() == FullDayUseType.MY_SELF) {
                    if (mDataUseCarList == null || mDataUseCarList.size() == 0) {
                        showHintDialog(getString(R.string.hint_edit_use_car_trip));
                        return false;
                    }

                    if (TextUtils.isEmpty(StrUtils.getString(tvCarTrip))) {
                        showHintDialog(getString(R.string.hint_edit_use_car_trip));
                        return false;
                    }

                    List<String> dates = TimeUtils.getBetweenDates(
                            TimeUtils.getYearDateFromLong(getTime(tvBeginTime)),
                            TimeUtils.getYearDateFromLong(getTime(tvEndTime)));
                    // Each date in range must equal some stored entry's date: the inner loop
                    // breaks on a match and fails once the last entry is reached without one.
                    // Example: range A, B, C with stored A and C fails at B. Stored dates outside
                    // the range are not checked.
                    for (int i = 0; i < dates.size(); i++) {
                        // 所有日期是否全部标记行程轨迹
                        for (int j = 0; j < mDataUseCarList.size(); j++) {
                            if (dates.get(i).equals(mDataUseCarList.get(j).date)) {
                                break;
                            } else {
                                if (j == mDataUseCarList.size() - 1) {
                                    if (!dates.get(i).equals(mDataUseCarList.get(j).date)) {
                                        showHintDialog(getString(R.string.hint_edit_use_car_trip));
                                        return false;
                                    }
                                }
                            }
                        }
                    }

                }
                break;
            case ORDER_TYPE_ROUND_RETURN:
                if (getBeginTime() == 0) {
                    showHintDialog("请选择出发时间");
                    return false;
                }

                if (getEndTime() == 0) {
                    showHintDialog("请选择结束时间");
                    return false;
                }

                if (getBeginTime() >= getEndTime()) {
                    showHintDialog("结束时间必须大于出发时间");
                    return false;
                }

                if (getAreaParams(tvEndArea) == null) {
                    showHintDialog(getString(R.string.warn_hint_end_address));
                    return false;
                }

                break;
            case ORDER_TYPE_SIGNAL_TRIP:
                if (getBeginTime() == 0) {
                    showHintDialog("请选择出发时间");
                    return false;
                }

                if (getAreaParams(tvEndArea) == null) {
                    showHintDialog(getString(R.string.warn_hint_end_address));
                    return false;
                }

                break;
        }

        return true;
    }

    private void SubmitData() {
        showLoading();
        // On a returned entity, opens the preview for its gid and finishes. A null entity or a
        // failure shows the fail dialog with the server message, and the screen stays open for
        // another try.
        XbcClient.newDemandAdd(getParams_2(), new EntityObserver<DemandAddResultEntity>() {
            @Override
            protected void onGot(DemandAddResultEntity demandResultEntity,String msg, int code) {
                if (demandResultEntity != null) {
                    startActivity(DemandPreviewNewActivity.newIntent(DemandAddNewActivity.this,demandResultEntity.gid));
                    finish();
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
                // Hides the loading indicator shown at the start of SubmitData.
                super.onFinished();
                dismissLoading();
            }
        });
    }
    /**
     *  显示需求提交失败的提示弹窗
     */
    private void showDemandFail(String msg) {
        DemandFailDialogFragment.newInstance(msg).show(getSupportFragmentManager(),
                "DemandFailDialogFragment");
    }
    /**
     * 选择出发时间
     */
    private void selectBeginTime() {

        // The picked Date's millisecond value goes through setBeginTime, which may reject it.
        TimePicker.pickBeginTime(this, time -> setBeginTime(time.getTime()));
    }

    /**
     * 设置出发时间
     */
    private void setBeginTime(Long time) {
        // The hour range is checked first, with a toast, and then the rule in isBeginTimeUnValid,
        // with a dialog. A rejected time leaves the previous begin time in place.
        if (TimeUtils.isNot6between23(time)){
            showToast("请选择6~23点之间");
            return;
        }
        if (TimeUtils.isBeginTimeUnValid(time)){
            showHintDialog(getString(R.string.hint_begin_time));
            return;
        }
        setTime(tvBeginTime, time);
    }

    public Long getBeginTime() {
        return getTime(tvBeginTime);
    }
    public Long getEndTime() {
        return getTime(tvEndTime);
    }

    /**
     * Stores the millisecond value as the view tag and shows it formatted; null clears both, so
     * getTime falls back to its default.
     */
    private void setTime(TextView tvTime, Long date) {
        if (date == null) {
            tvTime.setTag(null);
            tvTime.setText(null);
        } else {
            tvTime.setTag(date);
            tvTime.setText(TimeUtils.getYearDateTimeFromLong(date));
        }
    }
    /**
     * Only a Long tag counts. Anything else, including no tag, gives NumUtils.DEFAULT_VALUE_LONG.
     */
    private Long getTime(TextView tvTime) {
        return tvTime.getTag() instanceof Long ? ((Long) tvTime.getTag()) : NumUtils.DEFAULT_VALUE_LONG;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so cancelling either screen keeps the current
        // values.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_END_ADDRESS:
                    AreaParams areaParams = SearchPoiActivity.getResultParams(data);
                    if (areaParams == null){
                        Dog.e(getClass().getSimpleName(), "onActivityResult: 到达地选择回调失败");
                    } else {
                        setAreaParams(tvEndArea, areaParams);
                    }
                    break;
                case REQUEST_CODE_TRIP_LIST:
                    // The trip screen may return both endpoints, and each is applied only when
                    // present. The list and the tvCarTrip label change only when a list comes
                    // back, so a null list keeps the previous one.
                    AreaParams startParams = DemandAddUseCarActivity.getResultStartParams(data);
                    if (startParams == null){
                        Dog.e(getClass().getSimpleName(), "onActivityResult: 到达地选择回调失败");
                    } else {
                        mStartAreaParams = startParams;
                    }

                    AreaParams endParams = DemandAddUseCarActivity.getResultEndParams(data);
                    if (endParams == null){
                        Dog.e(getClass().getSimpleName(), "onActivityResult: 到达地选择回调失败");
                    } else {
                        setAreaParams(tvEndArea, endParams);
                    }

                    List<UseCarEntity> entities  = DemandAddUseCarActivity.getResultUseList(data);
                    if (entities != null) {
                        tvCarTrip.setText("已标记用车行程");
                        mDataUseCarList = entities;
                    }
                    break;
            }
        }
    }

    /**
     * Does for areas what setTime does for times: the tag holds the AreaParams and the text shows
     * its address.
     */
    private void setAreaParams(TextView view, AreaParams areaParams) {
        if (areaParams == null) {
            view.setTag(null);
            view.setText(null);
        } else {
            view.setTag(areaParams);
            view.setText(areaParams.getAddress());
        }
    }

    /**
     * Returns null when no area has been chosen; isDataValid treats that as a missing end area.
     */
    private AreaParams getAreaParams(TextView view) {
        return view.getTag() instanceof AreaParams ? (AreaParams) view.getTag() : null;
    }


    /**
     * 选择车次结束时间
     */
    private void selectEndTime() {
        // Checks the text rather than the tag; setTime writes both together, so they agree.
        if (TextUtils.isEmpty(tvBeginTime.getText())) {
            Toast.makeText(this, "请先选择出发时间", Toast.LENGTH_SHORT).show();
            return;
        }

        // Modes other than full day use pickEndTime7 and apply only the hour check and the
        // end-before-begin check.
        if (mOrderType != OrderModeOfTravelType.ORDER_TYPE_FULL_DAY.getType()) {
            TimePicker.pickEndTime7(this, getBeginTime(),
                    (time) -> {

                        if (TimeUtils.isNot6between23(time.getTime())) {
                            showToast("请选择6~23点之间");
                            return;
                        }

                        if (TimeUtils.isEndTimeUnValid(getBeginTime(), time.getTime())) {
                            Toast.makeText(this, "亲，结束时间不得早于出发时间", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        setTime(tvEndTime, time.getTime());
                    });
        } else {
            // The full-day picker receives the begin time offset by 7200 and adds two rules: the
            // TRIP_INTERVAL_DAYS span limit and showing the car-trip row again for MY_SELF.
            TimePicker.pickEndTimeNew(this, getBeginTime() + 7200, false, time -> {
                if (TimeUtils.isNot6between23(time.getTime())) {
                    showToast("请选择6~23点之间");
                    return;
                }

                if (TimeUtils.isEndTimeUnValid(getBeginTime(), time.getTime())) {
                    Toast.makeText(this, "亲，结束时间不得早于出发时间", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The test is >=, so a span equal to TRIP_INTERVAL_DAYS is already rejected.
                if (getDaysBetween(time.getTime()) >= TimeUtils.TRIP_INTERVAL_DAYS) {
                    Toast.makeText(this, "亲，用车时间大于"+ TimeUtils.TRIP_INTERVAL_DAYS + "天啦", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The car-trip row hidden by initFullDayType becomes visible here, before the time
                // is stored. A pick rejected above returns before reaching this.
                if (getFullDayType() == FullDayUseType.MY_SELF) {
                    llCarTrip.setVisibility(View.VISIBLE);
                }

                setTime(tvEndTime, time.getTime());

            });
        }

    }
    /**
     * Both arguments are millisecond values: the begin time from its tag and the end time from the
     * picked Date.
     */
    private int getDaysBetween(long end) {
        return TimeUtils.getDaysBetween(getBeginTime(),end);
    }

    /**
     * Builds the request from the start area, the passenger count and contact data from
     * UserManager, fixed chartered_type, source and invoice values, and then end data and use_type
     * per mode. Call it only after isDataValid, because it reads the end area and, for full day,
     * the times without null checks.
     */
    protected NewDemandParams getParams_2() {
        NewDemandParams params = new NewDemandParams();
        params.setBegin_time(getBeginTime());
        params.setBegin_address(mStartAreaParams.getAddress());
        params.setBegin_location(mStartAreaParams.getLocation());
        params.setStart_province_id(mStartAreaParams.getProvinceId());
        params.setStart_city_id(mStartAreaParams.getCityId());
        params.setStart_area_id(mStartAreaParams.getCountyId());
        params.setRequest_start_city(mStartAreaParams.getCityName());
        params.setPepole_num(mPsgersAmount);
        params.setContacts_name(UserManager.getContactsName());
        params.setContacts_phone(UserManager.getUserPhone());
        params.setChartered_type(1);

        params.setSource(5);
        params.setIs_need_invoice(2);

        OrderModeOfTravelType travelType = OrderModeOfTravelType.getTypeByCode(mOrderType);
        switch (travelType) {
            case ORDER_TYPE_PLANE_TRAIN_PICK:
                params.setEnd_province_id(getAreaParams(tvEndArea).getProvinceId());
                params.setEnd_city_id(getAreaParams(tvEndArea).getCityId());
                params.setEnd_area_id(getAreaParams(tvEndArea).getCountyId());
                params.setEnd_location(getAreaParams(tvEndArea).getLocation());
                params.setEnd_address(getAreaParams(tvEndArea).getAddress());
                // use_type is 1 for pickup and single trip, 2 for round trip, and 3 or 4 for full
                // day.
                params.setUse_type(1);
                params.setUse_remark(StrUtils.getString(etRemarkDes));
                break;
            case ORDER_TYPE_FULL_DAY:
                params.setEnd_time(getEndTime());
                params.setEnd_province_id(getAreaParams(tvEndArea).getProvinceId());
                params.setEnd_city_id(getAreaParams(tvEndArea).getCityId());
                params.setEnd_area_id(getAreaParams(tvEndArea).getCountyId());
                params.setEnd_location(getAreaParams(tvEndArea).getLocation());
                params.setEnd_address(getAreaParams(tvEndArea).getAddress());
                List<String> dates = TimeUtils.getBetweenDates(
                        tvBeginTime.getText().toString(),tvEndTime.getText().toString());
                // A range of one date gives use_type 3, and more than one gives 4. This range is
                // computed from the displayed texts of both time fields.
                if (dates.size() == 1)
                    params.setUse_type(3);
                else
                    params.setUse_type(4);

                params.setBaoche_type(getFullDayType().getType());

                if (getFullDayType() == FullDayUseType.MY_SELF) {
                    // midway_list holds the list as edited, without the start and end areas.
                    params.setMidway_list(GsonUtil.toJson(mDataUseCarList));

                    if (mDataUseCarList != null && mDataUseCarList.size() > 0) {
                        // For trip_list only, the start area goes to the head of the first day's
                        // values and the end area to the tail of the last day's; both are taken
                        // out again after serialization. midway_list is serialized before this
                        // step and trip_list after it, so only trip_list carries the two endpoints.
                        mDataUseCarList.get(0).values.add(0, mStartAreaParams);
                        mDataUseCarList.get(mDataUseCarList.size() - 1)
                                .values.add(getAreaParams(tvEndArea));
                    }

                    params.setTrip_list(GsonUtil.toJson(mDataUseCarList));

                    // Removes the two insertions in reverse order, so mDataUseCarList again
                    // matches what DemandAddUseCarActivity returned and a second submit does not
                    // add the endpoints twice. With a single entry both changes hit the same
                    // values list: the end area comes off the tail, then the start area off the
                    // head.
                    if (mDataUseCarList != null && mDataUseCarList.size() > 0) {
                        mDataUseCarList.get(mDataUseCarList.size() - 1).values.remove(
                                mDataUseCarList.get(mDataUseCarList.size() - 1).values.size() - 1);
                        mDataUseCarList.get(0).values.remove(0);
                    }
                }

                break;
            case ORDER_TYPE_ROUND_RETURN:
                params.setEnd_time(getEndTime());
                params.setEnd_province_id(getAreaParams(tvEndArea).getProvinceId());
                params.setEnd_city_id(getAreaParams(tvEndArea).getCityId());
                params.setEnd_area_id(getAreaParams(tvEndArea).getCountyId());
                params.setEnd_location(getAreaParams(tvEndArea).getLocation());
                params.setEnd_address(getAreaParams(tvEndArea).getAddress());
                if (!TextUtils.isEmpty(StrUtils.getString(etRemarkDes))) {
                    params.setUse_remark(StrUtils.getString(etRemarkDes));
                }

                params.setUse_type(2);
                break;
            case ORDER_TYPE_SIGNAL_TRIP:

                params.setEnd_province_id(getAreaParams(tvEndArea).getProvinceId());
                params.setEnd_city_id(getAreaParams(tvEndArea).getCityId());
                params.setEnd_area_id(getAreaParams(tvEndArea).getCountyId());
                params.setEnd_location(getAreaParams(tvEndArea).getLocation());
                params.setEnd_address(getAreaParams(tvEndArea).getAddress());
                params.setUse_type(1);
                break;
        }

        // For users flagged as abroad, an empty begin location is replaced by one that
        // VmOrderHelper.toLocation builds from "0" and "0".
        if (UserManager.isAbroad()) {
            if (TextUtils.isEmpty(params.getBegin_location())) {
                params.setBegin_location(VmOrderHelper.toLocation("0", "0"));
            }
        }

        return params;
    }

    protected void showHintDialog(String msg) {

        // Single-button hint dialog; no listener is attached to the neutral button.
        new CustomAlertDialog.Builder(this)
                .setTitle("温馨提示")
                .setMessage(msg)
                .setNeutralButton("确定", null)
                .create().show();
    }
}
