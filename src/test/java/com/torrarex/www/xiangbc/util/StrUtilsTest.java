/*
 * Pins down StrUtils phone and e-mail validation and its length rule, in which a Chinese character
 * counts as three.
 */
package com.torrarex.www.xiangbc.util;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The checks that the login, contact, e-mail and feedback forms rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StrUtilsTest {

    @Test
    public void phoneNumbers() {
        assertTrue(StrUtils.isPhoneValid("13812345678"));
        // A landline number with its area code and a 400 service number pass, as well as 11-digit
        // mobiles.
        assertTrue(StrUtils.isPhoneValid("0592-1234567"));
        assertTrue(StrUtils.isPhoneValid("4008001234"));
        assertFalse(StrUtils.isPhoneValid("1381234567"));
        // Ten digits fail, and so does an 11-digit number beginning with 12.
        assertFalse(StrUtils.isPhoneValid("12812345678"));
        assertFalse(StrUtils.isPhoneValid(""));
        // Null gives false rather than throwing.
        assertFalse(StrUtils.isPhoneValid(null));
    }

    @Test
    public void emails() {
        assertTrue(StrUtils.isEmailValid("li.lei@mail.example.com"));
        // A domain without a dot fails, and so does an address with nothing before the @.
        assertFalse(StrUtils.isEmailValid("li.lei@mail"));
        assertFalse(StrUtils.isEmailValid("@example.com"));
        assertFalse(StrUtils.isEmailValid(null));
    }

    @Test
    public void lengthCountsAChineseCharacterAsThree() {
        // Two Chinese characters at 3 each plus two ASCII letters at 1 each give 8, the UTF-8 byte
        // count.
        assertEquals(8, StrUtils.getStringLength("包车ab"));
        assertTrue(StrUtils.isContainChinese("bus包车"));
        assertFalse(StrUtils.isContainChinese("bus"));
    }
}
