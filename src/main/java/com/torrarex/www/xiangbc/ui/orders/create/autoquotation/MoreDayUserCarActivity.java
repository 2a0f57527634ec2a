/*
 * Shows a multi-day trip screen with one row per day between the begin and end times passed in the
 * intent, where each row lets the user pick a start, a destination and via-points through
 * SearchPoiActivity. The row adapter reports taps through two listener callbacks. Each callback
 * saves the tapped row positions, and for via-points the day's date, in fields before starting the
 * picker, and onActivityResult reads those fields back to know which row to update. A start or
 * destination result replaces the shared start or end AreaParams and rebuilds the adapter.
 * Via-point results are grouped into MoreTripsParams entries, and the submit button returns that
 * list to the caller under "moreTripsParams".
 */
package com.torrarex.www.xiangbc.ui.orders.create.autoquotation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseNormalActivity;
import com.torrarex.www.xiangbc.model.params.AreaParams;
import com.torrarex.www.xiangbc.model.params.MoreTripsParams;
import com.torrarex.www.xiangbc.ui.address.base.SearchPoiActivity;
import com.torrarex.www.xiangbc.util.Dog;
import com.torrarex.www.xiangbc.util.JsonUtil;
import com.torrarex.www.xiangbc.util.TimeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/***
 * 多日用车控制界面
 */
public class MoreDayUserCarActivity extends BaseNormalActivity implements MoreDayOutAdapter.onClickItemListener, MoreDayOutAdapter.onClickInnerListener {
    /**
     * Intent extra keys: newIntent writes them and initEventAndData reads them back.
     */
    public static String EXTRA_BEGIN_TIME = "EXTRA_BEGIN_TIME";
    public static String EXTRA_END_TIME = "EXTRA_END_TIME";
    public static String EXTRA_START_AREA = "EXTRA_START_AREA";
    public static String EXTRA_END_AREA = "EXTRA_END_AREA";
    public static String EXTRA_INNER_AREA = "EXTRA_INNER_AREA";
    /**
     * Request codes for the three SearchPoiActivity launches; onActivityResult switches on them to
     * decide which field and which view a result updates.
     */
    private static final int REQUEST_CODE_BEGIN_ADDRESS_MORE_DAY = 1001;
    private static final int REQUEST_CODE_END_ADDRESS_MORE_DAY = 1002;
    private static final int REQUEST_CODE_INNER_ADDRESS_MORE_DAY = 1003;
    /**
     * Type argument for SearchPoiActivity.newIntent: TYPE_DEST goes with destination and via-point
     * picks, TYPE_START with the start pick.
     */
    public static final int TYPE_DEST = 1;
    public static final int TYPE_START = 1;
    /***
     * 出发地
     */
    private static int FROM_BEGIN_ADDRESS = 0;
    /***
     * 目的地
     */
    private static int FROM_END_ADDRESS = 1;
    /**
     * Timestamps from the intent, 0 when the extra is absent; they drive both the toolbar title
     * and the per-day lists built in initView.
     */
    private long beginTime;
    private long endTime;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_trip_date)
    RecyclerView mRvTripDate;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    private Context mContext;
    /**
     * 最外层的Adapter
     */
    private MoreDayOutAdapter mMoreDayOutAdapter;
    /**
     * Start and destination shared by every day row; handed to each new adapter and replaced when
     * a picker result comes back.
     */
    private AreaParams startAreaParams;
    private AreaParams endAreaParams;
    /**
     * Replaced wholesale by the deserialized extra in initEventAndData, so it is null when the
     * caller passed no via-point list.
     */
    private List<AreaParams> innerAreaParams = new ArrayList<>();
    /**
     * Row index of the last start or destination tap, used later as a child index of the layout
     * manager, which counts only the row views currently attached.
     */
    private int mPosition;
    private List<String> mDateList = new ArrayList<>();
    private List<Long> mDateLogList = new ArrayList<>();
    /**
     * Day row and via-point row of the last via-point tap; onActivityResult uses them to find the
     * text view to fill.
     */
    private int mInnerPosition;
    private int mOutPosition;
    /**
     * 记录加个地址
     */
    private ArrayList<AreaParams> innerAreaParamsGoDemandAdd = new ArrayList<>();
    /**
     * Timestamp of the day whose via-point was tapped last; copied as a decimal string into each
     * new MoreTripsParams.
     */
    private long dateLong;
    /**
     * One outer and one inner position are appended per accepted via-point result, so both lists
     * always have the same length.
     */
    private List<Integer> mOutPositionList = new ArrayList<>();
    private List<Integer> mInnerPositionList = new ArrayList<>();
    /**
     * Day row of the last accepted via-point result.
     */
    private int tempPosition;
    /**
     * One entry is added per run of accepted via-point results on the same day. onViewClicked
     * returns the whole list as the result.
     */
    private ArrayList<MoreTripsParams> mMoreTripsParamsArrayList = new ArrayList<>();

    /**
     * The via-point list is cast to Serializable for putExtra, so a list type that does not
     * implement Serializable throws ClassCastException here; ArrayList works, and null passes the
     * cast.
     */
    public static Intent newIntent(Context context,
                                   long beginDate,
                                   long endDate,
                                   AreaParams startAreaParams,
                                   AreaParams endAreaParams,
                                   List<AreaParams> innerAreaParams) {
        Intent intent = new Intent(context, MoreDayUserCarActivity.class);
        intent.putExtra(EXTRA_BEGIN_TIME, beginDate);
        intent.putExtra(EXTRA_END_TIME, endDate);
        intent.putExtra(EXTRA_START_AREA, startAreaParams);
        intent.putExtra(EXTRA_END_AREA, endAreaParams);
        intent.putExtra(EXTRA_INNER_AREA, (Serializable) innerAreaParams);
        return intent;
    }

    /**
     * initToolBar and initView read beginTime and endTime, so these fields need to be filled
     * before onViewCreated runs.
     */
    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        beginTime = getIntent().getLongExtra(EXTRA_BEGIN_TIME, 0);
        endTime = getIntent().getLongExtra(EXTRA_END_TIME, 0);
        startAreaParams = (AreaParams) getIntent().getSerializableExtra(EXTRA_START_AREA);
        endAreaParams = (AreaParams) getIntent().getSerializableExtra(EXTRA_END_AREA);
        // Unchecked cast of whatever list was stored under EXTRA_INNER_AREA.
        innerAreaParams = (List<AreaParams>) getIntent().getSerializableExtra(EXTRA_INNER_AREA);
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        initToolBar();
        initView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_day_use_car;
    }

    /**
     * 初始化头部titel
     */
    private void initToolBar() {
        // When begin and end fall on the same calendar day the title shows one date; otherwise it
        // shows the begin date and the end date joined by 至.
        if (TimeUtils.getDayBeginSecsFromTime(beginTime) == TimeUtils.getDayBeginSecsFromTime(endTime)) {
            tvToolbarTitle.setText(TimeUtils.getMonthDateFromLong(beginTime) + "用车");
        } else {
            tvToolbarTitle.setText(TimeUtils.getMonthDateFromLong(beginTime) + "至" + TimeUtils.getMonthDateFromLong(endTime) + "用车");
        }
    }

    private void initView() {
        mContext = this;
        // Day labels come from year-date strings, while the per-day timestamps come from full
        // date-time strings; the two lists are passed to the adapter side by side.
        mDateList = TimeUtils.getBetweenDates(TimeUtils.getYearDateFromLong(beginTime), TimeUtils.getYearDateFromLong(endTime));
        mDateLogList = TimeUtils.getBetweenYearDateHours(TimeUtils.getYearDateTimeFromLong(beginTime), TimeUtils.getYearDateTimeFromLong(endTime));
        initRecyclerView();
    }

    /**
     * Builds a fresh adapter from the current fields each time it runs, which is how a new start
     * or destination from onActivityResult reaches every day row.
     */
    public void initRecyclerView() {
        mMoreDayOutAdapter = new MoreDayOutAdapter(this, mDateList, startAreaParams, endAreaParams, innerAreaParams,mDateLogList);
        //出发目的的点击监听
        mMoreDayOutAdapter.setOnClickItemListener(this);
        //行程途经点击监听
        mMoreDayOutAdapter.setOnClickInnerListener(this);
        // Overrides the default layout params so rows created without their own params take the
        // full list width and wrap their content height.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        mRvTripDate.setHasFixedSize(true);
        mRvTripDate.setNestedScrollingEnabled(false);
        mRvTripDate.setLayoutManager(linearLayoutManager);
        mRvTripDate.setAdapter(mMoreDayOutAdapter);
    }

    /**
     * Finishes without calling setResult, so the caller receives RESULT_CANCELED and no trip data.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button takes the same path as back; returning true marks every menu
        // item as handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    /**
     * Only RESULT_OK is processed, and a picker result that parses to null is logged and dropped.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_BEGIN_ADDRESS_MORE_DAY:
                    /**
                     * 出发地回调
                     */
                    AreaParams results = SearchPoiActivity.getResultParams(data);
                    if (results == null) {
                        Dog.e(getClass().getSimpleName(), "onActivityResult: 出发地选择回调失败");
                        return;
                    }
                    // Writes the address straight into the tapped row's text view, then stores the
                    // result and rebuilds the adapter so every row reads the new start.
                    TextView textView = (TextView) mRvTripDate.getLayoutManager().getChildAt(mPosition).findViewById(R.id.tv_start_area);
                    textView.setText(results.getAddress());
                    startAreaParams = results;
                    initRecyclerView();
                    mMoreDayOutAdapter.notifyDataSetChanged();
                    break;
                case REQUEST_CODE_END_ADDRESS_MORE_DAY:
                    /**
                     * 目的地回调
                     */
                    AreaParams areaParams = SearchPoiActivity.getResultParams(data);
                    if (areaParams == null) {
                        Dog.e(getClass().getSimpleName(), "onActivityResult: 出发地选择回调失败");
                        return;
                    }
                    TextView tvEndArea = (TextView) mRvTripDate.getLayoutManager().getChildAt(mPosition).findViewById(R.id.tv_end_area);
                    tvEndArea.setText(areaParams.getAddress());
                    endAreaParams = areaParams;
                    initRecyclerView();
                    mMoreDayOutAdapter.notifyDataSetChanged();
                    break;
                case REQUEST_CODE_INNER_ADDRESS_MORE_DAY:
                    /**
                     * 行程途经回调
                     */
                    final AreaParams innerPlaceParams = SearchPoiActivity.getResultParams(data);
                    if (innerPlaceParams == null) {
                        Dog.e(getClass().getSimpleName(), "onActivityResult: 出发地选择回调失败");
                        return;
                    }
                    // When no row view is attached at that child index, the result is discarded:
                    // no text is set and nothing is added to the trip list.
                    final View view = mRvTripDate.getLayoutManager().getChildAt(mOutPosition);
                    if (view != null) {
                        // Finds the via-point row inside the day row's nested rv_inner list, again
                        // by attached-child index.
                        final TextView tvEndRoad = (TextView) ((RecyclerView) view.findViewById(R.id.rv_inner)).getLayoutManager().getChildAt(mInnerPosition).findViewById(R.id.tv_inner_end_area);
                        // The text is set through post, so it runs later on the view's message
                        // queue rather than during the result callback.
                        tvEndRoad.post(new Runnable() {
                            @Override
                            public void run() {
                                tvEndRoad.setText(innerPlaceParams.getAddress());
                            }
                        });
                        // Grouping rule: a result for the same day row as the previous accepted
                        // result joins the current group, otherwise a new MoreTripsParams is
                        // started; for example, picks on day 0, day 0, day 1 and day 0 give three
                        // entries, [day 0: A, B], [day 1: C] and [day 0: D].
                        mOutPositionList.add(mOutPosition);
                        mInnerPositionList.add(mInnerPosition);
                        /**
                         * 用于添加地址及时间
                         */
                        if (tempPosition == mOutPosition && !mMoreTripsParamsArrayList.isEmpty()) {
                            // Appending to innerAreaParamsGoDemandAdd grows the last
                            // MoreTripsParams, because that entry holds this same list object.
                            innerAreaParamsGoDemandAdd.add(innerPlaceParams);
                        } else {
                            // A new list object is required here because the previous entry still
                            // references the old one; reusing it would merge two days' via-points.
                            innerAreaParamsGoDemandAdd = new ArrayList<>();
                            innerAreaParamsGoDemandAdd.add(innerPlaceParams);
                            MoreTripsParams moreTripsParams = new MoreTripsParams();
                            moreTripsParams.setDate(dateLong + "");
                            moreTripsParams.setValues(innerAreaParamsGoDemandAdd);
                            mMoreTripsParamsArrayList.add(moreTripsParams);
                        }
                        // Remembered so the next result can tell whether it belongs to the same
                        // day run; the isEmpty check makes sure the first result always starts a
                        // group, even though tempPosition begins at 0.
                        tempPosition = mOutPosition;
                    }
            }
        }
    }

    /**
     * Keeps the AreaParams in the view tag next to its address text; passing null clears both.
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
     * Returns null for any tag that is not an AreaParams, including a cleared tag.
     */
    private AreaParams getAreaParams(TextView textView) {
        Object object = textView.getTag();
        if (object instanceof AreaParams) {
            return (AreaParams) object;
        }
        return null;
    }

    /**
     * Start and destination taps; any from value other than FROM_BEGIN_ADDRESS is handled as a
     * destination pick.
     */
    @Override
    public void onClickItemListener(TextView v, int position, int from) {
        mPosition = position;
        /**
         * 选择出发地
         */
        if (from == FROM_BEGIN_ADDRESS) {
            startActivityForResult(SearchPoiActivity.newIntent(this, startAreaParams, TYPE_START),
                    REQUEST_CODE_BEGIN_ADDRESS_MORE_DAY);
        } else {
            /**
             * 选择目的地
             */
            AreaParams params = endAreaParams == null ? startAreaParams : endAreaParams;
            // The destination picker is seeded with the current destination, or with the start
            // when no destination has been chosen yet.
            startActivityForResult(SearchPoiActivity.newIntent(this, params, TYPE_DEST),
                    REQUEST_CODE_END_ADDRESS_MORE_DAY);
        }
    }

    /**
     * 请求行程途经
     *
     * @param innerPosition
     * @param outPosition
     */
    @Override
    public void onClickItemListener(int innerPosition, int outPosition, long date) {
        // Saves the tapped positions and date because onActivityResult receives only the picker's
        // data, not which row asked for it.
        mInnerPosition = innerPosition;
        mOutPosition = outPosition;
        dateLong = date;
        AreaParams params = new AreaParams();
        // A Gson round trip copies the start, so blanking the address on the copy leaves
        // startAreaParams unchanged; the picker gets the start's other fields with an empty
        // address.
        Gson gson = new Gson();
        String str = gson.toJson(startAreaParams);
        params = JsonUtil.fromJson(str, AreaParams.class);
        params.setAddress("");
        startActivityForResult(SearchPoiActivity.newIntent(this, params, TYPE_DEST), REQUEST_CODE_INNER_ADDRESS_MORE_DAY);
    }

    /**
     * Submit returns the accumulated trip list, which is empty when no via-point result was
     * accepted.
     */
    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        // setResult only delivers this intent's extras to the caller; the DemandAddNewActivity
        // component is never started from here.
        Intent intent = new Intent(this, DemandAddNewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("moreTripsParams", mMoreTripsParamsArrayList);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }
}
