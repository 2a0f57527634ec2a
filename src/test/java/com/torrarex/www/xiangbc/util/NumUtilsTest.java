/*
 * Pins down NumUtils and UnitUtils formatting and parsing: money with two decimals, text that is
 * not a number read as zero, capped counts and digit lists.
 */
package com.torrarex.www.xiangbc.util;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** The money, count and unit formats that the order, pay and quote screens show. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NumUtilsTest {

    @Test
    public void moneyIsShownWithTwoDecimalsAndUnits() {
        assertEquals("1234.50", NumUtils.getMoneyFormat("1234.5"));
        // Text that is not a number is formatted as zero.
        assertEquals("0.00", NumUtils.getMoneyFormat("abc"));
        assertEquals("3.50元", NumUtils.getMoneyFormatWithUnit(3.5));
        assertEquals("￥12.00", NumUtils.getMoneyFormatWithUnitEn(12));
        assertEquals("0km", UnitUtils.getUnitKM(""));
        assertEquals("35km", UnitUtils.getUnitKM("35"));
    }

    @Test
    public void sumsAndDifferencesAreRoundedToCents() {
        // A delta of 0 demands exact equality, so 0.1 + 0.2 must come back rounded to exactly 0.3.
        assertEquals(0.3, NumUtils.add("0.1", "0.2"), 0);
        assertEquals(0.2, NumUtils.sub("0.3", "0.1"), 0);
        // "x" counts as 0, so 0 - 5 gives -5.
        assertEquals(-5.0, NumUtils.sub("x", "5"), 0);
    }

    @Test
    public void textThatIsNoNumberCountsAsZero() {
        assertEquals(0.0, NumUtils.getDouble(null), 0);
        assertEquals(0.0, NumUtils.getDouble("12a"), 0);
        assertEquals(-12.5, NumUtils.getDouble("-12.5"), 0);
        // A decimal is not an int, and 99999999999 overflows the int range; both give 0.
        assertEquals(0, NumUtils.getInt("12.5"));
        assertEquals(42, NumUtils.getInt("42"));
        assertEquals(0, NumUtils.getInt("99999999999"));
        assertEquals(0L, NumUtils.getLong(""));
    }

    @Test
    public void countsAreCappedForDisplay() {
        // Negatives show "0"; from 1000 on the count shows as "999+".
        assertEquals("0", NumUtils.getCountDisplay(-1));
        assertEquals("999", NumUtils.getCountDisplay(999));
        assertEquals("999+", NumUtils.getCountDisplay(1000));
        assertEquals("9999", NumUtils.getCountDisplayStr(9999));
        // From ten thousand up the count is shown in units of 万 with one decimal: 12345 gives
        // 1.2w, and 990000 and above show as "99w+".
        assertEquals("1.2w", NumUtils.getCountDisplayStr(12345));
        assertEquals("99w+", NumUtils.getCountDisplayStr(990000));
    }

    @Test
    public void digitsComeHighestFirst() {
        assertEquals(Arrays.asList(3, 0, 5), NumUtils.getBitsList(305));
        // A negative number gives the single digit 0.
        assertEquals(Arrays.asList(0), NumUtils.getBitsList(-7));
    }
}
