/*
 * Opens wheel pickers for dates and times over ranges computed from second-based timestamps and
 * reports the choice as a TimeItem. Each public method works out a start and an end value, mostly
 * from the current time plus fixed offsets, and hands them to one of two private pick overloads.
 * The overload with mainStartTime lets the wheel open on a time other than the range start. pick
 * splits the timestamps into fields through TimeUtils, builds a CusDateTimePicker or CusDatePicker
 * according to the format type, styles it with wrapPicker, and sets the listener before calling
 * show.
 */
package com.torrarex.www.xiangbc.manager;

import android.app.Activity;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.model.TimeItem;
import com.torrarex.www.xiangbc.util.Dog;
import com.torrarex.www.xiangbc.util.TimeUtils;
import com.torrarex.www.xiangbc.widget.picker.CusDatePicker;
import com.torrarex.www.xiangbc.widget.picker.CusDateTimePicker;

/**
 * @description 统一将滚轮选择器封装在这里
 */
public class TimePicker {
    /**
     * Used as the log tag when a picker passed to pick is null.
     */
    private static final String TAG = TimePicker.class.getSimpleName();

    /**
     * The picked time in this class's own form; it is told through TimeUtils.OnTimePickListener.
     */
    public interface OnTimePickListener extends TimeUtils.OnTimePickListener {
        /**
         * Callers implement onTimePick; the default onTimePicked forwards to it, so an instance
         * can be passed wherever TimeUtils.OnTimePickListener is expected.
         */
        void onTimePick(TimeItem item);

        @Override
        default void onTimePicked(TimeItem timeItem) {
            onTimePick(timeItem);
        }
    }

    /**
     * 日期选择 - 开始时间 + 至 180 天
     *
     * @param activity
     * @param listener
     */
    public static void pickDate(Activity activity, TimeUtils.OnTimePickListener listener) {
        long currentTimeStamp = TimeUtils.getCurrentTimeStamp();
        // Six 30-day months in seconds: 60*60*24*30*6 = 15,552,000, about 180 days, which still
        // fits in an int.
        long six = 60 * 60 * 24 * 30 * 6;
        // YEAR_MONTH_DAY style shows only the date wheel, opening on today.
        pick(activity, currentTimeStamp, currentTimeStamp + six, TimeUtils.TimeFormatType.YEAR_MONTH_DAY, listener);
    }


    /**
     * 计算预计结束时间
     *
     * @param activity
     * @param currentTime
     * @param listener
     */
    public static void pickRequestEndTime(Activity activity, long currentTime,
                                          TimeUtils.OnTimePickListener listener) {
        // The range runs from now up to the given currentTime, so currentTime is the latest
        // selectable moment and the wheel opens on now.
        pick(activity, TimeUtils.getCurrentTimeStamp(), currentTime, TimeUtils.TimeFormatType.YEAR_MONTH_DAY_TIME, listener);

    }

    /**
     * 选择开始时间 + 开始时间至 90 天
     *
     * @param activity
     * @param listener
     */
    public static void pickBeginTime(Activity activity, TimeUtils.OnTimePickListener listener) {
        //11460:指的是3小时11分钟内不可选,3*60*60+11*60
        pick(activity, TimeUtils.getCurrentTimeStamp() + 11460, TimeUtils.getCurrentTimeStamp() + 7776000, TimeUtils.TimeFormatType.YEAR_MONTH_DAY_TIME, listener);
    }

    /**
     * 选择开始时间 + 开始时间至 90 天
     * currentTime 为传递过来的开始时间
     *
     * @param activity
     * @param listener
     */
    public static void pickBeginTime(Activity activity, long currentTime, TimeUtils.OnTimePickListener listener) {
        //11460:指的是3小时11分钟内不可选,3*60*60+11*60
        pick(activity, currentTime,TimeUtils.getCurrentTimeStamp() + 11460, TimeUtils.getCurrentTimeStamp() + 7776000, TimeUtils.TimeFormatType.YEAR_MONTH_DAY_TIME, listener);
    }

    /**
     * 计算返程时间+开始时间+至+60天
     */
    public static void pickBackTime(Activity activity, long currentTime, TimeUtils.OnTimePickListener listener) {
        //1800指的是返程时间至少晚于开始时间30分钟
        pick(activity, currentTime + 1800, currentTime + 5184000, TimeUtils.TimeFormatType.YEAR_MONTH_DAY_TIME, listener);

    }


    /**
     * 选择结束时间 + 开始时间至当天结束
     *
     * @param activity
     * @param currentTime
     * @param listener
     */
    public static void pickEndTime(Activity activity, long currentTime, boolean isUseNow, TimeUtils.OnTimePickListener listener) {
        //定义默认后续结束时间
        long endSecs, startSecs;

        // isUseNow keeps the range within the same calendar day; otherwise it spans several days.
        if (isUseNow) {
            //默认选择最近时间
            endSecs = TimeUtils.getDayEndSecsFromTime(currentTime);
            // The start is 30 minutes later. For example, a currentTime of 23:45 gives 00:15 the
            // next day, which is past the day end, so the start falls back to currentTime.
            startSecs = currentTime + 1800;
            if (startSecs > endSecs) {
                startSecs = currentTime;
            }

        } else {
            //默认选择第二天同一时刻
            endSecs = currentTime + (TimeUtils.TRIP_INTERVAL_DAYS - 1L) * 24 * 60 * 60;
            // The else range starts one full day (86,400 s) after currentTime and ends
            // TRIP_INTERVAL_DAYS - 1 days after it. The 1L makes the product long so it cannot
            // overflow an int; a value of 3, for example, ends 172,800 s after currentTime.
            startSecs = currentTime + 24 * 60 * 60;
        }

        //确定最终的
        pick(activity, startSecs, endSecs, TimeUtils.TimeFormatType.YEAR_MONTH_DAY_TIME, listener);
    }

    /**
     * 选择结束时间 + 开始时间至当天结束
     *
     * @param activity
     * @param currentTime
     * @param listener
     */
    public static void pickEndTimeNew(Activity activity, long currentTime, boolean isUseNow, TimeUtils.OnTimePickListener listener) {
        //定义默认后续结束时间
        long endSecs, startSecs;

        if (isUseNow) {
            //默认选择最近时间
            endSecs = TimeUtils.getDayEndSecsFromTime(currentTime);
            // Same same-day rule as pickEndTime: 30 minutes later unless that passes the day end.
            startSecs = currentTime + 30*60;
            if (startSecs > endSecs) {
                startSecs = currentTime;
            }

        } else {
            //默认选择当前时刻
            endSecs = currentTime + (TimeUtils.TRIP_INTERVAL_DAYS - 1L) * 24 * 60 * 60;
            // Unlike pickEndTime, the multi-day range begins at currentTime itself instead of one
            // day later.
            startSecs = currentTime;
        }

        //确定最终的
        pick(activity, startSecs, endSecs, TimeUtils.TimeFormatType.YEAR_MONTH_DAY_TIME, listener);
    }
    /**
     * 选择结束时间 + 至当天结束(但是也不可以超过开始时间)
     *
     * @param activity
     * @param startTime
     * @param currentTime
     * @param listener
     */
    public static void pickEndTimeNew(Activity activity, long startTime, long currentTime, boolean isUseNow, TimeUtils.OnTimePickListener listener) {
        //定义默认后续结束时间
        long endSecs, startSecs;

        // The range is computed exactly as in the four-argument pickEndTimeNew; startTime only
        // sets where the wheel opens, through the mainStartTime overload.
        if (isUseNow) {
            //默认选择最近时间
            endSecs = TimeUtils.getDayEndSecsFromTime(currentTime);
            startSecs = currentTime + 30*60;
            if (startSecs > endSecs) {
                startSecs = currentTime;
            }

        } else {
            //默认选择当前时刻
            endSecs = currentTime + (TimeUtils.TRIP_INTERVAL_DAYS - 1L) * 24 * 60 * 60;
            startSecs = currentTime ;
        }

        //确定最终的
        pick(activity, startTime,startSecs, endSecs, TimeUtils.TimeFormatType.YEAR_MONTH_DAY_TIME, listener);
    }

    /**
     * 选择预计的结束时间
     */
    public static void pickEndTime7(Activity activity, long currentTime, TimeUtils.OnTimePickListener listener) {
        // The range ends seven days after currentTime: 7*24*60*60 = 604,800 s.
        pick(activity, currentTime, currentTime + 7 * 24 * 60 * 60, TimeUtils.TimeFormatType.YEAR_MONTH_DAY_TIME, listener);

    }

    /**
     * 选择预计的结束时间(考虑到原开始时间)
     */
    public static void pickEndTime7(Activity activity, long startTime, long currentTime, TimeUtils.OnTimePickListener listener) {
        // startTime goes in as mainStartTime, so the wheel opens on it while the range stays from
        // currentTime to seven days later; a startTime of 0 opens on currentTime.
        pick(activity, startTime, currentTime, currentTime + 7 * 24 * 60 * 60, TimeUtils.TimeFormatType.YEAR_MONTH_DAY_TIME, listener);

    }

    /**
     * 选择时间 + 至当前时间60天
     *
     * @param activity
     * @param listener
     */
    public static void pickHourTime(Activity activity, TimeUtils.OnTimePickListener listener) {
        // TIME style shows only the hour and minute wheels. The end value is not applied in that
        // branch, and the start only seeds the initial hour and minute.
        pick(activity, TimeUtils.getCurrentTimeStamp() + 11459, TimeUtils.getCurrentTimeStamp() + 5184000, TimeUtils.TimeFormatType.TIME, listener);
    }

    /**
     * The start is split down to the minute, but the end only to the day, so the upper bound is a
     * whole day and its time of day is dropped.
     */
    private static void pick(Activity activity, long startTime, long endTime, TimeUtils.TimeFormatType style, TimeUtils.OnTimePickListener listener) {
        int startYear = TimeUtils.getYear(startTime);
        int startMonth = TimeUtils.getMonth(startTime);
        int startDay = TimeUtils.getDay(startTime);
        int startHour = TimeUtils.getHour(startTime);
        int startMinute = TimeUtils.getMinute(startTime);
        int endYear = TimeUtils.getYear(endTime);
        int endMonth = TimeUtils.getMonth(endTime);
        int endDay = TimeUtils.getDay(endTime);

        // Full date-time wheel with a date range from the start day to the end day, opening on the
        // start moment.
        if (style == TimeUtils.TimeFormatType.YEAR_MONTH_DAY_TIME) {
            CusDateTimePicker picker = new CusDateTimePicker(activity, 0, 3);
            picker.setDateRangeStart(startYear, startMonth, startDay);
            picker.setDateRangeEnd(endYear, endMonth, endDay);
            picker.setSelectedItem(startYear, startMonth, startDay, startHour, startMinute);
            wrapPicker(activity, picker);
            pick(picker, listener);
        } else if (style == TimeUtils.TimeFormatType.YEAR_MONTH_DAY) {
            // Date-only wheel: the range bounds are given as month and day, and the year is used
            // only for the initial selection.
            CusDatePicker picker = new CusDatePicker(activity, 2);
            picker.setRangeStart(startMonth, startDay);
            picker.setRangeEnd(endMonth, endDay);
            picker.setSelectedItem(startYear, startMonth, startDay);
            wrapPicker(activity, picker);
            pick(picker, listener);
        } else if (style == TimeUtils.TimeFormatType.TIME) {
            // Time-only wheel: no range or styling is applied here, and the listener is wired
            // directly. The TimeItem it produces carries "0" for year, month and day.
            CusDateTimePicker picker = new CusDateTimePicker(activity, 4, 3);
            picker.setSelectedItem(startHour, startMinute);
            picker.setOnDateTimePickListener((CusDateTimePicker.OnTimePickListener) (hour, minute) ->
                    listener.onTimePicked(new TimeItem("0", "0", "0", hour, minute)));
            picker.show();
        }
    }

    /**
     * Builds the same pickers as the five-argument pick, except that a non-zero mainStartTime
     * replaces the initial selection; the range still comes from startTime and endTime.
     */
    private static void pick(Activity activity, long mainStartTime, long startTime, long endTime, TimeUtils.TimeFormatType style, TimeUtils.OnTimePickListener listener) {

        int startYear = TimeUtils.getYear(startTime);
        int startMonth = TimeUtils.getMonth(startTime);
        int startDay = TimeUtils.getDay(startTime);
        int startHour = TimeUtils.getHour(startTime);
        int startMinute = TimeUtils.getMinute(startTime);
        int endYear = TimeUtils.getYear(endTime);
        int endMonth = TimeUtils.getMonth(endTime);
        int endDay = TimeUtils.getDay(endTime);


        // The shown fields default to the range start, which gives the same result as the other
        // overload when mainStartTime is 0.
        int showYear = startYear;
        int showMonth = startMonth;
        int showDay = startDay;
        int showHour = startHour;
        int showMinute = startMinute;

        //指定特殊时间 - 显示时间
        if (mainStartTime != 0l) {
            showYear = TimeUtils.getYear(mainStartTime);
            showMonth = TimeUtils.getMonth(mainStartTime);
            showDay = TimeUtils.getDay(mainStartTime);
            showHour = TimeUtils.getHour(mainStartTime);
            showMinute = TimeUtils.getMinute(mainStartTime);
        }

        // Uses the show fields for the selection but the start and end fields for the range.
        if (style == TimeUtils.TimeFormatType.YEAR_MONTH_DAY_TIME) {
            CusDateTimePicker picker = new CusDateTimePicker(activity, 0, 3);
            picker.setDateRangeStart(startYear, startMonth, startDay);
            picker.setDateRangeEnd(endYear, endMonth, endDay);
            picker.setSelectedItem(showYear, showMonth, showDay, showHour, showMinute);
            wrapPicker(activity, picker);
            pick(picker, listener);
        } else if (style == TimeUtils.TimeFormatType.YEAR_MONTH_DAY) {
            CusDatePicker picker = new CusDatePicker(activity, 2);
            picker.setRangeStart(startMonth, startDay);
            picker.setRangeEnd(endMonth, endDay);
            picker.setSelectedItem(showYear, showMonth, showDay);
            wrapPicker(activity, picker);
            pick(picker, listener);
        } else if (style == TimeUtils.TimeFormatType.TIME) {
            CusDateTimePicker picker = new CusDateTimePicker(activity, 4, 3);
            picker.setSelectedItem(showHour, showMinute);
            picker.setOnDateTimePickListener((CusDateTimePicker.OnTimePickListener) (hour, minute) ->
                    listener.onTimePicked(new TimeItem("0", "0", "0", hour, minute)));
            picker.show();
        }
    }


    /**
     * Logs and returns without showing if picker is null. Otherwise it wraps the five picked
     * values in a TimeItem for the listener and then shows the picker.
     */
    private static void pick(CusDateTimePicker picker, TimeUtils.OnTimePickListener listener) {
        if (picker == null) {
            Dog.e(TAG, "showTimePicker: picker 为空");
            return;
        }

        picker.setOnDateTimePickListener((CusDateTimePicker.OnYearMonthDayTimePickListener) (year, month, day, hour, minute) ->
                listener.onTimePicked(new TimeItem(year, month, day, hour, minute)));
        picker.show();
    }

    /**
     * Same flow for the date-only picker, reporting a TimeItem built from year, month and day.
     */
    private static void pick(CusDatePicker picker, TimeUtils.OnTimePickListener listener) {
        if (picker == null) {
            Dog.e(TAG, "showCusDatePicker: picker 为空");
            return;
        }
        picker.setOnDatePickListener((CusDatePicker.OnYearMonthDayPickListener) (year, month, day) ->
                listener.onTimePicked(new TimeItem(year, month, day)));
        picker.show();
    }

    /**
     * Applies the shared look: size 20 for the cancel and submit text, size 15 for the wheel text,
     * and colours from app resources. CusDatePicker is passed here too, so it satisfies the
     * CusDateTimePicker bound.
     */
    private static <T extends CusDateTimePicker> void wrapPicker(Activity activity, T picker) {
        picker.setCancelTextColor(activity.getResources().getColor(R.color.gray));
        picker.setCancelTextSize(20);
        picker.setSubmitTextColor(activity.getResources().getColor(R.color.apple));
        picker.setSubmitTextSize(20);
        picker.setTopLineColor(activity.getResources().getColor(R.color.gallery));
        picker.setTextColor(activity.getResources().getColor(R.color.textColorSubtitle), activity.getResources().getColor(R.color.silver));
        picker.setTextSize(15);
        picker.setLabelTextColor(activity.getResources().getColor(R.color.textColorSubtitle));
        picker.setDividerColor(activity.getResources().getColor(R.color.gallery));
    }
}
