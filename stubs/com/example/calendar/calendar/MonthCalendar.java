// Stand-in for the calendar module (com.example.calendar): one month as rows of weeks (Sunday first), cells made and bound by a CalendarAdapter.
package com.example.calendar.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.example.calendar.listener.OnCalendarChangedListener;
import com.example.calendar.painter.CalendarAdapter;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

public class MonthCalendar extends LinearLayout {

    private LocalDate firstDay = new LocalDate().withDayOfMonth(1);
    private CalendarAdapter adapter;
    private OnCalendarChangedListener listener;

    public MonthCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setCalendarAdapter(CalendarAdapter adapter) {
        this.adapter = adapter;
        notifyCalendar();
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        this.listener = listener;
    }

    public void toLastPager() {
        turn(-1);
    }

    public void toNextPager() {
        turn(1);
    }

    private void turn(int step) {
        firstDay = firstDay.plusMonths(step);
        notifyCalendar();
        if (listener != null) {
            listener.onCalendarChange(this, firstDay.getYear(), firstDay.getMonthOfYear(), firstDay, step);
        }
    }

    /** Makes and binds every cell of the shown month again. */
    public void notifyCalendar() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        LocalDate start = firstDay.minusDays(firstDay.getDayOfWeek() % 7);
        int cells = (int) Math.ceil((firstDay.getDayOfWeek() % 7 + firstDay.dayOfMonth().getMaximumValue()) / 7.0) * 7;
        List<LocalDate> dates = new ArrayList<>();
        for (int i = 0; i < cells; i++) {
            dates.add(start.plusDays(i));
        }
        LocalDate today = new LocalDate();
        LinearLayout week = null;
        for (int i = 0; i < cells; i++) {
            if (i % 7 == 0) {
                week = new LinearLayout(getContext());
                addView(week, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            LocalDate date = dates.get(i);
            View cell = adapter.getCalendarItemView(getContext());
            week.addView(cell, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            if (date.getMonthOfYear() != firstDay.getMonthOfYear()) {
                adapter.onBindLastOrNextMonthView(cell, date, dates);
            } else if (date.isEqual(today)) {
                adapter.onBindToadyView(cell, date, dates);
            } else {
                adapter.onBindCurrentMonthOrWeekView(cell, date, dates);
            }
        }
    }
}
