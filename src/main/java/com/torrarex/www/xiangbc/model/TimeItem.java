package com.torrarex.www.xiangbc.model;

import java.util.Calendar;

/**
 * A time picked on the wheel pickers, as the picker's texts (month 1-12). A date-only pick has
 * hour and minute "0"; a time-only pick has year, month and day "0".
 */
public class TimeItem {
    public String year;
    public String month;
    public String day;
    public String hour;
    public String minute;

    public TimeItem(String year, String month, String day) {
        this(year, month, day, "0", "0");
    }

    public TimeItem(String year, String month, String day, String hour, String minute) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
    }

    /**
     * @return the picked local time in seconds since the epoch
     */
    public long getTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day),
                Integer.parseInt(hour), Integer.parseInt(minute), 0);
        return calendar.getTimeInMillis() / 1000;
    }
}
