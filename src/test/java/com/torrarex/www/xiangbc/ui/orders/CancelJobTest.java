/*
 * Drives the cancelling of a booked order through the app: the cancel screen, the refund account
 * screens and the refund status on the completed list. bookedOnList logs a user in, books one
 * order five days ahead, opens the 已预订 list and sets the user and trips fields. Between taps the
 * tests act for the other parties by calling OrderApi or Trips directly, such as a fleet
 * cancelling, a review and payment, or the clock passing the trip start. The results are read back
 * from the store's cancel table and accounts under the store's lock.
 */
package com.torrarex.www.xiangbc.ui.orders;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torrarex.www.xiangbc.AppTestBase;
import com.torrarex.www.xiangbc.ui.common.account.AccountSelectListActivity;
import com.torrarex.www.xiangbc.ui.common.account.RefundAccountActivity;
import com.torrarex.www.xiangbc.ui.common.account.RefundAccountAddActivity;
import com.torrarex.www.xiangbc.ui.orders.cancel.OrderCancelActivity;
import com.torrarex.www.xiangbc.ui.orders.cancel.OrderCancelCheckDetailActivity;
import com.torrarex.www.xiangbc.ui.orders.completed.RefundStatusDetailActivity;

import org.junit.Test;

import server.OrderApi;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Cancel a booked order, its review and refund, the refund account. */
public class CancelJobTest extends AppTestBase {
    private Store.User user;
    private Trips trips;

    /** A user with one order booked five days ahead, on the 已预订 list. */
    private String bookedOnList() {
        user = loggedIn("13800000012");
        trips = new Trips(user);
        String gid = trips.published(5);
        trips.booked(gid);
        app.launch();
        app.settle(1000);
        // The close tap runs unconditionally here, because this user always has an unfinished
        // order when the app launches.
        app.tap("iv_close");
        app.tap("我的订单");
        app.tap("已预订");
        return gid;
    }

    private String text(String id) {
        return String.valueOf(((TextView) app.find(id)).getText());
    }

    private JsonObject cancelOf(String demandGid) {
        synchronized (store()) {
            // deepCopy hands back a Gson copy, so the caller's object is not the one the server
            // keeps changing once the lock is released.
            return store().table("demand_cancel_gid").get(demandGid).deepCopy();
        }
    }

    @Test
    public void cancelABookedOrderInTheRulesWithANewAlipayAccount() {
        String gid = bookedOnList();
        app.tap("btn_cancel");
        assertEquals(OrderCancelActivity.class, app.current().getClass());
        // 规则内取消 is chosen when the screen opens, and its description promises a full refund.
        assertTrue(text("tv_cancel_type_des").contains("全额退还"));

        // in the rules (chosen at first), a refund is due: it needs an account
        app.tap("btn_submit");
        assertEquals("请填写退款账户", toast());
        // A second tap unselects the chosen type, so the next submit complains of no type; the tap
        // on 184 selects it again.
        app.tap("规则内取消");
        app.tap("btn_submit");
        assertEquals("请选择取消类型", toast());
        app.tap("规则内取消");

        app.tap("tv_drawback_account");
        assertEquals(RefundAccountActivity.class, app.current().getClass());
        // This switches the form from its default to the Alipay fields.
        app.tap("支付宝");
        app.tap("btn_submit");
        assertEquals("请填写真实姓名", toast());
        app.type("et_ali_pay_true_name", "张三");
        app.type("et_ali_pay_account", "zhangsan@example.com");
        app.tap("btn_submit");
        assertEquals(OrderCancelActivity.class, app.current().getClass());
        assertTrue(text("tv_drawback_account").contains("zhangsan@example.com"));

        app.tap("btn_submit");
        assertEquals("您发起的取消，跟单员正在处理中", toast());
        // This cancel takes effect at once, while the 不可抗拒因素 cancel in the next test leaves the
        // demand at status 3 pending review.
        assertEquals(7, Trips.status(gid));
        JsonObject account;
        synchronized (store()) {
            // The cancel row points at the account through card_gid, which shows the new account
            // was saved on the server.
            account = store().accounts.get(cancelOf(gid).get("card_gid").getAsString());
        }
        assertEquals("zhangsan@example.com", account.get("card_number").getAsString());
        // the lists refresh: it is among the completed orders, its refund on the way
        assertNotNull(app.find("暂无信息"));
        app.tap("已完成");
        assertEquals("规则内取消", text("tv_cancel_result_title"));
        app.tap("btn_refund_account");
        assertEquals(RefundStatusDetailActivity.class, app.current().getClass());
        // The refund shown is the cancelreturnmoney the server computed for this cancel.
        assertEquals(cancelOf(gid).get("cancelreturnmoney").getAsString(), text("tv_money"));
        assertEquals("（财务处理中）", text("tv_des"));
    }

    @Test
    public void aCancelForANaturalCauseIsReviewedThenRefundedToAnAccountFromHistory() {
        String gid = bookedOnList();
        // This saves an Alipay account beforehand, so the history list has a row to pick.
        trips.post("users_cards/submit", "number_type", "ali", "cardholder", "张三", "card_number", "zs@example.com");
        app.tap("btn_cancel");
        app.tap("不可抗拒因素");
        app.tap("tv_drawback_account");
        app.tap("tv_history_account");
        assertEquals(AccountSelectListActivity.class, app.current().getClass());
        app.tap("btn_select");
        assertEquals(OrderCancelActivity.class, app.current().getClass());
        app.tap("btn_submit");
        // check_status 0 is the state the detail screen below shows as 审核中.
        assertEquals(0, cancelOf(gid).get("check_status").getAsInt());
        assertEquals(3, Trips.status(gid));

        // still booked, the cancel under review
        app.tap("btn_check_order_cancel");
        assertEquals(OrderCancelCheckDetailActivity.class, app.current().getClass());
        assertEquals("审核中", text("tv_check_status"));
        assertTrue(text("tv_check_status_des").contains("“不可抗拒因素”"));
        app.back();

        // This plays the review and payment on the server side; the app learns of them only when
        // its lists reload.
        OrderApi.reviewCancel(gid, true, "台风停运");
        OrderApi.payRefund(gid);
        // Switching tabs away and back reloads 已完成 with the paid refund.
        app.tap("待选标");
        app.tap("已完成");
        app.tap("btn_refund_account");
        assertEquals(RefundStatusDetailActivity.class, app.current().getClass());
        assertEquals("（财务已打款）", text("tv_des"));
        assertTrue(text("tv_account").contains("zs@example.com"));
    }

    @Test
    public void aCancelTheServerRefusesSaysWhyAndStays() {
        String gid = bookedOnList();
        app.tap("btn_cancel");
        app.tap("tv_drawback_account");
        app.tap("支付宝");
        app.type("et_ali_pay_true_name", "张三");
        app.type("et_ali_pay_account", "zs@example.com");
        app.tap("btn_submit");
        // meanwhile the trip has begun on the server
        Trips.later(5 * 86400 + 60);
        app.tap("btn_submit");
        assertEquals("该订单当前不可取消", toast());
        assertEquals(OrderCancelActivity.class, app.current().getClass());
        // The screen stays open, and the server now holds the trip at status 6.
        assertEquals(6, Trips.status(gid));
    }

    @Test
    public void anOrderTheFleetCancelledTakesTheRefundAccountAfterwards() {
        String gid = bookedOnList();
        // The fleet cancels on the server, so the order lands in 已完成 with no refund account yet.
        OrderApi.fleetCancel(gid);
        app.tap("已完成");
        assertEquals("填写退款账户", text("btn_refund_account"));
        app.tap("btn_refund_account");
        assertEquals(RefundAccountAddActivity.class, app.current().getClass());
        // a bank card at first: its holder is missing
        app.tap("btn_submit");
        assertEquals("请输入持卡人姓名", toast());
        app.tap("支付宝");
        app.type("et_ali_pay_true_name", "张三");
        app.type("et_ali_pay_account", "zs@example.com");
        app.tap("btn_submit");
        assertEquals("退款账户已提交", toast());
        // After the account is submitted, the same button turns to viewing the refund progress.
        assertEquals("查看退款进度", text("btn_refund_account"));
        JsonObject account;
        synchronized (store()) {
            account = store().accounts.get(cancelOf(gid).get("card_gid").getAsString());
        }
        assertEquals("zs@example.com", account.get("card_number").getAsString());
    }
}
