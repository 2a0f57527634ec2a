/*
 * Date-only form of the date and time picker: time wheels are off, and the range is held as month
 * and day. These become full dates against the selected year only when the centre view is built.
 * The pick goes to this class's own listener as year, month and day texts.
 */
package com.torrarex.www.xiangbc.widget.picker;

import android.app.Activity;
import android.view.View;

/**
 * The app's date picker: the range is given by month and day; its year is the picked item's
 * year, and an end before the start lies in the next year.
 */
public class CusDatePicker extends CusDateTimePicker {
    private int rangeStartMonth, rangeStartDay, rangeEndMonth, rangeEndDay;
    private OnYearMonthDayPickListener onDatePickListener;

    public CusDatePicker(Activity activity, int mode) {
        super(activity, mode, NONE);
        // The defaults come from the parent's range, which starts today and ends on the same day a
        // year later.
        rangeStartMonth = startMonth;
        rangeStartDay = startDay;
        rangeEndMonth = endMonth;
        rangeEndDay = endDay;
    }

    public void setRangeStart(int month, int day) {
        rangeStartMonth = month;
        rangeStartDay = day;
    }

    public void setRangeEnd(int month, int day) {
        rangeEndMonth = month;
        rangeEndDay = day;
    }

    public void setSelectedItem(int year, int month, int day) {
        setSelectedItem(year, month, day, 0, 0);
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        this.onDatePickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        // Month and day are packed as month*100+day for comparison. A start of 12/01 and an end of
        // 02/28 compare as 1201 and 228, so the end falls in the selected year plus one.
        boolean endInNextYear = rangeEndMonth * 100 + rangeEndDay < rangeStartMonth * 100 + rangeStartDay;
        // This reads selectedYear, so setSelectedItem must come before the view is built for the
        // range to follow the chosen year.
        setDateRangeStart(selectedYear, rangeStartMonth, rangeStartDay);
        setDateRangeEnd(endInNextYear ? selectedYear + 1 : selectedYear, rangeEndMonth, rangeEndDay);
        return super.makeCenterView();
    }

    @Override
    protected void onPicked(String year, String month, String day, String hour, String minute) {
        if (onDatePickListener != null) {
            // The hour and minute texts are dropped.
            onDatePickListener.onDatePicked(year, month, day);
        }
    }

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }
}
