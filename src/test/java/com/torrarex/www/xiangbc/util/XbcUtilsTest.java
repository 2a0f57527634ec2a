/*
 * Pins down the XbcUtils texts and picks for the order list: vehicles asked per city, which quote
 * adjustment counts as an open or a passed fee change, and the cancel status line.
 */
package com.torrarex.www.xiangbc.util;

import com.torrarex.www.xiangbc.model.entity.QuoteAdjustmentEntity;
import com.torrarex.www.xiangbc.model.type.AdjustStatusType;
import com.torrarex.www.xiangbc.model.type.CheckStatusType;
import com.torrarex.www.xiangbc.model.type.OrderCancelSourceType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/** The order-list rules: vehicles asked per city, a fleet's fee change, the cancel status line. */
@RunWith(RobolectricTestRunner.class)
public class XbcUtilsTest {

    /**
     * Builds an adjustment with only its review status and its adjustment status set, which is all
     * the fee-change checks below need.
     */
    private static QuoteAdjustmentEntity adjust(CheckStatusType check, AdjustStatusType status) {
        QuoteAdjustmentEntity entity = new QuoteAdjustmentEntity();
        entity.check_status = check.getType();
        entity.adjuestment_status = status.getType();
        return entity;
    }

    @Test
    public void vehiclesAreCountedBySeats() {
        // Two entries of "18" are grouped into "2台用车：18座".
        assertEquals("厦门市需要2台用车：18座",
                XbcUtils.getCityRequestedVehicles("厦门市", Arrays.asList("18", "18")));
        // With no vehicles, only the city prefix is left.
        assertEquals("厦门市需要", XbcUtils.getCityRequestedVehicles("厦门市", Collections.<String>emptyList()));
        // The seat count, then two spaces, then the name.
        assertEquals("35座  金龙", XbcUtils.getVehicleDisplay(35, "金龙"));
    }

    @Test
    public void onlyThePassedFirstChangeCounts() {
        QuoteAdjustmentEntity open = adjust(CheckStatusType.CHECK_PASSED, AdjustStatusType.INIT);
        QuoteAdjustmentEntity agreed = adjust(CheckStatusType.CHECK_PASSED, AdjustStatusType.AGREE);
        QuoteAdjustmentEntity waiting = adjust(CheckStatusType.WAIT_CHECK, AdjustStatusType.INIT);
        // A reviewed change still in INIT is the open change, so the first entry is returned.
        assertSame(open, XbcUtils.isOnTripFeeChange(Arrays.asList(open, agreed)));
        // Gives null even though the second entry is open: an unreviewed first entry decides the
        // result for the whole list.
        assertNull(XbcUtils.isOnTripFeeChange(Arrays.asList(waiting, open)));
        assertSame(agreed, XbcUtils.isTripFeeChangePassed(Collections.singletonList(agreed)));
        // A null list gives null rather than throwing.
        assertNull(XbcUtils.isTripFeeChangePassed(null));
    }

    @Test
    public void cancelStatusTellsWhoCancelledAndTheReview() {
        // The text names who cancelled (the passenger or the fleet) and the reviewer's state:
        // still pending, or rejected.
        assertEquals("您发起取消，跟单员正在处理中", XbcUtils.getOrderCancelStatusDes(
                OrderCancelSourceType.PSGER_CANCEL, CheckStatusType.WAIT_CHECK));
        assertEquals("车队取消订单，被跟单员驳回", XbcUtils.getOrderCancelStatusDes(
                OrderCancelSourceType.DRIVER_CANCEL, CheckStatusType.CHECK_NOT_PASSED));
    }
}
