/*
 * Tests drive the pay screen by taps and then read the outcome from two places: the app's current
 * activity and the pay orders that the in-process server keeps in XbcServer.store(). Each test
 * logs in its own phone number, builds a booking with Bookings.order (deposit stage) or
 * Bookings.booked (balance stage), opens PayActivity through openPay, and reads the newest pay
 * order through lastPay. Without a shadow, Alipay reports nothing paid, so a submit ends on
 * PayFailedActivity and the pay order stays at status 0. Only the two tests configured with
 * ShadowPaidPayTask take the paid path. theChecksBeforePaying walks the screen's refusals in turn,
 * and each step builds on the state the one before left.
 */
package com.torrarex.www.xiangbc.ui.pay;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torrarex.www.xiangbc.AppTestBase;
import com.torrarex.www.xiangbc.Bookings;
import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.model.entity.PrepaySignEntity;
import com.torrarex.www.xiangbc.model.type.PayForType;
import com.torrarex.www.xiangbc.ui.redpacket.RedPacketsListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import server.PayNotice;
import server.XbcServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Paying an order's deposit or balance, with a red packet; the result screens. */
public class PayJobTest extends AppTestBase {

    /**
     * Alipay as if the user paid: it answers 9000 and the provider's notice reaches the server.
     * Only the paid-path test names it, so the app and its billing stand-in stay unpaid.
     */
    @Implements(PayTask.class)
    public static class ShadowPaidPayTask {
        /**
         * Scans the '&'-separated order string for the biz_content pair and passes its
         * out_trade_no to PayNotice. It then returns resultStatus 9000, which the paid-path tests
         * see as the succeed screen.
         */
        @Implementation
        protected Map<String, String> payV2(String orderInfo, boolean showLoading) throws Exception {
            for (String pair : orderInfo.split("&")) {
                if (pair.startsWith("biz_content=")) {
                    // substring(12) skips the 12 characters of "biz_content=". The value is
                    // URL-encoded, so it is decoded before it is parsed as JSON.
                    String biz = URLDecoder.decode(pair.substring(12), "UTF-8");
                    // The notice goes out before payV2 returns, so the server has recorded the
                    // payment before the app gets the 9000 reply.
                    PayNotice.notifyPaid(new com.google.gson.JsonParser().parse(biz).getAsJsonObject()
                            .get("out_trade_no").getAsString());
                }
            }
            // Only resultStatus carries the outcome; result and memo are present but empty.
            Map<String, String> result = new HashMap<>();
            result.put("resultStatus", "9000");
            result.put("result", "");
            result.put("memo", "");
            return result;
        }
    }

    /**
     * Each test assigns this field anew; theChecksBeforePaying also overwrites its orderGid.
     */
    private Bookings booking;

    private void openPay(Bookings b, PayForType type) {
        app.start(PayActivity.newIntent(RuntimeEnvironment.getApplication(), b.demandGid, b.orderGid, type));
        // A 500 ms settle lets the screen's order requests finish before the tests tap.
        app.settle(500);
    }

    /**
     * Locks the store so the server cannot write while the pays array is read. The last element is
     * the newest pay order, and with no pays, get(-1) throws. deepCopy keeps later server writes
     * out of the object being asserted on.
     */
    private JsonObject lastPay(String orderGid) {
        synchronized (XbcServer.store()) {
            JsonObject order = XbcServer.store().orders.get(orderGid);
            JsonElement last = order.getAsJsonArray("pays").get(order.getAsJsonArray("pays").size() - 1);
            return last.getAsJsonObject().deepCopy();
        }
    }

    /**
     * Throws if the id is missing from the current activity or is not a TextView.
     */
    private String text(int id) {
        return ((TextView) app.current().findViewById(id)).getText().toString();
    }

    @Test
    public void depositByAlipayIsUnpaidAndTheFailedScreenOffersRetry() {
        booking = Bookings.order(loggedIn("13800000034").gid);
        openPay(booking, PayForType.DEPOSIT);
        // The order-number label shows that the order details loaded.
        assertTrue(text(R.id.tv_order_number).startsWith("订单号："));
        app.tap("cb_check");
        app.tap("rb_alipay");
        app.tap("btn_submit");
        // The longer settle covers the sign request as well as the Alipay call.
        app.settle(1000);

        assertEquals(PayFailedActivity.class, app.current().getClass());
        assertTrue(text(R.id.tv_pay_status).contains("支付失败"));
        JsonObject pay = lastPay(booking.orderGid);
        assertEquals(0, pay.get("status").getAsInt());
        // Category 1 is what an Alipay choice records; the WeChat test below sees 2.
        assertEquals(1, pay.get("category").getAsInt());
        // The order's paid money stays at "0.00" after the failed attempt.
        assertEquals("0.00", XbcServer.store().orders.get(booking.orderGid).get("order_paid_money").getAsString());

        app.tap("btn_retry_pay");
        assertEquals(PayActivity.class, app.current().getClass());
    }

    /**
     * The pay order is still created, with category 2 and status 0, but the app stays on
     * PayActivity instead of opening a result screen.
     */
    @Test
    public void weChatPayWithoutWeChatPaysNothing() {
        booking = Bookings.order(loggedIn("13800000035").gid);
        openPay(booking, PayForType.DEPOSIT);
        app.tap("cb_check");
        app.tap("rb_wechat_pay");
        app.tap("btn_submit");
        app.settle(500);
        assertEquals(PayActivity.class, app.current().getClass());
        assertEquals(2, lastPay(booking.orderGid).get("category").getAsInt());
        assertEquals(0, lastPay(booking.orderGid).get("status").getAsInt());
    }

    @Test
    public void balanceWithARedPacketGoesIntoThePayOrder() {
        booking = Bookings.booked(loggedIn("13800000036").gid);
        // Grants the user a red packet on the server before the screen opens, so it shows one
        // packet available.
        Bookings.call("RedPacket/getUserRed", "users_gid", booking.usersGid);
        openPay(booking, PayForType.BALANCE);
        assertEquals("1张可用", text(R.id.tv_red_packet));
        // The amount due is taken before a packet is chosen so it can be compared afterwards.
        String due = text(R.id.tv_current_pay_money);

        app.tap("tv_red_packet");
        assertEquals(RedPacketsListActivity.class, app.current().getClass());
        // Tapping the 49.00 entry chooses that packet and returns to PayActivity.
        app.tap("49.00");
        assertEquals(PayActivity.class, app.current().getClass());
        assertTrue(text(R.id.tv_red_packet).contains("49"));
        assertTrue(!due.equals(text(R.id.tv_current_pay_money)));

        app.tap("cb_check");
        app.tap("rb_alipay");
        app.tap("btn_submit");
        app.settle(1000);
        assertEquals(PayFailedActivity.class, app.current().getClass());
        JsonObject pay = lastPay(booking.orderGid);
        // The packet travels in the pay order as handle 4 with packet_money 49.00. The same handle
        // value is sent by hand as pay_handle[0][0] in theChecksBeforePaying.
        assertEquals(4, pay.get("handle").getAsInt());
        assertEquals("49.00", pay.get("packet_money").getAsString());
    }

    @Test
    @Config(shadows = ShadowPaidPayTask.class)
    public void aPaidDepositBooksTheDemandAndShowsTheSucceedScreen() {
        booking = Bookings.order(loggedIn("13800000037").gid);
        openPay(booking, PayForType.DEPOSIT);
        app.tap("cb_check");
        app.tap("rb_alipay");
        app.tap("btn_submit");
        // The paid path waits 1500 ms, longer than the unpaid one, for the notice and the screens
        // that follow.
        app.settle(1500);

        assertEquals(PaySucceedActivity.class, app.current().getClass());
        Fragment shown = ((PaySucceedActivity) app.current()).getSupportFragmentManager()
                .findFragmentById(R.id.fl_fragment_container);
        assertEquals(PaySucceedFragment.class, shown.getClass());
        assertEquals(1, lastPay(booking.orderGid).get("status").getAsInt());
        // Paying the deposit moves the demand's request_status to 3.
        assertEquals(3, XbcServer.store().demands.get(booking.demandGid).get("request_status").getAsInt());
    }

    @Test
    @Config(shadows = ShadowPaidPayTask.class)
    public void aPaidBalanceLeavesNothingDueAndAsksForAnAssessment() {
        booking = Bookings.booked(loggedIn("13800000038").gid);
        openPay(booking, PayForType.BALANCE);
        app.tap("cb_check");
        app.tap("rb_alipay");
        app.tap("btn_submit");
        app.settle(1500);

        assertEquals(PaySucceedActivity.class, app.current().getClass());
        Fragment shown = ((PaySucceedActivity) app.current()).getSupportFragmentManager()
                .findFragmentById(R.id.fl_fragment_container);
        assertEquals(PayAssetSucceedFragment.class, shown.getClass());
        JsonObject order = XbcServer.store().orders.get(booking.orderGid);
        // Compares the order amount and the paid money as strings, so both must be formatted
        // alike.
        assertEquals(order.get("order_amount").getAsString(), order.get("order_paid_money").getAsString());
    }

    @Test
    public void theChecksBeforePaying() {
        booking = Bookings.booked(loggedIn("13800000039").gid);
        // terms unchecked
        openPay(booking, PayForType.BALANCE);
        app.tap("btn_submit");
        assertEquals("请确认阅读并同意用车条款", toast());
        // no pay method chosen: the server refuses and says why
        app.tap("cb_check");
        app.tap("btn_submit");
        assertEquals("请选择支付方式", toast());
        // empty signature from the server: neither provider is called
        ((PayActivity) app.current()).onSignSucceed(new PrepaySignEntity(), booking.demandGid, booking.orderGid,
                PayForType.BALANCE);
        // Calls the success callback directly with an empty PrepaySignEntity, so no server reply
        // is involved.
        assertEquals("支付签名获取失败", toast());
        // Each back leaves the pay screen, so the next openPay builds a fresh one.
        app.back();

        // a red packet as large as the item due
        String item = PayNotice.addConfessMoney(booking.orderGid, "补差价", 49);
        // The packet is granted after the 49 item is added, so the amount due equals the packet's
        // amount.
        Bookings.call("RedPacket/getUserRed", "users_gid", booking.usersGid);
        openPay(booking, PayForType.BALANCE);
        app.tap("tv_red_packet");
        app.tap("49.00");
        // The packet is refused, and the amount due keeps the item's 49.
        assertEquals("优惠红包金额大于待支付金额", toast());
        assertTrue(text(R.id.tv_current_pay_money).contains("49"));
        app.back();

        // the item paid: nothing is left to pay
        Bookings.call("demand_pay/preparePay", "users_gid", booking.usersGid, "order_gid", booking.orderGid,
                "is_bind_demand", "1", "online_pay_category", "1", "demand_pay_gid", item,
                "pay_handle[0][0]", "4", "pay_handle[0][1]", "-1");
        // Marks the pay order that preparePay just made as paid, so the 49 item is settled.
        PayNotice.notifyPaid(PayNotice.lastPayOrder(booking.orderGid));
        openPay(booking, PayForType.BALANCE);
        app.tap("cb_check");
        app.tap("btn_submit");
        assertEquals("无款项需支付", toast());
        app.back();

        // an order that does not load
        booking.orderGid = "0";
        // No stored order has the gid "0", so the submit is refused with the details-error toast
        // before any payment starts.
        openPay(booking, PayForType.BALANCE);
        app.tap("cb_check");
        app.tap("btn_submit");
        assertEquals("获取订单详情错误", toast());
    }
}
