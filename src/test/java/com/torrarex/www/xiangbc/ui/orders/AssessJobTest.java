/*
 * Drives the assessment of a finished trip through the app against the test server.
 * finishedAndAssessing builds a booked, paid trip through Trips, moves the clock past it and opens
 * its assess screen. It also sets the user and trips fields that later steps depend on, so each
 * test calls it first. Tests then tap through the screens and check what the server Store
 * recorded, reading it under the store's lock.
 */
package com.torrarex.www.xiangbc.ui.orders;

import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torrarex.www.xiangbc.AppTestBase;
import com.torrarex.www.xiangbc.ui.orders.completed.AssessAddActivity;
import com.torrarex.www.xiangbc.ui.orders.completed.AssessDetailActivity;
import com.torrarex.www.xiangbc.ui.orders.completed.AssessSucceedActivity;

import org.junit.Test;

import java.util.List;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Assess a finished trip and win a red packet, then view the assessment. */
public class AssessJobTest extends AppTestBase {
    private Store.User user;
    private Trips trips;

    /** A trip booked, driven and paid up, on the 已完成 list; its assess screen open. */
    private String finishedAndAssessing() {
        // The fields are set here rather than in a @Before, so every test must start with this
        // method.
        user = loggedIn("13800000013");
        trips = new Trips(user);
        String gid = trips.published(2);
        String order = trips.booked(gid);
        trips.paidUp(order);
        // 3 × 86400 = 259200 seconds moves the clock three days on, which is one day past a trip
        // published two days ahead.
        Trips.later(3 * 86400);
        app.launch();
        app.settle(1000);
        app.tap("我的订单");
        app.tap("已完成");
        app.tap("btn_assess");
        // This fails early if the 已完成 list offered no assess button, before any test taps the
        // form.
        assertEquals(AssessAddActivity.class, app.current().getClass());
        return gid;
    }

    private String text(String id) {
        return String.valueOf(((TextView) app.find(id)).getText());
    }

    private List<JsonObject> assessments() {
        // The store is shared with the server side, so it is read while holding its monitor.
        synchronized (store()) {
            return store().table("assess_gid").all();
        }
    }

    @Test
    public void assessAFinishedTripWinsARedPacketThenShowsTheAssessment() {
        String gid = finishedAndAssessing();
        // This is the server's status for the trip before any assessment is sent.
        assertEquals(8, Trips.status(gid));
        app.tap("车辆很准时");
        app.type("et_assess_content", "司机很专业");
        ((ViewGroup) app.find("rbv_driver_service")).getChildAt(4).performClick();
        // This lets the app process the click before the next tap.
        app.settle(100);
        app.tap("很热情");
        app.tap("会的");
        app.tap("btn_submit");

        assertEquals(AssessSucceedActivity.class, app.current().getClass());
        // get(0) relies on this being the only assessment in the store.
        JsonObject assess = assessments().get(0);
        assertEquals(user.gid, assess.get("passenger_users_gid").getAsString());
        assertEquals(5, assess.get("driver_service_score").getAsInt());
        // stars not touched keep the three the screen starts with
        assertEquals(3, assess.get("driver_punctuality_score").getAsInt());
        // The tag is stored as a JSON array holding only the one tapped tag.
        assertEquals("[\"车辆很准时\"]", assess.get("tag").toString());
        JsonObject packet;
        synchronized (store()) {
            packet = store().redPackets.get(assess.get("red_packet_gid").getAsString());
        }
        // The screen shows the packet total exactly as the server's string.
        assertEquals(packet.get("total").getAsString(), text("tv_red_packet_amount"));

        // back on the list the order offers its assessment
        app.tap("btn_go_back");
        // Switching to another tab and back reloads the 已完成 list, so the button text reflects the
        // new assessment.
        app.tap("待选标");
        app.tap("已完成");
        assertEquals("查看评价", text("btn_assess"));
        app.tap("btn_assess");
        assertEquals(AssessDetailActivity.class, app.current().getClass());
        assertEquals("司机很专业", text("tv_assess_content"));
        assertEquals("答：很热情", text("tv_service_attitude_score"));
    }

    @Test
    public void anAssessmentNeedsContentAndTheFeedbackChoices() {
        finishedAndAssessing();
        app.tap("btn_submit");
        assertEquals("请填写评价内容", toast());
        app.tap("旅途很愉快");
        app.tap("btn_submit");
        assertEquals("平台意见反馈未点选哦！", toast());
        app.tap("一般般");
        app.tap("btn_submit");
        assertEquals("平台意见反馈未点选哦！", toast());
        // Both refusals happen in the app before sending, so nothing reaches the server.
        assertTrue(assessments().isEmpty());
    }

    @Test
    public void anAssessmentTheServerRefusesSaysWhy() {
        String gid = finishedAndAssessing();
        // assessed meanwhile from another phone
        trips.post("Assess/submit", "order_gid", Trips.demand(gid).get("order_gid").getAsString(), "content", "好",
                "driver_punctuality_score", "4", "driver_service_score", "4", "car_health_score", "4", "car_condition_score", "4");
        app.tap("旅途很愉快");
        app.tap("一般般");
        app.tap("不考虑");
        app.tap("btn_submit");
        assertEquals("该订单已评价", toast());
        assertEquals(AssessAddActivity.class, app.current().getClass());
        // The count is still one: the app's refused submit added nothing.
        assertEquals(1, assessments().size());
    }
}
