// Stand-in for the calendar module (com.example.calendar): told when the calendar turns to another month.
package com.example.calendar.listener;

import com.example.calendar.calendar.MonthCalendar;

import org.joda.time.LocalDate;

public interface OnCalendarChangedListener {
    /** month is 1..12; firstDay is its first day; step is -1 for the month before, +1 for the next. */
    void onCalendarChange(MonthCalendar calendar, int year, int month, LocalDate firstDay, int step);
}
