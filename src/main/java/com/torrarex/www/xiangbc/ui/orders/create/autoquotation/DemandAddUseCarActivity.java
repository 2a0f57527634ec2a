/*
 * Edits a multi-day car-use trip: one start area, one final end area, and for each date a first
 * destination plus any number of extra stops. newIntent packs the start area, end area and date
 * list into extras; initEventAndData reads them back; the inner adapter builds one RecyclerView
 * row per date. Each chosen address lives only as an AreaParams tag on its TextView. Click
 * handlers record mDatePosition and mInnerPosstion before opening a picker, and onActivityResult
 * uses them to find the view to tag. On submit, isDataValid checks the rows, and submitData reads
 * the tags back into a new UseCarEntity list, which it returns through the result extras that the
 * static getters read.
 */
package com.torrarex.www.xiangbc.ui.orders.create.autoquotation;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseNormalActivity;
import com.torrarex.www.xiangbc.model.entity.UseCarEntity;
import com.torrarex.www.xiangbc.model.params.AreaParams;
import com.torrarex.www.xiangbc.ui.address.DemandModifySearchPoiActivity;
import com.torrarex.www.xiangbc.ui.address.base.SearchPoiActivity;
import com.torrarex.www.xiangbc.ui.orders.create.BegDialogFragment;
import com.torrarex.www.xiangbc.util.Dog;
import com.torrarex.www.xiangbc.util.TimeUtils;
import com.torrarex.www.xiangbc.widget.adapter.BaseAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DemandAddUseCarActivity extends BaseNormalActivity implements BegDialogFragment.OnLeaveCallback {
    /**
     * Input extra keys, shared by newIntent (writer) and initEventAndData (reader).
     */
    public static String EXTRA_START_AREA = "EXTRA_START_AREA";
    public static String EXTRA_END_AREA = "EXTRA_END_AREA";
    public static String EXTRA_USE_CAR_ENTITY = "EXTRA_USE_CAR_ENTITY";

    /**
     * Result extra keys, written by submitData and read by the static getResult helpers.
     */
    public static String EXTRA_RESULT_START_AREA = "EXTRA_RESULT_START_AREA";
    public static String EXTRA_RESULT_END_AREA = "EXTRA_RESULT_END_AREA";
    public static String EXTRA_RESULT_TRIP_LIST = "EXTRA_RESULT_TRIP_LIST";

    /**
     * Request codes tell onActivityResult which picker returned: 98 sets the header start, 100 the
     * header end, and 102 a stop inside one date row.
     */
    private static final int REQUEST_CODE_BEGIN_ADDRESS = 98;
    private static final int REQUEST_CODE_END_ADDRESS = 100;
    private static final int REQUEST_CODE_INNER_ADRESS = 102;

    /**
     * Date rows, replaced by the intent list in initEventAndData. The adapter is built on this
     * same list, so a row toggle that writes item.selected changes the entities that isDataValid
     * and submitData later read.
     */
    private List<UseCarEntity> mUseList = new ArrayList<>();

    RecyclerView mRvTripDate;
    TextView mTvStartArea;
    TextView mTvEndArea;
    TextView mTvDateTrip;

    private DemandAddUseCarActivity.DemandAddCarUseDateAdapter mAdapter;
    /**
     * Initial areas from the intent. Every row shows them, and the start area stands in wherever
     * the end area is null.
     */
    public AreaParams startAreaParams;
    public AreaParams endAreaParams;
    /**
     * Row index of the stop last clicked. It is set just before a picker opens and read on its
     * return and by the previous-point lookups. Rows are fetched with mRvTripDate.getChildAt, so
     * it is used as a child index.
     */
    public int mDatePosition;
    /**
     * -1 targets the row's tv_inner_end_area; any other value is the index of an extra stop card
     * inside that row's ll_inflate_address.
     */
    public int mInnerPosstion;

    /**
     * The list is cast to Serializable, so a List implementation that is not Serializable fails
     * here with a ClassCastException; an ArrayList passes.
     */
    public static Intent newIntent(Context context, AreaParams startAreaParams, AreaParams endAreaParams, List<UseCarEntity> useList) {
        Intent intro = new Intent(context, DemandAddUseCarActivity.class);
        intro.putExtra(EXTRA_START_AREA, startAreaParams);
        intro.putExtra(EXTRA_END_AREA, endAreaParams);
        intro.putExtra(EXTRA_USE_CAR_ENTITY, (Serializable) useList);
        return intro;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home arrow has an action, but true is returned for every item, so no item falls
        // through to the superclass handler.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Finishes without calling setResult, so the caller receives RESULT_CANCELED and keeps its
        // old trip data.
        finish();
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // If an extra is absent, these fields become null. initToolBar and initView check mUseList
        // for null; the end area's null case is handled by falling back to the start area.
        startAreaParams = (AreaParams) getIntent().getSerializableExtra(EXTRA_START_AREA);
        endAreaParams = (AreaParams) getIntent().getSerializableExtra(EXTRA_END_AREA);
        mUseList = (List<UseCarEntity>) getIntent().getSerializableExtra(EXTRA_USE_CAR_ENTITY);
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // All three steps read the fields loaded from the intent.
        initToolBar();
        initRecycleView();
        initView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_day_use_car;
    }

    private void initToolBar() {
        // One date gives "<date>用车"; several dates span from the first date to the last, for
        // example 3 entries give the title "<first>至<third>用车". A null or empty list leaves the
        // title unchanged.
        if (mUseList != null) {
            if (mUseList.size() == 1) {
                mTvToolbarTitle.setText(TimeUtils.transtDayMonthFormat2(mUseList.get(0).date) + "用车");
            } else if (mUseList.size() > 1) {
                mTvToolbarTitle.setText(
                        TimeUtils.transtDayMonthFormat2(mUseList.get(0).date)
                                + "至"
                                + TimeUtils.transtDayMonthFormat2(mUseList.get(mUseList.size() - 1).date)
                                + "用车");
            }
        }
    }

    private void initView() {
        // The header shows the first date only.
        if (mUseList != null && mUseList.size() > 0) {
            mTvDateTrip.setText(TimeUtils.transtDayMonthFormat3(mUseList.get(0).date));
        }
        setAreaParams(mTvStartArea, startAreaParams);
        // With no end area, the end shows the start area, making the trip a round trip by default.
        if (endAreaParams == null) {
            setAreaParams(mTvEndArea, startAreaParams);
        } else {
            setAreaParams(mTvEndArea, endAreaParams);
        }
    }

    private void initRecycleView() {
        // The adapter gets the mUseList instance itself, not a copy.
        mAdapter = new DemandAddUseCarActivity.DemandAddCarUseDateAdapter(mUseList);
        mRvTripDate.setHasFixedSize(true);
        mRvTripDate.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRvTripDate.setLayoutManager(layoutManager);
        mRvTripDate.setAdapter(mAdapter);
    }

    /**
     * The tag is what every reader uses; the text is only for display. A null area clears both, so
     * the hint shows and getAreaParams returns null.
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

    private AreaParams getAreaParams(TextView textView) {
        // A null tag, or a tag of any other type, counts as "not chosen yet".
        if (textView.getTag() instanceof AreaParams) {
            return (AreaParams) textView.getTag();
        } else {
            return null;
        }
    }
    //上一条行程位置的终点地址
    private AreaParams getItemPreArea(LinearLayout linearLayout, TextView currentTextView) {
        if (linearLayout == null) {
            return null;
        }
        try {
            AreaParams areaParam = null;
            // If the clicked view is not found among the cards, position stays 0, and the backward
            // scan checks only the first card.
            int position = 0;
            //获取textview在LinearLayout中的位置
            int childCount = linearLayout.getChildCount();
            if (childCount > 0) {
                for (int i = 0; i < childCount; i++) {
                    View childAt = linearLayout.getChildAt(i);
                    if (childAt != null) {
                        if (currentTextView == childAt.findViewById(R.id.tv_address)) {
                            position = i;
                            break;
                        }
                    }
                }
                //从点击的位置往索引往前查找
                for (int i = position; i >= 0; i--) {
                    View preItemView = linearLayout.getChildAt(i);
                    if (preItemView != null) {
                        TextView preTextView = preItemView.findViewById(R.id.tv_address);
                        if (preTextView != null) {
                            areaParam = getAreaParams(preTextView);
                            //先找当前列表的前行程
                            if (areaParam != null) {
                                return areaParam;
                            }
                        }
                    }
                }
            }
            // If no earlier card in this row has an address, the row's first destination is the
            // previous point.
            View viewFromRecycle = mRvTripDate.getChildAt(mDatePosition);
            if (viewFromRecycle != null) {
                TextView textView = viewFromRecycle.findViewById(R.id.tv_inner_end_area);
                areaParam = getAreaParams(textView);
            }
            return areaParam == null ? getItemLastArea() : areaParam;

        } catch (Exception e) {
            e.printStackTrace();
            return getItemLastArea();
        }

    }

    //日期行程的终点
    private AreaParams getItemLastArea() {
        try {
            AreaParams areaParam = null;
            for (int i = mDatePosition - 1; i >= 0; i--) {
                View childAtView = mRvTripDate.getChildAt(i);
                // A row with no attached view ends the search with null rather than looking
                // further back.
                if (childAtView == null) {
                    return null;
                }
                View linearLayout = childAtView.findViewById(R.id.ll_inflate_address);
                if (linearLayout instanceof LinearLayout) {
                    LinearLayout linearPreNewLayout = (LinearLayout) linearLayout;
                    //逆向遍历,拿到点终点站
                    int count = linearPreNewLayout.getChildCount();

                    // j starts at count, one past the last card. ViewGroup.getChildAt returns null
                    // there, so that first pass is skipped by the null check.
                    for (int j = count; j >= 0; j--) {
                        View innderChildView = linearPreNewLayout.getChildAt(j);
                        if (innderChildView != null) {
                            TextView childTextView = innderChildView.findViewById(R.id.tv_address);

                            if (childTextView != null) {
                                areaParam = getAreaParams(childTextView);
                                if (areaParam != null) {
                                    break;
                                }
                            }
                        }
                    }
                }
                // Stops the outer walk as soon as a stop card supplied an area, so the row's first
                // destination is read only when no card has one.
                if (areaParam != null) break;

                TextView preFirstEndTextView = childAtView.findViewById(R.id.tv_inner_end_area);
                areaParam = getAreaParams(preFirstEndTextView);
                if (areaParam != null) {
                    break;
                }
            }
            return areaParam == null ? getAreaParams(mTvStartArea) : areaParam;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled picker leaves every view unchanged. In each
        // case a null result is only logged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_END_ADDRESS:
                    AreaParams areaEndParams = SearchPoiActivity.getResultParams(data);
                    if (areaEndParams == null) {
                        Dog.e(getClass().getSimpleName(), "onActivityResult: 出发地选择回调失败");
                    } else {
                        //终点修改
                        setAreaParams(mTvEndArea, areaEndParams);
                        // The new end also goes into the last row's tv_end_area, so the header and
                        // the last row show the same place. If that row has no attached view, only
                        // the header changes.
                        View viewFromRecycle = mRvTripDate.getChildAt(mUseList.size() - 1);
                        if (viewFromRecycle != null) {
                            TextView textView = viewFromRecycle.findViewById(R.id.tv_end_area);
                            setAreaParams(textView, areaEndParams);
                        }


                    }
                    break;
                case REQUEST_CODE_INNER_ADRESS:
                    AreaParams areaInnerEndParams = SearchPoiActivity.getResultParams(data);
                    if (areaInnerEndParams == null) {
                        Dog.e(getClass().getSimpleName(), "onActivityResult: 出发地选择回调失败");
                    } else {
                        //RecycleView对应ItemView
                        View viewFromRecycle = mRvTripDate.getChildAt(mDatePosition);
                        if (mInnerPosstion == -1) {//点击日期对应下的InnerEnd
                            if (viewFromRecycle != null) {
                                TextView textView = viewFromRecycle.findViewById(R.id.tv_inner_end_area);
                                setAreaParams(textView, areaInnerEndParams);
                            }
                        } else {//设置对应itemView中ll_inflate_address的某个索引的InnerCardView中的TextView
                            if (viewFromRecycle != null) {
                                LinearLayout newAddressesGroup = viewFromRecycle.findViewById(R.id.ll_inflate_address);
                                // getChildAt returns null for an index outside the current cards,
                                // and that case changes nothing.
                                View innerCardView = newAddressesGroup.getChildAt(mInnerPosstion);
                                if (innerCardView != null) {
                                    TextView textView = innerCardView.findViewById(R.id.tv_address);
                                    setAreaParams(textView, areaInnerEndParams);
                                }
                            }
                        }
                    }
                    break;
                case REQUEST_CODE_BEGIN_ADDRESS:
                    AreaParams areaParams = SearchPoiActivity.getResultParams(data);
                    if (areaParams == null) {
                        Dog.e(getClass().getSimpleName(), "onActivityResult: 出发地选择回调失败");
                    } else {
                        //出发地修改,第一条行程的开始站
                        setAreaParams(mTvStartArea, areaParams);
                        // The start area is mirrored into the first row's tv_start_area.
                        View viewFromRecycle = mRvTripDate.getChildAt(0);
                        if (viewFromRecycle != null) {
                            TextView textView = viewFromRecycle.findViewById(R.id.tv_start_area);
                            setAreaParams(textView, areaParams);
                        }
                    }

                    break;
                default:
            }
        }
    }

    @Override
    public void onLeave(View view) {
        finish();
    }

    /**
     * RecyclerView的ItemView中添加的目的地的删除操作
     */
    private void deleteInfalte(LinearLayout newAddressesGroup, LinearLayout innerCardView, int datePosition) {
        if (newAddressesGroup.indexOfChild(innerCardView) < getInflatelCount(newAddressesGroup)) {
            newAddressesGroup.removeViewAt(newAddressesGroup.indexOfChild(innerCardView));//删除当前InnerCardView
        }
        refreshTextForPosition(newAddressesGroup, datePosition);
    }

    /**
     * 刷新InnerCardView上的"目的地n"和"请输入目的地n"
     */
    private void refreshTextForPosition(LinearLayout newAddressesGroup, int datePosition) {
        try {
            int childCount = getInflatelCount(newAddressesGroup);
            for (int i = 0; i < childCount; i++) {
                int beginPosition;
                if (datePosition == 0) {
                    beginPosition = i + 2;
                } else {
                    beginPosition = i + 1;
                }
                View innerCardView = newAddressesGroup.getChildAt(i);
                if (innerCardView != null) {
                    TextView textView = innerCardView.findViewById(R.id.tv_pass_address);
                    if (textView != null) {
                        textView.setText(String.format(Locale.getDefault(), "目的地%d：", beginPosition));
                    }

                    TextView textViewAddress = innerCardView.findViewById(R.id.tv_address);
                    if (textViewAddress != null) {
                        textViewAddress.setHint(String.format(Locale.getDefault(), "请输入目的地%d", beginPosition));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private int getInflatelCount(LinearLayout linearLayout) {
        return linearLayout.getChildCount();
    }

    public void onViewClicked(View view) {
        // The end picker and the start picker each get the current header value as their preset.
        // Submit goes ahead only after validation passes.
        switch (view.getId()) {
            case R.id.ll_end_address: //跳转到最后一条日期的终点站
                startActivityForResult(SearchPoiActivity.newIntent(this, getAreaParams(mTvEndArea), 3), REQUEST_CODE_END_ADDRESS);
                break;
            case R.id.ll_start_address:
                startActivityForResult(DemandModifySearchPoiActivity.newIntent(this, getAreaParams(mTvStartArea), 3, 0), REQUEST_CODE_BEGIN_ADDRESS);
                break;
            case R.id.btn_submit:
                if (isDataValid()) {
                    submitData();
                }
                break;
        }
    }

    /**
     * Requires the header start and end. Then, for each selected date whose row view exists, it
     * requires the first destination and every extra stop. The first gap found shows a toast
     * naming that date and stops the check. Unselected dates are skipped.
     */
    private boolean isDataValid() {
        if (getAreaParams(mTvStartArea) == null) {
            showToast("请先选择出发地");
            return false;
        }
        if (getAreaParams(mTvEndArea) == null) {
            showToast("请先选择结束地");
            return false;
        }

        for (int i = 0; i < mUseList.size(); i++) {
            UseCarEntity entity = mUseList.get(i);
            if (entity.selected) {
                // Rows are fetched by child index; a date with no attached view is skipped and not
                // checked.
                View childView = mRvTripDate.getChildAt(i);
                if (childView != null) {
                    TextView textView = childView.findViewById(R.id.tv_inner_end_area);
                    if (getAreaParams(textView) == null) {
                        showToast("请先填写完整" + mUseList.get(i).getDate() + "行程");
                        return false;
                    } else {
                        LinearLayout linearLayout = childView.findViewById(R.id.ll_inflate_address);
                        int childCount = getInflatelCount(linearLayout);
                        if (childCount > 0) {
                            for (int j = 0; j < getInflatelCount(linearLayout); j++) {
                                View innerChildView = linearLayout.getChildAt(j);
                                if (innerChildView != null) {
                                    TextView textViewInner = innerChildView.findViewById(R.id.tv_address);
                                    if (getAreaParams(textViewInner) == null) {
                                        showToast("请先填写完整" + mUseList.get(i).getDate() + "行程");
                                        return false;
                                    }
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
     * 从各ItemView中读取行程地址并作为结果返回
     */
    private void submitData() {
        List<UseCarEntity> useCarEntityList = new ArrayList<>();
        for (int i = 0; i < mUseList.size(); i++) {
            UseCarEntity entity = new UseCarEntity();
            entity.title = mUseList.get(i).title;
            entity.date = mUseList.get(i).date;
            entity.selected = mUseList.get(i).selected;
            if (entity.selected) {
                List<AreaParams> useCarEntityPoint = new ArrayList<>();

                // A selected date whose row view is missing gets an empty values list.
                View childView = mRvTripDate.getChildAt(i);
                if (childView != null) {
                    //日期行程终点
                    TextView textView = childView.findViewById(R.id.tv_inner_end_area);
                    AreaParams endPointInDate = getAreaParams(textView);
                    useCarEntityPoint.add(endPointInDate);

                    LinearLayout linearLayout = childView.findViewById(R.id.ll_inflate_address);
                    int childCount = getInflatelCount(linearLayout);
                    if (childCount > 0) {
                        for (int j = 0; j < getInflatelCount(linearLayout); j++) {
                            View innerChildView = linearLayout.getChildAt(j);
                            if (innerChildView != null) {
                                //添加地
                                TextView textViewInner = innerChildView.findViewById(R.id.tv_address);
                                AreaParams addedPoint = getAreaParams(textViewInner);
                                useCarEntityPoint.add(addedPoint);
                            }
                        }
                    }
                }
                entity.values = useCarEntityPoint;
            }
            useCarEntityList.add(entity);
        }
        // The trip list, header start and header end are returned together with RESULT_OK, then
        // the screen closes.
        Intent intent = new Intent();
        intent.putExtra(EXTRA_RESULT_TRIP_LIST, (Serializable) useCarEntityList);
        intent.putExtra(EXTRA_RESULT_START_AREA, getAreaParams(mTvStartArea));
        intent.putExtra(EXTRA_RESULT_END_AREA, getAreaParams(mTvEndArea));
        setResult(RESULT_OK, intent);
        finish();
    }

    public static AreaParams getResultStartParams(Intent data) {
        // Each getter returns null for a null intent or a missing extra.
        return data != null ? (AreaParams) data.getSerializableExtra(EXTRA_RESULT_START_AREA) : null;
    }

    public static AreaParams getResultEndParams(Intent data) {
        return data != null ? (AreaParams) data.getSerializableExtra(EXTRA_RESULT_END_AREA) : null;
    }

    @SuppressWarnings("unchecked")
    public static List<UseCarEntity> getResultUseList(Intent data) {
        return data != null ? (List<UseCarEntity>) data.getSerializableExtra(EXTRA_RESULT_TRIP_LIST) : null;
    }

    /**
     * Binds one date row: the date, copies of the header start and end, the first destination, the
     * extra stop cards and the use-car toggle. Its click handlers write the shared position fields
     * that onActivityResult reads.
     */
    public class DemandAddCarUseDateAdapter extends BaseAdapter<UseCarEntity, BaseViewHolder> {
        public DemandAddCarUseDateAdapter(List<UseCarEntity> data) {
            super(R.layout.item_use_car, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, UseCarEntity item) {
            //日期行程
            helper.setText(R.id.tv_date_trip, TimeUtils.transtDayMonthFormat3(item.date));
            //日期布局
            RelativeLayout rlTripDate = (RelativeLayout) helper.getView(R.id.rl_trip_date);
            //行程主体
            LinearLayout llAddresses = (LinearLayout) helper.getView(R.id.ll_addresses);
            //出发地布局
            LinearLayout llStartAddress = (LinearLayout) helper.getView(R.id.ll_start_address);
            //出发地
            TextView tvStartArea = (TextView) helper.getView(R.id.tv_start_area);
            //终点布局
            LinearLayout llEndAddress = (LinearLayout) helper.getView(R.id.ll_end_address);
            //终点
            TextView tvEndArea = (TextView) helper.getView(R.id.tv_end_area);
            //用车默认
            CheckedTextView ctDefault = (CheckedTextView) helper.getView(R.id.ct_use_car);
            //一日行程
            LinearLayout llAddNewAddress = (LinearLayout) helper.getView(R.id.ll_inflate_address);
            //添加一日行程
            TextView tvInflate = (TextView) helper.getView(R.id.iv_add_address);
            //行程终点站
            TextView tvInnerEndArea = (TextView) helper.getView(R.id.tv_inner_end_area);

            TextView tvPassAddress = (TextView) helper.getView(R.id.tv_pass_address);
            // Each row shows the header areas, with the same start fallback that initView uses.
            setAreaParams(tvStartArea, startAreaParams);
            if (endAreaParams == null) {
                setAreaParams(tvEndArea, startAreaParams);
            } else {
                setAreaParams(tvEndArea, endAreaParams);
            }
            tvStartArea.setOnClickListener(v -> {
                startActivityForResult(DemandModifySearchPoiActivity.newIntent(DemandAddUseCarActivity.this,
                        getAreaParams(tvStartArea), 3, 0), REQUEST_CODE_BEGIN_ADDRESS);
            });
            tvEndArea.setOnClickListener(v -> {
                startActivityForResult(SearchPoiActivity.newIntent(DemandAddUseCarActivity.this,
                        getAreaParams(tvEndArea), 3), REQUEST_CODE_END_ADDRESS);
            });
            // Row 0 hides its date header and labels tv_inner_end_area as destination 1. Other
            // rows show the date and label it as that day's departure point.
            if (helper.getAdapterPosition() == 0) {
                rlTripDate.setVisibility(View.GONE);
                tvPassAddress.setText("目的地1：");
                tvInnerEndArea.setHint("请输入您的目的地1");
            } else {
                rlTripDate.setVisibility(View.VISIBLE);
                tvPassAddress.setText("出发地：");
                tvInnerEndArea.setHint("请输入您的出发地");
            }


            // values[0] fills the first destination and each later value becomes a filled card;
            // inflateTripData drops null entries. An entity with no values gets one blank card.
            if (item.values != null && item.values.size() > 0) {
                for (int i = 0; i < item.values.size(); i++) {
                    if (i == 0) {
                        setAreaParams(tvInnerEndArea, item.values.get(i));
                    } else {
                        inflateTripData(llAddNewAddress, item.values.get(i), helper.getAdapterPosition());
                    }

                }
            } else {
                inflateTrip(llAddNewAddress, helper.getAdapterPosition());
            }
            // For an empty first destination, the picker preset is the last point of the earlier
            // days. hasParam tells the picker whether the preset is this field's own current
            // value.
            tvInnerEndArea.setOnClickListener(v -> {
                mDatePosition = helper.getAdapterPosition();
                mInnerPosstion = -1;
                AreaParams areaParams = getAreaParams(tvInnerEndArea);
                AreaParams areaPreParams = getItemLastArea();
                boolean hasParam = false;
                if (areaParams != null) {
                    hasParam = true;
                }
                startActivityForResult(SearchPoiActivity.newIntent(DemandAddUseCarActivity.this,
                        hasParam ? areaParams : areaPreParams, 3, hasParam), REQUEST_CODE_INNER_ADRESS);
            });

            // Both header rows are hidden first, then the start is shown only on row 0 and the end
            // only on the last row; a single-date list shows both.
            llStartAddress.setVisibility(View.GONE);
            llEndAddress.setVisibility(View.GONE);
            //显示开始地和结束地
            if (helper.getAdapterPosition() == 0) {
                llStartAddress.setVisibility(View.VISIBLE);
            }
            if (helper.getAdapterPosition() == mData.size() - 1) {
                llEndAddress.setVisibility(View.VISIBLE);
            }


            //当天用车与否
            if (mData.size() > 1) {
                if (helper.getAdapterPosition() == mData.size() - 1) {
                    ctDefault.setVisibility(View.GONE);
                } else {
                    ctDefault.setVisibility(View.VISIBLE);
                }
            }
            // The toggle writes item.selected straight into the shared entity. Turning it off
            // hides the row's address section, and validation and submit then skip that date.
            ctDefault.setOnClickListener(v -> {
                ctDefault.toggle();
                item.selected = ctDefault.isChecked();
                if (ctDefault.isChecked()) {
                    ctDefault.setText("当天用车");
                    llAddresses.setVisibility(View.VISIBLE);
                } else {
                    ctDefault.setText("当天不用车");
                    llAddresses.setVisibility(View.GONE);
                }

            });
            // Appends one blank stop card to this row.
            tvInflate.setOnClickListener(v -> {
                inflateTrip(llAddNewAddress, helper.getAdapterPosition());
            });
        }


        /**
         * RecyclerView的ItemView中添加目的地
         */
        private void inflateTrip(LinearLayout newAddressesGroup, int datePosition) {
            // The label number comes from the card count before this card is added: row 0 uses
            // count+2, other rows count+1. For example, row 0 with one card labels the new card
            // "目的地3".
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.inflate_use_car, newAddressesGroup, false);
            LinearLayout innerCardView = inflate.findViewById(R.id.ll_root);
            TextView tvAddress = inflate.findViewById(R.id.tv_address);
            ImageView ivRemoveAdress = inflate.findViewById(R.id.iv_remove_adress);
            TextView tvPassAddress = inflate.findViewById(R.id.tv_pass_address);
            if (datePosition == 0) {
                tvPassAddress.setText("目的地" + (getInflatelCount(newAddressesGroup) + 2) + "：");
                tvAddress.setHint("请输入目的地" + (getInflatelCount(newAddressesGroup) + 2));
            } else {
                tvPassAddress.setText("目的地" + (getInflatelCount(newAddressesGroup) + 1) + "：");
                tvAddress.setHint("请输入目的地" + (getInflatelCount(newAddressesGroup) + 1));
            }
            ivRemoveAdress.setOnClickListener(v -> {
                deleteInfalte(newAddressesGroup, innerCardView, datePosition);
            });
            tvAddress.setOnClickListener(v -> {
                // The card's index is read at click time, so it stays correct after earlier cards
                // are deleted.
                mInnerPosstion = newAddressesGroup.indexOfChild(innerCardView);
                mDatePosition = datePosition;
                AreaParams areaParams = getAreaParams(tvAddress);
                // An empty card's picker preset is the nearest earlier point (see getItemPreArea);
                // a filled card passes its own value, with hasParam true.
                AreaParams areaPreParams = getItemPreArea(newAddressesGroup, (TextView) v);
                boolean hasParam = false;
                if (areaParams != null) {
                    hasParam = true;
                }
                startActivityForResult(SearchPoiActivity.newIntent(DemandAddUseCarActivity.this,
                        hasParam ? areaParams : areaPreParams, 3, hasParam), REQUEST_CODE_INNER_ADRESS);
            });

            // The card is added last, so the counts read above exclude it.
            newAddressesGroup.addView(innerCardView);

        }


        /**
         * Rebuilds a saved stop as a filled card, numbered the same way as inflateTrip. A null
         * area adds no card at all. On click, only the card's own tag is passed to the picker,
         * with no previous-point preset or hasParam.
         */
        private void inflateTripData(LinearLayout newAddressesGroup, AreaParams areaParams, int datePosition) {
            if (areaParams == null) return;
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.inflate_use_car, newAddressesGroup, false);
            LinearLayout innerCardView = inflate.findViewById(R.id.ll_root);
            TextView tvAddress = inflate.findViewById(R.id.tv_address);
            TextView tvPassAddress = inflate.findViewById(R.id.tv_pass_address);
            if (datePosition == 0) {
                tvPassAddress.setText("目的地" + (getInflatelCount(newAddressesGroup) + 2) + "：");
                tvAddress.setHint("请输入目的地" + (getInflatelCount(newAddressesGroup) + 2));
            } else {
                tvPassAddress.setText("目的地" + (getInflatelCount(newAddressesGroup) + 1) + "：");
                tvAddress.setHint("请输入目的地" + (getInflatelCount(newAddressesGroup) + 1));
            }
            setAreaParams(tvAddress, areaParams);
            ImageView ivRemoveAdress = inflate.findViewById(R.id.iv_remove_adress);
            ivRemoveAdress.setOnClickListener(v -> {
                deleteInfalte(newAddressesGroup, innerCardView, datePosition);
            });
            tvAddress.setOnClickListener(v -> {
                mInnerPosstion = newAddressesGroup.indexOfChild(innerCardView);
                mDatePosition = datePosition;
                startActivityForResult(SearchPoiActivity.newIntent(DemandAddUseCarActivity.this,
                        getAreaParams(tvAddress), 3), REQUEST_CODE_INNER_ADRESS);
            });

            newAddressesGroup.addView(innerCardView);

        }
    }


}
