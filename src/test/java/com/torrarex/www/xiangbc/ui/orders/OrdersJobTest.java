/*
 * Exercises the orders tab: which status list a demand appears on, how the lists change with the
 * clock or a cancel, and deleting or cancelling a demand with no booking yet. Each test calls user
 * first to log in and create the Trips helper. It then builds demands on the server through Trips,
 * opens the app, and compares list texts with the records Trips.demand returns.
 */
package com.torrarex.www.xiangbc.ui.orders;

import android.widget.TextView;

import com.torrarex.www.xiangbc.AppTestBase;
import com.torrarex.www.xiangbc.ui.orders.cancel.DemandCancelActivity;

import org.junit.Test;

import server.DemandApi;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The orders tab, its lists by status, deleting and cancelling an unbooked demand. */
public class OrdersJobTest extends AppTestBase {
    private Store.User user;
    private Trips trips;

    private void user() {
        user = loggedIn("13800000011");
        trips = new Trips(user);
    }

    /** Home, then the bottom tab 我的订单 and the list tab with this title. */
    private void openOrders(String tab) {
        app.launch();
        app.settle(1000);
        // The launch dialog appears only in some states, such as with an unfinished order, so it
        // is closed only when shown.
        if (app.dialog() != null) {
            app.tap("iv_close");
        }
        app.tap("我的订单");
        app.tap(tab);
    }

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    @Test
    public void ordersByStatusWithCounts() {
        user();
        // One demand stays unbooked on 待选标, and one is booked five days ahead on 已预订.
        String open = trips.published(3);
        String booked = trips.published(5);
        trips.booked(booked);
        app.launch();
        app.settle(1000);
        // unfinished orders: the app offers to show them, on the booked list
        app.tap("确定");
        assertEquals("订单号：" + Trips.demand(booked).get("request_order").getAsString(), text("tv_order_number"));
        assertTrue(text("tv_fee").startsWith("尾款未支付："));
        assertTrue(text("tv_free_insured_amount"), text("tv_free_insured_amount").endsWith("保额50万/人"));
        // The tab label carries the count of booked orders, here one.
        assertNotNull(app.find("(1)"));

        app.tap("待选标");
        assertEquals("订单号：" + Trips.demand(open).get("request_order").getAsString(), text("tv_order_number"));
        app.tap("行驶中");
        // Nothing is driving yet, so the 行驶中 list is empty.
        assertNotNull(app.find("暂无信息"));

        // the trip begins: it moves to 行驶中
        Trips.later(5 * 86400 + 60);
        // Leaving and re-entering the tabs reloads the lists with the server's new status.
        app.tap("已预订");
        app.tap("行驶中");
        assertEquals(6, Trips.status(booked));
        assertEquals("订单号：" + Trips.demand(booked).get("request_order").getAsString(), text("tv_order_number"));
    }

    @Test
    public void deleteAnOrderThatFailedTheCheck() {
        user();
        String gid = trips.published(3);
        // The demand fails the platform check, which lets the list offer deletion.
        DemandApi.refuse(gid);
        openOrders("待选标");
        app.tap("btn_del_order");
        app.tap("确定");
        assertEquals("删除成功", toast());
        // The demand record stays on the server, only flagged with is_del.
        assertTrue(Trips.demand(gid).has("is_del"));
        assertNotNull(app.find("暂无信息"));
    }

    @Test
    public void cancelAnUnbookedDemandNeedsAReason() {
        user();
        String gid = trips.published(3);
        openOrders("待选标");
        app.tap("btn_cancel");
        assertEquals(DemandCancelActivity.class, app.current().getClass());

        app.tap("btn_submit");
        assertEquals("请选择取消订单的原因", toast());
        // Nothing was sent, so the demand keeps its published status of 2.
        assertEquals(2, Trips.status(gid));

        app.tap("车型不满意");
        // Free text is sent alongside the chosen reason.
        app.type("et_other_reasons", "行程有变");
        app.tap("btn_submit");
        assertEquals("订单已取消", toast());
        assertEquals(10, Trips.status(gid));
        // back on the list, refreshed: the demand is among the completed ones
        assertNotNull(app.find("暂无信息"));
        app.tap("已完成");
        assertEquals("订单号：" + Trips.demand(gid).get("request_order").getAsString(), text("tv_order_number"));
    }
}
