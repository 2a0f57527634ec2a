package com.torrarex.www.xiangbc.ui.orders;

import com.google.gson.JsonObject;
import com.torrarex.www.xiangbc.AppTestBase;
import com.torrarex.www.xiangbc.Bookings;

import org.junit.Test;

import java.math.BigDecimal;

import server.FeeApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** A fleet proposes a change of a booked trip's fee; the passenger agrees or refuses. */
public class TripFeeChangeJobTest extends AppTestBase {

    private Bookings booking;
    private String gid;

    /** A booked order whose fleet proposes 5 more people and 200.00 more for the fleet. */
    private void proposed(String phone) {
        booking = Bookings.booked(loggedIn(phone).gid);
        JsonObject quote = store().quotes.get(store().demands.get(booking.demandGid).get("quotation_gid").getAsString());
        JsonObject changes = new JsonObject();
        changes.addProperty("pepole_num", 35);
        changes.addProperty("use_remark", "多5人，加一辆车");
        String fleetMoney = new BigDecimal(quote.get("motorcade_quotation_money").getAsString()).add(new BigDecimal(200)).toPlainString();
        gid = FeeApi.proposeChange(booking.demandGid, changes, fleetMoney, quote.get("brokerage_money").getAsString(),
                "乘客增加").get("quotation_adjuestment_gid").getAsString();
        // home offers the unfinished orders on the booked list, where the change waits
        Bookings.call("RedPacket/getUserRed", "users_gid", booking.usersGid);
        app.launch();
        app.settle(1000);
        app.tap("确定");
        app.tap("btn_handle_trip_fee_change");
        assertEquals(TripFeeChangeActivity.class, app.current().getClass());
        assertNotNull(app.find("变更前行程"));
        assertNotNull(app.find("变更后行程"));
        assertNotNull(app.find("多5人，加一辆车"));
    }

    private String amount() {
        return store().orders.get(booking.orderGid).get("order_amount").getAsString();
    }

    @Test
    public void agreeingChangesTheOrdersMoney() {
        proposed("13800000064");
        BigDecimal before = new BigDecimal(amount());
        app.tap("btn_submit");
        app.tap("确定");
        assertEquals("已同意该变更", toast());
        assertEquals(before.add(new BigDecimal(200)).setScale(2), new BigDecimal(amount()));
        assertEquals(35, store().demands.get(booking.demandGid).get("pepole_num").getAsInt());
        assertEquals(1, store().adjustments.get(gid).get("adjuestment_status").getAsInt());

        // back on the refreshed list, the passed change can be looked at
        app.tap("btn_check_trip_fee_change");
        assertEquals(TripFeePreViewActivity.class, app.current().getClass());
        assertNotNull(app.find("变更后行程"));
    }

    @Test
    public void refusingKeepsTheOrderAndASecondAnswerIsRefused() {
        proposed("13800000065");
        String before = amount();
        app.tap("btn_submit");
        app.tap("拒绝");
        assertEquals("已拒绝该变更", toast());
        assertEquals(before, amount());
        assertEquals(2, store().adjustments.get(gid).get("adjuestment_status").getAsInt());

        // the same change answered again (a screen opened before) is refused by the server
        app.start(TripFeeChangeActivity.newIntent(app.current(), gid, 3));
        app.tap("btn_submit");
        app.tap("确定");
        assertEquals("该变更已处理", toast());
        assertEquals(before, amount());
    }
}
