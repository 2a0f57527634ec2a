/*
 * Checks the type enums' lookups by the codes the server sends. A known code maps to its constant,
 * while an unknown code falls back to UNKNOWN for most types but to ONE_STAR for ratings. It also
 * checks the check-status rule, PayForType's parsing of string codes and its deposit rule, and
 * QuoteAnalysisType's bands by minutes.
 */
package com.torrarex.www.xiangbc.model.type;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Lookups by the values the server sends, and the rules built on them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TypeLookupTest {

    @Test
    public void unknownCodesFallBack() {
        assertEquals(RequestStatusType.BOOKED, RequestStatusType.getTypeByCode(3));
        assertEquals(RequestStatusType.UNKNOWN, RequestStatusType.getTypeByCode(99));
        assertEquals(PermissionType.CALL_PHONE, PermissionType.getTypeByCode(101));
        assertEquals(PermissionType.UNKNOWN, PermissionType.getTypeByCode(0));
        // An out-of-range rating of 9 maps to ONE_STAR, not to an UNKNOWN value.
        assertEquals(RateStarType.ONE_STAR, RateStarType.getTypeByCode(9));
    }

    @Test
    public void onlyAFailedCheckCountsAsFailed() {
        assertFalse(RequestStatusType.isCheckSucceed(RequestStatusType.CHECK_FAILED.getType()));
        // Any status other than CHECK_FAILED, PUBLISHING here, counts as succeeded.
        assertTrue(RequestStatusType.isCheckSucceed(RequestStatusType.PUBLISHING.getType()));
    }

    @Test
    public void paymentsAfterTheDeposit() {
        // The code arrives as a string, so the deposit's number is round-tripped through
        // String.valueOf, and a non-numeric string gives UNKNOWN instead of throwing.
        assertEquals(PayForType.DEPOSIT, PayForType.getTypeByCode(String.valueOf(PayForType.DEPOSIT.getType())));
        assertEquals(PayForType.UNKNOWN, PayForType.getTypeByCode("abc"));
        assertFalse(PayForType.isAfterAdvance(PayForType.DEPOSIT));
        assertTrue(PayForType.isAfterAdvance(PayForType.BALANCE));
    }

    @Test
    public void quoteAnalysisBandsByMinutes() {
        // 16 gives ONE, 10 gives TWO, 4 gives THREE and 3 gives FOUR, so moving a band boundary
        // across any of these values fails here.
        assertEquals(QuoteAnalysisType.ONE, QuoteAnalysisType.getTypeByBetween(16));
        assertEquals(QuoteAnalysisType.TWO, QuoteAnalysisType.getTypeByBetween(10));
        assertEquals(QuoteAnalysisType.THREE, QuoteAnalysisType.getTypeByBetween(4));
        assertEquals(QuoteAnalysisType.FOUR, QuoteAnalysisType.getTypeByBetween(3));
    }
}
