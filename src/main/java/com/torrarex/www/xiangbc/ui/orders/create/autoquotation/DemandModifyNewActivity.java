/*
 * Loads one existing car-use demand by its gid, fills an edit form from it, lets the user change
 * contact, passenger count, city, addresses, times and per-day trips, then validates and sends the
 * changes with XbcClient.newDemandModify, opening DemandPreviewNewActivity and finishing on
 * success. Addresses and times are not kept in model fields but as AreaParams and Long tags on
 * TextViews, written by setAreaParams/setTime and read back by getAreaParams/getTime, validation
 * and getParams_2. Per-day entries live in mDataUseCarList, which backs two inner adapters: one
 * for address itineraries and one for free-text strokes. onViewCreated must build both adapters
 * before queryDemand, because updateViews pushes the loaded days into them.
 */
package com.torrarex.www.xiangbc.ui.orders.create.autoquotation;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Vibrator;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.NumberPicker;
import cn.qqtheme.framework.picker.SinglePicker;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.adapter.TypeItemsListAdapter;
import com.torrarex.www.xiangbc.base.BaseNormalActivity;
import com.torrarex.www.xiangbc.http.XbcClient;
import com.torrarex.www.xiangbc.http.parse.EntityObserver;
import com.torrarex.www.xiangbc.manager.TimePicker;
import com.torrarex.www.xiangbc.manager.UserManager;
import com.torrarex.www.xiangbc.model.entity.ContactInvoiceItemEntity;
import com.torrarex.www.xiangbc.model.entity.DemandAddResultEntity;
import com.torrarex.www.xiangbc.model.entity.DemandDetailEntity;
import com.torrarex.www.xiangbc.model.entity.FullDayUseType;
import com.torrarex.www.xiangbc.model.entity.FullDayUseTypeItem;
import com.torrarex.www.xiangbc.model.entity.UseCarEntity;
import com.torrarex.www.xiangbc.model.params.AreaParams;
import com.torrarex.www.xiangbc.model.params.NewDemandParams;
import com.torrarex.www.xiangbc.model.type.DemandType;
import com.torrarex.www.xiangbc.model.type.OrderModeOfTravelType;
import com.torrarex.www.xiangbc.model.type.PermissionType;
import com.torrarex.www.xiangbc.model.type.UseType;
import com.torrarex.www.xiangbc.ui.address.DemandModifySearchPoiActivity;
import com.torrarex.www.xiangbc.ui.address.base.CitySelectActivity;
import com.torrarex.www.xiangbc.ui.address.base.SearchPoiActivity;
import com.torrarex.www.xiangbc.ui.common.ContactSelectActivity;
import com.torrarex.www.xiangbc.ui.home.EditFragmentDialog;
import com.torrarex.www.xiangbc.ui.orders.create.BegDialogFragment;
import com.torrarex.www.xiangbc.util.DialogUtils;
import com.torrarex.www.xiangbc.util.Dog;
import com.torrarex.www.xiangbc.util.GsonUtil;
import com.torrarex.www.xiangbc.util.NumUtils;
import com.torrarex.www.xiangbc.util.PhoneUtil;
import com.torrarex.www.xiangbc.util.PickerUtils;
import com.torrarex.www.xiangbc.util.SpeechAnalysisTool;
import com.torrarex.www.xiangbc.util.StrUtils;
import com.torrarex.www.xiangbc.util.TimeUtils;
import com.torrarex.www.xiangbc.widget.CustomAlertDialog;
import com.torrarex.www.xiangbc.widget.OnActivityResultInterface;
import com.torrarex.www.xiangbc.widget.adapter.BaseAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.annotation.Nonnull;

/**
 * Back navigation never finishes directly: onBackPressed shows the beg dialog, and its onLeave
 * callback is one of only two places that call finish, the other being a successful submit.
 */
public class DemandModifyNewActivity extends BaseNormalActivity implements BegDialogFragment.OnLeaveCallback {

    /**
     * Intent extra key under which newIntent stores the demand gid and initEventAndData reads it
     * back.
     */
    public static final String EXTRA_DEMAND_GID = "EXTRA_DEMAND_GID";

    /**
     * Request code for end-address POI searches started from selectEndArea and from a trip row's
     * end field; onActivityResult writes the result to tvEndArea and the last trip row.
     */
    private static final int REQUEST_CODE_END_ADDRESS = 100;
    /**
     * Shared by the city picker in selectOrderCity and the start-address POI searches;
     * onActivityResult parses this code with SearchPoiActivity.getResultParams.
     */
    private static final int REQUEST_CODE_BEGIN_ADDRESS = 101;
    /**
     * Results under this code are read with DemandAddUseCarActivity's getters for start, end and
     * the whole day list.
     */
    private static final int REQUEST_CODE_TRIP_LIST = 1000;
    /**
     * Used by destination and stay-area fields inside trip rows; mDatePosition and mInnerPosstion,
     * set just before launch, tell onActivityResult which row and which child to fill.
     */
    private static final int REQUEST_CODE_INNER_ADRESS = 102;
    @BindView(R.id.tv_order_city)
    TextView tvOrderCity;
    @BindView(R.id.tv_contact_name)
    TextView tvContactName;
    /**
     * Despite the et prefix this is a TextView; its text is set only by the number picker or
     * updateViews and is parsed with Integer.parseInt in isDataVaild and getParams_2.
     */
    @BindView(R.id.tv_people_amount)
    TextView etPeopleAmount;
    /**
     * Unit label that initListener hides whenever the passenger count text is empty.
     */
    @BindView(R.id.tv_people_amount_unit)
    TextView tvPeopleAmountUnit;
    @BindView(R.id.tv_end_area)
    TextView tvEndArea;
    @BindView(R.id.tv_start_area)
    TextView tvStartArea;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;

    /**
     * Passed as the type argument to CitySelectActivity.newIntent for both the order city and the
     * airport city pickers.
     */
    public final static int TYPE_START = 1;

    /**
     * Address-itinerary adapter over mDataUseCarList; the change* methods replace it with a fresh
     * instance instead of notifying it.
     */
    private DemandAddCarUseDateAdapter mAdapter;
    /**
     * Free-text stroke adapter over the same list; updateViews feeds it with setNewData,
     * changeTimeRealDateListData rebuilds it.
     */
    private DemandAddCarUseRealTimeDateAdapter mRealTimeDateAdapter;
    @BindView(R.id.tv_begin_time)
    TextView tvBeginTime;
    @BindView(R.id.rv_trip_date)
    RecyclerView mRvTripDate;
    @BindView(R.id.rv_real_time_stroke)
    RecyclerView mRvRealTimeStroke;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.rv_type)
    RecyclerView mRvType;
    @BindView(R.id.ll_full_day_type)
    LinearLayout mLlFullDayType;
    @BindView(R.id.ll_start_area)
    LinearLayout llStartArea;
    @BindView(R.id.ll_car_trip)
    LinearLayout llCarTrip;
    @BindView(R.id.tv_date_trip)
    TextView mTvDateTrip;
    @BindView(R.id.ll_strokes)
    LinearLayout mLlStrokes;
    @BindView(R.id.ll_end_area)
    LinearLayout llEndArea;
    @BindView(R.id.et_remark_des)
    EditText etRemarkDes;
    @BindView(R.id.ll_remarkdes)
    LinearLayout llRemarkdes;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.rl_contact)
    RelativeLayout rlContact;
    @BindView(R.id.ll_end_time)
    LinearLayout llEndTime;
    @BindView(R.id.ll_begin_time)
    LinearLayout llBeginTime;
    @BindView(R.id.ll_car_trip_label)
    TextView tvCarTripLabel;
    @BindView(R.id.tv_car_trip)
    TextView tvCarTrip;
    @BindView(R.id.tv_start_area_label)
    TextView tvStartAreaLabel;
    @BindView(R.id.tv_end_area_label)
    TextView tvEndAreaLabel;
    @BindView(R.id.tv_begin_time_label)
    TextView tvBeginTimeLabel;
    @BindView(R.id.tv_end_time_label)
    TextView tvEndTimeLabel;
    @BindView(R.id.tv_remark_label)
    TextView tvRemarkLabel;
    TextView mTvStartArea;

    /**
     * Gid read from the intent; used for the initial query, the status re-check before submit and
     * the modify call.
     */
    private String mDemandGid;
    /**
     * Index of the trip row whose inner address was last clicked; read by onActivityResult and by
     * the fallback lookups getItemPreArea and getItemLastArea.
     */
    public int mDatePosition;
    /**
     * Child index of the clicked destination inside that row's ll_inflate_address, or -1 when the
     * stay-area field was clicked.
     */
    public int mInnerPosstion;
    /**
     * Start area of the whole demand; also copied into every trip row's start field and prepended
     * to the first day in trip_list on submit. Pickers mutate this object in place.
     */
    private AreaParams mStartAreaParams;
    /**
     * One entry per date between begin and end time. Several methods rebuild it in place with
     * clear and addAll so the adapters keep seeing the same instance; updateViews and
     * onActivityResult may replace the reference.
     */
    private List<UseCarEntity> mDataUseCarList = new ArrayList<>();
    /**
     * When true, a trip row bound with no saved values gets one blank destination row; set true by
     * time changes and false before rebuilding from saved data.
     */
    private boolean mUpdateDate;
    /**
     * Demand as loaded; null until the first query succeeds. siji_type, transfer_type and
     * baoche_type are read from it when building request parameters.
     */
    private DemandDetailEntity mDemandDetailEntity;
    /**
     * Contact sent with the change; seeded from the loaded demand and replaced by the contact
     * picker. getParams_2 falls back to UserManager values when it is null.
     */
    private ContactInvoiceItemEntity contactInvoiceItemEntity;
    /**
     * Full-day type grid; only created when use_type is neither 1 nor 2 and baoche_type is 1 to 4.
     * getFullDayType treats a missing adapter as MY_SELF.
     */
    private TypeItemsListAdapter<FullDayUseTypeItem> itemTypeItemsListAdapter;
    /**
     * Loaded demand_type, -1 until loaded; getParams_2 sends demand_type_tmp only when it is no
     * longer -1 (or forces it when siji_type > 1).
     */
    private int mDemandType = -1;
    /**
     * Copy of the loaded use_type; getParams_2 sends it and for values 3 and 4 replaces it by a
     * day-count-based value.
     */
    private int usetype;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;

    /**
     * Stroke field whose record button was long-pressed last; initSpeech appends recognized text
     * to it, so it must be set before speech starts.
     */
    private EditText mEtStroke;

    /**
     * Builds the launch intent; the gid is the only input the activity needs, as all other data
     * comes from queryDemand.
     */
    public static Intent newIntent(Context context, String demandGid) {
        Intent intent = new Intent(context, DemandModifyNewActivity.class);
        intent.putExtra(EXTRA_DEMAND_GID, demandGid);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_demand_modify_new;
    }

    @Override
    protected String getToolbarTitleStr() {
        return "修改需求";
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // Must run before onViewCreated's query, which uses mDemandGid.
        mDemandGid = getIntent().getStringExtra(EXTRA_DEMAND_GID);
    }

    /**
     * Adapters are created before queryDemand so updateViews can call setNewData on them when the
     * response arrives.
     */
    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        initTripDateRecyclerView();
        initListener();
        queryDemand(mDemandGid);
    }

    /**
     * Shows the passenger unit label only while a count is present, so an empty field shows no
     * dangling unit.
     */
    private void initListener() {
        etPeopleAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                tvPeopleAmountUnit.setVisibility(TextUtils.isEmpty(editable) ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * Both adapters start on the same empty mDataUseCarList instance; clearing and refilling that
     * list later is visible to both.
     */
    private void initTripDateRecyclerView() {
        mAdapter = new DemandAddCarUseDateAdapter(mDataUseCarList);
        mRvTripDate.setAdapter(mAdapter);

        mRealTimeDateAdapter = new DemandAddCarUseRealTimeDateAdapter(mDataUseCarList);
        mRvRealTimeStroke.setAdapter(mRealTimeDateAdapter);
    }

    /**
     * Grid of full-day types in two columns; a click passes the item's type, or null when no item,
     * to onFullTypeSelect. MY_SELF is applied immediately, which builds the day list from the
     * begin and end tags, so begin and end times must already be set.
     */
    private void initFullDayTypeMySelf() {
        itemTypeItemsListAdapter = new TypeItemsListAdapter<>(FullDayUseTypeItem.items(FullDayUseType.MY_SELF.getType()),
                R.layout.type_item_full_day_use, (i, item) -> onFullTypeSelect(item == null ? null : item.getType()));
        mRvType.setLayoutManager(new GridLayoutManager(this, 2));
        mRvType.setAdapter(itemTypeItemsListAdapter);
        onFullTypeSelect(FullDayUseType.MY_SELF);
        llEndArea.setVisibility(View.GONE);
    }

    /**
     * Same grid for the ten-hour package, but no selection is applied here, so getFullDayType
     * reports MY_SELF until the user picks an item.
     */
    private void initFullDayTypeTenHour() {
        itemTypeItemsListAdapter = new TypeItemsListAdapter<>(FullDayUseTypeItem.items(FullDayUseType.TEN_HOUR.getType()),
                R.layout.type_item_full_day_use, (i, item) -> onFullTypeSelect(item == null ? null : item.getType()));

        mRvType.setLayoutManager(new GridLayoutManager(this, 2));
        mRvType.setAdapter(itemTypeItemsListAdapter);
    }

    /**
     * Two-hour package grid; like the ten-hour one it applies no initial selection.
     */
    private void initFullDayTypeTwoHour() {
        itemTypeItemsListAdapter = new TypeItemsListAdapter<>(FullDayUseTypeItem.items(FullDayUseType.TWO_HOUR.getType()),
                R.layout.type_item_full_day_use, (i, item) -> onFullTypeSelect(item == null ? null : item.getType()));

        mRvType.setLayoutManager(new GridLayoutManager(this, 2));
        mRvType.setAdapter(itemTypeItemsListAdapter);
    }

    /**
     * Three-hour package grid; no initial selection is applied.
     */
    private void initFullDayTypeThreeHour() {
        itemTypeItemsListAdapter = new TypeItemsListAdapter<>(FullDayUseTypeItem.items(FullDayUseType.THREE_HOUR.getType()),
                R.layout.type_item_full_day_use, (i, item) -> onFullTypeSelect(item == null ? null : item.getType()));
        mRvType.setLayoutManager(new GridLayoutManager(this, 2));
        mRvType.setAdapter(itemTypeItemsListAdapter);
    }

    /**
     * Switches the form between a multi-stop itinerary and a start/end pair. A null type, from a
     * cleared selection, changes nothing.
     */
    private void onFullTypeSelect(FullDayUseType type) {
        if (type == null) {
            return;
        }
        switch (type) {
            case MY_SELF:
                mLlFullDayType.setVisibility(View.VISIBLE);
                llStartArea.setVisibility(View.GONE);
                llCarTrip.setVisibility(View.GONE);
                llEndArea.setVisibility(View.GONE);
                mLlStrokes.setVisibility(View.VISIBLE);
                // Rebuilds the day list from the current begin and end dates while keeping days
                // whose date already exists.
                changeTypeTripDateListData();
                break;
            case TEN_HOUR:
            case TWO_HOUR:
            case THREE_HOUR:
                // Before hiding a visible itinerary, changeTimeTripDateListData reads the
                // addresses typed into its rows into the list, with mUpdateDate false so no blank
                // rows are added on rebind.
                if (mLlStrokes.getVisibility() != View.GONE) {
                    mUpdateDate = false;
                    changeTimeTripDateListData();
                }
                mLlFullDayType.setVisibility(View.VISIBLE);
                llStartArea.setVisibility(View.VISIBLE);
                llEndArea.setVisibility(View.VISIBLE);
                llCarTrip.setVisibility(View.GONE);
                mLlStrokes.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Number of destination rows currently inflated in a trip row.
     */
    private int getInflatelCount(LinearLayout ll_root) {
        return ll_root.getChildCount();
    }

    /**
     * Rebuilds mDataUseCarList so it holds exactly one entry per date in the begin-to-end range,
     * in date order. Existing entries are kept for matching dates, dates without one get a
     * placeholder whose title asks to mark that day's track, and entries outside the range are
     * dropped. Example: list {d1, d3}, range d1..d3 gives [kept d1, new d2, kept d3]. The adapter
     * is then replaced with a new instance.
     */
    private void changeTypeTripDateListData() {
        if (mDataUseCarList != null && mDataUseCarList.size() > 0) {
            List<String> dates = TimeUtils.getBetweenDates(TimeUtils.getYearDateFromLong(getTime(tvBeginTime)),
                    TimeUtils.getYearDateFromLong(getTime(tvEndTime)));
            List<UseCarEntity> items = new ArrayList<>();
            if (dates.size() > 0) {
                for (int i = 0; i < dates.size(); i++) {
                    for (int j = 0; j < mDataUseCarList.size(); j++) {
                        // First entry with the same date wins; break stops the scan so a date is
                        // never added twice.
                        if (mDataUseCarList.get(j).date.equals(dates.get(i))) {
                            items.add(mDataUseCarList.get(j));
                            break;
                        }

                        // Reaching the last index without a match means the date is new, so a
                        // placeholder is created; with a one-entry list that does not match, this
                        // runs on the first and only iteration.
                        if (j == mDataUseCarList.size() - 1) {
                            UseCarEntity useCarEntity = new UseCarEntity();
                            useCarEntity.date = dates.get(i);
                            useCarEntity.title = "请先标注" + TimeUtils.transtDayMonthFormat(dates.get(i)) + "行程轨迹";
                            items.add(useCarEntity);
                        }
                    }
                }
            }
            // clear then addAll keeps the list instance that both adapters were built on; items
            // still references the kept entries.
            mDataUseCarList.clear();
            mDataUseCarList.addAll(items);
            mTvDateTrip.setText(TimeUtils.transtDayMonthFormat3(mDataUseCarList.get(0).date));
            mAdapter = new DemandAddCarUseDateAdapter(mDataUseCarList);
            mRvTripDate.setAdapter(mAdapter);
        } else {
            List<String> dates = TimeUtils.getBetweenDates(TimeUtils.getYearDateFromLong(getTime(tvBeginTime)),
                    TimeUtils.getYearDateFromLong(getTime(tvEndTime)));
            List<UseCarEntity> items = new ArrayList<>();
            if (dates.size() > 0) {
                for (int i = 0; i < dates.size(); i++) {
                    UseCarEntity useCarEntity = new UseCarEntity();
                    useCarEntity.date = dates.get(i);
                    useCarEntity.title = "请先标注 " + TimeUtils.transtDayMonthFormat(dates.get(i)) + "行程轨迹";
                    items.add(useCarEntity);
                }
            }
            mDataUseCarList.clear();
            mDataUseCarList.addAll(items);
            mTvDateTrip.setText(TimeUtils.transtDayMonthFormat3(mDataUseCarList.get(0).date));
            mAdapter = new DemandAddCarUseDateAdapter(mDataUseCarList);
            mRvTripDate.setAdapter(mAdapter);
        }
    }

    /**
     * Same date-range merge as changeTypeTripDateListData, but for the free-text stroke list, so
     * each kept day keeps its use_trip text and the real-time adapter is rebuilt.
     */
    private void changeTimeRealDateListData() {
        if (mDataUseCarList != null && mDataUseCarList.size() > 0) {
            List<String> dates = TimeUtils.getBetweenDates(TimeUtils.getYearDateFromLong(getTime(tvBeginTime)),
                    TimeUtils.getYearDateFromLong(getTime(tvEndTime)));
            List<UseCarEntity> items = new ArrayList<>();
            if (dates.size() > 0) {
                for (int i = 0; i < dates.size(); i++) {
                    for (int j = 0; j < mDataUseCarList.size(); j++) {
                        // A new entity is made on every inner pass but only added when the last
                        // index is reached without a date match.
                        UseCarEntity useCarEntity = new UseCarEntity();
                        if (mDataUseCarList.get(j).date.equals(dates.get(i))) {
                            items.add(mDataUseCarList.get(j));
                            break;
                        }
                        if (j == mDataUseCarList.size() - 1) {
                            useCarEntity.date = dates.get(i);
                            useCarEntity.title = "请先标注" + TimeUtils.transtDayMonthFormat(dates.get(i)) + "行程轨迹";
                            items.add(useCarEntity);
                        }
                    }
                }
            }
            mDataUseCarList.clear();
            mDataUseCarList.addAll(items);
            mTvDateTrip.setText(TimeUtils.transtDayMonthFormat3(mDataUseCarList.get(0).date));
            mRealTimeDateAdapter = new DemandAddCarUseRealTimeDateAdapter(mDataUseCarList);
            mRvRealTimeStroke.setAdapter(mRealTimeDateAdapter);
        } else {
            // With no existing days, one placeholder is made per date and the header date text is
            // left as it was.
            List<String> dates = TimeUtils.getBetweenDates(TimeUtils.getYearDateFromLong(getTime(tvBeginTime)),
                    TimeUtils.getYearDateFromLong(getTime(tvEndTime)));
            List<UseCarEntity> items = new ArrayList<>();
            if (dates.size() > 0) {
                for (int i = 0; i < dates.size(); i++) {
                    UseCarEntity useCarEntity = new UseCarEntity();
                    useCarEntity.date = dates.get(i);
                    useCarEntity.title = "请先标注 " + TimeUtils.transtDayMonthFormat(dates.get(i)) + "行程轨迹";
                    items.add(useCarEntity);
                }
            }
            mDataUseCarList.clear();
            mDataUseCarList.addAll(items);
            mRealTimeDateAdapter = new DemandAddCarUseRealTimeDateAdapter(mDataUseCarList);
            mRvRealTimeStroke.setAdapter(mRealTimeDateAdapter);
        }
    }

    /**
     * Used when the date range changes while the address itinerary is shown. First it copies each
     * day's title, date and selected flag, and for selected days reads the addresses currently
     * shown in that row; then it merges the copies with the new date range. Other fields of the
     * entries are not carried over.
     */
    private void changeTimeTripDateListData() {
        if (mDataUseCarList != null && mDataUseCarList.size() > 0) {
            List<UseCarEntity> list = new ArrayList<>();
            LinearLayout ll_inflate_address;
            UseCarEntity useCarEntity;
            for (int k = 0; k < mDataUseCarList.size(); k++) {
                useCarEntity = new UseCarEntity();
                useCarEntity.title = mDataUseCarList.get(k).title;
                useCarEntity.date = mDataUseCarList.get(k).date;
                useCarEntity.selected = mDataUseCarList.get(k).selected;
                if (useCarEntity.selected) {
                    List<AreaParams> areaParamsList = new ArrayList<>();
                    // Row views are looked up by list position. A selected day whose row has no
                    // view gets an empty values list.
                    View item = mRvTripDate.getLayoutManager().findViewByPosition(k);
                    if (item != null) {
                        ll_inflate_address = (LinearLayout) item.findViewById(R.id.ll_inflate_address);
                        if (getInflatelCount(ll_inflate_address) > 0) {
                            for (int i = 0; i < getInflatelCount(ll_inflate_address); i++) {
                                View inflateItem = ll_inflate_address.getChildAt(i);
                                if (inflateItem != null) {
                                    TextView tvAddress = (TextView) inflateItem.findViewById(R.id.tv_address);
                                    // getAreaParams returns null for a destination row left blank,
                                    // so values can hold nulls; on rebind convert turns each null
                                    // back into a blank row.
                                    areaParamsList.add(getAreaParams(tvAddress));
                                }
                            }
                        }
                        // The last day's row shows an end field instead of a stay field, so its
                        // stay address is not collected; for every other day the stay address is
                        // stored last, which is the order convert expects.
                        if (k != mDataUseCarList.size() - 1) {
                            TextView tvStayArea = (TextView) item.findViewById(R.id.tv_stay_area);
                            areaParamsList.add(getAreaParams(tvStayArea));
                        }
                    }

                    useCarEntity.values = areaParamsList;
                }
                list.add(useCarEntity);
            }

            // Second stage: same match-or-placeholder merge as the other change methods, but over
            // the snapshot copies.
            List<String> dates = TimeUtils.getBetweenDates(TimeUtils.getYearDateFromLong(getTime(tvBeginTime)),
                    TimeUtils.getYearDateFromLong(getTime(tvEndTime)));
            List<UseCarEntity> items = new ArrayList<>();
            if (dates.size() > 0) {
                for (int i = 0; i < dates.size(); i++) {
                    for (int j = 0; j < list.size(); j++) {
                        UseCarEntity useCar;
                        if (list.get(j).date.equals(dates.get(i))) {
                            items.add(list.get(j));
                            break;
                        }
                        if (j == list.size() - 1) {
                            useCar = new UseCarEntity();
                            useCar.date = dates.get(i);
                            useCar.title = "请先标注" + TimeUtils.transtDayMonthFormat(dates.get(i)) + "行程轨迹";
                            items.add(useCar);
                        }
                    }
                }
            }
            mDataUseCarList.clear();
            mDataUseCarList.addAll(items);
            mTvDateTrip.setText(TimeUtils.transtDayMonthFormat3(mDataUseCarList.get(0).date));
            mAdapter = new DemandAddCarUseDateAdapter(mDataUseCarList);
            mRvTripDate.setAdapter(mAdapter);
        } else {
            List<String> dates = TimeUtils.getBetweenDates(TimeUtils.getYearDateFromLong(getTime(tvBeginTime)),
                    TimeUtils.getYearDateFromLong(getTime(tvEndTime)));
            List<UseCarEntity> items = new ArrayList<>();
            if (dates.size() > 0) {
                for (int i = 0; i < dates.size(); i++) {
                    UseCarEntity useCarEntity = new UseCarEntity();
                    useCarEntity.date = dates.get(i);
                    useCarEntity.title = "请先标注 " + TimeUtils.transtDayMonthFormat(dates.get(i)) + "行程轨迹";
                    items.add(useCarEntity);
                }
            }
            mDataUseCarList.clear();
            mDataUseCarList.addAll(items);
            mTvDateTrip.setText(TimeUtils.transtDayMonthFormat3(mDataUseCarList.get(0).date));
            mAdapter = new DemandAddCarUseDateAdapter(mDataUseCarList);
            mRvTripDate.setAdapter(mAdapter);
        }
    }


    /**
     * Shows loading, fetches the demand, and on a non-null entity fills the form; errors are shown
     * as a toast, and loading is dismissed when the call finishes either way. A null entity leaves
     * the form unfilled and shows nothing.
     */
    private void queryDemand(String demandGid) {
        showLoading();
        XbcClient.demandDetail(demandGid, new EntityObserver<DemandDetailEntity>() {
            @Override
            protected void onGot(DemandDetailEntity entity, String msg, int code) {
                if (entity != null) {
                    updateViews(entity);
                }
            }

            @Override
            protected void onFailed(String errorMessage) {
                super.onFailed(errorMessage);
                showToast(errorMessage);
            }

            @Override
            protected void onFinished() {
                super.onFinished();
                dismissLoading();
            }
        });
    }

    /**
     * Copies the loaded demand into the views and tags, then picks the layout by use_type: 1 shows
     * arrival without end time, 2 shows a return time, any other value is a full-day case chosen
     * by baoche_type. Begin and end times are stored before the branch because the day lists are
     * built from those tags.
     */
    private void updateViews(DemandDetailEntity demandDetailEntity) {
        mDemandDetailEntity = demandDetailEntity;
        contactInvoiceItemEntity = new ContactInvoiceItemEntity();
        contactInvoiceItemEntity.name = demandDetailEntity.contacts_name;
        contactInvoiceItemEntity.phone = demandDetailEntity.contacts_phone;
        mStartAreaParams = demandDetailEntity.getBeginAreaParams();
        usetype = demandDetailEntity.use_type;
        // The same AreaParams object is both mStartAreaParams and tvOrderCity's tag, so later
        // in-place address edits on mStartAreaParams also change this tag.
        setAreaParams(tvOrderCity, mStartAreaParams);
        // The visible text replaces the address that setAreaParams wrote; the tag still holds the
        // full AreaParams.
        tvOrderCity.setText(demandDetailEntity.siji_type > 1 ? demandDetailEntity.start_area : demandDetailEntity.start_city);
        tvContactName.setText(demandDetailEntity.contacts_name);
        etPeopleAmount.setText("" + demandDetailEntity.pepole_num);
        setAreaParams(tvEndArea, demandDetailEntity.getEndAreaParams());
        setAreaParams(tvStartArea, demandDetailEntity.getBeginAreaParams());
        setTime(tvBeginTime, demandDetailEntity.begin_time);
        setTime(tvEndTime, demandDetailEntity.end_time);
        mDemandType = demandDetailEntity.demand_type;
        if (demandDetailEntity.use_type == 1) {
            tvEndAreaLabel.setText("到达地点：");
            llEndTime.setVisibility(View.GONE);
            llCarTrip.setVisibility(View.GONE);
            mLlFullDayType.setVisibility(View.GONE);
            llEndArea.setVisibility(View.VISIBLE);
        } else if (demandDetailEntity.use_type == 2) {
            tvEndAreaLabel.setText("到达地点：");
            tvEndTimeLabel.setText("返程时间：");
            llCarTrip.setVisibility(View.GONE);
            mLlFullDayType.setVisibility(View.GONE);
            llEndArea.setVisibility(View.VISIBLE);
        } else {
            llStartArea.setVisibility(View.GONE);
            llCarTrip.setVisibility(View.GONE);
            tvEndAreaLabel.setText("下车地点：");
            tvEndTimeLabel.setText("返回时间：");
            // baoche_type 1 builds the MY_SELF itinerary, 2 to 4 the hour packages. Any other
            // value builds no type grid, so getFullDayType falls back to MY_SELF.
            switch (demandDetailEntity.baoche_type) {
                case 1:
                    initFullDayTypeMySelf();
                    // demand_type 0 uses the free-text stroke list, overriding the visibility that
                    // initFullDayTypeMySelf had just set; the address itinerary stays hidden.
                    if (demandDetailEntity.demand_type == 0) {
                        llStartArea.setVisibility(View.VISIBLE);
                        llEndArea.setVisibility(View.VISIBLE);
                        mRvRealTimeStroke.setVisibility(View.VISIBLE);
                        mLlFullDayType.setVisibility(View.GONE);
                        mLlStrokes.setVisibility(View.GONE);
                        ArrayMap<String, String> tripData = demandDetailEntity.use_trip;
                        // use_trip maps a date string to that day's stroke text. Dates are matched
                        // against the range exactly: keys {d1, d3} with range d1..d3 give d1 with
                        // its text, d2 blank, d3 with its text. Keys outside the range are
                        // ignored.
                        if (tripData != null && tripData.size() > 0) {
                            List<String> dates = TimeUtils.getBetweenDates(TimeUtils.getYearDateFromLong(getTime(tvBeginTime)),
                                    TimeUtils.getYearDateFromLong(getTime(tvEndTime)));
                            List<UseCarEntity> items = new ArrayList<>();
                            if (dates.size() > 0) {
                                for (int i = 0; i < dates.size(); i++) {
                                    for (int j = 0; j < tripData.size(); j++) {
                                        UseCarEntity useCarEntity = new UseCarEntity();
                                        if (tripData.keyAt(j).equals(dates.get(i))) {
                                            useCarEntity.date = dates.get(i);
                                            useCarEntity.title = "请先标注" + TimeUtils.transtDayMonthFormat(dates.get(i)) + "行程轨迹";
                                            useCarEntity.setUse_trip(tripData.valueAt(j));
                                            items.add(useCarEntity);
                                            break;
                                        }
                                        if (j == tripData.size() - 1) {
                                            useCarEntity.date = dates.get(i);
                                            useCarEntity.title = "请先标注" + TimeUtils.transtDayMonthFormat(dates.get(i)) + "行程轨迹";
                                            items.add(useCarEntity);
                                        }
                                    }
                                }
                            }
                            mDataUseCarList.clear();
                            mDataUseCarList.addAll(items);
                            mTvDateTrip.setText(TimeUtils.transtDayMonthFormat3(mDataUseCarList.get(0).date));
                            mRealTimeDateAdapter.setNewData(mDataUseCarList);
                        } else {
                            List<String> dates = TimeUtils.getBetweenDates(TimeUtils.getYearDateFromLong(getTime(tvBeginTime)),
                                    TimeUtils.getYearDateFromLong(getTime(tvEndTime)));
                            List<UseCarEntity> items = new ArrayList<>();
                            if (dates.size() > 0) {
                                for (int i = 0; i < dates.size(); i++) {
                                    UseCarEntity useCarEntity = new UseCarEntity();
                                    useCarEntity.date = dates.get(i);
                                    useCarEntity.title = "请先标注 " + TimeUtils.transtDayMonthFormat(dates.get(i)) + "行程轨迹";
                                    items.add(useCarEntity);
                                }
                            }
                            mDataUseCarList.clear();
                            mDataUseCarList.addAll(items);
                            mRealTimeDateAdapter.setNewData(mDataUseCarList);
                        }
                    } else {
                        // Demand types 3 and NET_HAILING restore the address itinerary from the
                        // midway_list JSON; if midway_list is empty, the list built by
                        // initFullDayTypeMySelf stays.
                        if (demandDetailEntity.demand_type == 3 ||
                                demandDetailEntity.demand_type == DemandType.NET_HAILING.getType()) {
                            mLlFullDayType.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(demandDetailEntity.midway_list)) {
                                llCarTrip.setVisibility(View.GONE);
                                mLlStrokes.setVisibility(View.VISIBLE);
                                List<UseCarEntity> tripList = GsonUtil.parseJSONArray(demandDetailEntity.midway_list,
                                        new TypeToken<List<UseCarEntity>>() {
                                        }.getType());
                                // The field now points at the parsed list, which the adapters
                                // don't hold; setNewData below hands the rebuilt list to mAdapter.
                                mDataUseCarList = tripList;
                                // Saved days are rebound from their values; false keeps convert
                                // from adding a blank row to days that have none.
                                mUpdateDate = false;
                                if (mDataUseCarList != null && mDataUseCarList.size() > 0) {
                                    tvCarTrip.setText("已选择行程");
                                    List<String> dates = TimeUtils.getBetweenDates(TimeUtils.getYearDateFromLong(getTime(tvBeginTime)),
                                            TimeUtils.getYearDateFromLong(getTime(tvEndTime)));
                                    List<UseCarEntity> items = new ArrayList<>();
                                    if (dates.size() > 0) {
                                        for (int i = 0; i < dates.size(); i++) {
                                            for (int j = 0; j < mDataUseCarList.size(); j++) {
                                                if (mDataUseCarList.get(j).date.equals(dates.get(i))) {
                                                    items.add(mDataUseCarList.get(j));
                                                    break;
                                                }

                                                if (j == mDataUseCarList.size() - 1) {
                                                    UseCarEntity useCarEntity = new UseCarEntity();
                                                    useCarEntity.date = dates.get(i);
                                                    useCarEntity.title = "请先标注" + TimeUtils.transtDayMonthFormat(dates.get(i)) + "行程轨迹";
                                                    items.add(useCarEntity);
                                                }
                                            }
                                        }
                                    }
                                    mDataUseCarList.clear();
                                    mDataUseCarList.addAll(items);
                                    // Header shows the first day's date in the third month-day
                                    // format.
                                    mTvDateTrip.setText(TimeUtils.transtDayMonthFormat3(mDataUseCarList.get(0).date));
                                    mAdapter.setNewData(mDataUseCarList);
                                } else {
                                    List<String> dates = TimeUtils.getBetweenDates(TimeUtils.getYearDateFromLong(getTime(tvBeginTime)),
                                            TimeUtils.getYearDateFromLong(getTime(tvEndTime)));
                                    List<UseCarEntity> items = new ArrayList<>();
                                    if (dates.size() > 0) {
                                        for (int i = 0; i < dates.size(); i++) {
                                            UseCarEntity useCarEntity = new UseCarEntity();
                                            useCarEntity.date = dates.get(i);
                                            useCarEntity.title = "请先标注 " + TimeUtils.transtDayMonthFormat(dates.get(i)) + "行程轨迹";
                                            items.add(useCarEntity);
                                        }
                                    }
                                    mDataUseCarList.clear();
                                    mDataUseCarList.addAll(items);
                                    mAdapter.setNewData(mDataUseCarList);
                                }
                            }
                        }
                    }
                    break;
                // Hour packages need a start area but no itinerary; the grid is built without a
                // selection here.
                case 2:
                    initFullDayTypeTenHour();
                    llStartArea.setVisibility(View.VISIBLE);
                    llCarTrip.setVisibility(View.GONE);
                    break;
                case 3:
                    initFullDayTypeTwoHour();
                    llStartArea.setVisibility(View.VISIBLE);
                    llCarTrip.setVisibility(View.GONE);
                    break;
                case 4:
                    initFullDayTypeThreeHour();
                    llStartArea.setVisibility(View.VISIBLE);
                    llCarTrip.setVisibility(View.GONE);
                    break;
            }
        }

        // Runs after the branch and overrides labels set there: both trip types always show the
        // end area and label the end time as an end time.
        if (demandDetailEntity.use_type == UseType.ONE_DAY_TRIP.getType() || demandDetailEntity.use_type == UseType.MULTI_DAY_TRIP.getType()) {
            llEndArea.setVisibility(View.VISIBLE);
            tvEndTimeLabel.setText("结束时间：");
        }
        // The remark field is reused: for a one-way demand with transfer_type 1 and siji_type
        // above 1 it is labelled as a flight number and prefilled; with transfer_type 2 the end
        // area is relabelled instead and the remark is hidden.
        if (demandDetailEntity.use_type == UseType.ONE_WAY_TRIP.getType() && demandDetailEntity.transfer_type == 1 && demandDetailEntity.siji_type > 1) {
            llRemarkdes.setVisibility(View.VISIBLE);
            tvRemarkLabel.setText("航班号：");
            etRemarkDes.setText(demandDetailEntity.use_remark);
        } else if (demandDetailEntity.use_type == UseType.ONE_WAY_TRIP.getType() && demandDetailEntity.transfer_type == 2 && demandDetailEntity.siji_type > 1) {
            tvEndAreaLabel.setText("送达机场：");
            llRemarkdes.setVisibility(View.GONE);
        } else {
            // In every other case the remark shows only when the demand has one and the use type
            // is not 3 or 4.
            if (TextUtils.isEmpty(demandDetailEntity.use_remark)) {
                llRemarkdes.setVisibility(View.GONE);
            } else {
                if (demandDetailEntity.use_type == 3 || demandDetailEntity.use_type == 4) {
                    llRemarkdes.setVisibility(View.GONE);
                } else {
                    llRemarkdes.setVisibility(View.VISIBLE);
                    etRemarkDes.setText(demandDetailEntity.use_remark);
                }
            }
        }
    }

    /**
     * Leaving always goes through the beg dialog; finishing happens in onLeave.
     */
    @Override
    public void onBackPressed() {
        DialogUtils.showBegDialog(getSupportFragmentManager());
    }

    /**
     * The toolbar home button takes the same path as back. Returning true for every item marks all
     * menu items as handled here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    /**
     * Callback from the beg dialog when the user chooses to leave; discards all unsent edits.
     */
    @Override
    public void onLeave(View v) {
        finish();
    }

    @OnClick({R.id.tv_order_city, R.id.ll_contact, R.id.tv_contact_name, R.id.ll_people_amount, R.id.tv_people_amount_unit,
            R.id.tv_people_amount, R.id.tv_start_area, R.id.tv_begin_time, R.id.tv_end_area, R.id.tv_end_time,
            R.id.btn_submit})
    public void onViewClicked(View view) {
        // Submit first runs isDataVaild. For NORMAL_CUSTOMER demands the current detail is fetched
        // again and the change is sent only while request_status is below 2, otherwise a toast
        // says the order is already approved; other demand types are sent at once.
        switch (view.getId()) {
            case R.id.btn_submit:
                if (isDataVaild()) {
                    if (mDemandType == DemandType.NORMAL_CUSTOMER.getType()) {
                        XbcClient.demandDetail(mDemandGid, new EntityObserver<DemandDetailEntity>() {
                            // Set just before SubmitData so that, if onFinished follows onGot,
                            // this observer doesn't dismiss the loading indicator SubmitData has
                            // just shown; SubmitData's own onFinished dismisses it.
                            private boolean submitting;

                            @Override
                            protected void onGot(DemandDetailEntity entity, String msg, int code) {
                                if (entity != null) {
                                    if (entity.request_status < 2) {
                                        submitting = true;
                                        SubmitData();
                                    } else {
                                        showToast("订单已审核通过，无法修改");
                                    }
                                } else {
                                    showToast(msg);
                                }
                            }

                            @Override
                            protected void onFailed(String errorMessage) {
                                super.onFailed(errorMessage);
                                showToast(errorMessage);
                            }

                            @Override
                            protected void onFinished() {
                                super.onFinished();
                                if (!submitting) {
                                    dismissLoading();
                                }
                            }
                        });
                    } else {
                        SubmitData();
                    }
                }
                break;
            case R.id.tv_order_city:
                selectOrderCity();
                break;
            case R.id.ll_contact:
            case R.id.tv_contact_name:
                selectContact();
                break;
            case R.id.ll_people_amount:
            case R.id.tv_people_amount_unit:
            case R.id.tv_people_amount:
                selectPspersCount();
                break;
            case R.id.tv_start_area:
                selectStartArea();
                break;
            case R.id.tv_begin_time:
                selectBeginTime();
                break;
            case R.id.tv_end_area:
                selectEndArea();
                break;
            case R.id.tv_end_time:
                selectEndTime();
                break;
            default:
                break;
        }
    }


    /**
     * Opens the city picker on the current city; a result is accepted only if its city id equals
     * the current start city id. Example: current id A, picked id B shows the cannot-change hint
     * and keeps everything; picking id A again with another district is accepted and also resets
     * the start area to the picked city.
     */
    private void selectOrderCity() {
        startActivityForResultCurr(CitySelectActivity.newIntent(this, getAreaParams(tvOrderCity), TYPE_START, true), REQUEST_CODE_BEGIN_ADDRESS,
                new OnActivityResultInterface() {
                    @Override
                    public void OnActivityResultCurrOK(int requestCode, int resultCode, Intent data) {
                        AreaParams area = CitySelectActivity.getResultParams(data);
                        if (!TextUtils.equals(mStartAreaParams.getCityId(), area.getCityId())) {
                            DialogUtils.showWarmHintDialog(DemandModifyNewActivity.this, mDemandDetailEntity.siji_type > 1 ? "不可以修改国家" : "不可以修改城市");
                            return;
                        }
                        mStartAreaParams = area;
                        setAreaParams(tvOrderCity, area);
                        // Shows the county name when siji_type is above 1 and the city name
                        // otherwise, while the tag keeps the full params.
                        tvOrderCity.setText(mDemandDetailEntity.siji_type > 1 ? area.getCountyName() : area.getCityName());
                        setAreaParams(tvStartArea, area);
                    }
                });
    }

    /**
     * For siji_type above 1 there is no POI search: transfer_type 2 goes through a city picker and
     * then an airport list, any other transfer type through a free-text dialog. Otherwise the POI
     * search returns through onActivityResult with REQUEST_CODE_END_ADDRESS.
     */
    private void selectEndArea() {
        if (mDemandDetailEntity != null && mDemandDetailEntity.siji_type > 1) {
            if (mDemandDetailEntity.transfer_type == 2) {
                startActivityForResultCurr(CitySelectActivity.newIntent(DemandModifyNewActivity.this, getAreaParams(tvEndArea), TYPE_START, false), REQUEST_CODE_END_ADDRESS,
                        new OnActivityResultInterface() {
                            @Override
                            public void OnActivityResultCurrOK(int requestCode, int resultCode, Intent data) {
                                // The picked city params only feed PickerUtils.pickAirArea; the
                                // chosen airport name is written into the AreaParams already
                                // tagged on tvEndArea, and nothing changes when that field has no
                                // tag.
                                AreaParams params = CitySelectActivity.getResultParams(data);
                                PickerUtils.pickAirArea(DemandModifyNewActivity.this, params, true, new SinglePicker.OnItemPickListener() {
                                    @Override
                                    public void onItemPicked(int index, Object item) {
                                        AreaParams endAddress = getAreaParams(tvEndArea);
                                        if (endAddress != null) {
                                            endAddress.setAddress((String) item);
                                            setAreaParams(tvEndArea, endAddress);
                                        }
                                    }
                                });

                            }
                        });
            } else {
                DialogUtils.showEditDialog(getSupportFragmentManager(), tvEndArea.getText().toString(),
                        tvEndArea.getHint().toString(), new EditFragmentDialog.OnDialogClickListener() {
                            @Override
                            public void sure(String content) {
                                // The tag is cleared so the typed text stands on its own.
                                // getParams_2 sends tvEndArea's text as the end address
                                // whenever no AreaParams tag is present.
                                tvEndArea.setTag(null);
                                tvEndArea.setText(content);
                            }
                        });
            }
            return;
        }
        startActivityForResult(SearchPoiActivity.newIntent(DemandModifyNewActivity.this, getAreaParams(tvEndArea), 3), REQUEST_CODE_END_ADDRESS);
    }

    /**
     * Mirrors selectEndArea for the start: with siji_type above 1, transfer_type 1 picks an
     * airport and other types take free text, both writing the address into mStartAreaParams in
     * place; otherwise DemandModifySearchPoiActivity returns through REQUEST_CODE_BEGIN_ADDRESS.
     */
    private void selectStartArea() {
        if (mDemandDetailEntity != null && mDemandDetailEntity.siji_type > 1) {
            if (mDemandDetailEntity.transfer_type == 1) {
                PickerUtils.pickAirArea(DemandModifyNewActivity.this, mStartAreaParams, true, new SinglePicker.OnItemPickListener() {
                    @Override
                    public void onItemPicked(int index, Object item) {
                        // A null mStartAreaParams means the choice is dropped, since there is no
                        // AreaParams to carry the address.
                        if (mStartAreaParams != null) {
                            mStartAreaParams.setAddress((String) item);
                            setAreaParams(tvStartArea, mStartAreaParams);
                        }
                    }
                });
            } else {
                DialogUtils.showEditDialog(getSupportFragmentManager(), tvStartArea.getText().toString(),
                        tvStartArea.getHint().toString(), new EditFragmentDialog.OnDialogClickListener() {
                            @Override
                            public void sure(String content) {
                                if (mStartAreaParams != null) {
                                    mStartAreaParams.setAddress(content);
                                    setAreaParams(tvStartArea, mStartAreaParams);
                                }
                            }
                        });
            }
            return;
        }
        startActivityForResult(DemandModifySearchPoiActivity.newIntent(DemandModifyNewActivity.this,
                getAreaParams(tvStartArea), 3, 0), REQUEST_CODE_BEGIN_ADDRESS);
    }

    /**
     * The picker opens on the current count, or on PickerUtils' default when the field reads as 0;
     * the pick is written back as digits, which isDataVaild can parse.
     */
    private void selectPspersCount() {
        PickerUtils.pickSeatAmount(this, (getOrderPsgersAmount() == 0) ? PickerUtils.getDefaultSeatAmount() : getOrderPsgersAmount(),
                new NumberPicker.OnNumberPickListener() {
                    @SuppressWarnings("ConstantConditions")
                    @Override
                    public void onNumberPicked(int index, Number item) {
                        etPeopleAmount.setText("" + item.intValue());
                    }
                });
    }

    /**
     * Reads the count through NumUtils rather than Integer.parseInt so the picker's start value
     * can be taken from the field.
     */
    private int getOrderPsgersAmount() {
        return NumUtils.getInt(StrUtils.getString(etPeopleAmount));
    }

    /**
     * Request code 1001 is used only here and handled by the callback; the chosen contact's name
     * and phone are what getParams_2 sends.
     */
    private void selectContact() {
        startActivityForResultCurr(ContactSelectActivity.newIntent(this), 1001, new OnActivityResultInterface() {
            @Override
            public void OnActivityResultCurrOK(int requestCode, int resultCode, Intent data) {
                contactInvoiceItemEntity = ContactSelectActivity.getResultParams(data);
                tvContactName.setText(contactInvoiceItemEntity.name);
            }
        });
    }

    /**
     * Checks fields in a fixed order and stops at the first failure with a toast or hint dialog.
     * Passengers must be between 1 and 154: 0 and 155 are refused, 1 and 154 pass.
     */
    private boolean isDataVaild() {
        if (TextUtils.isEmpty(tvContactName.getText())) {
            showToast("请输入乘客姓名");
            return false;
        }
        if (TextUtils.isEmpty(etPeopleAmount.getText())) {
            showToast("请输入乘坐人数");
            return false;
        }
        if (Integer.parseInt(etPeopleAmount.getText().toString()) <= 0) {
            showToast("乘客人数不能为0");
            return false;
        }
        if (Integer.parseInt(etPeopleAmount.getText().toString()) > 154) {
            showToast("乘客人数不能大于154");
            return false;
        }
        // Full-day and round-trip orders need the end strictly after the start; equal times are
        // refused too.
        if (usetype == OrderModeOfTravelType.ORDER_TYPE_FULL_DAY.getType() ||
                usetype == OrderModeOfTravelType.ORDER_TYPE_ROUND_RETURN.getType()) {
            if (getBeginTime() >= getEndTime()) {
                showHintDialog("返回时间必须大于出发时间");
                return false;
            }
        }
        // Itinerary checks apply only to use types 3 and 4 with the MY_SELF type, including when
        // no type grid exists.
        if ((usetype == 3 || usetype == 4) && getFullDayType() == FullDayUseType.MY_SELF) {  //  全天用车
            if (mDataUseCarList == null || mDataUseCarList.size() == 0) {
                showHintDialog(getString(R.string.hint_edit_use_car_trip));
                return false;
            }
            // NORMAL_CUSTOMER demands are checked on the free-text list: every selected day needs
            // non-empty stroke text. Rows come from getChildAt, which counts attached child views
            // only, so a selected day without an attached row is not checked.
            if (mDemandType == DemandType.NORMAL_CUSTOMER.getType()) {
                for (int i = 0; i < mDataUseCarList.size(); i++) {
                    if (mDataUseCarList.get(i).selected) {
                        View item = mRvRealTimeStroke.getChildAt(i);
                        if (item != null) {
                            EditText et_stroke = (EditText) item.findViewById(R.id.et_stroke);
                            String stroke = et_stroke.getText().toString();
                            if (TextUtils.isEmpty(stroke)) {
                                showToast("请先填写完整" + mDataUseCarList.get(i).getDate() + "行程");
                                return false;
                            }
                        }
                    }
                }
            } else {
                // Other demand types are checked on the address itinerary: every destination row
                // of a selected day must carry AreaParams, and every day except the last needs a
                // stay area.
                for (int i = 0; i < mDataUseCarList.size(); i++) {
                    if (mDataUseCarList.get(i).selected) {
                        View item = mRvTripDate.getChildAt(i);
                        LinearLayout ll_inflate_address;
                        if (item != null) {
                            ll_inflate_address = (LinearLayout) item.findViewById(R.id.ll_inflate_address);
                            if (getInflatelCount(ll_inflate_address) > 0) {
                                for (int j = 0; j < getInflatelCount(ll_inflate_address); j++) {
                                    View inflateItem = ll_inflate_address.getChildAt(j);
                                    if (inflateItem != null) {
                                        TextView tvAddress = (TextView) inflateItem.findViewById(R.id.tv_address);
                                        AreaParams areaParams = getAreaParams(tvAddress);
                                        if (areaParams == null) {
                                            showToast("请先填写完整" + mDataUseCarList.get(i).getDate() + "行程");
                                            return false;
                                        }
                                    }
                                }
                            }
                            if (i != mDataUseCarList.size() - 1) {
                                TextView tvStay = (TextView) item.findViewById(R.id.tv_stay_area);
                                if (getAreaParams(tvStay) == null) {
                                    showToast("请先填写完整" + mDataUseCarList.get(i).getDate() + "行程");
                                    return false;
                                }
                            }
                        }

                    }
                }
            }
        }

        return true;
    }

    /**
     * Never returns null: with no grid or no selected item the result is MY_SELF.
     */
    @Nonnull
    private FullDayUseType getFullDayType() {
        if (itemTypeItemsListAdapter == null || itemTypeItemsListAdapter.getSelectedFirstItem() == null) {
            return FullDayUseType.MY_SELF;
        } else {
            return itemTypeItemsListAdapter.getSelectedFirstItem().getType();
        }
    }

    /**
     * Sends getParams_2 for mDemandGid. A non-null result opens the preview, passing
     * NORMAL_CUSTOMER as demand type when siji_type is above 1 and the loaded type otherwise, then
     * finishes; a null result or failure shows the failure dialog with the message.
     */
    private void SubmitData() {
        showLoading();
        XbcClient.newDemandModify(getParams_2(), mDemandGid, new EntityObserver<DemandAddResultEntity>() {
            @Override
            protected void onGot(DemandAddResultEntity entity, String msg, int code) {
                if (entity != null) {
                    startActivity(DemandPreviewNewActivity.newIntent(DemandModifyNewActivity.this,
                            mDemandGid, mDemandDetailEntity.siji_type > 1 ? DemandType.NORMAL_CUSTOMER.getType() : mDemandType));
                    finish();
                } else {
                    showDemandFail(msg);
                }
            }

            @Override
            protected void onFailed(String errorMessage) {
                super.onFailed(errorMessage);
                showDemandFail(errorMessage);
            }

            @Override
            protected void onFinished() {
                super.onFinished();
                dismissLoading();
            }
        });
    }

    /**
     * Shows the server message in DemandFailDialogFragment; the form stays open so the user can
     * correct it.
     */
    private void showDemandFail(String msg) {
        DemandFailDialogFragment dialogFragment = DemandFailDialogFragment.newInstance(msg);
        dialogFragment.show(getSupportFragmentManager(), "DemandFailDialogFragment");
    }


    /**
     * Picks a new begin time starting from the current one. A different calendar date clears the
     * trip label text. Except for one-way trips, a begin time that isEndTimeUnValid rejects
     * against the current end is refused before setBeginTime runs.
     */
    private void selectBeginTime() {
        TimePicker.pickBeginTime(this, getBeginTime(), (item) -> {
            if (!TimeUtils.getYearDateFromLong(getBeginTime()).equals(TimeUtils.getYearDateFromLong(item.getTime()))) {
                tvCarTrip.setText("");
            }
            if (mDemandDetailEntity.use_type != UseType.ONE_WAY_TRIP.getType() &&
                    TimeUtils.isEndTimeUnValid(item.getTime(), getEndTime())) {
                Toast.makeText(this, "亲，出发时间不得晚于结束时间", Toast.LENGTH_SHORT).show();
                return;
            }
            setBeginTime(item.getTime());
        });
    }

    /**
     * Refuses times outside 6 to 23 o'clock and times isBeginTimeUnValid rejects, clears the end
     * time when the new begin is later, refuses spans of TRIP_INTERVAL_DAYS or more, then stores
     * the time and rebuilds whichever day list is showing.
     */
    private void setBeginTime(Long beginTime) {
        if (TimeUtils.isNot6between23(beginTime)) {
            showToast("请选择6~23点之间");
            return;
        }
        if (TimeUtils.isBeginTimeUnValid(beginTime)) {
            showHintDialog(getString(R.string.hint_begin_time));
            return;
        }
        Long endTime = getEndTime();
        // Unboxes both Longs; a missing end tag reads as NumUtils.DEFAULT_VALUE_LONG from getTime.
        if (beginTime > endTime) {
            setTime(tvEndTime, null);
        }
        // Uses the end value read before any clearing. If getDaysBetween returns exactly
        // TRIP_INTERVAL_DAYS the new begin time is refused; one day fewer is accepted.
        if (beginTime != null && endTime != null && endTime != 0 && getDaysBetween(beginTime, endTime) >= TimeUtils.TRIP_INTERVAL_DAYS) {
            Toast.makeText(this, "亲，用车时间大于" + TimeUtils.TRIP_INTERVAL_DAYS + "天啦", Toast.LENGTH_SHORT).show();
            return;
        }
        setTime(tvBeginTime, beginTime);
        // mUpdateDate true makes days without saved values show one blank destination row when
        // rebound.
        if (mLlStrokes.getVisibility() == View.VISIBLE) {
            mUpdateDate = true;
            changeTimeTripDateListData();
        }
        if (mRvRealTimeStroke.getVisibility() == View.VISIBLE) {
            changeTimeRealDateListData();
        }
    }

    public Long getBeginTime() {
        return getTime(tvBeginTime);
    }

    public Long getEndTime() {
        return getTime(tvEndTime);
    }

    /**
     * Times are kept as a Long tag and shown formatted; null or 0 clears both tag and text, so
     * isDataVaild's empty-text checks and getTime agree.
     */
    private void setTime(TextView tv, Long time) {
        if (time == null || time == 0L) {
            tv.setTag(null);
            tv.setText(null);
        } else {
            tv.setTag(time);
            tv.setText(TimeUtils.getYearDateTimeFromLong(time));
        }
    }

    /**
     * Any tag that is not a Long, including none, reads as NumUtils.DEFAULT_VALUE_LONG.
     */
    private Long getTime(TextView tv) {
        if (tv.getTag() instanceof Long) {
            return (Long) tv.getTag();
        } else {
            return NumUtils.DEFAULT_VALUE_LONG;
        }
    }

    /**
     * Only RESULT_OK results are applied; canceled pickers leave everything unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_END_ADDRESS:
                    AreaParams areaParamsEnd = SearchPoiActivity.getResultParams(data);
                    if (areaParamsEnd == null) {
                        Dog.e(getClass().getSimpleName(), "onActivityResult: 到达地选择回调失败");
                        break;
                    }
                    setAreaParams(tvEndArea, areaParamsEnd);
                    // getChildAt indexes attached child views, so index size - 1 reaches the last
                    // day's row only when every row is attached; otherwise only tvEndArea is
                    // updated.
                    View item = mRvTripDate.getChildAt(mAdapter.getData().size() - 1);
                    if (item != null) {
                        TextView tvEndArea = (TextView) item.findViewById(R.id.tv_end_area);
                        setAreaParams(tvEndArea, areaParamsEnd);
                    }
                    break;
                case REQUEST_CODE_BEGIN_ADDRESS:
                    AreaParams areaParamsBegin = SearchPoiActivity.getResultParams(data);
                    if (areaParamsBegin == null) {
                        Dog.e(getClass().getSimpleName(), "onActivityResult: 出发地选择回调失败");
                        break;
                    }
                    setAreaParams(tvStartArea, areaParamsBegin);
                    mStartAreaParams = areaParamsBegin;
                    // The first attached child is taken as day one, whose start field mirrors the
                    // new start area.
                    View item1 = mRvTripDate.getChildAt(0);
                    if (item1 != null) {
                        TextView tvStartArea = (TextView) item1.findViewById(R.id.tv_start_area);
                        setAreaParams(tvStartArea, mStartAreaParams);
                    }
                    break;
                case REQUEST_CODE_INNER_ADRESS:
                    AreaParams areaParams = SearchPoiActivity.getResultParams(data);
                    if (areaParams == null) {
                        Dog.e(getClass().getSimpleName(), "onActivityResult: 出发地选择回调失败");
                        break;
                    }
                    // mDatePosition picks the row and mInnerPosstion the field: -1 fills the stay
                    // area, any other value fills that destination row.
                    View item2 = mRvTripDate.getChildAt(mDatePosition);
                    if (mInnerPosstion == -1) {
                        if (item2 != null) {
                            TextView tvStayArea = (TextView) item2.findViewById(R.id.tv_stay_area);
                            setAreaParams(tvStayArea, areaParams);
                        }
                    } else {
                        if (item2 != null) {
                            LinearLayout ll_inflate_address = (LinearLayout) item2.findViewById(R.id.ll_inflate_address);
                            View inflateItem = ll_inflate_address.getChildAt(mInnerPosstion);
                            if (inflateItem != null) {
                                TextView tvAddress = (TextView) inflateItem.findViewById(R.id.tv_address);
                                setAreaParams(tvAddress, areaParams);
                            }
                        }
                    }
                    break;
                // Start, end and day list are read separately, and a missing part is only logged,
                // so a partial result still applies the parts present.
                case REQUEST_CODE_TRIP_LIST:
                    AreaParams areaParamsStart = DemandAddUseCarActivity.getResultStartParams(data);
                    if (areaParamsStart == null) {
                        Dog.e(getClass().getSimpleName(), "onActivityResult: 到达地选择回调失败");
                    } else {
                        mStartAreaParams = areaParamsStart;
                        setAreaParams(tvStartArea, areaParamsStart);
                    }

                    AreaParams areaParamsEndOneTrip = DemandAddUseCarActivity.getResultEndParams(data);
                    if (areaParamsEndOneTrip == null) {
                        Dog.e(getClass().getSimpleName(), "onActivityResult: 到达地选择回调失败");
                    } else {
                        setAreaParams(tvEndArea, areaParamsEndOneTrip);
                    }

                    List<UseCarEntity> tripList = DemandAddUseCarActivity.getResultUseList(data);
                    if (tripList == null) {
                        Dog.e(getClass().getSimpleName(), "onActivityResult: 到达地选择回调失败");
                    } else {
                        tvCarTrip.setText("已选择用车行程");
                        mDataUseCarList = tripList;
                    }
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * All address state is kept as the view's tag; null clears both tag and text. Text shown is
     * the params' address.
     */
    private void setAreaParams(TextView tvAddress, AreaParams params) {
        if (params == null) {
            tvAddress.setTag(null);
            tvAddress.setText(null);
        } else {
            tvAddress.setTag(params);
            tvAddress.setText(params.getAddress());
        }
    }

    /**
     * Returns null for a view without AreaParams, such as an untouched destination or a free-text
     * end area whose tag was cleared.
     */
    private AreaParams getAreaParams(TextView tvStartArea) {
        if (tvStartArea.getTag() instanceof AreaParams) {
            return (AreaParams) tvStartArea.getTag();
        } else {
            return null;
        }
    }

    /**
     * Needs a begin time first. For use types 3 and 4 the picker gets the begin value plus 7200 as
     * its bound, and a valid pick also checks the day span and rebuilds the showing day list;
     * other types only check the hour window and the order against the begin time.
     */
    private void selectEndTime() {
        if (TextUtils.isEmpty(tvBeginTime.getText())) {
            Toast.makeText(this, "请先选择出发时间", Toast.LENGTH_SHORT).show();
            return;
        }
        long time = getEndTime();
        if (usetype == 3 || usetype == 4) {
            TimePicker.pickEndTime7(this, getEndTime(), getBeginTime() + 7200, (item) -> {
                // A new end date clears the trip label text; the comparison uses dates only, so
                // changing just the hour keeps it.
                if (!TimeUtils.getYearDateFromLong(getEndTime()).equals(TimeUtils.getYearDateFromLong(item.getTime()))) {
                    tvCarTrip.setText("");
                }
                if (TimeUtils.isNot6between23(item.getTime())) {
                    showToast("请选择6~23点之间");
                    return;
                }
                if (TimeUtils.isEndTimeUnValid(getBeginTime(), item.getTime())) {
                    Toast.makeText(this, "亲，结束时间不得早于出发时间", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Same limit as in setBeginTime: a span whose getDaysBetween equals
                // TRIP_INTERVAL_DAYS is refused.
                if (getDaysBetween(getBeginTime(), item.getTime()) >= TimeUtils.TRIP_INTERVAL_DAYS) {
                    Toast.makeText(this, "亲，用车时间大于" + TimeUtils.TRIP_INTERVAL_DAYS + "天啦", Toast.LENGTH_SHORT).show();
                    return;
                }
                setTime(tvEndTime, item.getTime());

                if (mLlStrokes.getVisibility() == View.VISIBLE) {
                    mUpdateDate = true;
                    changeTimeTripDateListData();
                }

                if (mRvRealTimeStroke.getVisibility() == View.VISIBLE) {
                    changeTimeRealDateListData();
                }
            });
        } else {
            TimePicker.pickEndTime7(this, time, getBeginTime(), (item) -> {
                if (TimeUtils.isNot6between23(item.getTime())) {
                    showToast("请选择6~23点之间");
                    return;
                }
                if (TimeUtils.isEndTimeUnValid(getBeginTime(), item.getTime())) {
                    Toast.makeText(this, "亲，结束时间不得早于出发时间", Toast.LENGTH_SHORT).show();
                    return;
                }
                setTime(tvEndTime, item.getTime());
            });
        }

    }

    private int getDaysBetween(long start, long end) {
        return TimeUtils.getDaysBetween(start, end);
    }

    /**
     * Builds the modify request from view tags and loaded fields. Start data always comes from
     * tvStartArea's tag; end data comes from tvEndArea's tag when present, otherwise only its text
     * is sent as the end address.
     */
    protected NewDemandParams getParams_2() {
        NewDemandParams params = new NewDemandParams();
        params.setBegin_time(getBeginTime());//使用开始时间
        params.setBegin_address(getAreaParams(tvStartArea).getAddress());// 出发地址
        params.setBegin_location(getAreaParams(tvStartArea).getLocation());//纬度经度
        params.setStart_province_id(getAreaParams(tvStartArea).getProvinceId());// 省ID
        params.setStart_city_id(getAreaParams(tvStartArea).getCityId());//城市ID
        params.setStart_area_id(getAreaParams(tvStartArea).getCountyId());//区县ID
        params.setRequest_start_city(getAreaParams(tvStartArea).getCityName());
        params.setPepole_num(Integer.parseInt(etPeopleAmount.getText().toString()));
        if (contactInvoiceItemEntity == null) {
            params.setContacts_name(UserManager.getUserName());
            params.setContacts_phone(UserManager.getUserPhone());
        } else {
            params.setContacts_name(contactInvoiceItemEntity.name);
            params.setContacts_phone(contactInvoiceItemEntity.phone);
        }
        // Fixed values sent with every modify request.
        params.setChartered_type(1);//包车类型
        params.setSource(5); //需求来源
        params.setIs_need_invoice(2);//是否需要发票
        params.setEnd_time(getEndTime());

        if (getAreaParams(tvEndArea) != null) {
            params.setEnd_province_id(getAreaParams(tvEndArea).getProvinceId());
            params.setEnd_city_id(getAreaParams(tvEndArea).getCityId());
            params.setEnd_area_id(getAreaParams(tvEndArea).getCountyId());
            params.setEnd_location(getAreaParams(tvEndArea).getLocation());
            params.setEnd_address(getAreaParams(tvEndArea).getAddress());
        } else {
            params.setEnd_address(getAreaParams(tvEndArea) == null ? tvEndArea.getText().toString() : getAreaParams(tvEndArea).getAddress());
        }

        params.setUse_type(usetype);  //用车类型
        params.setSiji_type(mDemandDetailEntity.siji_type);
        params.setTransfer_type(mDemandDetailEntity.transfer_type);
        params.setBaoche_type(mDemandDetailEntity.baoche_type);
        // For siji_type above 1 the locations are replaced by fixed values and the demand type is
        // always sent as NORMAL_CUSTOMER.
        if (mDemandDetailEntity.siji_type > 1) {
            params.setBegin_location("0,0");
            params.setEnd_location("");
            params.setDemand_type_tmp(DemandType.NORMAL_CUSTOMER.getType());
        } else {
            if (mDemandType != -1) {
                params.setDemand_type_tmp(mDemandType);
            }

        }


        // Use types 3 and 4 are resent by day count: begin and end on one date give one date and
        // type 3; spanning two or more dates gives type 4.
        if (usetype == 3 || usetype == 4) {
            if (TimeUtils.getBetweenDates(tvBeginTime.getText().toString(),
                    tvEndTime.getText().toString()).size() == 1) {
                params.setUse_type(3);
            } else {
                params.setUse_type(4);
            }
            // Replaces the baoche_type copied from the loaded demand with the type currently
            // selected in the grid, or MY_SELF.
            params.setBaoche_type(getFullDayType().getType());
            if (getFullDayType() == FullDayUseType.MY_SELF) {
                // NORMAL_CUSTOMER demands send use_trip as JSON mapping each selected day's date
                // to the text in its stroke field; days without an attached row are left out.
                if (mDemandType == DemandType.NORMAL_CUSTOMER.getType()) {
                    ArrayMap<String, String> info = new ArrayMap<>();
                    for (int i = 0; i < mDataUseCarList.size(); i++) {
                        if (mDataUseCarList.get(i).selected) {
                            View item = mRvRealTimeStroke.getChildAt(i);
                            if (item != null) {
                                EditText et_stroke = (EditText) item.findViewById(R.id.et_stroke);
                                info.put(mDataUseCarList.get(i).getDate(), et_stroke.getText().toString());
                            }
                        }
                    }
                    params.setUse_trip(GsonUtil.toJson(info));
                } else {
                    // Other demands snapshot the itinerary the same way changeTimeTripDateListData
                    // does: each selected day gets its destination addresses followed by its stay
                    // area, except the last day, which has no stay field.
                    List<UseCarEntity> list = new ArrayList<>();
                    for (int i = 0; i < mDataUseCarList.size(); i++) {
                        UseCarEntity useCarEntity = new UseCarEntity();
                        useCarEntity.title = mDataUseCarList.get(i).title;
                        useCarEntity.date = mDataUseCarList.get(i).date;
                        useCarEntity.selected = mDataUseCarList.get(i).selected;
                        if (useCarEntity.selected) {
                            List<AreaParams> areaParamsList = new ArrayList<>();
                            View item = mRvTripDate.getLayoutManager().findViewByPosition(i);
                            if (item != null) {
                                LinearLayout ll_inflate_address = (LinearLayout) item.findViewById(R.id.ll_inflate_address);
                                if (getInflatelCount(ll_inflate_address) > 0) {
                                    for (int j = 0; j < getInflatelCount(ll_inflate_address); j++) {
                                        View inflateItem = ll_inflate_address.getChildAt(j);
                                        if (inflateItem != null) {
                                            TextView tvAddress = (TextView) inflateItem.findViewById(R.id.tv_address);
                                            areaParamsList.add(getAreaParams(tvAddress));
                                        }
                                    }
                                }
                                if (i != mDataUseCarList.size() - 1) {
                                    TextView tvStay = (TextView) item.findViewById(R.id.tv_stay_area);
                                    areaParamsList.add(getAreaParams(tvStay));
                                }
                            }
                            useCarEntity.values = areaParamsList;
                        }
                        list.add(useCarEntity);
                    }

                    // midway_list is serialized before the overall start and end are added, so it
                    // holds only the in-between stops. Example: days [A, S] and [B] give midway
                    // [[A, S], [B]] and trip [[start, A, S], [B, end]].
                    params.setMidway_list(GsonUtil.toJson(list));
                    if (list.size() > 0) {
                        list.get(0).values.add(0, mStartAreaParams);
                        list.get(list.size() - 1).values.add(getAreaParams(tvEndArea));
                    }
                    params.setTrip_list(GsonUtil.toJson(list));
                }
            }

        }

        // The remark is sent only when non-empty, so a cleared remark field sends none.
        if (!TextUtils.isEmpty(StrUtils.getString(etRemarkDes))) {
            params.setUse_remark(StrUtils.getString(etRemarkDes));  //用车备注
        }
        return params;
    }

    /**
     * One-button hint dialog used for validation messages that need more than a toast.
     */
    protected void showHintDialog(String hint) {
        new CustomAlertDialog.Builder(this)
                .setTitle("温馨提示")
                .setMessage(hint)
                .setNeutralButton("确定", null)
                .create()
                .show();
    }

    /**
     * If the permission is missing it is requested, with a toast first when a rationale should be
     * shown; if already granted, onPermissionGranted runs at once. The request code is the
     * permission type's own code, mapped back in onRequestPermissionsResult.
     */
    protected void onPermissionCheck(PermissionType permissionType) {
        if (ContextCompat.checkSelfPermission(this, permissionType.getPermission()) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissionType.getPermission())) {
                showToast("请授予"+permissionType.getDes()+"权限");
                requestPermission(permissionType);
            } else {
                requestPermission(permissionType);
            }
        } else {
            Dog.e("TAG", "权限已授予");
            onPermissionGranted(permissionType);
        }
    }

    private void requestPermission(PermissionType permissionType) {
        ActivityCompat.requestPermissions(this,
                new String[]{permissionType.getPermission()},
                permissionType.getType());
    }

    /**
     * Only the audio permission has follow-up work: starting speech input.
     */
    protected void onPermissionGranted(PermissionType permissionType) {
        if(permissionType== PermissionType.RECORD_AUDIO) {
            initSpeech();
        }
    }

    /**
     * Vibrates once for 500 ms with no delay and no repeat, then starts recognition. Non-empty
     * results are appended to mEtStroke with the cursor moved to the end; an empty result shows a
     * toast.
     */
    private void initSpeech(){
        Vibrator vibrator  = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(new long[]{0, 500}, -1);
        new SpeechAnalysisTool(this).initSpeech(content -> {
            mEtStroke.requestFocus();
            if(!TextUtils.isEmpty(content)) {
                String st = mEtStroke.getText().toString()+content;
                mEtStroke.setText(st);
                mEtStroke.setSelection(st.length());
            } else {
                showToast("您似乎没有说话哦");
            }
        });
    }

    /**
     * The first result decides: granted runs the follow-up, denied or empty results open the app's
     * permission settings.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionType permissionType = PermissionType.getTypeByCode(requestCode);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Dog.e("TAG", "onRequestPermissionsResult: 权限获取成功");
            onPermissionGranted(permissionType);
        } else {
            Dog.e("TAG", "onRequestPermissionsResult: 权限获取失败");
            PhoneUtil.gotoPermissionSettings(this);
        }
    }

    /**
     * Day rows for the address itinerary. It is an inner class so it reads the activity's start
     * area, end field, mUpdateDate and row positions; each row has a use-car toggle, a start field
     * on the first day, numbered destinations, a stay area on every day but the last, and an end
     * field on the last day.
     */
    public class DemandAddCarUseDateAdapter extends BaseAdapter<UseCarEntity, BaseViewHolder> {
        public DemandAddCarUseDateAdapter(List<UseCarEntity> data) {
            super(R.layout.item_new_use_car, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, UseCarEntity item) {

            helper.setText(R.id.tv_date_trip, TimeUtils.transtDayMonthFormat3(item.date));
            //出发地,行程
            RelativeLayout rl_trip_date = (RelativeLayout) helper.getView(R.id.rl_trip_date);
            LinearLayout ll_addresses = (LinearLayout) helper.getView(R.id.ll_addresses);

            LinearLayout ll_start_address = (LinearLayout) helper.getView(R.id.ll_start_address);
            TextView tvItemStartArea = (TextView) helper.getView(R.id.tv_start_area);

            LinearLayout ll_end_address = (LinearLayout) helper.getView(R.id.ll_end_address);
            TextView tvItemEndArea = (TextView) helper.getView(R.id.tv_end_area);

            LinearLayout end_tips_layout = (LinearLayout) helper.getView(R.id.end_tips_layout);

            CheckedTextView ctUseCar = (CheckedTextView) helper.getView(R.id.ct_use_car);
            LinearLayout ll_inflate_address = (LinearLayout) helper.getView(R.id.ll_inflate_address);
            LinearLayout ll_stay_address = (LinearLayout) helper.getView(R.id.ll_stay_address);
            TextView tvItemStayArea = (TextView) helper.getView(R.id.tv_stay_area);
            TextView addAddress = (TextView) helper.getView(R.id.iv_add_address);
            // The toggle state comes from item.selected, which validation and submit read, and
            // shows or hides the day's address block.
            ctUseCar.setChecked(item.selected);
            if (ctUseCar.isChecked()) {
                ctUseCar.setText("当天用车");
                ll_addresses.setVisibility(View.VISIBLE);
            } else {
                ctUseCar.setText("当天不用车");
                ll_addresses.setVisibility(View.GONE);
            }
            // Each bind rebuilds the row from scratch: start from mStartAreaParams, no
            // destinations, empty stay area, and the end from tvEndArea or the start when no end
            // is set. Typed addresses survive a rebind only through item.values.
            setAreaParams(tvItemStartArea, mStartAreaParams);
            ll_inflate_address.removeAllViews();
            setAreaParams(tvItemStayArea, null);
            if (getAreaParams(tvEndArea) == null) {
                setAreaParams(tvItemEndArea, mStartAreaParams);
            } else {
                setAreaParams(tvItemEndArea, getAreaParams(tvEndArea));
            }


            tvItemStartArea.setOnClickListener(v -> startActivityForResult(DemandModifySearchPoiActivity.newIntent(DemandModifyNewActivity.this, getAreaParams(tvItemStartArea), 3, 0), REQUEST_CODE_BEGIN_ADDRESS));

            tvItemEndArea.setOnClickListener(v -> {
                startActivityForResult(SearchPoiActivity.newIntent(DemandModifyNewActivity.this, getAreaParams(tvItemEndArea), 3), REQUEST_CODE_END_ADDRESS);
            });

            // The first day hides its date header.
            if (helper.getAdapterPosition() == 0) {
                rl_trip_date.setVisibility(View.GONE);
            } else {
                rl_trip_date.setVisibility(View.VISIBLE);
            }

            // Values are laid out in collection order. On every day but the last, the final value
            // is the stay area; each other value becomes a destination row, blank when null. In a
            // multi-day list only the first value of a non-last day gets a remove button; in a
            // one-day list every value after the first does. Example: three days, day 0 values [A,
            // B, S] give A removable, B fixed, S as stay.
            if (item.values != null && item.values.size() > 0) {
                List<AreaParams> list = item.values;
                for (int i = 0; i< list.size(); i++) {
                    if ((i == list.size() - 1) && helper.getAdapterPosition() != mData.size() - 1) {
                        setAreaParams(tvItemStayArea, item.values.get(i));
                    } else if (item.values.get(i) == null) {
                        if (mData.size() != 1) {
                            inflateTrip(ll_inflate_address, helper.getAdapterPosition(), (helper.getAdapterPosition() != (mData.size() - 1) && i == 0));
                        } else {
                            inflateTrip(ll_inflate_address, helper.getAdapterPosition(), i != 0);
                        }
                    } else {
                        if (mData.size() != 1) {
                            inflateTripData(ll_inflate_address, item.values.get(i), helper.getAdapterPosition(), (helper.getAdapterPosition() != (mData.size() - 1) && i == 0));
                        } else {
                            inflateTripData(ll_inflate_address, item.values.get(i), helper.getAdapterPosition(), i != 0);
                        }
                    }
                }
            } else {
                // With no saved values a blank destination is added only when mUpdateDate is true;
                // it is removable unless it is the last day or the list has one day.
                if (mUpdateDate) {
                    if(mData.size()!=1){
                        inflateTrip(ll_inflate_address, helper.getAdapterPosition(), helper.getAdapterPosition() != (mData.size() - 1));
                    } else{
                        inflateTrip(ll_inflate_address, helper.getAdapterPosition(), false);
                    }
                }
            }
            // Records the day and -1 before launching so onActivityResult fills this stay area.
            // The search opens on the stay address if set, otherwise on the nearest earlier
            // address getItemPreArea finds, and gets whether an address was already set.
            tvItemStayArea.setOnClickListener(v -> {
                mDatePosition = helper.getAdapterPosition();
                mInnerPosstion = -1;
                AreaParams params = getAreaParams(tvItemStayArea);
                AreaParams preParams = getItemPreArea(ll_inflate_address);
                startActivityForResult(SearchPoiActivity.newIntent(DemandModifyNewActivity.this, params != null ? params : preParams, 3, params != null), REQUEST_CODE_INNER_ADRESS);
            });

            // Default visibility first, then the first day shows its start field and the last day
            // swaps the stay field for the end field.
            ll_start_address.setVisibility(View.GONE);
            ll_end_address.setVisibility(View.GONE);
            ll_stay_address.setVisibility(View.VISIBLE);
            end_tips_layout.setVisibility(View.GONE);

            if (helper.getAdapterPosition() == 0) {
                ll_start_address.setVisibility(View.VISIBLE);
            }

            if (helper.getAdapterPosition() == (mData.size() - 1)) {
                ll_stay_address.setVisibility(View.GONE);
                ll_end_address.setVisibility(View.VISIBLE);
            }

            // With several days the last day's toggle is hidden; with one day its visibility is
            // not changed here.
            if(mData.size()>1){
                if (helper.getAdapterPosition() == (mData.size() - 1)) {
                    ctUseCar.setVisibility(View.GONE);
                } else {
                    ctUseCar.setVisibility(View.VISIBLE);
                }
            }

            // Toggling writes straight into the entry so the selection survives rebinds and
            // reaches validation and submit.
            ctUseCar.setOnClickListener(v -> {
                ctUseCar.toggle();
                item.selected = ctUseCar.isChecked();
                if (ctUseCar.isChecked()) {
                    ctUseCar.setText("当天用车");
                    ll_addresses.setVisibility(View.VISIBLE);
                } else {
                    ctUseCar.setText("当天不用车");
                    ll_addresses.setVisibility(View.GONE);
                }
            });
            addAddress.setOnClickListener(v -> {
                inflateTrip(ll_inflate_address, helper.getAdapterPosition(), true);
            });
        }

        /**
         * Adds a blank destination row. Its label number is the row count before adding plus one:
         * with two rows present the new one is numbered 3.
         */
        private void inflateTrip(LinearLayout ll_inflate_address, int position, boolean isNeedShow) {
            View inflateView = LayoutInflater.from(mContext).inflate(R.layout.inflate_use_car,
                    ll_inflate_address, false);
            LinearLayout ll_root = (LinearLayout) inflateView.findViewById(R.id.ll_root);
            TextView tvAddress = (TextView) inflateView.findViewById(R.id.tv_address);
            ImageView iv_remove_adress = (ImageView) inflateView.findViewById(R.id.iv_remove_adress);
            TextView tv_pass_address = (TextView) inflateView.findViewById(R.id.tv_pass_address);
            tv_pass_address.setText("目的地" + (getInflatelCount(ll_inflate_address) + 1) + "：");
            tvAddress.setHint("请输入您的目的地" + (getInflatelCount(ll_inflate_address) + 1));
            if (isNeedShow) {
                iv_remove_adress.setVisibility(View.VISIBLE);
                iv_remove_adress.setOnClickListener(v -> {
                    deleteInfalte(ll_inflate_address, ll_root, position);
                });
            } else {
                iv_remove_adress.setVisibility(View.GONE);
            }

            // Stores the row's current child index and the day before searching; mDatePosition
            // must be set before getItemPreArea, whose fallbacks look up the day row by it.
            tvAddress.setOnClickListener(v -> {
                mInnerPosstion = ll_inflate_address.indexOfChild(ll_root);
                mDatePosition = position;
                AreaParams area = getAreaParams(tvAddress);
                AreaParams preParams = getItemPreArea(ll_inflate_address, (TextView) v);
                startActivityForResult(SearchPoiActivity.newIntent(DemandModifyNewActivity.this, area != null ? area : preParams, 3, area != null), REQUEST_CODE_INNER_ADRESS);
            });
            ll_inflate_address.addView(ll_root);
        }

        /**
         * Like inflateTrip but filled with saved params; a null param adds nothing. Its click
         * opens the search on its own address only, without a fallback.
         */
        private void inflateTripData(LinearLayout ll_inflate_address, AreaParams addressData, int position, boolean isNeedShow) {
            if (addressData == null) return;
            View inflateView = LayoutInflater.from(mContext).inflate(R.layout.inflate_use_car,
                    ll_inflate_address, false);
            LinearLayout ll_root = (LinearLayout) inflateView.findViewById(R.id.ll_root);
            TextView tvAddress = (TextView) inflateView.findViewById(R.id.tv_address);
            TextView tv_pass_address = (TextView) inflateView.findViewById(R.id.tv_pass_address);
            tv_pass_address.setText("目的地" + (getInflatelCount(ll_inflate_address) + 1) + "：");
            tvAddress.setHint("请输入您的目的地" + (getInflatelCount(ll_inflate_address) + 1));
            setAreaParams(tvAddress, addressData);
            ImageView iv_remove_adress = (ImageView) inflateView.findViewById(R.id.iv_remove_adress);
            if (isNeedShow) {
                iv_remove_adress.setVisibility(View.VISIBLE);
                iv_remove_adress.setOnClickListener(v -> {
                    deleteInfalte(ll_inflate_address, ll_root, position);
                });
            } else {
                iv_remove_adress.setVisibility(View.GONE);
            }
            tvAddress.setOnClickListener(v -> {
                mInnerPosstion = ll_inflate_address.indexOfChild(ll_root);
                mDatePosition = position;
                startActivityForResult(SearchPoiActivity.newIntent(DemandModifyNewActivity.this, getAreaParams(tvAddress), 3), REQUEST_CODE_INNER_ADRESS);
            });
            ll_inflate_address.addView(ll_root);
        }

        /**
         * Finds a starting point for a destination search: the clicked row or the nearest earlier
         * row with an address, then the day's inner end field, then getItemLastArea. If the
         * clicked field isn't found the search starts at index 0. Example: rows [A, blank, clicked
         * blank] return A. Any exception falls back to getItemLastArea.
         */
        private AreaParams getItemPreArea(LinearLayout ll_inflate_address, TextView textView) {
            if (ll_inflate_address == null) return null;

            try {
                int childCount = ll_inflate_address.getChildCount();
                int currentIndex = 0;
                if (childCount > 0) {
                    for (int i = 0; i < childCount; i++) {
                        View childView = ll_inflate_address.getChildAt(i);
                        if (childView == null) {
                            continue;
                        }
                        TextView tvAddress = (TextView) childView.findViewById(R.id.tv_address);
                        if (textView == tvAddress) {
                            currentIndex = i;
                            break;
                        }
                    }
                    for (int i = currentIndex; i >= 0; i--) {
                        View childView = ll_inflate_address.getChildAt(i);
                        if (childView == null) {
                            continue;
                        }
                        TextView tvAddress = (TextView) childView.findViewById(R.id.tv_address);
                        if (tvAddress == null) {
                            continue;
                        }

                        AreaParams addressParams = getAreaParams(tvAddress);
                        if (addressParams != null) {
                            return addressParams;
                        }
                    }
                }

                View datePosttion = mRvTripDate.getChildAt(mDatePosition);
                AreaParams addressParams = null;
                if (datePosttion != null) {
                    TextView tvEndArea = (TextView) datePosttion.findViewById(R.id.tv_inner_end_area);
                    addressParams = getAreaParams(tvEndArea);
                }
                return addressParams != null ? addressParams : getItemLastArea();
            } catch (Exception e) {
                e.printStackTrace();
                return getItemLastArea();
            }

        }
        /**
         * Same backward search for the stay area, starting past the last row; getChildAt returns
         * null for that index, so the loop effectively starts at the last row.
         */
        private AreaParams getItemPreArea(LinearLayout ll_inflate_address) {
            if (ll_inflate_address == null) return null;

            try {
                int childCount = ll_inflate_address.getChildCount();
                if (childCount > 0) {

                    for (int i = childCount; i >= 0; i--) {
                        View childView = ll_inflate_address.getChildAt(i);
                        if (childView == null) {
                            continue;
                        }
                        TextView tvAddress = (TextView) childView.findViewById(R.id.tv_address);
                        if (tvAddress == null) {
                            continue;
                        }

                        AreaParams addressParams = getAreaParams(tvAddress);
                        if (addressParams != null) {
                            return addressParams;
                        }
                    }
                }
                return getItemLastArea();
            } catch (Exception e) {
                e.printStackTrace();
                return getItemLastArea();
            }

        }

        /**
         * Walks earlier days from mDatePosition - 1 down, returning each day's stay area or else
         * its latest destination with an address. It returns null when an earlier day's row isn't
         * an attached child, and when no earlier day has one the overall start area is used; day 0
         * goes straight to the start area.
         */
        private AreaParams getItemLastArea() {
            try {
                AreaParams lastArea = null;
                for (int position = mDatePosition - 1; position >= 0; position--) {
                    View datePosttion = mRvTripDate.getChildAt(position);
                    if (datePosttion == null) {
                        return null;
                    }

                    TextView tvStayArea = (TextView) datePosttion.findViewById(R.id.tv_stay_area);
                    AreaParams addressParams = getAreaParams(tvStayArea);
                    if (addressParams != null) {
                        return addressParams;
                    }

                    View inflateView = datePosttion.findViewById(R.id.ll_inflate_address);
                    if (inflateView instanceof LinearLayout) {
                        LinearLayout ll_inflate_address = (LinearLayout) inflateView;
                        for (int childPos = ll_inflate_address.getChildCount(); childPos >= 0; childPos--) {
                            View childView = ll_inflate_address.getChildAt(childPos);
                            if (childView == null) {
                                continue;
                            }
                            TextView tvAddress = (TextView) childView.findViewById(R.id.tv_address);
                            if (tvAddress == null) {
                                continue;
                            }

                            lastArea = getAreaParams(tvAddress);
                            if (lastArea != null) {
                                return lastArea;
                            }
                        }

                    }
                }
                // lastArea only reaches this line as null, since every non-null value returned
                // earlier.
                return (lastArea != null ? lastArea : getAreaParams(tvStartArea));
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }


        /**
         * Removes the row, then renumbers the remaining labels and hints so they stay consecutive.
         */
        private void deleteInfalte(LinearLayout ll_inflate_address, LinearLayout ll_root, int position) {
            int indexOfChild = ll_inflate_address.indexOfChild(ll_root);
            int inflatelCount = getInflatelCount(ll_inflate_address);
            if (indexOfChild < inflatelCount) {
                ll_inflate_address.removeViewAt(ll_inflate_address.indexOfChild(ll_root));
            }
            refreshTextForPosition(ll_inflate_address, position);
        }

        /**
         * Renumbers from 1 in child order: removing the second of three rows leaves labels 1 and
         * 2.
         */
        private void refreshTextForPosition(LinearLayout ll_inflate_address, int position) {
            try {
                int inflatelCount = getInflatelCount(ll_inflate_address);
                for (int i = 0; i < inflatelCount; i++) {
                    View childAt = ll_inflate_address.getChildAt(i);
                    if (childAt == null) {
                        continue;
                    }
                    TextView tvPassAddress = (TextView) childAt.findViewById(R.id.tv_pass_address);
                    if (tvPassAddress != null) {
                        tvPassAddress.setText(String.format(Locale.getDefault(), "目的地%d：", i + 1));
                    }

                    TextView tvAddress = (TextView) childAt.findViewById(R.id.tv_address);
                    if (tvAddress != null) {
                        tvAddress.setHint(String.format(Locale.getDefault(), "请输入您的目的地%d" , (i + 1)));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        private int getInflatelCount(LinearLayout ll_inflate_address) {
            return ll_inflate_address.getChildCount();
        }

    }


    /**
     * Day rows for free-text strokes with a voice-input button; the text typed here is not written
     * back to the entry, so validation and getParams_2 read it from the row views.
     */
    public class DemandAddCarUseRealTimeDateAdapter extends BaseAdapter<UseCarEntity, BaseViewHolder> {
        public DemandAddCarUseRealTimeDateAdapter(List<UseCarEntity> data) {
            super(R.layout.item_real_time_use_car, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, UseCarEntity item) {

            helper.setText(R.id.tv_date_trip, TimeUtils.transtDayMonthFormat3(item.date));
            EditText et_stroke = (EditText) helper.getView(R.id.et_stroke);
            ImageButton ib_record = (ImageButton) helper.getView(R.id.ib_record);
            // Registered before setText below so the button icon already reflects the loaded text.
            et_stroke.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    ib_record.setImageResource(TextUtils.isEmpty(s.toString()) ? R.drawable.btn_bg_pressed_talk : R.drawable.btn_bg_carry_on_talk);
                }
            });
            et_stroke.setText(item.getUse_trip());
            // Remembers this row's field for initSpeech, then checks the audio permission;
            // returning false leaves the long click unconsumed.
            ib_record.setOnLongClickListener(v -> {
                mEtStroke = et_stroke;
                checkSpeechPermissions();
                return false;
            });

        }
        private void checkSpeechPermissions(){
            onPermissionCheck(PermissionType.RECORD_AUDIO);
        }
    }
}
