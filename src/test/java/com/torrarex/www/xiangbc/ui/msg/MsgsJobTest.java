/*
 * Tests my messages and push messages: messages stored through HelpApi.pushMessage, their unread
 * count, where tapping them leads, and which dialog each push shows. The test registers itself
 * with EventBus only around the pushes whose events it checks, and onEvent collects their types.
 * home logs in once, can start the SDKs and wait for the push device id, then launches and
 * confirms any dialogs. Order links are checked by comparing the shown intent's extras with those
 * HomeActivity.newOrderIntent builds for the booked category.
 */
package com.torrarex.www.xiangbc.ui.msg;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torrarex.www.xiangbc.AppTestBase;
import com.torrarex.www.xiangbc.app.App;
import com.torrarex.www.xiangbc.model.Event;
import com.torrarex.www.xiangbc.model.type.RequestCategoryType;
import com.torrarex.www.xiangbc.push.dialog.PushBaseDialogActivity;
import com.torrarex.www.xiangbc.push.dialog.PushBaseHintDialogActivity;
import com.torrarex.www.xiangbc.push.dialog.PushOrderLockHintDialogActivity;
import com.torrarex.www.xiangbc.ui.home.HomeActivity;
import com.torrarex.www.xiangbc.ui.redpacket.RedPacketsListActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import server.HelpApi;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My messages and where they lead; push messages and their dialogs. */
public class MsgsJobTest extends AppTestBase {

    /**
     * Kept so that home does not log in again when the test has already done so.
     */
    private Store.User user;
    /**
     * Filled only while the test is registered; the assertions use contains, so order and repeats
     * do not matter.
     */
    private final List<Event.EventType> events = new ArrayList<>();

    @Subscribe
    public void onEvent(Event event) {
        events.add(event.getType());
    }

    /** Home of a logged-in user, with push started as App starts it once the terms are agreed. */
    private void home(boolean push) {
        if (user == null) {
            user = loggedIn("13800000001");
        }
        if (push) {
            App.getInstance().initSDK();
            // Polls up to 100 times, 50 ms apart (about 5 s), until push registration stores a
            // device id in the aliyun_push preferences, then settles 200 ms more. The loop also
            // ends at the limit if no id appears.
            for (int i = 0; i < 100 && RuntimeEnvironment.getApplication().getSharedPreferences("aliyun_push", 0)
                    .getString("device_id", null) == null; i++) {
                app.settle(50);
            }
            app.settle(200);
        }
        app.launch();
        app.settle(1000);
        // Confirms every dialog on screen, such as the new-user packet offer and its result, until
        // none remain.
        while (app.dialog() != null) {
            app.tap("btn_confirm");
        }
    }

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    private String ordersTabOf(int category) {
        // The extras are compared as strings because Bundle does not override equals.
        return HomeActivity.newOrderIntent(app.current(), category).getExtras().toString();
    }

    @Test
    public void aMessageIsReadAndOpensTheOrdersItNames() {
        user = loggedIn("13800000001");
        // Stored before home, so the unread count already shows 1.
        JsonObject kept = HelpApi.pushMessage(user.gid, 1000, "订单", "您的订单已预订成功", "order_106", null);
        home(false);
        app.tap("我的");
        assertEquals("1", text("tv_my_msgs_count"));
        app.tap("tv_my_msgs");
        assertEquals(MsgsListActivity.class, app.current().getClass());
        assertEquals("您的订单已预订成功", text("tv_content"));
        app.tap("查看详情");

        // Opening the details sets the stored message's push_status to 3 and opens home on the
        // booked orders tab.
        assertEquals(3, store().messages.get(kept.get("push_detail_gid").getAsString()).get("push_status").getAsInt());
        assertEquals(HomeActivity.class, app.current().getClass());
        Intent shown = app.current().getIntent();
        assertEquals(ordersTabOf(RequestCategoryType.BOOKED.getType()), shown.getExtras().toString());
    }

    @Test
    public void aRedPacketMessageOpensTheRedPacketsAndAPlainOneOpensNothing() {
        home(false);
        // Stored after home is up, and it shows because the list is fetched when the messages tab
        // is opened.
        HelpApi.pushMessage(user.gid, 1000, "红包", "恭喜获得红包", "GetRed_108", null);
        app.tap("消息");
        app.tap("恭喜获得红包");
        assertEquals(RedPacketsListActivity.class, app.current().getClass());
        app.back();
        HelpApi.pushMessage(user.gid, 1000, "公告", "春节期间正常服务", "notice_0", null);
        // The second back leaves the list for home, and the messages tab is reopened to fetch the
        // notice.
        app.back();
        app.tap("消息");
        app.tap("春节期间正常服务");
        assertEquals("a notice leads nowhere", MsgsListActivity.class, app.current().getClass());
    }

    @Test
    public void anOrderPushShowsItsDialogRefreshesTheOrdersAndOpensThem() {
        home(true);
        // Registered only while this push is delivered, so the collected events come from it.
        EventBus.getDefault().register(this);
        JsonObject ext = new JsonObject();
        ext.addProperty("order_type", 3);
        JsonObject kept = HelpApi.pushMessage(user.gid, 1, "订单", "您的订单已预订成功", "order_106", ext);
        app.settle(300);
        EventBus.getDefault().unregister(this);

        // With push started by home(true), the message is marked delivered, the order list refresh
        // event is posted, and the order dialog shows.
        assertTrue(kept.get("delivered").getAsBoolean());
        assertTrue(events.contains(Event.EventType.REFRESH_ORDER_LIST));
        assertEquals(PushBaseDialogActivity.class, app.current().getClass());
        assertEquals("您的订单已预订成功", text("tv_msg"));
        app.tap("btn_confirm");
        assertEquals(HomeActivity.class, app.current().getClass());
        assertEquals(ordersTabOf(RequestCategoryType.BOOKED.getType()), app.current().getIntent().getExtras().toString());
    }

    @Test
    public void lockHintAndPlainHintPushesShowTheirText_aQuotePushRefreshesTheQuotes() {
        home(true);
        // The lock hint text is built from the request_order and city_name fields of the extra
        // data.
        JsonObject lock = new JsonObject();
        lock.addProperty("request_order", "XBC2026001");
        lock.addProperty("city_name", "北京");
        HelpApi.pushMessage(user.gid, 5, "锁单", "锁单成功", "order_104", lock);
        app.settle(300);
        assertEquals(PushOrderLockHintDialogActivity.class, app.current().getClass());
        assertEquals("您咨询的订单XBC2026001跟单员将使用归属地为北京的电话联系您，请您保持电话畅通。", text("tv_msg"));
        app.tap("btn_cancel");

        HelpApi.pushMessage(user.gid, 2, "提示", "车队已出发，请准时候车", "order_109", null);
        app.settle(300);
        assertEquals(PushBaseHintDialogActivity.class, app.current().getClass());
        assertEquals("车队已出发，请准时候车", text("tv_msg"));
        assertEquals("提示", text("tv_title"));
        app.tap("btn_cancel");
        assertEquals(HomeActivity.class, app.current().getClass());

        EventBus.getDefault().register(this);
        // A quote push opens no dialog and only posts the quote-added event.
        HelpApi.pushMessage(user.gid, 4, "报价", "车队有新的报价", "order_104", null);
        app.settle(300);
        EventBus.getDefault().unregister(this);
        assertEquals(HomeActivity.class, app.current().getClass());
        assertTrue(events.contains(Event.EventType.MOTORCADE_QUOTE_ADD));
    }
}
