/*
 * Pins down the TimeUtils date rules behind the demand forms: calendar days and hours between two
 * times, how early a trip must start, the 6:00 to 23:00 day window, timestamp length checks and
 * inclusive date ranges.
 */
package com.torrarex.www.xiangbc.util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The date rules of the demand forms: days between, the publish interval, day hours, parsing. */
@RunWith(RobolectricTestRunner.class)
public class TimeUtilsTest {

    /**
     * Parses "yyyy/MM/dd HH:mm" text into seconds; the cast selects the CharSequence form of the
     * call.
     */
    private static long secs(String dateTime) {
        return TimeUtils.getSecsFromYearDateTimeStr((CharSequence) dateTime);
    }

    @Test
    public void daysBetweenCountCalendarDaysInEitherOrder() {
        long lateEvening = secs("2026/03/01 23:30");
        long nextMorning = secs("2026/03/02 06:00");
        // Only 6.5 hours apart, but one midnight lies between them, so the count is 1 day
        // whichever time comes first.
        assertEquals(1, TimeUtils.getDaysBetween(lateEvening, nextMorning));
        assertEquals(1, TimeUtils.getDaysBetween(nextMorning, lateEvening));
        // A start of 0 gives 0 days.
        assertEquals(0, TimeUtils.getDaysBetween(0, nextMorning));
        // The 6.5 hours between the two times count as 6.
        assertEquals(6, TimeUtils.getTimesBetween(lateEvening, nextMorning));
    }

    @Test
    public void aTripMustStartAtLeastThreeHoursTenMinutesAhead() {
        long now = TimeUtils.getCurrentTimeStamp();
        // Three hours ahead is too soon and four is enough; the limit lies between the two.
        assertTrue(TimeUtils.isBeginTimeUnValid(now + 3 * TimeUtils.SECS_OF_HOUR));
        assertFalse(TimeUtils.isBeginTimeUnValid(now + 4 * TimeUtils.SECS_OF_HOUR));
        // An end equal to the start is invalid, while a return one second after the start is
        // valid.
        assertTrue(TimeUtils.isEndTimeUnValid(now, now));
        assertTrue(TimeUtils.isBackTimeValid(now, now + 1));
    }

    @Test
    public void onlySixToElevenCountsAsDayTime() {
        // Both 06:00 and 23:00 count as day time, and one minute outside either end does not.
        assertFalse(TimeUtils.isNot6between23(secs("2026/03/01 06:00")));
        assertFalse(TimeUtils.isNot6between23(secs("2026/03/01 23:00")));
        assertTrue(TimeUtils.isNot6between23(secs("2026/03/01 05:59")));
        assertTrue(TimeUtils.isNot6between23(secs("2026/03/01 23:01")));
    }

    @Test
    public void timestampsOfTenOrThirteenDigitsOnly() {
        // Ten digits are read as seconds and multiplied by 1000; thirteen digits are already
        // milliseconds; any other length gives 0.
        assertEquals(1478499906000L, TimeUtils.convertLongToMillis("1478499906"));
        assertEquals(1478499906123L, TimeUtils.convertLongToMillis("1478499906123"));
        assertEquals(0L, TimeUtils.convertLongToMillis("12345"));
        assertEquals("", TimeUtils.getYearDateFromLong(12345));
        assertEquals(0L, TimeUtils.getSecsFromYearDateStr("not a date"));
    }

    @Test
    public void datesBetweenAreInclusive() {
        // The start may use slashes and the end dashes; both ends are included and the list
        // crosses the end of February, which has 28 days in 2026.
        assertEquals(Arrays.asList("2026-02-27", "2026-02-28", "2026-03-01"),
                TimeUtils.getBetweenDates("2026/02/27", "2026-03-01"));
        // A start after the end gives an empty list.
        assertEquals(Collections.emptyList(), TimeUtils.getBetweenDates("2026-03-02", "2026-03-01"));
        assertEquals("03月01日", TimeUtils.transtDayMonthFormat("2026-03-01"));
        // Day 7 of the week is "日", Sunday.
        assertEquals("日", TimeUtils.getWeekDes(7));
    }
}
