package com.torrarex.www.xiangbc.ui.im;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.torrarex.www.xiangbc.AppTestBase;
import com.torrarex.www.xiangbc.Bookings;
import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.app.App;
import com.torrarex.www.xiangbc.ui.home.HomeActivity;

import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.List;

import server.ImApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Chat with online customer service (the 在线客服 tab, the IM stand-in, the desk's replies). */
public class ChatJobTest extends AppTestBase {

    /** The IM stand-in lives as long as the JVM: each test starts logged out with no messages. */
    @Before
    public void freshIm() throws ReflectiveOperationException {
        TUIKit.setIsTxImUserLogin(false);
        V2TIMManager im = V2TIMManager.getInstance();
        for (String name : new String[]{"messageManager", "conversationManager"}) {
            Field field = V2TIMManager.class.getDeclaredField(name);
            field.setAccessible(true);
            Constructor<?> fresh = field.getType().getDeclaredConstructor();
            fresh.setAccessible(true);
            field.set(im, fresh.newInstance());
        }
        Field status = V2TIMManager.class.getDeclaredField("loginStatus");
        status.setAccessible(true);
        status.set(im, V2TIMManager.V2TIM_STATUS_LOGOUT);
    }

    /** A returning user (new-user packets claimed): App starts its SDKs, then home shows. */
    private String home(String phone) {
        String gid = loggedIn(phone).gid;
        Bookings.call("RedPacket/getUserRed", "users_gid", gid);
        App.getInstance().initSDK();
        app.launch();
        app.settle(1000);
        assertEquals(HomeActivity.class, app.current().getClass());
        return gid;
    }

    private void send(String text) {
        app.type("请输入消息", text);
        app.tap("发送");
        app.settle(500);
    }

    private List<JsonObject> deskSaid(String gid) {
        synchronized (store()) {
            return ImApi.deskMessages(store(), gid);
        }
    }

    @Test
    public void theServiceTabOpensTheGroupChatWhereTheDeskAnswers() {
        String gid = home("13800000054");
        Bookings.order(gid);
        app.tap("在线客服");
        app.settle(1000);

        assertEquals(ChatActivity.class, app.current().getClass());
        assertTrue(TUIKit.isIsTxImUserLogin());
        assertEquals(gid, V2TIMManager.getInstance().getLoginUser());
        // the desk's greeting and invitation reached the group and show
        assertEquals(2, deskSaid(gid).size());
        assertNotNull(app.find(deskSaid(gid).get(1).get("content").getAsString()));

        // a question: the desk answers with its FAQ entries
        send("如何支付");
        assertNotNull(app.find("如何支付"));
        JsonObject faq = deskSaid(gid).get(deskSaid(gid).size() - 1);
        assertEquals(1, faq.get("card_type").getAsInt());
        assertNotNull(app.current().findViewById(R.id.rv_faq));

        // asking for the order: the desk sends the order card
        send("我的订单");
        assertEquals(3, deskSaid(gid).get(deskSaid(gid).size() - 1).get("card_type").getAsInt());
        assertTrue(((TextView) app.current().findViewById(R.id.tv_city_requested_vehicles)).getText()
                .toString().contains("30人需要用车"));

        // the user leaves the phone number: a phone card of the user goes to the group
        app.tap("ll_conn_me");
        assertNotNull(app.find("13800000054"));
    }

    @Test
    public void anAnswerWhileAwayCountsAsUnreadOnTheTab() {
        String gid = home("13800000055");
        app.tap("在线客服");
        app.settle(1000);
        app.back();
        assertEquals(HomeActivity.class, app.current().getClass());

        // the desk says something more while the user is on the home screen
        Bookings.call("Im/system_sendmsg", "users_gid", gid, "group_id", "kf_" + gid, "type", "2", "keyword", "人工电话");
        app.settle(500);
        assertEquals(3, deskSaid(gid).size());
        assertNotNull("the tab's badge shows the unread count", app.find("1"));
    }

    @Test
    public void withoutTheImLogInNothingIsSentAndTheChatAsksToLogIn() {
        home("13800000056");
        app.tap("在线客服");
        app.settle(1000);
        // the IM connection drops (the stand-in's user is logged out)
        TUIKit.setIsTxImUserLogin(false);
        try {
            Field status = V2TIMManager.class.getDeclaredField("loginStatus");
            status.setAccessible(true);
            status.set(V2TIMManager.getInstance(), V2TIMManager.V2TIM_STATUS_LOGOUT);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        send("你好");
        assertEquals("发送失败：未登录IM", toast());
        // the chat's 5-second poll asks home to log in again with the stored sig
        app.settle(6000);
        assertTrue(TUIKit.isIsTxImUserLogin());
        send("你好");
        assertNotNull(app.find("你好"));
    }
}
