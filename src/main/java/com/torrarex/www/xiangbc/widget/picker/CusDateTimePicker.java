/*
 * Builds wheels for a date part and a time part in one row, chosen by the two modes given at
 * construction. The date wheels read from a list of every day in the range, which collectDays
 * rebuilds each time the centre view is made. showDates derives the year, month and day lists from
 * that list and the selected fields, and runs again whenever a higher wheel changes. The time
 * wheels map the wheel index straight to an hour or minute. Submit formats the selected fields,
 * and onPicked passes them to whichever listener type was set.
 */
package com.torrarex.www.xiangbc.widget.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import cn.qqtheme.framework.picker.WheelPicker;
import cn.qqtheme.framework.widget.WheelView;

/**
 * The app's date and time wheel picker. The date part (year, month, day wheels, or month and day)
 * covers whole days from the range start to the range end; the time part is 24-hour hour and
 * minute wheels. Picked values are handed over as texts, month to minute two digits ("08").
 */
public class CusDateTimePicker extends WheelPicker {
    /** Date mode: year, month and day wheels. */
    public static final int YEAR_MONTH_DAY = 0;
    /** Date mode: month and day wheels. */
    public static final int MONTH_DAY = 2;
    /** Time mode: hour (0-23) and minute wheels. */
    public static final int HOUR_24 = 3;
    /** Date or time mode: no wheels for that part. */
    public static final int NONE = 4;

    /**
     * Any date mode other than NONE gets month and day wheels, and only YEAR_MONTH_DAY adds the
     * year wheel. Any time mode other than NONE gets hour and minute wheels.
     */
    private final int dateMode;
    private final int timeMode;
    // Range and pick, month 1-12; an unset range starts today and runs a year.
    protected int startYear, startMonth, startDay;
    protected int endYear, endMonth, endDay;
    protected int selectedYear, selectedMonth, selectedDay;
    private int selectedHour, selectedMinute;
    private OnDateTimePickListener onDateTimePickListener;

    /**
     * Each entry is {year, month 1-12, day}, in date order from the range start.
     */
    private final List<int[]> days = new ArrayList<>();
    private WheelView yearWheel, monthWheel, dayWheel;

    public CusDateTimePicker(Activity activity, int dateMode, int timeMode) {
        super(activity);
        this.dateMode = dateMode;
        this.timeMode = timeMode;
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence +1 to match the 1-12 fields.
        setDateRangeStart(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        setDateRangeEnd(now.get(Calendar.YEAR) + 1, now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        setSelectedItem(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH),
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
    }

    public void setDateRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setDateRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    public void setSelectedItem(int year, int month, int day, int hour, int minute) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
        setSelectedItem(hour, minute);
    }

    public void setSelectedItem(int hour, int minute) {
        selectedHour = hour;
        selectedMinute = minute;
    }

    /** Takes an {@link OnYearMonthDayTimePickListener} or, with no date wheels, an {@link OnTimePickListener}. */
    public void setOnDateTimePickListener(OnDateTimePickListener listener) {
        this.onDateTimePickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        // Clearing lets showDates see a null year wheel in MONTH_DAY mode even when the view is
        // built again.
        yearWheel = monthWheel = dayWheel = null;
        if (dateMode != NONE) {
            // The days must be collected first, because showDates reads the list and a pick that
            // collectDays may have moved.
            collectDays();
            if (dateMode == YEAR_MONTH_DAY) {
                yearWheel = addWheel(layout, "年");
            }
            monthWheel = addWheel(layout, "月");
            dayWheel = addWheel(layout, "日");
            showDates();
        }
        if (timeMode != NONE) {
            WheelView hourWheel = addWheel(layout, "时");
            // The wheel index equals the value because both lists start at 0, so index 9 means
            // hour 9.
            hourWheel.setItems(numbers(0, 23), selectedHour);
            hourWheel.setOnItemSelectListener(index -> selectedHour = index);
            WheelView minuteWheel = addWheel(layout, "分");
            minuteWheel.setItems(numbers(0, 59), selectedMinute);
            minuteWheel.setOnItemSelectListener(index -> selectedMinute = index);
        }
        return layout;
    }

    private WheelView addWheel(LinearLayout layout, String label) {
        WheelView wheel = createWheelView();
        wheel.setLabel(label);
        layout.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** Every day from the range start to its end; a pick outside the range moves to its first day. */
    private void collectDays() {
        days.clear();
        Calendar day = Calendar.getInstance();
        day.clear();
        // clear() drops the time of day, so start and end are compared at midnight and the end day
        // itself is included.
        day.set(startYear, startMonth - 1, startDay);
        Calendar end = Calendar.getInstance();
        end.clear();
        end.set(endYear, endMonth - 1, endDay);
        // For example, a range from 27 February to 2 March in a non-leap year yields four entries:
        // the 27th, the 28th, the 1st and the 2nd.
        while (!day.after(end)) {
            days.add(new int[]{day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH)});
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        // An end before the start yields no days, so the start alone is kept and the wheels are
        // never empty.
        if (days.isEmpty()) {
            days.add(new int[]{startYear, startMonth, startDay});
        }
        for (int[] d : days) {
            if (d[0] == selectedYear && d[1] == selectedMonth && d[2] == selectedDay) {
                return;
            }
        }
        // A pick not among the days, such as today when the range starts next week, moves to the
        // first day.
        selectedYear = days.get(0)[0];
        selectedMonth = days.get(0)[1];
        selectedDay = days.get(0)[2];
    }

    /** Fills the date wheels for the current pick; a higher wheel's change narrows the lower ones. */
    private void showDates() {
        if (yearWheel != null) {
            List<Integer> years = new ArrayList<>();
            for (int[] d : days) {
                if (!years.contains(d[0])) {
                    years.add(d[0]);
                }
            }
            // selectedYear is always one of the listed years here, because collectDays or a wheel
            // pick set it from the days.
            yearWheel.setItems(texts(years, "%d"), years.indexOf(selectedYear));
            yearWheel.setOnItemSelectListener(index -> {
                // A year pick rebuilds all three date wheels and reattaches their listeners.
                selectedYear = years.get(index);
                showDates();
            });
        }
        // Months as year * 100 + month: with no year wheel, the month wheel runs across years.
        List<Integer> months = new ArrayList<>();
        for (int[] d : days) {
            int key = d[0] * 100 + d[1];
            if ((yearWheel == null || d[0] == selectedYear) && !months.contains(key)) {
                months.add(key);
            }
        }
        // If the selected month is missing, as after a year change, -1 is clamped to the first
        // month of the list, and the year and month fields are rewritten from that key. A key of
        // 100*Y+7 splits into year Y by integer division and month 7 by remainder.
        int monthIndex = Math.max(0, months.indexOf(selectedYear * 100 + selectedMonth));
        selectedYear = months.get(monthIndex) / 100;
        selectedMonth = months.get(monthIndex) % 100;
        List<Integer> monthNumbers = new ArrayList<>();
        for (int key : months) {
            monthNumbers.add(key % 100);
        }
        monthWheel.setItems(texts(monthNumbers, "%02d"), monthIndex);
        monthWheel.setOnItemSelectListener(index -> {
            selectedYear = months.get(index) / 100;
            selectedMonth = months.get(index) % 100;
            showDates();
        });
        List<Integer> monthDays = new ArrayList<>();
        for (int[] d : days) {
            if (d[0] == selectedYear && d[1] == selectedMonth) {
                monthDays.add(d[2]);
            }
        }
        // A day missing from the month, such as 31 after moving to a 30-day month or a day before
        // the range start, falls back to the month's first listed day. The list is never empty,
        // because the month itself came from the days.
        int dayIndex = monthDays.indexOf(selectedDay);
        if (dayIndex < 0) {
            dayIndex = 0;
            selectedDay = monthDays.get(0);
        }
        dayWheel.setItems(texts(monthDays, "%02d"), dayIndex);
        // A day pick only sets the field and rebuilds no wheel.
        dayWheel.setOnItemSelectListener(index -> selectedDay = monthDays.get(index));
    }

    private static List<String> numbers(int from, int to) {
        List<Integer> values = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            values.add(i);
        }
        return texts(values, "%02d");
    }

    private static List<String> texts(List<Integer> values, String format) {
        List<String> texts = new ArrayList<>();
        for (int value : values) {
            // A fixed locale keeps the formatted digits independent of the device's locale.
            texts.add(String.format(Locale.CHINA, format, value));
        }
        return texts;
    }

    @Override
    protected void onSubmit() {
        // Only the year is left unpadded, so hour 0 becomes "00".
        onPicked(String.valueOf(selectedYear), String.format(Locale.CHINA, "%02d", selectedMonth),
                String.format(Locale.CHINA, "%02d", selectedDay), String.format(Locale.CHINA, "%02d", selectedHour),
                String.format(Locale.CHINA, "%02d", selectedMinute));
    }

    /** Hands the pick to the listener in the form it takes. */
    protected void onPicked(String year, String month, String day, String hour, String minute) {
        // A listener of only the base interface, or none, receives nothing. With no date wheels,
        // the date texts still carry the values set at construction or by setSelectedItem.
        if (onDateTimePickListener instanceof OnYearMonthDayTimePickListener) {
            ((OnYearMonthDayTimePickListener) onDateTimePickListener).onDateTimePicked(year, month, day, hour, minute);
        } else if (onDateTimePickListener instanceof OnTimePickListener) {
            ((OnTimePickListener) onDateTimePickListener).onDateTimePicked(hour, minute);
        }
    }

    /**
     * Marker type that lets one setter accept either listener kind.
     */
    public interface OnDateTimePickListener {
    }

    public interface OnYearMonthDayTimePickListener extends OnDateTimePickListener {
        void onDateTimePicked(String year, String month, String day, String hour, String minute);
    }

    public interface OnTimePickListener extends OnDateTimePickListener {
        void onDateTimePicked(String hour, String minute);
    }
}
