/*
 * Converts between Unix timestamps and calendar values, display strings and day ranges, using the
 * device's default time zone through Calendar and SimpleDateFormat. Most methods take seconds
 * rather than milliseconds, and multiply by MILLIS_OF_SEC before handing values to Calendar. The
 * string formatters go through convertLongToMillis instead, which accepts either a 10-digit
 * seconds value or a 13-digit milliseconds value. Most notions of "now" come from the server
 * clock: saveTimeOffset records server minus device seconds in UserManager, and
 * getCurrentTimeStamp adds that offset back for the validity checks and relative-time helpers.
 * Patterns come from the TimeFormatType enum, and a fresh SimpleDateFormat is built for each call.
 */
package com.torrarex.www.xiangbc.util;

import android.text.TextUtils;

import com.torrarex.www.xiangbc.manager.UserManager;
import com.torrarex.www.xiangbc.model.TimeItem;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.joda.time.LocalDate;

/**
 * 时间工具
 * <p>
 * 用于将后台的用来表示时间
 * 的时间戳转换为
 * 字符串来展示给用户看
 *
 */
public class TimeUtils {
    /**
     * Tag passed to Dog.e in getDaysBetween.
     */
    private static final String TAG = TimeUtils.class.getSimpleName();

    //每秒多少毫秒
    public static final long MILLIS_OF_SEC = 1000;
    //每天多少毫秒
    public static final long MILLIS_OF_DAY = 1000 * 60 * 60 * 24;
    //每小时多少秒
    public static final int SECS_OF_HOUR = 60 * 60;
    //每周多少秒
    public static final int SECS_OF_WEEK = 60 * 60 * 24 * 7;
    //每天多少秒
    public static final int SECS_OF_DAY = 60 * 60 * 24;
    //每分钟多少秒
    private static final int SECS_OF_MINUTE = 60;
    //行程间隔时间 多少天
    public static long TRIP_INTERVAL_DAYS = 5;
    //行程间隔时间 多少秒
    public static final long TRIP_INTERVAL_SECS = SECS_OF_MINUTE * 30;
    /**
     * Literal equal to ORDER_PUBLISH_INTERVAL_SECS (3 h 10 min, 11400 s) plus 59; it is not
     * computed from that constant, so both must be changed together.
     */
    public static final long ORDER_PUBLISH_INTERVAL_SECS_SELECT = 11459; //ORDER_PUBLISH_INTERVAL_SECS + 59秒
    //开始时间至少晚于当前时间多少秒
    public static final long ORDER_PUBLISH_INTERVAL_SECS = 3 * SECS_OF_HOUR + SECS_OF_MINUTE * 10;

    /**
     * Counts calendar days between two second timestamps by flooring both to local midnight and
     * dividing the absolute gap by MILLIS_OF_DAY, so argument order and time of day don't matter:
     * 23:00 one day and 01:00 the next give 1, while 00:10 and 23:50 of the same day give 0.
     */
    public static int getDaysBetween(long firstSecs, long nextSecs) {
        Dog.e(TAG, "getDaysBetween: " + firstSecs + " and " + nextSecs);
        // A zero timestamp on either side is treated as unset and yields 0 rather than a distance
        // from the epoch.
        if (firstSecs == 0 || nextSecs == 0) {
            return 0;
        }
        long firstMillis = TimeUtils.getDayBeginMillisFromTime(firstSecs);
        long nextMillis = TimeUtils.getDayBeginMillisFromTime(nextSecs);
        int days = Integer.parseInt(String.valueOf(Math.abs(nextMillis - firstMillis) / (TimeUtils.MILLIS_OF_DAY)));
        return days;
    }

    /**
     * Whole hours between two second timestamps, independent of order and truncated: 7200 s apart
     * gives 2, 7199 s gives 1, and zero on either side gives 0. The locals named Millis hold
     * seconds.
     */
    public static int getTimesBetween(long firstSecs, long nextSecs) {
        if (firstSecs == 0 || nextSecs == 0) {
            return 0;
        }
        long firstMillis = firstSecs;
        long nextMillis = nextSecs;
        int days = Integer.parseInt(String.valueOf(Math.abs(nextMillis - firstMillis) / (TimeUtils.SECS_OF_HOUR)));
        return days;
    }

    /**
     * 获取某一天的起始时间戳
     *
     * @param timeMillis 某一天的某一时刻（秒）
     * @return 某一天起始时刻的毫秒数
     */
    private static long getDayBeginMillisFromTime(long timeMillis) {
        // Takes seconds but returns milliseconds; zero input returns 0 instead of local midnight
        // of the epoch day.
        if (timeMillis == 0) {
            return 0;
        }
        // Uses the default time zone, so the result is the day start as seen on the device;
        // clearing the four fields below is what drops the time of day.
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(timeMillis * MILLIS_OF_SEC);
        date.set(Calendar.HOUR_OF_DAY, 0);
        date.set(Calendar.MINUTE, 0);
        date.set(Calendar.SECOND, 0);
        date.set(Calendar.MILLISECOND, 0);
        return date.getTimeInMillis();
    }

    //获得第二天上午7点的时间戳
    public static long getTomorrowSevenTime(long timeMillis) {
        // Local midnight of the given second timestamp, in seconds, plus one day and 7 hours: a
        // midnight M gives M + 86400 + 25200.
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(timeMillis * MILLIS_OF_SEC);
        date.set(Calendar.HOUR_OF_DAY, 0);
        date.set(Calendar.MINUTE, 0);
        date.set(Calendar.SECOND, 0);
        date.set(Calendar.MILLISECOND, 0);
        return date.getTimeInMillis() / 1000 + SECS_OF_DAY + SECS_OF_HOUR * 7;
    }

    //获得第二天上午的8点的时间戳
    public static long getTomorrowEightTime(long timeMillis) {
        // Same construction as getTomorrowSevenTime with 8 hours: midnight + 86400 + 28800.
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(timeMillis * MILLIS_OF_SEC);
        date.set(Calendar.HOUR_OF_DAY, 0);
        date.set(Calendar.MINUTE, 0);
        date.set(Calendar.SECOND, 0);
        date.set(Calendar.MILLISECOND, 0);
        return date.getTimeInMillis() / 1000 + SECS_OF_DAY + SECS_OF_HOUR * 8;
    }

    //获得第二天下午5点的时间戳
    public static long getTomorrowAfterFiveTime(long timeMillis) {
        // Same construction with 17 hours: midnight + 86400 + 61200.
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(timeMillis * MILLIS_OF_SEC);
        date.set(Calendar.HOUR_OF_DAY, 0);
        date.set(Calendar.MINUTE, 0);
        date.set(Calendar.SECOND, 0);
        date.set(Calendar.MILLISECOND, 0);
        return date.getTimeInMillis() / 1000 + SECS_OF_DAY + SECS_OF_HOUR * 17;
    }

    /**
     * Last whole second (23:59:59) of the local day holding the given second timestamp; with
     * getDayBeginSecsFromTime it bounds a day inclusively.
     */
    public static long getDayEndSecsFromTime(long timeMillis) {
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(timeMillis * MILLIS_OF_SEC);
        date.set(Calendar.HOUR_OF_DAY, 23);
        date.set(Calendar.MINUTE, 59);
        date.set(Calendar.SECOND, 59);
        date.set(Calendar.MILLISECOND, 0);
        return date.getTimeInMillis() / 1000;
    }

    /**
     * Local midnight, in seconds, of the day holding the given second timestamp; isNot6between23
     * builds its window on it.
     */
    public static long getDayBeginSecsFromTime(long timeMillis) {
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(timeMillis * MILLIS_OF_SEC);
        date.set(Calendar.HOUR_OF_DAY, 0);
        date.set(Calendar.MINUTE, 0);
        date.set(Calendar.SECOND, 0);
        date.set(Calendar.MILLISECOND, 0);
        return date.getTimeInMillis() / 1000;
    }


    /**
     * Takes "now" in seconds from the server-corrected clock; getDayBeginMillisFromTime returns
     * milliseconds, hence the division before subtracting.
     */
    public static int getPassedSecsFromDayBegin() {
        long currentMillis = getCurrentTimeStamp();
        return (int) (currentMillis - getDayBeginMillisFromTime(currentMillis) / MILLIS_OF_SEC);
    }

    /**
     * Device clock in seconds plus the offset saved by saveTimeOffset, giving an estimate of
     * server time; every "now" in this class goes through it except beforeAfterDate, which reads
     * System.currentTimeMillis directly. Each call is logged.
     */
    public static long getCurrentTimeStamp() {
        final long timeOffsets = UserManager.getTimeOffsets();
        long curTime = System.currentTimeMillis() / MILLIS_OF_SEC + timeOffsets;
        Dog.i("服务器当前时间戳：" + curTime);
        return curTime;
    }

    /**
     * Stores server seconds minus device seconds: a server time of 1000 while the device reads 990
     * saves +10, and getCurrentTimeStamp then adds 10 to the device clock.
     */
    public static void saveTimeOffset(long serverTime) {
        long timeOffset = serverTime - System.currentTimeMillis() / MILLIS_OF_SEC;
        UserManager.saveTimeOffsets(timeOffset);
    }

    /**
     * Milliseconds until the given time, negative once it has passed, measured on the
     * server-corrected clock; the input may be 10-digit seconds or 13-digit milliseconds because
     * it goes through convertLongToMillis.
     */
    public static long getRelativeMillis(long timeMillis) {
        long millis = convertLongToMillis(String.valueOf(timeMillis));
        long currentMillis = getCurrentTimeStamp() * MILLIS_OF_SEC;
        return millis - currentMillis;
    }

    /**
     * Seconds elapsed since the given second timestamp on the server-corrected clock; positive for
     * past times.
     */
    static long getPassedSecs(long timeMillis) {
        long currentMillis = getCurrentTimeStamp();
        return currentMillis - timeMillis;
    }

    /**
     * True when the start is less than ORDER_PUBLISH_INTERVAL_SECS (11400 s) after now, which
     * includes any start in the past: now + 11399 is rejected, now + 11400 accepted.
     */
    public static boolean isBeginTimeUnValid(long beginMillis) {
        long currentMillis = getCurrentTimeStamp();
        return (beginMillis - currentMillis) < ORDER_PUBLISH_INTERVAL_SECS;
    }

    /**
     * True when the second timestamp is before 06:00 or after 23:00 of its own local day; both
     * boundaries count as inside the window, so 23:00:00 gives false and 23:00:01 gives true.
     */
    public static boolean isNot6between23(long secs) {
        long dayBeginSecs = getDayBeginSecsFromTime(secs);
        return secs < dayBeginSecs + 6 * SECS_OF_HOUR || secs > dayBeginSecs + 23 * SECS_OF_HOUR;
    }

    /**
     * An end equal to the begin counts as invalid.
     */
    public static boolean isEndTimeUnValid(long beginMillis, long endDateMillis) {
        return endDateMillis <= beginMillis;
    }

    /**
     * Strict comparison: a return time equal to the start is not valid.
     */
    public static boolean isBackTimeValid(long beginMillis, long backDateMillis) {
        return backDateMillis > beginMillis;
    }

    /**
     * Parses "yyyy/MM/dd" into the seconds of local midnight on that date.
     */
    public static long getSecsFromYearDateStr(String dateStr) {
        return getSecsFromStr(dateStr, TimeFormatType.YEAR_MONTH_DAY);
    }

    private static long getSecsFromYearDateTimeStr(String dateStr) {
        return getSecsFromStr(dateStr, TimeFormatType.YEAR_MONTH_DAY_TIME);
    }

    /**
     * The argument must be non-null, since toString runs before the empty check in getSecsFromStr.
     */
    public static long getSecsFromYearDateTimeStr(CharSequence dateStr) {
        return getSecsFromYearDateTimeStr(dateStr.toString());
    }

    /**
     * Empty or null input gives 0. Parsing with a ParsePosition returns null on a mismatch instead
     * of throwing, which also maps to 0, so 0 means "no time" in both cases. Text after a matched
     * prefix is ignored.
     */
    public static long getSecsFromStr(String dateStr, TimeFormatType timeFormatType) {
        if (TextUtils.isEmpty(dateStr))
            return 0;
        Date date = getDateFormat(timeFormatType).parse(dateStr, new ParsePosition(0));
        long secs = 0;
        if (date != null) {
            secs = date.getTime() / MILLIS_OF_SEC;
        }
        return secs;
    }

    public static String getYearDateTimeFromLong(long timeMillis) {
        return getDateTimeDisplayFromMillis(timeMillis, TimeFormatType.YEAR_MONTH_DAY_TIME);
    }

    /**
     * The pattern puts the seconds after a space: "yyyy/MM/dd HH:mm ss".
     */
    public static String getYYMMDDHHmmssFromLong(long timeMillis) {
        return getDateTimeDisplayFromMillis(timeMillis, TimeFormatType.YEAR_MONTH_DAY_TIME_SECOND);
    }

    public static String getChineseMonthDateTimeFromLong(long timeMillis) {
        return getDateTimeDisplayFromMillis(timeMillis, TimeFormatType.CHINESE_MONTH_DAY_TIME);
    }
    /**
     * String overload for raw timestamp text; non-numeric or wrong-length text yields "".
     */
    public static String getYearDateTimeFromLong(String timeString) {
        return getDateTimeDisplayFromMillis(timeString, TimeFormatType.YEAR_MONTH_DAY_TIME);
    }
    public static String getYearDateFromLong(long timeMillis) {
        return getDateTimeDisplayFromMillis(timeMillis, TimeFormatType.YEAR_MONTH_DAY);
    }
    public static String getMonthDateFromLong(long timeMillis) {
        return getDateTimeDisplayFromMillis(timeMillis, TimeFormatType.MONTH_DAY);
    }

    public static String getHHmmFromLong(long timeMillis) {
        return getDateTimeDisplayFromMillis(timeMillis, TimeFormatType.TIME);
    }

    public static String getMMDDHHFromLong(long timeMillis) {
        return getDateTimeDisplayFromMillis(timeMillis, TimeFormatType.MONTH_DAY_HOUR);
    }

    public static String getDateTimeFromLong(long timeMillis) {
        return getDateTimeDisplayFromMillis(timeMillis, TimeFormatType.MONTH_DAY_TIME);
    }

    public static String getSimpleDateTimeFromLong(long timeMillis, TimeFormatType type) {
        return getDateTimeDisplayFromMillis(timeMillis, type);
    }

    /**
     * The number is turned into text so it gets the same 10/13-digit length check as string input,
     * letting second values be formatted like millisecond ones.
     */
    private static String getDateTimeDisplayFromMillis(long timeMillis, TimeFormatType timeFormatType) {
        return getDateTimeDisplayFromMillis(String.valueOf(timeMillis), timeFormatType);
    }

    /**
     * Returns "" when convertLongToMillis rejects the input; otherwise formats in the default time
     * zone with the Chinese locale.
     */
    private static String getDateTimeDisplayFromMillis(String timeString, TimeFormatType timeFormatType) {
        long millis = TimeUtils.convertLongToMillis(timeString);
        if (millis == NumUtils.DEFAULT_VALUE_LONG) {
            return "";
        }
        return getDateFormat(timeFormatType).format(new Date(millis));
    }

    /**
     * Accepts only integer strings of length 10 (seconds, padded with three zeros to milliseconds)
     * or 13 (milliseconds, used as is); empty, non-integer or other lengths return
     * NumUtils.DEFAULT_VALUE_LONG, which callers check for. A 12-digit value is rejected rather
     * than reinterpreted.
     */
    public static long convertLongToMillis(String timeString) {
        if (TextUtils.isEmpty(timeString)) {
            return NumUtils.DEFAULT_VALUE_LONG;
        }
        if (!NumUtils.isInteger(timeString)) {
            return NumUtils.DEFAULT_VALUE_LONG;
        }
        if (timeString.length() == 10) { // 时间戳为10位秒，转为13位毫秒  1478499906000
            timeString += "000";
        } else if (timeString.length() != 13) {
            return NumUtils.DEFAULT_VALUE_LONG;
        }

        return Long.valueOf(timeString);
    }

    /**
     * A new SimpleDateFormat per call, because that class holds mutable parse state and cannot be
     * shared across threads.
     */
    private static SimpleDateFormat getDateFormat(TimeFormatType timeFormatType) {
        return new SimpleDateFormat(timeFormatType.getSdf(), Locale.CHINA);
    }

    /**
     * Year of the second timestamp in the device time zone.
     */
    public static int getYear(long timeStamp) {
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(timeStamp * MILLIS_OF_SEC);
        return date.get(Calendar.YEAR);
    }

    /**
     * Calendar.MONTH counts from 0, so 1 is added to give 1 to 12.
     */
    public static int getMonth(long timeStamp) {
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(timeStamp * MILLIS_OF_SEC);
        return date.get(Calendar.MONTH) + 1;
    }

    public static int getDay(long timeStamp) {
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(timeStamp * MILLIS_OF_SEC);
        return date.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 24-hour clock value, 0 to 23.
     */
    public static int getHour(long timeStamp) {
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(timeStamp * MILLIS_OF_SEC);
        return date.get(Calendar.HOUR_OF_DAY);
    }

    public static int getMinute(long timeStamp) {
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(timeStamp * MILLIS_OF_SEC);
        return date.get(Calendar.MINUTE);
    }

    /**
     * Inclusive list of "yyyy-MM-dd" strings from begin to end. Either input may use "-" or "/",
     * because dashes are rewritten to slashes before parsing with fm1. If begin is after end the
     * list is empty, and if either string fails to parse the error is printed and an empty list
     * returned. A begin one day before end yields two entries.
     */
    public static List<String> getBetweenDates(String begin, String end) {
        List<String> list = new ArrayList<>();
        try {
            if (begin.contains("-")) {
                begin = begin.replaceAll("-", "/");
            }
            if (end.contains("-")) {
                end = end.replaceAll("-", "/");
            }
            //创建日期格式化类，可以将日期对象转化为固定格式的字符串和将固定格式的字符串转化为日期对象（yyyy表示年、MM表示月、dd表示日）
            SimpleDateFormat fm1 = new SimpleDateFormat("yyyy/MM/dd");
            SimpleDateFormat fm2 = new SimpleDateFormat("yyyy-MM-dd");

            Date beginDate = fm1.parse(begin);
            Date endDate = fm1.parse(end);

            Calendar beginTime = Calendar.getInstance();
            beginTime.setTime(beginDate);

            Calendar endTime = Calendar.getInstance();
            endTime.setTime(endDate);

            // Both calendars sit at local midnight after parsing, so the before-or-equal test
            // includes the end day itself.
            while (beginTime.before(endTime) || beginTime.equals(endTime)) {
                list.add(fm2.format(beginTime.getTime())); // 得到beginTime的日期字符串
                beginTime.add(Calendar.DATE, 1); // 让初始时间的天数加一，一直循环到结束日期的天数加一为止
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Accepts "-" or "/" separated year-month-day and returns "MM月dd日", or "" if parsing fails.
     */
    public static String transtDayMonthFormat(String begin) {
        String date = "";
        try {
            if (begin.contains("-")) {
                begin = begin.replaceAll("-", "/");
            }
            //创建日期格式化类，可以将日期对象转化为固定格式的字符串和将固定格式的字符串转化为日期对象（yyyy表示年、MM表示月、dd表示日）
            SimpleDateFormat fm1 = new SimpleDateFormat("yyyy/MM/dd");
            SimpleDateFormat fm2 = new SimpleDateFormat("MM月dd日");

            Date beginDate = fm1.parse(begin);

            date = fm2.format(beginDate);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }
    /**
     * Expects "yyyy-MM-dd" only, with no dash rewrite, and returns "MM/dd", or "" on failure.
     */
    public static String transtDayMonthFormat2(String begin) {
        String date = "";
        try {
            SimpleDateFormat fm1 = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat fm2 = new SimpleDateFormat("MM/dd");

            Date beginDate = fm1.parse(begin);

            date = fm2.format(beginDate);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Returns the two-digit day of month from "yyyy-MM-dd", e.g. "05", or "" on failure.
     */
    public static String transtDayMonthFormat3(String begin) {
        String date = "";
        try {
            //创建日期格式化类，可以将日期对象转化为固定格式的字符串和将固定格式的字符串转化为日期对象（yyyy表示年、MM表示月、dd表示日）
            SimpleDateFormat fm1 = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat fm2 = new SimpleDateFormat("dd");

            Date beginDate = fm1.parse(begin);

            date = fm2.format(beginDate);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Unlike getBetweenDates, inputs must already use "/". Each day from begin to end inclusive
     * becomes the second timestamp of its local midnight, by formatting it back to "yyyy/MM/dd"
     * and reparsing through getSecsFromYearDateStr. The list is empty when begin is after end or
     * parsing fails.
     */
    public static List<Long> getBetweenYearDateHours(String begin, String end) {
        List<Long> list = new ArrayList<>();
        try {
            //创建日期格式化类，可以将日期对象转化为固定格式的字符串和将固定格式的字符串转化为日期对象（yyyy表示年、MM表示月、dd表示日）
            SimpleDateFormat fm1 = new SimpleDateFormat("yyyy/MM/dd");

            Date beginDate = fm1.parse(begin);
            Date endDate = fm1.parse(end);

            Calendar beginTime = Calendar.getInstance();
            beginTime.setTime(beginDate);

            Calendar endTime = Calendar.getInstance();
            endTime.setTime(endDate);

            while (beginTime.before(endTime) || beginTime.equals(endTime)) {
                list.add(getSecsFromYearDateStr(fm1.format(beginTime.getTime()))); // 得到beginTime当天起始的秒数
                beginTime.add(Calendar.DATE, 1); // 让初始时间的天数加一，一直循环到结束日期的天数加一为止
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Calendar date the given number of days from now, negative for the past, taken from the
     * device clock rather than the server-corrected one and resolved in the default time zone.
     */
    public static LocalDate beforeAfterDate(int beforeAfterDay) {
        // Casting 24 to long makes the whole product long, so offsets beyond about 24 days don't
        // overflow int: 30 days is 2,592,000,000 ms, above Integer.MAX_VALUE.
        long lx = System.currentTimeMillis() + (beforeAfterDay * (long)24 * 60 * 60 * 1000);//beforeAfterDay为相对今天的天数偏移
        return LocalDate.fromDateFields(new Date(lx));

    }

    /**
     * Maps 1 to 6 to the Chinese numerals one to six, and any other value, 0 and 7 included, to
     * the character used for Sunday.
     */
    public static String getWeekDes(int week) {
        String result;
        switch (week) {
            case 1:
                result = "一";
                break;
            case 2:
                result = "二";
                break;
            case 3:
                result = "三";
                break;
            case 4:
                result = "四";
                break;
            case 5:
                result = "五";
                break;
            case 6:
                result = "六";
                break;
            default:
                result = "日";
                break;
        }
        return result;
    }

    /**
     * Signed whole days between two millisecond values, truncated toward zero: 1.5 days gives 1
     * and -1.5 days gives -1. Unlike getDaysBetween, it takes milliseconds and does not align to
     * midnight.
     */
    public static int getDiffDays(long start, long end) {
        return (int) ((end - start) / (MILLIS_OF_DAY));
    }

    /**
     * Each constant supplies one SimpleDateFormat pattern through getSdf, which getDateFormat uses
     * for both parsing and formatting.
     */
    public enum TimeFormatType {
        TIME {
            public String getSdf() {
                return "HH:mm";
            }
        },
        MONTH_DAY {
            public String getSdf() {
                return "MM/dd";
            }
        },
        MONTH_DAY_TIME {
            public String getSdf() {
                return "MM/dd HH:mm";
            }
        },
        YEAR_MONTH_DAY {
            public String getSdf() {
                return "yyyy/MM/dd";
            }
        },
        YEAR_MONTH_DAY_TIME {
            public String getSdf() {
                return "yyyy/MM/dd HH:mm";
            }
        },
        CHINESE_MONTH_DAY_TIME {
            public String getSdf() {
                return "MM月dd日 HH:mm";
            }
        },
        YEAR_MONTH_DAY_TIME_SECOND {
            public String getSdf() {
                return "yyyy/MM/dd HH:mm ss";
            }
        },
        MONTH_DAY_HOUR {
            public String getSdf() {
                return "MM月dd日HH点";
            }
        };

        public abstract String getSdf();
    }

    /**
     * Callback that receives a chosen TimeItem.
     */
    public interface OnTimePickListener {
        void onTimePicked(TimeItem timeItem);
    }

}
