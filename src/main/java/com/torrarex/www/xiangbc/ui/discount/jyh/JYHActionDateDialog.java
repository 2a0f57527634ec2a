/*
 * A dialog with a month calendar in which the user picks a booking day for the item given by the
 * id argument. When the view is created, an empty GeneralAdapter is attached, and initData fetches
 * stock data through XbcClient. initCalendar parses the stock JSON, keys and sorts the entries by
 * date in seconds, and stores them with the advance-day count in the adapter before asking the
 * calendar to rebind. Each rebind builds one CalendarViewHolder per cell, and its two flags decide
 * the cell's style, whether it is clickable, and the shared selectView. The confirm button passes
 * selectView's date and the id to OnSelectListener.
 */
package com.torrarex.www.xiangbc.ui.discount.jyh;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.calendar.calendar.MonthCalendar;
import com.example.calendar.painter.CalendarAdapter;
import com.google.gson.reflect.TypeToken;
import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseDialogFragment;
import com.torrarex.www.xiangbc.http.XbcClient;
import com.torrarex.www.xiangbc.http.parse.EntityObserver;
import com.torrarex.www.xiangbc.model.entity.ActionCarCalendarEntity;
import com.torrarex.www.xiangbc.model.params.AreaParams;
import com.torrarex.www.xiangbc.util.AlgorithmUtils;
import com.torrarex.www.xiangbc.util.GsonUtil;
import com.torrarex.www.xiangbc.util.NumUtils;
import com.torrarex.www.xiangbc.util.TimeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

/**
 * 掌上特惠-选择时间弹窗界面
 */
public class JYHActionDateDialog extends BaseDialogFragment {
    public static final String TAG = JYHActionDateDialog.class.getSimpleName();
    MonthCalendar mcCalendar;
    ImageView ivClose;
    TextView tvYearMonth;
    ImageView ivLast;
    ImageView ivNext;
    CardView cvSure;
    /**
     * Key under which a SelectDate is read back from an Intent by getResultParams.
     */
    public static String RESULT_DATA = "RESULT_SELECT_DATA";
    private String id;
    private AreaParams endAddressParams;
    private OnSelectListener listener;
    /**
     * Created in onViewCreated before initData runs, because initCalendar writes the fetched stock
     * list and advance days into it.
     */
    private GeneralAdapter mAdapter;

    /**
     * The area and id go into the arguments bundle and are read back in initEventAndData. The
     * listener is kept only in a field.
     */
    public static JYHActionDateDialog newInstance(AreaParams endAddressParams, String id, OnSelectListener listener) {
        Bundle args = new Bundle();
        JYHActionDateDialog fragment = new JYHActionDateDialog();
        args.putSerializable("city", endAddressParams);
        args.putString("id", id);
        fragment.setArguments(args);
        fragment.setListener(listener);
        return fragment;
    }

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }


    /**
     * Returns null when the intent is null; otherwise it casts whatever is stored under
     * RESULT_DATA.
     */
    public static SelectDate getResultParams(Intent data) {
        if (data != null) {
            return (SelectDate) data.getSerializableExtra(RESULT_DATA);
        }
        return null;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        super.initEventAndData(savedInstanceState);
        endAddressParams = (AreaParams) getArguments().getSerializable("city");
        id = getArguments().getString("id");
    }

    @Override
    public void onResume() {
        super.onResume();
        setDialogInBottomParent();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The calendar stays hidden until stock data arrives, so cells are never shown with the
        // empty placeholder list.
        mcCalendar.setVisibility(View.INVISIBLE);
        // Keeps the header in step with paging, showing the year, the year unit string, the month
        // and the month unit string.
        mcCalendar.setOnCalendarChangedListener((baseCalendar, year, month, localDate, dateChangeBehavior) -> {
            tvYearMonth.setText(year + getString(R.string.date_year) + month + getString(R.string.date_month));
        });

        LocalDate localDate = new LocalDate();
        tvYearMonth.setText(localDate.getYear() + getString(R.string.date_year) + localDate.getMonthOfYear() + getString(R.string.date_month));
        List<ActionCarCalendarEntity.StockJsonObj> list = new ArrayList<>();

        // Starts with no stock and zero advance days so the calendar can be attached at once;
        // initCalendar fills in the real values later.
        GeneralAdapter mAdapter = new GeneralAdapter(list, 0);
        this.mAdapter = mAdapter;
        mcCalendar.setCalendarAdapter(mAdapter);
        initData();
    }

    /**
     * Called by the click listeners that JYHActionDateDialog_ViewBinding attaches to the close,
     * previous, next and confirm views.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.iv_last:
                lastMonth();
                break;
            case R.id.iv_next:
                nextMonth();
                break;

            case R.id.cv_sure:
                setResult();
                break;

        }
    }

    /**
     * 加载车型的库存日历数据
     */
    private void initData() {
        // The loading indicator appears 100 ms after the request starts, and any exception from
        // showing it is swallowed.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                try {
                    showLoading();
                } catch (Exception e) {
                }
            }
        }, 100);
        XbcClient.getJYHCarModelInfo(id, endAddressParams.getLocation(), new EntityObserver<ActionCarCalendarEntity>() {
            @Override
            protected void onGot(ActionCarCalendarEntity entityData, String msg, int code) {

                // On success the cells are rebound with the real stock data first, and only then
                // is the calendar made visible.
                initCalendar(entityData);
                mcCalendar.setVisibility(View.VISIBLE);
            }


            @Override
            protected void onFinished() {
                super.onFinished();
                // Hides the loading indicator 300 ms after the request finishes, whether it
                // succeeded or failed, and swallows exceptions the same way.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        try {
                            dismissLoading();
                        } catch (Exception e) {
                        }
                    }
                }, 300);
            }

            @Override
            protected void onFailed(String msg) {
                super.onFailed(msg);
                showToast(msg);
                // After a failure the calendar is hidden again, so no cell can be picked without
                // stock data.
                mcCalendar.setVisibility(View.INVISIBLE);

            }
        });
    }


    /**
     * 上个月
     */
    private void lastMonth() {
        mcCalendar.toLastPager();
    }


    /**
     * 下个月
     */
    private void nextMonth() {
        mcCalendar.toNextPager();
    }

    /**
     * 加载日历数据
     *
     * @param entityData
     */
    private void initCalendar(ActionCarCalendarEntity entityData) {

        // stock_json arrives as a JSON string and is parsed into a list of entries here.
        List<ActionCarCalendarEntity.StockJsonObj> stockJsons = GsonUtil.getInstance().fromJson(entityData.stock_json, new TypeToken<List<ActionCarCalendarEntity.StockJsonObj>>() {
        }.getType());
        mAdapter.inventoryList = sortDataEntity(stockJsons);
        mAdapter.preNum = entityData.advance_days;
        // Rebinding lets each cell read the new inventoryList and preNum through
        // updateCheckViewData.
        mcCalendar.notifyCalendar();
    }

    /**
     * 设置返回值
     */
    protected void setResult() {
        // selectView is set only when a cell is bound in the selected state or a clickable cell is
        // tapped. With no such cell, the user sees the select-time warning.
        if (mAdapter.selectView == null) {
            showToast(getString(R.string.warn_select_time));
        } else {
            if (listener != null) {
                if (mAdapter.selectView != null) {
                    boolean[] thisType = mAdapter.selectView.thisType;
                    // Both flags come from the last updateCheckViewData run on the chosen holder.
                    // A tapped day with status 1 but zero stock has flags false and true, so
                    // confirming shows the hint instead of returning a date.
                    boolean isCanUse = thisType[0];
                    boolean hasUnAverage = thisType[1];
                    if (hasUnAverage && isCanUse) {
                        SelectDate resultDate = new SelectDate(mAdapter.selectView.localDate, this.id);
                        listener.callback(resultDate);
                        dismiss();
                    } else {
                        showToast(R.string.hint_select_pre_date);
                    }
                } else {
                    showToast(R.string.hint_select_pre_date);
                }
            } else {
                showToast(R.string.hint_select_pre_date);
            }
        }
    }

    /**
     * Looks the date up by its seconds value in the field dateTimeLong. The key is built from
     * year/month/day joined by slashes, in the same slash form sortDataEntity uses. When no entry
     * matches, a new empty entry is returned instead of null, so callers can read status without a
     * null check.
     */
    public ActionCarCalendarEntity.StockJsonObj getDataEntity(List<ActionCarCalendarEntity.StockJsonObj> arr, LocalDate mDate) {

        ActionCarCalendarEntity.StockJsonObj dataEntity = AlgorithmUtils.getDataEntity(arr, "dateTimeLong", TimeUtils.getSecsFromYearDateStr(mDate.getYear() + "/" + mDate.getMonthOfYear() + "/" + mDate.getDayOfMonth()));
        return dataEntity == null ? new ActionCarCalendarEntity.StockJsonObj() : dataEntity;

    }

    /**
     * Overwrites each entry's dateTimeLong with its date string converted to seconds after turning
     * dashes into slashes, then sorts by that field. A null list becomes a new empty list, so the
     * adapter never holds null.
     */
    public List<ActionCarCalendarEntity.StockJsonObj> sortDataEntity(List<ActionCarCalendarEntity.StockJsonObj> arr) {
        if (arr == null) {
            return new ArrayList<>();
        }
        for (int i = 0; i < arr.size(); i++) {
            ActionCarCalendarEntity.StockJsonObj pro = arr.get(i);
            arr.get(i).dateTimeLong = TimeUtils.getSecsFromYearDateStr(pro.date.replaceAll("-", "/"));
        }
        return AlgorithmUtils.sortDataEntity(arr, "dateTimeLong");
    }


    /**
     * Calendar cell adapter that holds the stock list, the minimum number of days ahead (preNum),
     * and the currently selected holder shared by every cell.
     */
    public class GeneralAdapter extends CalendarAdapter {
        List<ActionCarCalendarEntity.StockJsonObj> inventoryList;
        public CalendarViewHolder selectView;
        public int preNum;

        public GeneralAdapter(List<ActionCarCalendarEntity.StockJsonObj> inventoryList, int preNum) {
            this.preNum = preNum;
            this.inventoryList = inventoryList;
        }

        @Override
        public View getCalendarItemView(Context context) {
            return LayoutInflater.from(context).inflate(R.layout.item_calendar, null);
        }

        @Override
        public void onBindToadyView(View convertView, LocalDate localDate, List<LocalDate> dateList) {
            // Today's cell and current-month cells take the normal path. Adjacent-month cells pass
            // true, which makes them non-selectable.
            this.setViewData(convertView, localDate, dateList, false);
        }

        @Override
        public void onBindCurrentMonthOrWeekView(View convertView, LocalDate localDate, List<LocalDate> dateList) {
            this.setViewData(convertView, localDate, dateList, false);
        }

        @Override
        public void onBindLastOrNextMonthView(View convertView, LocalDate localDate, List<LocalDate> dateList) {
            this.setViewData(convertView, localDate, dateList, true);
        }

        private void setViewData(View convertView, LocalDate localDate, List<LocalDate> dateList, boolean isLastOrNextMonth) {

            // A new holder is built on every bind, so selectView has to be replaced by whichever
            // holder is now drawn as selected.
            CalendarViewHolder holder = new CalendarViewHolder(convertView, localDate);
            boolean isCanUserCarAndRange[] = holder.updateCheckViewData(isLastOrNextMonth, selectView, inventoryList);
            holder.thisType = isCanUserCarAndRange;
            // Only a cell drawn as selected has both flags true. It becomes selectView, so
            // setResult reads the fresh holder after paging or notifyCalendar.
            if (isCanUserCarAndRange[0] && isCanUserCarAndRange[1]) {
                selectView = holder;
            }
            // Clicks are wired when the status is nonzero, even with zero stock. The first flag
            // still stops such a day from being confirmed.
            if (isCanUserCarAndRange[1]) {
                setCalendarViewHolderOnClick(holder);
            }
        }

        public void setCalendarViewHolderOnClick(CalendarViewHolder viewHolder) {

            viewHolder.llContent.setOnClickListener(l -> {
                // The old selection is redrawn with the new holder as reference. Its date no
                // longer matches, so it drops back to the plain available or unavailable look.
                if (selectView != null) {
                    selectView.updateCheckViewData(false, viewHolder, inventoryList);
                }
                selectView = viewHolder;
                // Passing the holder as its own reference makes the date match, so it is drawn
                // selected when status is 1 and stock is above zero.
                selectView.updateCheckViewData(false, viewHolder, inventoryList);
                selectView = viewHolder;
            });
        }

        public class CalendarViewHolder {
            TextView tvItem;
            TextView tvDes;
            LinearLayout llContent;


            /**
             * Index 0 means the day can be booked and is selected. Index 1 means its status is
             * nonzero, which makes it clickable.
             */
            boolean thisType[] = new boolean[2];
            LocalDate localDate;

            CalendarViewHolder(View view, LocalDate localDate) {
                this.localDate = localDate;
                ButterKnife.bind(this, view);
            }

            /**
             * 更新数据项,以及是否是可选的
             *
             * @param isLastOrNextMonth
             * @param selectView
             * @return 是否可选 ,第二项是否可点击
             */
            boolean[] updateCheckViewData(boolean isLastOrNextMonth, CalendarViewHolder selectView, List<ActionCarCalendarEntity.StockJsonObj> inventoryList) {

                tvItem.setText(String.valueOf(localDate.getDayOfMonth()));
                // Adjacent-month days are greyed out if they are past and hidden if they are in
                // the future, and both flags are false.
                if (isLastOrNextMonth) {
                    if (localDate.isBefore(LocalDate.now())) {
                        setBeforeItemViewEnableFalse();

                    } else {
                        llContent.setVisibility(View.INVISIBLE);
                    }

                    thisType[0] = false;
                    thisType[1] = false;
                    return thisType;
                } else {

                    // The day is open only when TimeUtils.getDiffDays from today to this date is
                    // at least preNum and at most 90. With preNum 3, a day two days ahead falls to
                    // the else branch and shows as unavailable.
                    if (TimeUtils.getDiffDays(LocalDate.now().toDate().getTime(), localDate.toDate().getTime()) >= preNum && TimeUtils.getDiffDays(LocalDate.now().toDate().getTime(), localDate.toDate().getTime()) <= 90) {
                        // Restores visibility, because the adjacent-month path can leave llContent
                        // invisible and the enable and select setters do not change it.
                        llContent.setVisibility(View.VISIBLE);
                        ActionCarCalendarEntity.StockJsonObj dataEntity = getDataEntity(inventoryList, localDate);
                        // Selected style needs status 1, a selectView, and a date equal to
                        // selectView's date.
                        if (dataEntity != null && dataEntity.status == 1 && selectView != null && selectView.localDate.isEqual(localDate)) {
                            if (dataEntity.stock_num > 0) {
                                setItemViewSelect(dataEntity);
                                thisType[0] = true;
                                thisType[1] = dataEntity.status != 0;
                            } else {
                                setItemViewEnableFalse();
                                thisType[0] = false;
                                thisType[1] = dataEntity.status != 0;
                            }
                        } else if (dataEntity.status == 1) {

                            if (dataEntity.stock_num > 0) {
                                setItemViewEnableTrue(dataEntity);
                            } else {
                                setItemViewEnableFalse();
                            }
                            thisType[0] = false;
                            thisType[1] = dataEntity.status != 0;
                        } else {
                            setItemViewEnableFalse();
                            thisType[0] = false;
                            thisType[1] = dataEntity.status != 0;
                        }


                        // Runs after the style setters, so today's bold label and dark blue color
                        // override their colors.
                        if (localDate.isEqual(LocalDate.now())) {
                            tvItem.setTypeface(Typeface.DEFAULT_BOLD);
                            tvItem.setText(getString(R.string.today));
                            tvItem.setTextColor(getResources().getColor(R.color.dark_blue));
                        }


                        return thisType;
                    } else {
                        // Out-of-range days before today lose their description; later ones show
                        // the unavailable label.
                        if (localDate.isBefore(LocalDate.now())) {
                            setBeforeItemViewEnableFalse();

                        } else {
                            setItemViewEnableFalse();
                        }
                        if (localDate.isEqual(LocalDate.now())) {
                            tvItem.setTypeface(Typeface.DEFAULT_BOLD);
                            tvItem.setText(getString(R.string.today));
                            tvItem.setTextColor(getResources().getColor(R.color.dark_blue));
                        }


                        thisType[0] = false;
                        thisType[1] = false;
                        return thisType;
                    }


                }
            }

            /**
             * Past day: grey text, empty description, transparent background, disabled.
             */
            private void setBeforeItemViewEnableFalse() {
                llContent.setVisibility(View.VISIBLE);
                tvItem.setTextColor(getResources().getColor(R.color.textColorGrey));
                tvDes.setTextColor(getResources().getColor(R.color.textColorGrey));
                tvDes.setText("");
                llContent.setBackgroundResource(R.color.transparent);
                llContent.setEnabled(false);
            }

            /**
             * Future day that cannot be booked: grey text, the unavailable label, transparent
             * background, disabled.
             */
            private void setItemViewEnableFalse() {
                llContent.setVisibility(View.VISIBLE);
                tvItem.setTextColor(getResources().getColor(R.color.textColorGrey));
                tvDes.setTextColor(getResources().getColor(R.color.textColorGrey));
                tvDes.setText("不可预定");
                llContent.setBackgroundResource(R.color.transparent);
                llContent.setEnabled(false);

            }

            private void setItemViewEnableTrue(ActionCarCalendarEntity.StockJsonObj dataEntity) {
                tvItem.setTextColor(getResources().getColor(R.color.dark_blue));
                tvDes.setTextColor(getResources().getColor(R.color.green));
                tvDes.setText("可预定");
                llContent.setBackgroundResource(R.color.transparent);
                llContent.setEnabled(true);
                // The description ends up as the order price formatted as an integer, followed by
                // the currency unit string.
                tvDes.setText(NumUtils.getIntFormat(NumUtils.getDouble(dataEntity.order_price)) + getString(R.string.rmb_unit));
            }


            private void setItemViewSelect(ActionCarCalendarEntity.StockJsonObj dataEntity) {

                tvItem.setTextColor(getResources().getColor(R.color.textColorWhite));
                tvDes.setTextColor(getResources().getColor(R.color.textColorWhite));
                tvDes.setText("可预定");
                // The selected day differs from an available one in its white text and orange
                // rounded background.
                llContent.setBackgroundResource(R.drawable.bg_orange_radius_2);
                llContent.setEnabled(true);
                tvDes.setText(NumUtils.getIntFormat(NumUtils.getDouble(dataEntity.order_price)) + getString(R.string.rmb_unit));

            }
        }
    }

    @Override
    protected boolean enableCanceledOnTouchOutside() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_jyh_action_select_date;
    }


    public interface OnSelectListener {
        void callback(SelectDate pickerData);
    }

    /**
     * Result handed to OnSelectListener: the chosen day and the dialog's id argument.
     */
    public static final class SelectDate implements Serializable {
        public LocalDate localDate;
        public String id;

        SelectDate(LocalDate localDate, String id) {
            this.localDate = localDate;
            this.id = id;
        }
    }

}
