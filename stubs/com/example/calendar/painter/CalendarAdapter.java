// Stand-in for the calendar module (com.example.calendar): makes and binds the view of each day cell.
package com.example.calendar.painter;

import android.content.Context;
import android.view.View;

import org.joda.time.LocalDate;

import java.util.List;

public abstract class CalendarAdapter {

    public abstract View getCalendarItemView(Context context);

    /** Today, when it lies in the shown month. dateList holds all days on the page. */
    public abstract void onBindToadyView(View convertView, LocalDate localDate, List<LocalDate> dateList);

    public abstract void onBindCurrentMonthOrWeekView(View convertView, LocalDate localDate, List<LocalDate> dateList);

    /** Days of the months before and after that fill the first and last week. */
    public abstract void onBindLastOrNextMonthView(View convertView, LocalDate localDate, List<LocalDate> dateList);
}
